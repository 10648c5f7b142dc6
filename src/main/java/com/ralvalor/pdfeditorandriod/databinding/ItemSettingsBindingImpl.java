/*
 * Concrete binding for the settings row. The constructor takes the value TextView and the
 * right-side LinearLayout as arguments. Because the layout declares no variables, the dirty-flag
 * methods only track whether a rebind is pending, and the rebind itself changes nothing.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemSettingsBindingImpl extends ItemSettingsBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_value takes slot 1 and vw_right takes slot 2.
        sViewsWithIds.put(R.id.tv_value, 1);
        sViewsWithIds.put(R.id.vw_right, 2);
    }
    public long mDirtyFlags;

    public ItemSettingsBindingImpl(Object bindingComponent, View root, TextView tvValue, LinearLayout vwRight) {
        super(bindingComponent, root, tvValue, vwRight);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with the single bit, then asks for a rebind after
                // the lock is released.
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
        // Returning false tells ViewDataBinding that no change in an observed field requires a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps the reset consistent with a concurrent invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
