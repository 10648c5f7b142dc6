/*
 * Concrete binding for the bottom bar, with a single dirty bit. It has no child to forward to, so
 * invalidation only marks itself and schedules a rebind, and the rebind only clears the bit. The
 * header binding reaches it through executeBindingsOn, invalidateAll and hasPendingBindings.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentHeaderBottomBindingImpl extends FragmentHeaderBottomBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen id-tagged views take indices 1 to 13; there is no include table, because this
        // bar embeds no other binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_left, 1);
        sViewsWithIds.put(R.id.vw_back, 2);
        sViewsWithIds.put(R.id.tv_one, 3);
        sViewsWithIds.put(R.id.vw_line_one, 4);
        sViewsWithIds.put(R.id.tv_two, 5);
        sViewsWithIds.put(R.id.vw_line_two, 6);
        sViewsWithIds.put(R.id.tv_select_all, 7);
        sViewsWithIds.put(R.id.tv_select_nub, 8);
        sViewsWithIds.put(R.id.cl_right, 9);
        sViewsWithIds.put(R.id.vw_model, 10);
        sViewsWithIds.put(R.id.vw_model_cl, 11);
        sViewsWithIds.put(R.id.vw_select, 12);
        sViewsWithIds.put(R.id.vw_select_cl, 13);
    }

    public FragmentHeaderBottomBindingImpl(Object bindingComponent, View root, TextView oneText, TextView twoText,
            TextView selectAllText, TextView selectNumText, View leftLayout, View backView, View lineOneView,
            View lineTwoView, View rightLayout, View modelView, View selectView) {
        super(bindingComponent, root, oneText, twoText, selectAllText, selectNumText, leftLayout, backView,
                lineOneView, lineTwoView, rightLayout, modelView, selectView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 0x1 is the only flag, meaning everything is dirty; requestRebind
                // defers the actual pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is owed; the header binding relies on this answer
            // for its own check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value but keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock; no view is written in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
