/*
 * Implements the annotation-fragment binding. It has no id table, no variables and no observed
 * fields. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings; no view is updated.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentAnnotationBindingImpl extends FragmentAnnotationBinding  {

    public FragmentAnnotationBindingImpl(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Locked so the write cannot interleave with the reset in executeBindings.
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
        // Returns true for every variableId and stores nothing.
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
            // Clearing makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Only bit 0x1 is ever set here.
     */
    public long mDirtyFlags;
}
