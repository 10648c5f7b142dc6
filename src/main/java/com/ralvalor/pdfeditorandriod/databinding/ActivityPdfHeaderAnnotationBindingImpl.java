/*
 * Concrete annotation-header binding that passes the menu to its parent class and keeps one
 * dirty-flag word under the object's lock. A rebind pass only clears that word, since there are no
 * variables or observed fields.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;

public final class ActivityPdfHeaderAnnotationBindingImpl extends ActivityPdfHeaderAnnotationBinding {

    public long mDirtyFlags;

    public ActivityPdfHeaderAnnotationBindingImpl(Object bindingComponent, View root, AnnotationMenu annotationMenu) {
        super(bindingComponent, root, annotationMenu);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, so the flags are overwritten rather than ORed.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, with nothing stored.
        boolean variableSet = true;
            return variableSet;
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
