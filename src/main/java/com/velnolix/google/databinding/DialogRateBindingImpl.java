/*
 * Gives the concrete binding for the rate dialog, which has no variables. invalidateAll sets
 * mDirtyFlags to 1 and requests a rebind, and executeBindings only resets it to 0 without touching
 * any view.
 */
package com.velnolix.google.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogRateBindingImpl extends DialogRateBinding {
    /**
     * Maps five layout view ids to indices 1 to 5, including tv_button, which has no field in the
     * binding.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound to data, so resetting the flag completes the rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Returns false because no observed fields exist to report a change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.vw_icon, 1);
        sparseIntArray.put(R.id.vw_close, 2);
        sparseIntArray.put(R.id.tv_title, 3);
        sparseIntArray.put(R.id.tv_button, 4);
        sparseIntArray.put(R.id.tv_hint, 5);
    }

    public DialogRateBindingImpl(Object obj, View view, TextView closeView, TextView hintText, TextView titleText, View iconView) {
        super(obj, view, closeView, hintText, titleText, iconView);
    }
}
