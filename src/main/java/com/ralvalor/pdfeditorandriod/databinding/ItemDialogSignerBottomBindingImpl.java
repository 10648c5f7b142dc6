/*
 * Binds the signer bottom-dialog item, which has no variables, so a single dirty flag read and
 * written under the instance lock is its only state. invalidateAll sets the flag and requests a
 * rebind, and hasPendingBindings reports it. executeBindings clears the flag, leaving the image,
 * text and icon as inflated.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemDialogSignerBottomBindingImpl extends ItemDialogSignerBottomBinding  {

    /**
     * Maps three view ids to 1, 2 and 3 in insertion order. It is filled once, at class load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_content, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.vw_icon, 3);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemDialogSignerBottomBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            ImageView contentImage, TextView contentText, View iconView) {
        super(bindingComponent, root, rootLayout, contentImage, contentText, iconView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
