/*
 * Concrete popup item binding that binds no data. Its dirty bit is set by invalidateAll, which
 * then requests a rebind, and cleared by executeBindings, and hasPendingBindings reports it.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemAskMorePopBindingImpl extends ItemAskMorePopBinding  {

    // Views with ids, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two ids are mapped, at indices 1 and 2; rootLayout is not listed.
        sViewsWithIds.put(R.id.vw_icon, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    public ItemAskMorePopBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView tvContent, View vwIcon) {
        super(bindingComponent, root, rootLayout, tvContent, vwIcon);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with the read in hasPendingBindings and the clear in
                // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The variable is discarded, and the method answers true for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
