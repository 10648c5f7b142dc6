/*
 * Concrete main-screen binding that forwards its views to the parent class and tracks rebind state
 * in one flag word. It has no variables and no observed fields, so invalidateAll only schedules a
 * pass and executeBindings only clears the flags.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Maps six view ids to binding-array slots 1 to 6, with slot 0 left for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.vw_line, 2);
        sViewsWithIds.put(R.id.rv_bottom, 3);
        sViewsWithIds.put(R.id.vw_line_left, 4);
        sViewsWithIds.put(R.id.rv_left, 5);
        sViewsWithIds.put(R.id.rv_select, 6);
    }

    public long mDirtyFlags;

    public ActivityMainBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout,
            RecyclerView rvBottom, RecyclerView rvLeft, RecyclerView rvSelect, ViewPager2 viewpager,
            View vwLine, View vwLineLeft) {
        super(bindingComponent, root, rootLayout, rvBottom, rvLeft, rvSelect, viewpager, vwLine, vwLineLeft);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x1 is the only bit this binding uses.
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
        // There are no variables here; every id is reported as set without anything being stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
