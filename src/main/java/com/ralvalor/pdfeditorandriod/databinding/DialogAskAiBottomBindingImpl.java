/*
 * Concrete binding for dialog_ask_ai_bottom, holding a table of view ids and a single dirty-flag
 * word. invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings
 * reports the flag. executeBindings only clears the flag, since no variable or expression feeds
 * any view. setVariable accepts every id, and onFieldChange never triggers a rebind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogAskAiBottomBindingImpl extends DialogAskAiBottomBinding  {

    // View ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen ids map to the indices 1 to 18. This is more than the parent's fourteen fields,
        // so vw_more, tv_select_all, tv_copy, vw_ai_logo and tv_powered_by have an index but no
        // typed field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.vw_more, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.cl_bottom, 4);
        sViewsWithIds.put(R.id.vw_line, 5);
        sViewsWithIds.put(R.id.gp_edit, 6);
        sViewsWithIds.put(R.id.et_send, 7);
        sViewsWithIds.put(R.id.vw_send, 8);
        sViewsWithIds.put(R.id.gp_copy, 9);
        sViewsWithIds.put(R.id.tv_select_all, 10);
        sViewsWithIds.put(R.id.tv_copy, 11);
        sViewsWithIds.put(R.id.gp_first, 12);
        sViewsWithIds.put(R.id.vw_ai_logo, 13);
        sViewsWithIds.put(R.id.tv_powered_by, 14);
        sViewsWithIds.put(R.id.tv_chart_learn, 15);
        sViewsWithIds.put(R.id.vw_ai_close, 16);
        sViewsWithIds.put(R.id.tv_content, 17);
        sViewsWithIds.put(R.id.tv_chat, 18);
    }

    public DialogAskAiBottomBindingImpl(Object bindingComponent, View root, ConstraintLayout clBottom,
            ConstraintLayout clContent, EditText etSend, Group gpCopy, Group gpEdit, Group gpFirst,
            LinearLayout llContent, RecyclerView rvContent, TextView tvChartLearn, TextView tvChat,
            TextView tvContent, View vwAiClose, View vwLine, View vwSend) {
        // Views pass straight through in the parent's parameter order. Swapping two arguments of
        // the same type, such as tvChat and tvContent, would still compile but would store the
        // wrong view in each field.
        super(bindingComponent, root, clBottom, clContent, etSend, gpCopy, gpEdit, gpFirst, llContent, rvContent,
                tvChartLearn, tvChat, tvContent, vwAiClose, vwLine, vwSend);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x1L under the lock marks everything dirty. hasPendingBindings then
                // returns true.
                mDirtyFlags = 0x1L;
        }
        // Runs outside the synchronized block, so the scheduled rebind does not run while this
        // monitor is held.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, for example 0x1 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist in this layout, so every variable id is reported as set and the
            // value is ignored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change can never ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags to 0, because no view needs a computed value.
            mDirtyFlags = 0;
        }
    }

    /**
     * Pending-rebind bits; only 0x1 is ever set. Accessed under this object's lock in the methods
     * above.
     */
    public long mDirtyFlags;
}
