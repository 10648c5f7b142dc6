/*
 * Concrete binding for activity_trash that tracks pending work in one dirty-flag word.
 * invalidateAll sets the flag and asks for a rebind, and hasPendingBindings reports it.
 * executeBindings clears the flag without touching any view. setVariable reports success for every
 * id, and onFieldChange never asks for a rebind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityTrashBindingImpl extends ActivityTrashBinding  {

    // View ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are resource ids and values are the indices 1 to 4 that each of the four views is
        // stored under.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 1);
        sViewsWithIds.put(R.id.cl_bottom, 2);
        sViewsWithIds.put(R.id.tv_put_back, 3);
        sViewsWithIds.put(R.id.tv_delete, 4);
    }

    public ActivityTrashBindingImpl(Object bindingComponent, View root, ConstraintLayout clBottom,
            RecyclerView rvContent, TextView tvDelete, TextView tvPutBack) {
        super(bindingComponent, root, clBottom, rvContent, tvDelete, tvPutBack);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1L marks the whole binding dirty. The lock pairs with those in
                // hasPendingBindings and executeBindings, so the word is read and written
                // consistently across threads.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the base class can schedule executeBindings
        // without this monitor held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts. After invalidateAll stores 0x1 this returns true, until
            // executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so any id is reported as set and the value is dropped.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no change reaches here that would need a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flag to 0, because no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    /**
     * Pending-rebind bits; only 0x1 is ever set. Read and written only under this object's lock in
     * the methods above.
     */
    public long mDirtyFlags;
}
