/*
 * Concrete binding for activity_import_to_pdf with no variables or expressions, so its only state
 * is one dirty flag. invalidateAll sets the flag and asks for a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is set. All three touch the flag under the object's
 * lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityImportToPdfBindingImpl extends ActivityImportToPdfBinding  {

    // view ids of the layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load; vw_line has an index here but no field in the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 1);
        sViewsWithIds.put(R.id.vw_line, 2);
        sViewsWithIds.put(R.id.cl_bottom, 3);
        sViewsWithIds.put(R.id.tv_move, 4);
    }

    public ActivityImportToPdfBindingImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout bottomLayout, ConstraintLayout rootLayout, RecyclerView contentList,
            TextView moveText) {
        super(bindingComponent, root, bottomLayout, rootLayout, contentList, moveText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set first, so a rebind scheduled here finds pending work; with 0x1L as the
        // only bit, repeated calls just set it again.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because the base constructor registered none, so no field
        // change leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a rebind only resets the flag, after which hasPendingBindings
        // reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
