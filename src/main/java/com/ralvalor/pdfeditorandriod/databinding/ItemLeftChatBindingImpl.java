/*
 * Concrete binding for the left chat item. It declares no variables or expressions, so rebinding
 * only sets and clears one dirty bit. Its static table lists the layout's view ids with an index
 * for each.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.aichat.view.DotPollingView;

public final class ItemLeftChatBindingImpl extends ItemLeftChatBinding {
  /**
   * Maps thirteen view ids to indices 1 through 13. The list has one entry more than the twelve
   * view fields, so not every mapped id has a field of its own.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_select, 1);
    sViewsWithIds.put(R.id.cl_content, 2);
    sViewsWithIds.put(R.id.dv_pro, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.ll_suggest, 5);
    sViewsWithIds.put(R.id.tv_suggest1, 6);
    sViewsWithIds.put(R.id.tv_suggest2, 7);
    sViewsWithIds.put(R.id.tv_suggest3, 8);
    sViewsWithIds.put(R.id.tv_suggest4, 9);
    sViewsWithIds.put(R.id.gp_bt, 10);
    sViewsWithIds.put(R.id.tv_cancel, 11);
    sViewsWithIds.put(R.id.tv_ok, 12);
    sViewsWithIds.put(R.id.vw_status, 13);
  }

  public ItemLeftChatBindingImpl(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout, ImageView selectImage, DotPollingView dotPollingView,
      Group buttonGroup, TextView cancelText, TextView contentText, TextView okText,
      TextView suggestText1, TextView suggestText2, TextView suggestText3, TextView suggestText4,
      View statusView) {
    // Views are forwarded in the same order the base constructor expects, so the two parameter
    // lists must stay in step.
    super(_bindingComponent, _root, contentLayout, selectImage, dotPollingView, buttonGroup, cancelText, contentText, okText, suggestText1, suggestText2, suggestText3, suggestText4, statusView);
  }

  // Field Dirty Flag
  public long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 marks the binding stale; requestRebind schedules executeBindings, which clears
        // the bit.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The check runs under the same lock that invalidateAll and executeBindings use, so the
        // flag is read consistently across threads.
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
    // Returns true for any variable id and discards the value.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the flags are cleared; no chat view is updated here.
      mDirtyFlags = 0;
    }
  }
}
