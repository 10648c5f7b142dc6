/*
 * Binds the activity_pic_to_pdf layout, receiving its views already resolved through the
 * constructor, and keeps one dirty flag guarded by the instance lock. invalidateAll sets the flag
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * set. With no variables or observed fields, setVariable and onFieldChange do no binding work.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityPicToPdfBindingImpl extends ActivityPicToPdfBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.rv_content, 1);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_line, 2);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.cl_bottom, 3);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_move, 4);
  }

  /**
   * Passes the given views straight to the parent; nothing here marks the binding dirty.
   */
  public ActivityPicToPdfBindingImpl(Object bindingComponent, View root, ConstraintLayout headerLayout,
      ConstraintLayout bottomLayout, RecyclerView contentList, TextView moveText) {
    super(bindingComponent, root, headerLayout, bottomLayout, contentList, moveText);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
  // dirty flag
  public long mDirtyFlags;
}
