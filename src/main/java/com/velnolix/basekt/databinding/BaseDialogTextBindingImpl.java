/*
 * Completes the dialog text binding with a dirty-flag cycle. invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears the flag without writing any value into the views.
 */
package com.velnolix.basekt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class BaseDialogTextBindingImpl extends BaseDialogTextBinding {
  /**
   * Maps each child view id to its slot in the array that the mapper fills and reads.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_content, 2);
    viewIdMap.put(R.id.tv_one, 3);
    viewIdMap.put(R.id.tv_two, 4);
  }

  public BaseDialogTextBindingImpl(Object bindingComponent, View root,
      TextView tvContent, TextView tvOne, TextView tvTitle, TextView tvTwo) {
    super(bindingComponent, root, tvContent, tvOne, tvTitle, tvTwo);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable id as accepted and stores nothing, so no caller sees a rejection.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
