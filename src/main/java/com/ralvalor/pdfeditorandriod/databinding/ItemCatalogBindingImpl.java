/*
 * Binds the catalog row, which has no variables or observed fields, so rebinding only toggles a
 * dirty flag. invalidateAll sets the flag under the instance lock and requests a rebind,
 * hasPendingBindings reads it, and executeBindings resets it to zero while leaving all four views
 * as inflated.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemCatalogBindingImpl extends ItemCatalogBinding  {

    /**
     * Maps four view ids to 1 through 4 in insertion order. It is filled once, at class load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vw_left, 1);
        sViewsWithIds.put(R.id.vw_export, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_nub, 4);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemCatalogBindingImpl(Object bindingComponent, View root, ConstraintLayout leftPanel, TextView subText,
            TextView titleText, ImageView exportImage) {
        super(bindingComponent, root, leftPanel, subText, titleText, exportImage);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Reports true for any id and value and stores nothing, since the class declares no
        // variables.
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
