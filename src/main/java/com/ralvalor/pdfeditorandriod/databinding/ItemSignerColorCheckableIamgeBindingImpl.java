/*
 * Concrete binding for the color swatch. The constructor receives its CheckableImageView as an
 * argument. With no layout variables, each rebind only resets the dirty flag, and any checked
 * state or color must be set directly on colorChoose.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

public final class ItemSignerColorCheckableIamgeBindingImpl extends ItemSignerColorCheckableIamgeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // color_choose is the only id in the table and takes slot 1.
        sViewsWithIds.put(R.id.color_choose, 1);
    }
    public long mDirtyFlags;

    public ItemSignerColorCheckableIamgeBindingImpl(Object bindingComponent, View root, CheckableImageView colorChoose) {
        super(bindingComponent, root, colorChoose);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, so the pending state is either 0 (clean) or 1 (dirty).
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checking inside the lock keeps this read from overlapping a write of the long field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
