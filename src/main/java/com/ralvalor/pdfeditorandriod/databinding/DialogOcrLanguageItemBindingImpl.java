/*
 * Concrete binding for dialog_ocr_language_item that forwards the three views to the parent and
 * keeps only a dirty flag. invalidateAll raises the flag to 1 and executeBindings resets it to 0.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogOcrLanguageItemBindingImpl extends DialogOcrLanguageItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only the state view and the text view get slots, 1 and 2; the ConstraintLayout has no
        // entry here.
        sViewsWithIds.put(R.id.vw_state, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }

    public DialogOcrLanguageItemBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView tvContent, View vwState) {
        super(bindingComponent, root, rootLayout, tvContent, vwState);
    }

    /**
     * Writes nothing to the views; the pass only marks the binding clean, so hasPendingBindings
     * returns false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
