/*
 * Concrete binding for the picture-to-PDF item that tracks a single dirty bit and pushes no data
 * into its views. invalidateAll marks it dirty and requests a rebind, and hasPendingBindings reads
 * the mark. executeBindings resets it. All three touch mDirtyFlags inside synchronized (this).
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemPicToPdfBindingImpl extends ItemPicToPdfBinding {

    /**
     * Maps four view ids to indexes 1 to 4 in the bound-view array; the order follows the put
     * calls, not the constructor parameters.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cd_image, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.vw_select, 3);
        sViewsWithIds.put(R.id.tv_nub, 4);
    }

    /**
     * Single-bit dirty state: 0x1 after invalidateAll, 0 after executeBindings.
     */
    public long mDirtyFlags;

    public ItemPicToPdfBindingImpl(Object bindingComponent, View root, ConstraintLayout cdImage, ImageView ivImage,
                                   TextView tvNub, View vwSelect) {
        super(bindingComponent, root, cdImage, ivImage, tvNub, vwSelect);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the lock is released so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, so the check holds even if more bits were set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for every id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: there are no observed fields whose change should trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is the only work, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

}
