/*
 * Builds the edit header binding by mapping the layout's tree into a 12-slot array and passing
 * eight of those views to its base class. The layout has no bound expressions, so the dirty flag
 * only records that a pass is pending: invalidateAll sets it and executeBindings clears it.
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

public final class ActivityPdfHeaderEditBindingImpl extends ActivityPdfHeaderEditBinding {

    /**
     * Eleven ids map to slots 1 to 11, and slot 0 is the root, which gives the array size of 12
     * below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_text, 1);
        sViewsWithIds.put(R.id.tv_text, 2);
        sViewsWithIds.put(R.id.vw_text, 3);
        sViewsWithIds.put(R.id.cl_image, 4);
        sViewsWithIds.put(R.id.tv_image, 5);
        sViewsWithIds.put(R.id.vw_image, 6);
        sViewsWithIds.put(R.id.vw_line, 7);
        sViewsWithIds.put(R.id.cl_add_text, 8);
        sViewsWithIds.put(R.id.vw_add_text, 9);
        sViewsWithIds.put(R.id.tv_add_text, 10);
        sViewsWithIds.put(R.id.iv_redo_undo, 11);
    }

    public ActivityPdfHeaderEditBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Each slot must match its id mapping; for example, slot 8 is cl_add_text and slot 11 is
     * iv_redo_undo.
     */
    private ActivityPdfHeaderEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[11]
            , (TextView) bindings[10]
            , (View) bindings[9]
            , (View) bindings[6]
            , (View) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first scheduled pass runs after creation.
        invalidateAll();
    }

    /**
     * Sets the one flag under the lock before requesting a rebind.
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
     * Returns false, since there are no observable fields to report a change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply to the views, so the pass only clears the flag.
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
