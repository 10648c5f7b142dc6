/*
 * Concrete binding for dialog_compress_item, holding a view-id table and one dirty-flag word.
 * invalidateAll sets the flag and asks for a rebind, and hasPendingBindings reports it.
 * executeBindings clears it without touching any view. setVariable accepts every id, and
 * onFieldChange never triggers a rebind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogCompressItemBindingImpl extends DialogCompressItemBinding  {

    // View ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three ids map to the indices 1 to 3. cl_root is not listed, though it is a field of the
        // parent class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_state, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
    }

    public DialogCompressItemBindingImpl(Object bindingComponent, View root, ConstraintLayout clRoot,
            TextView tvContent, TextView tvTitle, View vwState) {
        super(bindingComponent, root, clRoot, tvContent, tvTitle, vwState);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x1L under the lock marks the binding dirty until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the base class can schedule the rebind without this monitor
        // held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero word, for example 0x1 after invalidateAll, counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist in the layout, so every id is reported as set and the value is
            // dropped.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Just resets the flags, because no view takes bound data.
            mDirtyFlags = 0;
        }
    }

    /**
     * Pending-rebind bits, of which only 0x1 is used. Read and written under this object's lock.
     */
    public long mDirtyFlags;
}
