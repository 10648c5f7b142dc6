/*
 * Concrete binding for the font control bar. All six views are passed into the constructor and
 * stored as the final fields of the parent class. With no variables or observed fields, the rebind
 * cycle only raises and clears one dirty bit.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class LayoutFontControlBindingImpl extends LayoutFontControlBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 5: cl_font 1, vw_left 2, tv_font 3, vw_right 4 and tv_done 5. clControls
        // is passed to the constructor but has no entry in this table.
        sViewsWithIds.put(R.id.cl_font, 1);
        sViewsWithIds.put(R.id.vw_left, 2);
        sViewsWithIds.put(R.id.tv_font, 3);
        sViewsWithIds.put(R.id.vw_right, 4);
        sViewsWithIds.put(R.id.tv_done, 5);
    }
    public long mDirtyFlags;

    public LayoutFontControlBindingImpl(Object bindingComponent, View root, ConstraintLayout clFont,
            ConstraintLayout clControls, TextView tvFont, TextView tvDone, View vwLeft, View vwRight) {
        // Passes the views through in the order the parent constructor assigns them, so a swap
        // here would give its fields the wrong views.
        super(bindingComponent, root, clFont, clControls, tvFont, tvDone, vwLeft, vwRight);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit, and the rebind is requested after the lock is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read of the long flag field from overlapping a write by
            // invalidateAll or executeBindings.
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
            // Only resets the flag; no view is updated because the binding has no variables.
            mDirtyFlags = 0;
        }
    }
}
