/*
 * The row binding tracks one dirty bit under the instance's lock. invalidateAll sets the bit and
 * requests a rebind, and executeBindings clears it. Because nothing is bound, a rebind never
 * changes the row's name or icon; the caller sets those directly through the fields.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

/**
 * No variables: a rebind only clears the dirty flag. The mapper builds it from the 3 slots of
 * mapBindings, the root at 0 and the views of sViewsWithIds.
 */
public final class PopwindowSelectFilesItemBindingImpl extends PopwindowSelectFilesItemBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The name view takes slot 1 and the icon slot 2; slot 0 is the row's root.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.vw_icon, 2);
    }

    public long mDirtyFlags;

    public PopwindowSelectFilesItemBindingImpl(Object bindingComponent, View root, TextView tvName, View vwIcon) {
        super(bindingComponent, root, tvName, vwIcon);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This marks everything dirty before scheduling the rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from invalidateAll until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variables are ignored; the call still reports true for any id.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind only resets the dirty bit.
            mDirtyFlags = 0;
        }
    }
}
