/*
 * Concrete bookmark title binding that holds no variables, with mDirtyFlags as its only state.
 * invalidateAll sets it to one and requests a rebind, executeBindings resets it to zero without
 * writing to views, and hasPendingBindings is true between those two calls.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemBookmarkTitleBindingImpl extends ItemBookmarkTitleBinding  {

    // Views with ids, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids are mapped, at indices 1 to 9. This is the same set as the bookmark row with
        // iv_icon added at index 2, which shifts each later index up by one. vw_delete, vw_clear,
        // fl_end and vw_move have no field in the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_delete, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.et_content, 4);
        sViewsWithIds.put(R.id.vw_clear, 5);
        sViewsWithIds.put(R.id.fl_end, 6);
        sViewsWithIds.put(R.id.tv_page, 7);
        sViewsWithIds.put(R.id.vw_move, 8);
        sViewsWithIds.put(R.id.gp_edit_model, 9);
    }

    public ItemBookmarkTitleBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            EditText etContent, Group gpEditModel, ImageView ivIcon, TextView tvContent, TextView tvPage) {
        super(bindingComponent, root, rootLayout, etContent, gpEditModel, ivIcon, tvContent, tvPage);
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
            // Every id is accepted and the value is discarded.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed fields, so no change can make the binding dirty.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
