/*
 * Implements the permissions-dialog binding, which binds no variables and observes no fields, so
 * its only state is mDirtyFlags. invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports whether the flag is set, and executeBindings clears it without
 * touching any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogPermissionsBindingImpl extends DialogPermissionsBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives the four text views slots 1 to 4; index 0 is not assigned in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_title_sub, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }

    public DialogPermissionsBindingImpl(Object bindingComponent, View root, TextView tvTitle, TextView tvTitleSub,
            TextView tvCancel, TextView tvOk) {
        super(bindingComponent, root, tvTitle, tvTitleSub, tvCancel, tvOk);
    }

    @Override
    public final void invalidateAll() {
        // Locking on this stops the write from interleaving with executeBindings clearing the
        // flags on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a flag set just before the call is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId and stores nothing.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * 0x1 is the only bit this class sets; 0 means no rebind is pending.
     */
    public long mDirtyFlags;
}
