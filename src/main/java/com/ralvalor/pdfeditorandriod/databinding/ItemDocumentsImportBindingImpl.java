/*
 * Binds the documents-import row, which has no bound variables. Rebinding only sets and clears a
 * dirty flag under the instance lock and writes nothing to the three text views.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemDocumentsImportBindingImpl extends ItemDocumentsImportBinding  {

    /**
     * Maps three view ids to 1, 2 and 3 in insertion order. It is filled once, when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_support, 2);
        sViewsWithIds.put(R.id.tv_sub, 3);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemDocumentsImportBindingImpl(Object bindingComponent, View root, TextView subText,
            TextView supportText, TextView titleText) {
        super(bindingComponent, root, subText, supportText, titleText);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Reports true for any variable id and stores nothing, as there are no variables to hold.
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
            // Clearing the flag to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
