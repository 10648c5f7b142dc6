/*
 * Concrete binding for the organize-page item. It holds no variables, so its rebind cycle only
 * tracks one dirty bit and executeBindings writes nothing to the views.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemDormeNoBindingImpl extends ItemDormeNoBinding {
  /**
   * Maps four view ids of the layout to indices 1 through 4; nothing in this class reads the
   * table.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cd_image, 1);
    sViewsWithIds.put(R.id.iv_image, 2);
    sViewsWithIds.put(R.id.vw_select, 3);
    sViewsWithIds.put(R.id.tv_nub, 4);
  }

  public ItemDormeNoBindingImpl(Object _bindingComponent, View _root, FrameLayout imageContainer,
      ImageView imageView, TextView pageNumberText, View selectView) {
    super(_bindingComponent, _root, imageContainer, imageView, pageNumberText, selectView);
  }

  // Field Dirty Flag
  public long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 marks the binding stale; requestRebind then schedules executeBindings, which
        // clears the bit again.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero flag means a rebind is outstanding, so this returns true from invalidateAll
        // until the next executeBindings.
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
    // Accepts every variable id and value without storing either.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only work done here; no view property is set.
      mDirtyFlags = 0;
    }
  }
}
