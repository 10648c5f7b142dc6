/*
 * Concrete annotation item binding whose only state is the mDirtyFlags bit. invalidateAll sets it
 * and asks for a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemAnnotationBindingImpl extends ItemAnnotationBinding  {

    // Views with ids, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // vw_select, iv_icon, tv_content and annotation_image get indices 1 to 4; rootLayout,
        // although a field of the base class, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_select, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.annotation_image, 4);
    }

    public ItemAnnotationBindingImpl(Object bindingComponent, View root, ImageView annotationImage,
            ConstraintLayout rootLayout, ImageView ivIcon, TextView tvContent, View vwSelect) {
        super(bindingComponent, root, annotationImage, rootLayout, ivIcon, tvContent, vwSelect);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The incoming value is dropped and true is returned whatever the id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change notification can require a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
