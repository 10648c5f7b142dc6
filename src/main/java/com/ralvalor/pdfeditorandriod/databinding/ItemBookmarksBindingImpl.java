/*
 * Binds the bookmarks row layout, which has no bound variables, so its only state is a dirty flag
 * read and written under the instance lock. invalidateAll sets the flag and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemBookmarksBindingImpl extends ItemBookmarksBinding  {

    /**
     * Keyed by view id, with values 1 and 2 in insertion order. It is filled once, when the class
     * loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vw_bg, 1);
        sViewsWithIds.put(R.id.vw_icon, 2);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemBookmarksBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, View bgView,
            View iconView) {
        super(bindingComponent, root, rootLayout, bgView, iconView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // requested.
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
