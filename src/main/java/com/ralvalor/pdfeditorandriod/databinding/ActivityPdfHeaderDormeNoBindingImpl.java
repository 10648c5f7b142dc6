/*
 * Builds the organize-page header binding by mapping the layout's tree into a 14-slot array and
 * passing ten of those views to its base class. The layout has no bound expressions, so the dirty
 * flag only records whether a pass is pending. invalidateAll sets bit 0 and executeBindings clears
 * it, and no fields are observed.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityPdfHeaderDormeNoBindingImpl extends ActivityPdfHeaderDormeNoBinding {

    /**
     * Thirteen ids map to slots 1 to 13, and slot 0 is the root, which is why the array size below
     * is 14.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_add_text, 1);
        sViewsWithIds.put(R.id.vw_add, 2);
        sViewsWithIds.put(R.id.vw_share, 3);
        sViewsWithIds.put(R.id.vw_delete, 4);
        sViewsWithIds.put(R.id.vw_extract, 5);
        sViewsWithIds.put(R.id.vw_rotate, 6);
        sViewsWithIds.put(R.id.iv_redo_undo, 7);
        sViewsWithIds.put(R.id.cl_select, 8);
        sViewsWithIds.put(R.id.vw_select, 9);
        sViewsWithIds.put(R.id.tv_select, 10);
        sViewsWithIds.put(R.id.tv_select_title, 11);
        sViewsWithIds.put(R.id.cl_tap, 12);
        sViewsWithIds.put(R.id.tv_tap, 13);
    }

    public ActivityPdfHeaderDormeNoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Passes null for included layouts because this layout contains none.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    /**
     * The slot order here must match sViewsWithIds; for example, slot 7 is iv_redo_undo and is
     * cast to ImageView.
     */
    private ActivityPdfHeaderDormeNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[2]
            , (View) bindings[4]
            , (View) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pass after creation runs.
        invalidateAll();
    }

    /**
     * Sets the single flag under the lock before scheduling a rebind, so the scheduled pass finds
     * pending work.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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

    /**
     * No observable fields are registered, so no field change can mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, because there are no expressions to apply to the views.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
