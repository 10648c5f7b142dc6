/*
 * Concrete folder binding that also owns a nested header binding for an included layout. sIncludes
 * tells mapBindings to inflate-bind fragment_header_bottom into slot 1, while sViewsWithIds puts
 * three id-mapped views into slots 2 to 4. After construction, invalidation, pending checks,
 * lifecycle owner and rebinds are all passed down to headerBinding, so the two bindings stay in
 * step. mDirtyFlags uses bit 0x2 for a full invalidation and bit 0x1 for a header change.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityFolderBindingImpl extends ActivityFolderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 5 matches the size passed to mapBindings: the root plus four mapped slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] includeLayoutIncludes = {
            "fragment_header_bottom"};
        int[] includeLayoutIndexes = {
            1};
        int[] includeLayoutLayouts = {
            R.layout.fragment_header_bottom};
        // Index 0 is the parent view, the root, whose child include lands in slot 1 as a
        // FragmentHeaderBottomBinding.
        sIncludes.setIncludes(0, includeLayoutIncludes, includeLayoutIndexes, includeLayoutLayouts);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_content, 2);
        sViewsWithIds.put(R.id.vw_add, 3);
        sViewsWithIds.put(R.id.rv_select, 4);
    }

    public ActivityFolderBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Registers the header as a child binding so it shares this binding's rebind scheduling.
        setContainedBinding(this.headerBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has set mDirtyFlags to all ones; invalidateAll sets it to 0x2 and
        // invalidates the header too.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated together with this binding so that the next executeBindings
        // refreshes both.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending work here, even when this binding's own
        // flags are 0.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so both bindings observe on the same
        // lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header binding, matching the count of 1 passed to the parent
        // constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding HeaderBinding, int fieldId) {
        // fieldId 0 is the catch-all change id, so any whole-object change in the header sets bit
        // 0x1; any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are cleared under the lock before the header runs, so a change that arrives
        // during the header's rebind sets them again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn lets the included header run its own pending bindings as part of this
        // rebind.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
