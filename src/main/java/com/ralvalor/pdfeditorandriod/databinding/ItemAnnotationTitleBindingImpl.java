/*
 * Concrete title-row binding with no bound variables. mDirtyFlags holds a single bit that
 * invalidateAll raises before requesting a rebind and executeBindings lowers, and
 * hasPendingBindings is true exactly while that bit is set.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemAnnotationTitleBindingImpl extends ItemAnnotationTitleBinding  {

    // Views with ids, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only three ids are mapped, at indices 1 to 3; rootLayout is a field of the base class
        // but has no entry.
        sViewsWithIds.put(R.id.vw_export, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_nub, 3);
    }

    public ItemAnnotationTitleBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView tvNub, TextView tvTitle, ImageView vwExport) {
        super(bindingComponent, root, rootLayout, tvNub, tvTitle, vwExport);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings returns false
            // afterwards until the next invalidateAll.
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
            // Any id is reported as set, though nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
