/*
 * Implements the save-copy dialog binding, which holds no variables or observed fields, so its
 * only state is mDirtyFlags. invalidateAll marks the binding dirty and requests a rebind,
 * hasPendingBindings checks the mark, and executeBindings clears it without changing any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogSaveCopyBindingImpl extends DialogSaveCopyBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six ids get slots 1 to 6, but the base class exposes only four as fields; tv_title and
        // tv_save are indexed without a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_name_title, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.vw_delete, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_save, 6);
    }

    public DialogSaveCopyBindingImpl(Object bindingComponent, View root, EditText etName, TextView tvNameTitle,
            TextView tvCancel, View vwDelete) {
        super(bindingComponent, root, etName, tvNameTitle, tvCancel, vwDelete);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Writes under the lock so it cannot interleave with executeBindings resetting the
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; after invalidateAll the value is 0x1, so this
            // returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts every variableId and keeps nothing.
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
            // Once the flags are 0, hasPendingBindings returns false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Only bit 0x1 is ever set here.
     */
    public long mDirtyFlags;
}
