/*
 * Concrete binding for fragment_directory that keeps a single dirty bit. It has no variables and
 * no observed fields, so a rebind pass only clears that bit. invalidateAll sets the bit and
 * schedules the pass that executeBindings carries out.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentDirectoryBindingImpl extends FragmentDirectoryBinding  {

    /**
     * Maps each view id in the layout to an index in the binding's view array; the two ids here
     * take 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_empty, 1);
        sViewsWithIds.put(R.id.rv_content, 2);
    }

    public FragmentDirectoryBindingImpl(Object bindingComponent, View root, RecyclerView recyclerContent, TextView emptyText) {
        super(bindingComponent, root, recyclerContent, emptyText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 0x1 is the only flag, meaning the whole layout is dirty; requestRebind
                // then schedules executeBindings rather than running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value but keeps nothing, so no variable changes what
            // executeBindings does.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags, under the same lock that invalidateAll uses; no view is
            // written in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
