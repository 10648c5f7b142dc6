/*
 * Binding implementation for the language dialog layout. It holds one RecyclerView and tracks a
 * single dirty flag, because it binds no variables or observable fields.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogLanguageBindingImpl extends DialogLanguageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero means no rebind is pending. invalidateAll sets it to 1 and executeBindings clears it,
     * always under the lock on this instance.
     */
    public long mDirtyFlags;

    static {
        // Pairs the list's view id with slot 1.
        sViewsWithIds.put(R.id.rv_content, 1);
    }

    public DialogLanguageBindingImpl(Object bindingComponent, View root, RecyclerView languageList) {
        super(bindingComponent, root, languageList);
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
        // Returns false because the binding tracks no observable fields, so no field change can
        // trigger a rebind.
        return false;
    }
}
