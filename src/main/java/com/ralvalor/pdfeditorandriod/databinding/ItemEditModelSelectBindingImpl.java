/*
 * Concrete binding for item_edit_model_select that tracks one dirty flag. invalidateAll sets the
 * flag, hasPendingBindings reports it, and executeBindings clears it without writing to any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemEditModelSelectBindingImpl extends ItemEditModelSelectBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Gives tv_name slot 1, the only entry in this id-to-slot map.
    sViewsWithIds.put(R.id.tv_name, 1);
  }

  public ItemEditModelSelectBindingImpl(Object bindingComponent, View root, TextView tvName) {
    super(bindingComponent, root, tvName);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock before requestRebind runs, so any rebind that the base
        // class schedules already sees the pending state.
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
      // Reports success for any id but stores nothing, because the class declares no variables.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag to 0 makes hasPendingBindings return false until the next invalidateAll
      // sets it back to 1.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
