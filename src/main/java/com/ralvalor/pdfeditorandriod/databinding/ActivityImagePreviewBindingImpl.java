/*
 * Keeps the binding for the image preview screen's single image view and tracks rebind state in
 * one dirty-flag word guarded by the object's lock. There are no variables or observed fields, so
 * a rebind pass only clears that word.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;
import android.widget.ImageView;

public final class ActivityImagePreviewBindingImpl extends ActivityImagePreviewBinding {

    /**
     * Zero means nothing is pending; invalidateAll sets bit 0x1 and executeBindings resets it to
     * zero.
     */
    public long mDirtyFlags;

    public ActivityImagePreviewBindingImpl(Object bindingComponent, View root, ImageView iv) {
        super(bindingComponent, root, iv
        );
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
