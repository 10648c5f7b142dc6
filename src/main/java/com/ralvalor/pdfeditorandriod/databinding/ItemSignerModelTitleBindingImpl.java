/*
 * Concrete binding for the signer model title. Unlike most of the bindings here it has no
 * id-to-slot table, and the title TextView is passed straight to the constructor. The dirty-flag
 * methods only track whether a rebind is pending, and a rebind writes nothing.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;
import android.widget.TextView;

public final class ItemSignerModelTitleBindingImpl extends ItemSignerModelTitleBinding {

    public long mDirtyFlags;

    public ItemSignerModelTitleBindingImpl(Object bindingComponent, View root, TextView title) {
        super(bindingComponent, root, title);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit this binding uses.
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
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag so that hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
}
