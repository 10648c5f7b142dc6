/*
 * Concrete binding for part_item_layout, whose root view is itself the single TextView. The
 * constructor maps one slot, clears that view's tag and requests an initial bind. The state is one
 * dirty bit that invalidateAll sets and executeBindings clears, without evaluating any
 * expressions.
 */
package org.caldavan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class PartItemLayoutBindingImpl extends PartItemLayoutBinding  {

    public PartItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map: the root TextView sits at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private PartItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root
            , (TextView) bindings[0]
            );
        this.mDirtyFlags = -1L;
        // The mapping tag is cleared once slot 0 is filled; setRootTag then attaches this binding
        // to the same view.
        this.itemText.setTag(null);
        setRootTag(root);
        // Narrows the -1 mask to 0x1 and schedules the first bind.
        invalidateAll();
    }

    public PartItemLayoutBindingImpl(Object bindingComponent, View root, TextView itemText) {
        super(bindingComponent, root, itemText);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, because no variables exist here.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; the text is set by PartViewAdapter, not by this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
