/*
 * Concrete binding for fragment_header, a middle link between the files and recent bindings above
 * it and the bottom-bar binding below it. Each override handles its own two dirty bits and then
 * repeats the call on bottom, whether that is invalidation, a pending check, the lifecycle owner
 * or a rebind. Bit 0x1 records a change in the bottom bar, and bit 0x2 records a full
 * invalidation.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentHeaderBindingImpl extends FragmentHeaderBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root, the bottom-bar include at index 1, and three id-tagged views at
        // indices 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_header_bottom"},
            new int[] {1},
            new int[] {R.layout.fragment_header_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_search, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.vw_delete, 4);
    }

    public FragmentHeaderBindingImpl(Object bindingComponent, View root, EditText searchEdit, FragmentHeaderBottomBinding bottom,
            View deleteView) {
        super(bindingComponent, root, searchEdit, bottom, deleteView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x2, then invalidates bottom, so both levels are dirty
                // before the single rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        bottom.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in bottom too, so a parent's hasPendingBindings sees all three
        // levels.
        if (bottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value without storing anything.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the bottom bar, so the whole chain shares one lifecycle.
        bottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field id 0 means the whole included bottom bar changed
                if (fieldId == 0) {
                    synchronized(this) {
                            // The OR keeps a pending 0x2 bit, and returning true makes the base
                            // class schedule a rebind; any other fieldId returns false.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears its own flags, then runs the bottom bar's pending bindings, so a rebind
            // started from the files or recent binding reaches all three levels.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottom);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): bottom
        flag 1 (0x2L): null
    flag mapping end*/
}
