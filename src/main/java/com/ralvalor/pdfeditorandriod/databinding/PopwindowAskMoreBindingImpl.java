/*
 * Concrete binding for the ask-more popup. The RecyclerView is passed straight to the constructor,
 * and there is no id-to-slot table. Without variables, a rebind only clears the dirty flag, and
 * any adapter or list setup must be done directly on rvAskMore.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PopwindowAskMoreBindingImpl extends PopwindowAskMoreBinding {

    public long mDirtyFlags;

    public PopwindowAskMoreBindingImpl(Object bindingComponent, View root, RecyclerView rvAskMore) {
        super(bindingComponent, root, rvAskMore);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending by setting the one flag bit.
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
        // No observed fields exist, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind here.
            mDirtyFlags = 0;
        }
    }
}
