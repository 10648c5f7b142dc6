/*
 * Concrete binding for dialog_list_bottom that forwards the RecyclerView to the abstract parent.
 * It keeps a one-bit dirty flag that invalidateAll raises and executeBindings lowers, since there
 * are no variables to bind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogListBottomBindingImpl extends DialogListBottomBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slot 1 is the index paired with the list's view id.
        sViewsWithIds.put(R.id.rv_content, 1);
    }

    public DialogListBottomBindingImpl(Object bindingComponent, View root, RecyclerView contentList) {
        super(bindingComponent, root, contentList);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock as the writers, so a concurrent invalidateAll is
            // not missed. For example, right after invalidateAll the flag is 1 and this returns
            // true.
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
