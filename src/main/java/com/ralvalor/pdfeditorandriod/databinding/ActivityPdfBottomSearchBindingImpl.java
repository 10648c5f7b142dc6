/*
 * Creates the bottom search binding by mapping its view tree into a four-slot array and casting
 * the three side views into place. It tracks rebind state in one flag word. With no variables or
 * observed fields, a rebind pass only clears that word.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityPdfBottomSearchBindingImpl extends ActivityPdfBottomSearchBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, and the ids put left in slot 1, center in 2 and right in 3.
        // The constructor unpacks them in center, left, right order to match the parent
        // constructor's parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_left, 1);
        sViewsWithIds.put(R.id.vw_center, 2);
        sViewsWithIds.put(R.id.vw_right, 3);
    }

    /**
     * A value of -1 reads as fully dirty until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityPdfBottomSearchBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityPdfBottomSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the binding be found from the view; invalidateAll then schedules
        // the first pass.
        setRootTag(root);
        invalidateAll();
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
