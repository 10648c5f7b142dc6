/*
 * Concrete binding for the search result row. The constructor takes the root ConstraintLayout and
 * the content TextView as arguments. With no variables or observed fields, the rebind cycle only
 * raises and clears one dirty bit.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemSerachPdfItemTypeBindingImpl extends ItemSerachPdfItemTypeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_content is the only id in the table and takes slot 1.
        sViewsWithIds.put(R.id.tv_content, 1);
    }
    public long mDirtyFlags;

    public ItemSerachPdfItemTypeBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView tvContent) {
        super(bindingComponent, root, rootLayout, tvContent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Raising the bit makes hasPendingBindings return true until the rebind that
                // requestRebind schedules calls executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // No fields are observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags: no variables exist, so the rebind writes nothing to the
            // views.
            mDirtyFlags = 0;
        }
    }
}
