/*
 * Concrete binding for item_home_table_image_bar with three numbered ids and one dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears. No view content is
 * written when the flag is cleared.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemHomeTableImageBarBindingImpl extends ItemHomeTableImageBarBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The slots follow constructor order: iv_imagec 1, iv_image 2, tv_value 3.
    sViewsWithIds.put(R.id.iv_imagec, 1);
    sViewsWithIds.put(R.id.iv_image, 2);
    sViewsWithIds.put(R.id.tv_value, 3);
  }

  public ItemHomeTableImageBarBindingImpl(Object bindingComponent, View root, ImageView ivImagec,
      ImageView ivImage, TextView tvValue) {
    // The two ImageView parameters share a type, so their order must match the superclass; a swap
    // would compile and bind the wrong views.
    super(bindingComponent, root, ivImagec, ivImage, tvValue);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock before requestRebind so that any scheduled pass sees
        // pending work.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // True is returned for every id, and nothing is stored.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the flag, so hasPendingBindings turns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
