/*
 * Implements the dialog_extract binding with no variables, holding only a dirty-flag word guarded
 * by the object's monitor. Invalidation marks the word and requests a rebind; the rebind pass
 * resets it to zero, and from then on hasPendingBindings returns false again.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogExtractBindingImpl extends DialogExtractBinding  {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids map to indices 1 through 7, with tv_range mapping to 5. tv_title,
        // tv_name_title and tv_range_title have no matching field in the base class.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_name_title, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_range_title, 4);
        sViewsWithIds.put(R.id.tv_range, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_save, 7);
    }

    public DialogExtractBindingImpl(Object bindingComponent, View root, TextView nameText, TextView rangeText,
            TextView cancelText, TextView saveText) {
        super(bindingComponent, root, nameText, rangeText, cancelText, saveText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any variableId is accepted and true is returned, but the value is kept nowhere in this
        // class.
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
