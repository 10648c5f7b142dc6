/*
 * Builds the concrete bookmark binding by finding views through their ids and handing them to the
 * abstract parent. sViewsWithIds gives each view id a slot in the array that mapBindings fills,
 * with slot 0 holding the root. The private constructor reads slots 1 and 3 from that array.
 * mDirtyFlags tracks pending work: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the binding's own lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityBookmarkBindingImpl extends ActivityBookmarkBinding {

    /**
     * Each slot must stay below the array size of 4 given to mapBindings; vw_line is found in slot
     * 2 but is not passed to the parent.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_top, 1);
        sViewsWithIds.put(R.id.vw_line, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    public ActivityBookmarkBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The size 4 counts the root in slot 0 plus the three id-mapped views; null means no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityBookmarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's layout tag is cleared just before this, and setRootTag then stores this
        // binding on the root so the binding can be found again from the view.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll replaces
        // that value with 0x1 and schedules a rebind.
        invalidateAll();
    }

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
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, so no variable reaches the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed local fields there is nothing to react to, so false is returned for
        // every change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind; no binding expressions are evaluated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
