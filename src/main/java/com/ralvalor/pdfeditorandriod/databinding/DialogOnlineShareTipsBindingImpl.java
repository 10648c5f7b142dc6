/*
 * Concrete binding for dialog_online_share_tips that binds nothing, so its one dirty flag is the
 * only state. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings checks it. All of this happens under the object's lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogOnlineShareTipsBindingImpl extends DialogOnlineShareTipsBinding  {

    // view ids of the layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four ids are indexed at class load; this class never reads the map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_guide, 3);
        sViewsWithIds.put(R.id.rv_content, 4);
    }

    public DialogOnlineShareTipsBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView contentList, View closeView) {
        super(bindingComponent, root, contentList, closeView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set, so the rebind it schedules has work pending.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means an invalidation has not yet been cleared by executeBindings.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so the rebind only zeroes the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
