/*
 * Concrete binding for dialog_convert_item that keeps a single dirty-flag word and has no
 * variables or expressions to apply. invalidateAll marks the word, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogConvertItemBindingImpl extends DialogConvertItemBinding  {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Filled once when the class loads: tv_title maps to 1 and vw_state to 2, and index 0 is
        // never assigned here.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.vw_state, 2);
    }

    public DialogConvertItemBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView titleText, View stateView) {
        super(bindingComponent, root, rootLayout, titleText, stateView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set before requestRebind so that the scheduled pass finds pending work;
                // hasPendingBindings reports true until executeBindings resets it.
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
