/*
 * Concrete binding for item_language_dialog that maps two view ids and keeps one dirty flag.
 * invalidateAll sets the flag and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemLanguageDialogBindingImpl extends ItemLanguageDialogBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only tv_content (slot 1) and vw_state (slot 2) are in this map; layoutRoot has no entry
    // here.
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.vw_state, 2);
  }

  public ItemLanguageDialogBindingImpl(Object bindingComponent, View root,
      ConstraintLayout layoutRoot, TextView tvContent, View vwState) {
    super(bindingComponent, root, layoutRoot, tvContent, vwState);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set to 1 under the lock first, so the rebind requested next finds work
        // pending.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because this binding observes no fields.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Back to 0, so hasPendingBindings reports false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
