/*
 * Concrete binding for the sort pop-up item that keeps one dirty bit and binds no values.
 * invalidateAll sets the bit and asks for a rebind, and hasPendingBindings reports it.
 * executeBindings clears it. Each access to the bit is made under the instance lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemPopUpSortBindingImpl extends ItemPopUpSortBinding {

    /**
     * Maps three view ids to indexes 1 to 3 in the bound-view array, in the order of the put
     * calls.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_select, 1);
        sViewsWithIds.put(R.id.tv_value, 2);
        sViewsWithIds.put(R.id.vw_up_down, 3);
    }

    /**
     * 0x1 marks a pending full rebind; 0 means up to date.
     */
    public long mDirtyFlags;

    public ItemPopUpSortBindingImpl(Object bindingComponent, View root, TextView tvValue, View vwSelect,
                                    View vwUpDown) {
        super(bindingComponent, root, tvValue, vwSelect, vwUpDown);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block so the lock covers only the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true whatever variableId is and keeps no reference to variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change callback never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all this pass does, since no view takes a value from data.
            mDirtyFlags = 0;
        }
    }

}
