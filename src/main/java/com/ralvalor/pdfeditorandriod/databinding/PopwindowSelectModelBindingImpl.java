/*
 * The view-mode pop-up binding keeps one dirty bit under the instance's lock, set by invalidateAll
 * and cleared by executeBindings. Of the layout's views, only the two mode layouts and the sort
 * list get fields; their slot numbers come from the id table below.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

/**
 * No variables: a rebind only clears the dirty flag. The mapper builds it from the 10 slots of
 * mapBindings, the root at 0 and the views of sViewsWithIds.
 */
public final class PopwindowSelectModelBindingImpl extends PopwindowSelectModelBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slots are not consecutive. The list layout is in 2, the grid layout in 5 and the
        // sort list in 9, and the mapper places each view by these numbers.
        sViewsWithIds.put(R.id.layout_list, 2);
        sViewsWithIds.put(R.id.layout_grid, 5);
        sViewsWithIds.put(R.id.rv_sort, 9);
    }

    public long mDirtyFlags;

    public PopwindowSelectModelBindingImpl(Object bindingComponent, View root, ConstraintLayout layoutGrid, ConstraintLayout layoutList, RecyclerView rvSort) {
        super(bindingComponent, root, layoutGrid, layoutList, rvSort);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The bit is set first, then a rebind is requested.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true only between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so there is never a rebind from a field change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind has nothing to bind and only resets the bit.
            mDirtyFlags = 0;
        }
    }
}
