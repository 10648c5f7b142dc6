/*
 * Binds the edit-model row, which has no variables, so its only state is a dirty flag guarded by
 * the instance lock. invalidateAll sets the flag and requests a rebind, and hasPendingBindings
 * reads it. executeBindings clears the flag without touching the text or line view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemEditModelBindingImpl extends ItemEditModelBinding  {

    /**
     * Maps two view ids to 1 and 2 in insertion order. It is filled once, at class load.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.vw_line, 2);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemEditModelBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            TextView contentText, View lineView) {
        super(bindingComponent, root, rootLayout, contentText, lineView);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is refused and nothing becomes dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
