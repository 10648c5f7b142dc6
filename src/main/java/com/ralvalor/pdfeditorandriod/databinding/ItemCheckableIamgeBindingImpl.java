/*
 * Binds the checkable-image item, which has no variables, so its only state is one dirty flag read
 * and written under the instance lock. invalidateAll sets the flag and requests a rebind, and
 * executeBindings clears it without changing any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

public final class ItemCheckableIamgeBindingImpl extends ItemCheckableIamgeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Holds a single entry: the color_choose view id mapped to 1.
        sViewsWithIds.put(R.id.color_choose, 1);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemCheckableIamgeBindingImpl(Object bindingComponent, View root, CheckableImageView colorChooser) {
        super(bindingComponent, root, colorChooser);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id. With no observed fields, no change can mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
