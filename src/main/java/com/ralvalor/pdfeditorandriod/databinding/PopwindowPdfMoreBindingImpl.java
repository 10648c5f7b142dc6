/*
 * The concrete "more" pop-up binding keeps one dirty bit guarded by the instance's lock.
 * invalidateAll sets the bit and asks for a rebind, and hasPendingBindings reports the bit until
 * executeBindings resets it. Variables and field changes are accepted and ignored.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

/**
 * No variables: a rebind only clears the dirty flag. The mapper builds it from the 4 slots of
 * mapBindings, the root at 0 and the views of sViewsWithIds.
 */
public final class PopwindowPdfMoreBindingImpl extends PopwindowPdfMoreBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers index the views array the mapper fills. Subtitle, title and list take
        // slots 1 to 3, after the root in slot 0.
        sViewsWithIds.put(R.id.tv_subtitle, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
    }

    public long mDirtyFlags;

    public PopwindowPdfMoreBindingImpl(Object bindingComponent, View root, RecyclerView rvContent, EllipsizingTextView tvSubtitle, TextView tvTitle) {
        super(bindingComponent, root, rvContent, tvSubtitle, tvTitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting bit 1 makes hasPendingBindings true. requestRebind then schedules
            // executeBindings, which clears the bit again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and dropped, and the call reports true.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
