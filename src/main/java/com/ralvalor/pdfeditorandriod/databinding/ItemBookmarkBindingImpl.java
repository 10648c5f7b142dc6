/*
 * Concrete bookmark row binding with no variables. invalidateAll sets the single dirty bit and
 * schedules a rebind, executeBindings clears it without changing any view, and hasPendingBindings
 * reports whether it is set.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemBookmarkBindingImpl extends ItemBookmarkBinding  {

    // Views with ids, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids are mapped, at indices 1 to 8. vw_delete, vw_clear, fl_end and vw_move are
        // mapped although the base class has no fields for them, and rootLayout, which it does
        // have, is absent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_delete, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.vw_clear, 4);
        sViewsWithIds.put(R.id.fl_end, 5);
        sViewsWithIds.put(R.id.tv_page, 6);
        sViewsWithIds.put(R.id.vw_move, 7);
        sViewsWithIds.put(R.id.gp_edit_model, 8);
    }

    public ItemBookmarkBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            EditText etContent, Group gpEditModel, TextView tvContent, TextView tvPage) {
        // The argument order must match the base constructor, with rootLayout before etContent.
        super(bindingComponent, root, rootLayout, etContent, gpEditModel, tvContent, tvPage);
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
        // Returns true for any id while keeping nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
