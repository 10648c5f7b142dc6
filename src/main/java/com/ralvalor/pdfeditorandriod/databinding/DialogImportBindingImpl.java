/*
 * Binding implementation for dialog_import with no variables; its only state is mDirtyFlags,
 * accessed inside synchronized(this). invalidateAll sets it and schedules a rebind,
 * executeBindings clears it without updating any view, and hasPendingBindings reports whether it
 * is non-zero.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogImportBindingImpl extends DialogImportBinding  {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven ids are indexed 1 to 7; cv_photo maps to 2, cv_files to 4 and rv_content to 7, the
        // three that have fields in the base class.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.cv_photo, 2);
        sViewsWithIds.put(R.id.vw_photo, 3);
        sViewsWithIds.put(R.id.cv_files, 4);
        sViewsWithIds.put(R.id.vw_files, 5);
        sViewsWithIds.put(R.id.tv_create, 6);
        sViewsWithIds.put(R.id.rv_content, 7);
    }

    public DialogImportBindingImpl(Object bindingComponent, View root, ConstraintLayout photoCard,
            ConstraintLayout filesCard, RecyclerView contentList) {
        super(bindingComponent, root, photoCard, filesCard, contentList);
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
                // Stays true from an invalidateAll call until the next executeBindings resets the
                // flag to zero.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Declines every field change, as no observables are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
