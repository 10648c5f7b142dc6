/*
 * Completes the progress dialog binding with only a dirty-flag cycle. invalidateAll sets the flag
 * and requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.velnolix.basekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class BaseLayoutCustomProgressDialogViewBindingImpl extends BaseLayoutCustomProgressDialogViewBinding {
  /**
   * Gives progressBar slot 1 and loading_tips slot 2 in the mapper's three-slot array; the root
   * takes slot 0.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.progressBar, 1);
    viewIdMap.put(R.id.loading_tips, 2);
  }

  public BaseLayoutCustomProgressDialogViewBindingImpl(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
    // Stays true from invalidateAll until executeBindings runs.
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
