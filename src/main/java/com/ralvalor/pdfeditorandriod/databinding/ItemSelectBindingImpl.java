/*
 * Concrete binding for the selection item that tracks one dirty bit and binds no values.
 * invalidateAll sets it and asks for a rebind, and hasPendingBindings reports it. executeBindings
 * clears it. Each access to the bit is made under the instance lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemSelectBindingImpl extends ItemSelectBinding {

    /**
     * Maps tv_value to index 1 and iv_icon to index 2 in the bound-view array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_value, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
    }

    /**
     * 0x1 means a full rebind is pending and 0 means none is.
     */
    public long mDirtyFlags;

    public ItemSelectBindingImpl(Object bindingComponent, View root, ImageView ivIcon, TextView tvValue) {
        super(bindingComponent, root, ivIcon, tvValue);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock so scheduling does not hold this instance.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass only clears the flag; no view reads data here.
            mDirtyFlags = 0;
        }
    }

}
