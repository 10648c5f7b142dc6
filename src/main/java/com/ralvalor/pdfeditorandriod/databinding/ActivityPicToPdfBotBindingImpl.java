/*
 * Concrete binding for activity_pic_to_pdf_bot with no bound variables or expressions, tracking
 * only one dirty flag. invalidateAll raises the flag and requests a rebind, executeBindings lowers
 * it, and hasPendingBindings reads it. Each of these runs under the object's monitor.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityPicToPdfBotBindingImpl extends ActivityPicToPdfBotBinding  {

    // view ids of the layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten ids get indexes here while the base class keeps eight view fields; nothing in this
        // class reads the map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.tv_size_title, 2);
        sViewsWithIds.put(R.id.tv_orie_title, 3);
        sViewsWithIds.put(R.id.ll_size, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
        sViewsWithIds.put(R.id.ll_orie, 6);
        sViewsWithIds.put(R.id.tv_orie, 7);
        sViewsWithIds.put(R.id.vw_select, 8);
        sViewsWithIds.put(R.id.tv_select, 9);
        sViewsWithIds.put(R.id.tv_move, 10);
    }

    public ActivityPicToPdfBotBindingImpl(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout, LinearLayout sizeLayout, LinearLayout orientationLayout,
            TextView sizeText, TextView orientationText, TextView sizeTitleText,
            TextView orientationTitleText, View selectView) {
        super(bindingComponent, root, rootLayout, sizeLayout, orientationLayout, sizeText,
                orientationText, sizeTitleText, orientationTitleText, selectView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Each call sets the same single bit, so several invalidations before a rebind collapse
        // into one.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending; the synchronized read pairs with the writes in
            // invalidateAll and executeBindings.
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
        // Always false, since the base constructor registered no observable fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing to bind, so a rebind only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
