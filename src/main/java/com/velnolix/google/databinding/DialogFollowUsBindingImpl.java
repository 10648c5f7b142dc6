/*
 * Supplies the concrete binding for the follow-us dialog, which declares no variables or
 * expressions. mDirtyFlags only switches between 1, set by invalidateAll, and 0, cleared by
 * executeBindings, so a rebind changes no view.
 */
package com.velnolix.google.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.velnolix.basekt.view.DrawableCenterTextView;
import com.ralvalor.pdfeditorandriod.R;

public final class DialogFollowUsBindingImpl extends DialogFollowUsBinding {
    /**
     * Maps seven view ids of the layout to the indices 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing in the layout is bound to data.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending; requestRebind then schedules executeBindings, which
            // resets the flag.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object obj) {
        // Any variable id is reported as accepted, but the value is not stored.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_app_name, 1);
        sparseIntArray.put(R.id.vw_star, 2);
        sparseIntArray.put(R.id.vw_close, 3);
        sparseIntArray.put(R.id.tv_title, 4);
        sparseIntArray.put(R.id.tv_hint, 5);
        sparseIntArray.put(R.id.tv_subscribe, 6);
        sparseIntArray.put(R.id.tv_follow, 7);
    }

    public DialogFollowUsBindingImpl(Object obj, View view, DrawableCenterTextView subscribeButton, DrawableCenterTextView followButton, View starIcon) {
        super(obj, view, subscribeButton, followButton, starIcon);
    }
}
