/*
 * Concrete binding for the search header row, taking its root ConstraintLayout and two TextViews
 * ready-made in the constructor. It declares no layout variables, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single dirty bit and never
 * write to the views.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemSerachPdfHeaderTypeBindingImpl extends ItemSerachPdfHeaderTypeBinding {

    /**
     * Maps view resource ids to slot numbers: tv_page gets slot 1 and tv_nub slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_page, 1);
        sViewsWithIds.put(R.id.tv_nub, 2);
    }
    public long mDirtyFlags;

    public ItemSerachPdfHeaderTypeBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView tvNub, TextView tvPage) {
        super(bindingComponent, root, rootLayout, tvNub, tvPage);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit so that hasPendingBindings reports true until
                // executeBindings clears it; requestRebind runs only after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matters because a plain long read or write is not guaranteed to be atomic in
        // Java, so an unsynchronized read could see half of a concurrent update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
