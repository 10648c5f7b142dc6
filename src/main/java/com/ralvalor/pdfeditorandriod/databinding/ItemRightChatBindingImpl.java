/*
 * Concrete binding for the right-side chat item that keeps one dirty bit and binds no data.
 * invalidateAll sets the bit and requests a rebind, and hasPendingBindings checks it.
 * executeBindings clears it. All of these lock on the instance while touching mDirtyFlags.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemRightChatBindingImpl extends ItemRightChatBinding {

    /**
     * Lists two view ids, cv_select at index 1 and tv_content at index 2; ivIcon is not among
     * them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_select, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    /**
     * Holds 0x1 after invalidateAll and 0 after executeBindings; no other bit is used.
     */
    public long mDirtyFlags;

    public ItemRightChatBindingImpl(Object bindingComponent, View root, ConstraintLayout cvSelect, ImageView ivIcon,
                                    TextView tvContent) {
        super(bindingComponent, root, cvSelect, ivIcon, tvContent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released, so the synchronized block covers only the flag
        // change.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for every variableId; the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this always reports that nothing changed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only resets the dirty state; no view is updated from data in this pass.
            mDirtyFlags = 0;
        }
    }

}
