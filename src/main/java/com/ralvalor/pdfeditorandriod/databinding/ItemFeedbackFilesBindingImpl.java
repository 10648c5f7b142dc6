/*
 * Concrete binding for item_feedback_files. A single dirty flag is set by invalidateAll, reported
 * by hasPendingBindings and cleared by executeBindings, and no view content is written.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemFeedbackFilesBindingImpl extends ItemFeedbackFilesBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    // vw_delete is numbered as slot 2 but has no field, so code reaches it only through the
    // layout.
    sViewsWithIds.put(R.id.vw_delete, 2);
  }

  public ItemFeedbackFilesBindingImpl(Object bindingComponent, View root, TextView tvName) {
    super(bindingComponent, root, tvName);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is written inside the lock so that hasPendingBindings and executeBindings,
        // which read and clear it under the same lock, never see a half-updated value.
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
      // Returns true for every variable id and keeps nothing.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Returns the flag to 0, so a later hasPendingBindings call reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
