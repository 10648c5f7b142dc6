/*
 * Concrete binding for the signer child item that tracks a single dirty bit and binds no data.
 * invalidateAll sets the bit and asks for a rebind, and hasPendingBindings reports whether it is
 * set. executeBindings only clears it. Every read and write of the bit happens under the instance
 * lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemPdfHeaderSignerChildBindingImpl extends ItemPdfHeaderSignerChildBinding {

    /**
     * Maps three view ids to indexes 1 to 3 in the view array built from the layout; index 0 is
     * left for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_child, 1);
        sViewsWithIds.put(R.id.iv_child, 2);
        sViewsWithIds.put(R.id.vw_line, 3);
    }

    /**
     * 0x1 means a full rebind is pending and 0 means nothing is pending; no other bits are ever
     * set.
     */
    public long mDirtyFlags;

    public ItemPdfHeaderSignerChildBindingImpl(Object bindingComponent, View root, ConstraintLayout rlChild,
                                               ImageView ivChild) {
        super(bindingComponent, root, rlChild, ivChild);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock so that scheduling the rebind does not happen while this
        // instance is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass, because no views get values from data.
            mDirtyFlags = 0;
        }
    }

}
