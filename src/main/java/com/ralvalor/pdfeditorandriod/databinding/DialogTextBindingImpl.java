/*
 * Implements the text-dialog binding, which has no variables and no observed fields, so
 * mDirtyFlags is its only state. invalidateAll sets a flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without changing any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogTextBindingImpl extends DialogTextBinding  {

    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // The four text views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_one, 3);
        sViewsWithIds.put(R.id.tv_two, 4);
    }

    public DialogTextBindingImpl(Object bindingComponent, View root, TextView tvTitle, TextView tvContent,
            TextView tvOne, TextView tvTwo) {
        super(bindingComponent, root, tvTitle, tvContent, tvOne, tvTwo);
    }

    @Override
    public final void invalidateAll() {
        // Written under the lock so it cannot interleave with the reset in executeBindings.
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
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After the reset, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Only bit 0x1 is set in this class; 0 means nothing is pending.
     */
    public long mDirtyFlags;
}
