/*
 * Concrete binding for dialog_more_bottom that passes its sixteen constructor arguments straight
 * to the abstract parent and keeps one dirty flag. With no variables or observables to handle,
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear that flag.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

public final class DialogMoreBottomBindingImpl extends DialogMoreBottomBinding {

    /**
     * Pairs sixteen view ids with slots 1 through 16, one slot per id and no repeats.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.ll_base, 1);
        sViewsWithIds.put(R.id.cl_base, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.vw_starred, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.vw_inf, 6);
        sViewsWithIds.put(R.id.rv_content1, 7);
        sViewsWithIds.put(R.id.rv_content2, 8);
        sViewsWithIds.put(R.id.rv_content3, 9);
        sViewsWithIds.put(R.id.ll_inf, 10);
        sViewsWithIds.put(R.id.cl_info, 11);
        sViewsWithIds.put(R.id.vw_base, 12);
        sViewsWithIds.put(R.id.tv_file_info, 13);
        sViewsWithIds.put(R.id.rv_file_info, 14);
        sViewsWithIds.put(R.id.tv_pdf_info, 15);
        sViewsWithIds.put(R.id.rv_pdf_info, 16);
    }

    /**
     * Parameters are forwarded in the order the parent declares them. The five RecyclerView
     * arguments therefore land in contentList1, contentList2, contentList3, fileInfoList and
     * pdfInfoList, in that order.
     */
    public DialogMoreBottomBindingImpl(Object bindingComponent, View root, ConstraintLayout clBase, ConstraintLayout clInfo, LinearLayout llBase, LinearLayout llInfo, RecyclerView contentList2, RecyclerView contentList22, RecyclerView contentList23, RecyclerView contentList24, RecyclerView contentList25, EllipsizingTextView tvName, TextView tvTime, TextView tvFileInfo, View vwStarred, View vwInfo) {
        super(bindingComponent, root, clBase, clInfo, llBase, llInfo, contentList2, contentList22, contentList23, contentList24, contentList25, tvName, tvTime, tvFileInfo, vwStarred, vwInfo);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Called outside the lock. The flag is already 1, so hasPendingBindings reports true until
        // the scheduled executeBindings clears it.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the parent was built with zero observable fields, so no field listener
        // exists to report a change.
        return false;
    }
}
