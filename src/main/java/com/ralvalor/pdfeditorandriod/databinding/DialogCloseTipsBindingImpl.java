/*
 * Concrete binding for dialog_close_tips that keeps only a view-id table and one dirty-flag word.
 * invalidateAll sets the flag and requests a rebind, and hasPendingBindings reports it.
 * executeBindings clears it without updating any view. setVariable accepts any id, and
 * onFieldChange never asks for a rebind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogCloseTipsBindingImpl extends DialogCloseTipsBinding  {

    // View ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // The five view ids map to the indices 1 to 5, one for each field of the parent class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.vw_close, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
    }

    public DialogCloseTipsBindingImpl(Object bindingComponent, View root, TextView tvCancel, TextView tvContent,
            TextView tvSave, TextView tvTitle, View vwClose) {
        super(bindingComponent, root, tvCancel, tvContent, tvSave, tvTitle, vwClose);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Storing 0x1L under the lock marks the binding dirty, so hasPendingBindings turns
                // true.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock, so the rebind the base class schedules does not run under
        // this monitor.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word, such as the 0x1 from invalidateAll, means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables in the layout, every id is reported as set and the value is
            // discarded.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a rebind is never requested here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because no view is bound to data.
            mDirtyFlags = 0;
        }
    }

    /**
     * Pending-rebind bits, of which only 0x1 is used. Guarded by this object's lock.
     */
    public long mDirtyFlags;
}
