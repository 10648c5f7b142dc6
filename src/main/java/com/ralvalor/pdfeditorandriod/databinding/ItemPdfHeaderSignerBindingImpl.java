/*
 * Concrete binding for the signer header item. It holds no variables, so invalidateAll and
 * executeBindings only set and clear one dirty bit, and the three view references are stored by
 * the base constructor.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemPdfHeaderSignerBindingImpl extends ItemPdfHeaderSignerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps two view ids to indices 1 and 2, one fewer than the three view fields passed to the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vw_parent, 1);
    sViewsWithIds.put(R.id.vw_line, 2);
  }

  public ItemPdfHeaderSignerBindingImpl(Object _bindingComponent, View _root, ConstraintLayout parentLayout,
      View lineView, View secondLineView) {
    // The three views are forwarded in the base constructor's order: parentLayout, lineView,
    // secondLineView.
    super(_bindingComponent, _root, parentLayout, lineView, secondLineView);
  }

  // Field Dirty Flag
  public long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit and requests a rebind through the base class.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true until executeBindings clears the flag set by invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flag ends the rebind; no view property is changed.
      mDirtyFlags = 0;
    }
  }
}
