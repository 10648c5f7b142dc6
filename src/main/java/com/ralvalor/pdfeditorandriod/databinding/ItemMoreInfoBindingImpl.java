/*
 * Concrete binding for the more-info item. Its only state is a dirty flag, set by invalidateAll
 * and cleared by executeBindings, and nothing is written to the two text views.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemMoreInfoBindingImpl extends ItemMoreInfoBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_left, 1);
    sViewsWithIds.put(R.id.tv_right, 2);
  }

  public ItemMoreInfoBindingImpl(Object _bindingComponent, View _root, TextView leftText, TextView rightText) {
    super(_bindingComponent, _root, leftText, rightText);
  }

  // Field Dirty Flag
  public long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit and asks the base class to schedule executeBindings.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports true only while the flag set by invalidateAll has not yet been cleared by
        // executeBindings.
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
    // Clearing the flag finishes the rebind; there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
