/*
 * Binds the combine-list row, which has no variables, so its work reduces to tracking a dirty flag
 * under the instance lock. invalidateAll sets the flag and then requests a rebind outside the
 * lock. executeBindings resets the flag without writing to the thumbnail, the texts or the delete
 * view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemCombinePdfItemBindingImpl extends ItemCombinePdfItemBinding  {

    /**
     * Maps five view ids to 1 through 5 in insertion order, one more entry than the binding has
     * view fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vw_delete, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_sub, 4);
        sViewsWithIds.put(R.id.vw_more_cl, 5);
    }

    // dirty flag
    public long mDirtyFlags;

    public ItemCombinePdfItemBindingImpl(Object bindingComponent, View root, ImageView thumbnailImage,
            TextView subText, TextView titleText, View deleteButton) {
        super(bindingComponent, root, thumbnailImage, subText, titleText, deleteButton);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
