/*
 * Concrete binding for dialog_convert with a view-id table and a single dirty-flag word.
 * invalidateAll sets the flag and requests a rebind, and hasPendingBindings reports it.
 * executeBindings clears it without updating any view. setVariable accepts any id, and
 * onFieldChange never asks for a rebind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogConvertBindingImpl extends DialogConvertBinding  {

    // View ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four ids map to the indices 1 to 4. tv_name has an index but no typed field in the
        // parent class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.tv_convert, 4);
    }

    public DialogConvertBindingImpl(Object bindingComponent, View root, RecyclerView rvContent, TextView tvCancel,
            TextView tvConvert) {
        super(bindingComponent, root, rvContent, tvCancel, tvConvert);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Storing 0x1L under the lock marks the binding dirty, so hasPendingBindings then
                // returns true.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the scheduled rebind does not run under this
        // monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero word, such as 0x1 from invalidateAll, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so any id is reported as set and the value is
            // ignored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags to 0, because no view is bound to data.
            mDirtyFlags = 0;
        }
    }

    /**
     * Pending-rebind bits, of which only 0x1 is used. Guarded by this object's lock.
     */
    public long mDirtyFlags;
}
