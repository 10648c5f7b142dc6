/*
 * Concrete binding for activity_pic_to_pdf_bot_large; it binds no variables, so a single dirty
 * flag is its whole state. invalidateAll sets that flag and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings tests it. All three do this while holding the object's lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityPicToPdfBotLargeBindingImpl extends ActivityPicToPdfBotLargeBinding  {

    // view ids of the layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven ids are indexed, more than the seven view fields of the base class; nothing in
        // this class reads the map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_line, 1);
        sViewsWithIds.put(R.id.cl_bottom, 2);
        sViewsWithIds.put(R.id.tv_size_title, 3);
        sViewsWithIds.put(R.id.ll_size, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.tv_orie_title, 6);
        sViewsWithIds.put(R.id.ll_orie, 7);
        sViewsWithIds.put(R.id.tv_orie, 8);
        sViewsWithIds.put(R.id.vw_select, 9);
        sViewsWithIds.put(R.id.tv_select, 10);
        sViewsWithIds.put(R.id.tv_move, 11);
    }

    public ActivityPicToPdfBotLargeBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout sizeLayout, LinearLayout orientationLayout, TextView sizeTitleText,
            TextView sizeText, TextView orientationTitleText, TextView orientationText,
            View selectView) {
        super(bindingComponent, root, sizeLayout, orientationLayout, sizeTitleText, sizeText,
                orientationTitleText, orientationText, selectView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested only after the flag is set, so the rebind this schedules finds work pending.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock makes this read see the latest write from invalidateAll or executeBindings.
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
        // Always false: the base constructor registered zero observable fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flag is reset, since there is nothing to copy into views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
