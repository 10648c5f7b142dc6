/*
 * Concrete binding for dialog_edit_text whose whole state is the mDirtyFlags word, read and
 * written under synchronized(this). invalidateAll sets bit 0x1 and asks for a rebind,
 * hasPendingBindings reports whether any bit is set, and executeBindings clears the word without
 * touching any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogEditTextBindingImpl extends DialogEditTextBinding  {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six ids are registered at class load with indices 1 through 6, from tv_title to tv_ok;
        // for example, et_content maps to 3.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_title_sub, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.vw_delete, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
    }

    public DialogEditTextBindingImpl(Object bindingComponent, View root, EditText contentEdit,
            TextView titleText, TextView subtitleText, TextView cancelText, TextView okText, View deleteView) {
        super(bindingComponent, root, contentEdit, titleText, subtitleText, cancelText, okText, deleteView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use, so
                // those methods see a consistent value.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no field change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
