/*
 * Concrete binding for dialog_community_tips with no variables or expressions, so one dirty flag
 * is all it keeps. invalidateAll marks it and requests a rebind, executeBindings resets it, and
 * hasPendingBindings reports it. Each of these runs under the object's lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogCommunityTipsBindingImpl extends DialogCommunityTipsBinding  {

    // view ids of the layout mapped to their binding indexes
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six ids are indexed once at class load while the base keeps two view fields; this class
        // never reads the map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_close, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_sub, 3);
        sViewsWithIds.put(R.id.ll_guide, 4);
        sViewsWithIds.put(R.id.tv_online, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    public DialogCommunityTipsBindingImpl(DataBindingComponent bindingComponent, View root,
            RecyclerView contentList, View closeView) {
        super(bindingComponent, root, contentList, closeView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request so the scheduled rebind sees pending work.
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False every time; no observable fields were registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind, since nothing is bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
