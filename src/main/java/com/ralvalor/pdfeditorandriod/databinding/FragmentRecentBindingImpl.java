/*
 * Concrete binding for fragment_recent that tracks a header-changed bit and a full-invalidation
 * bit. Every override handles its own flags and then repeats the call on the included header
 * binding, which repeats it on its bottom bar. A single rebind or invalidation here therefore
 * reaches all three layouts.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentRecentBindingImpl extends FragmentRecentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root, the header include at index 1, and the list at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 names the view holding the include; fragment_header is placed at index 1.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_header"},
            new int[] {1},
            new int[] {R.layout.fragment_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 2);
    }

    public FragmentRecentBindingImpl(Object bindingComponent, View root, FragmentHeaderBinding header, RecyclerView recyclerContent) {
        super(bindingComponent, root, header, recyclerContent);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x2 and invalidates the header, which in turn
                // invalidates its bottom bar before the rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header, or in its bottom bar, counts as pending here.
        if (header.hasPendingBindings()) {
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
        // Hands the header the same owner, and it passes the owner on to its bottom bar.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field id 0 means the whole included header changed
                if (fieldId == 0) {
                    synchronized(this) {
                            // The OR keeps a pending 0x2 bit, and returning true asks the base
                            // class for a rebind; any other fieldId returns false and schedules
                            // nothing.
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
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after clearing the flags, so the header and its
        // bottom bar are current when this returns.
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
