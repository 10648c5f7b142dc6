/*
 * Concrete doc-preview binding that receives its container directly instead of searching the view
 * tree. It keeps dirty state in mDirtyFlags under synchronized(this), the same way the other
 * bindings do.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;
import android.widget.LinearLayout;

public final class ActivityDocPreviewBindingImpl extends ActivityDocPreviewBinding {

    /**
     * The tree is not mapped and invalidateAll is not called, so mDirtyFlags keeps its default 0
     * and hasPendingBindings returns false until invalidateAll runs.
     */
    public ActivityDocPreviewBindingImpl(Object bindingComponent, View root, LinearLayout container) {
        super(bindingComponent, root, container);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Reports every variable id as set without storing the value.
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
            // The rebind consists only of clearing the dirty state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
