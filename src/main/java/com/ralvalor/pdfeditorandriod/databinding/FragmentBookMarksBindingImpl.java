/*
 * Implements the bookmarks-fragment binding, which binds no variables and observes no fields, so
 * mDirtyFlags is its only state. invalidateAll sets it and requests a rebind, hasPendingBindings
 * checks it, and executeBindings clears it without touching any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentBookMarksBindingImpl extends FragmentBookMarksBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3; vw_line is indexed but has no field in the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 1);
        sViewsWithIds.put(R.id.cl_add_book_marks, 2);
        sViewsWithIds.put(R.id.vw_line, 3);
    }

    public FragmentBookMarksBindingImpl(Object bindingComponent, View root, ConstraintLayout clAddBookMarks,
            RecyclerView rvContent) {
        super(bindingComponent, root, clAddBookMarks, rvContent);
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
            // Nonzero means pending; right after invalidateAll the value is 0x1, so this returns
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variableId and stores nothing.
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
            // After the reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Only bit 0x1 is used in this class.
     */
    public long mDirtyFlags;
}
