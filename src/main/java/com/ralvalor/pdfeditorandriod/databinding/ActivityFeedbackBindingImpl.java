/*
 * Concrete feedback binding. sViewsWithIds gives thirteen view ids the slots 1 to 13, and
 * mapBindings fills an array of 14 with the root in slot 0. The private constructor picks eight of
 * those slots and passes them, in the parent's parameter order, to ActivityFeedbackBinding. All
 * dirty-state methods use mDirtyFlags under synchronized(this). invalidateAll raises the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.R;

public final class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    /**
     * Slots 1, 4, 5, 6 and 10 are located by mapBindings but are not passed to the parent, so
     * those views have no field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_email_title, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.tv_invalid_email, 3);
        sViewsWithIds.put(R.id.tv_name_title, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.tv_issue_title, 6);
        sViewsWithIds.put(R.id.et_issue, 7);
        sViewsWithIds.put(R.id.ll_log, 8);
        sViewsWithIds.put(R.id.cv_select, 9);
        sViewsWithIds.put(R.id.tv_log_sub, 10);
        sViewsWithIds.put(R.id.tv_file, 11);
        sViewsWithIds.put(R.id.rv_files, 12);
        sViewsWithIds.put(R.id.tv_send, 13);
    }

    public ActivityFeedbackBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 14 is the highest slot, 13, plus one; any new id needs a slot below the size passed
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters: cvSelect comes from slot
        // 9, etEmail from 2, etIssue from 7, llLog from 8, rvFiles from 12, tvFile from 11,
        // tvInvalidEmail from 3 and tvSend from 13.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (EditText) bindings[2]
            , (EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[13]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x1 and schedules the first
        // rebind.
        invalidateAll();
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Any variable id is answered with true, and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notification is declined.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only the dirty flag is reset; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
