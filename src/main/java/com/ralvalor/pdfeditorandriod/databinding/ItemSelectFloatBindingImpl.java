/*
 * Concrete binding for the floating selection item that keeps one dirty bit and pushes no data.
 * invalidateAll sets the bit and requests a rebind, and hasPendingBindings reports it.
 * executeBindings clears it. All access to the bit is locked on the instance.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemSelectFloatBindingImpl extends ItemSelectFloatBinding {

    /**
     * Maps vw_icon to index 1 and tv_title to index 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    /**
     * 0x1 while a rebind is pending, 0 once executeBindings has run.
     */
    public long mDirtyFlags;

    public ItemSelectFloatBindingImpl(Object bindingComponent, View root, TextView tvTitle, View vwIcon) {
        super(bindingComponent, root, tvTitle, vwIcon);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested outside the lock so that only the flag write is synchronized.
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
        // True for every variableId; the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire binding pass here.
            mDirtyFlags = 0;
        }
    }

}
