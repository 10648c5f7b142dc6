/*
 * Concrete list-item binding with ten numbered ids and one dirty flag. invalidateAll sets the flag
 * to 1 and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * writing to any view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.CircleBarView;

public final class ItemFilesListTypeBindingImpl extends ItemFilesListTypeBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.vw_starred, 3);
    sViewsWithIds.put(R.id.tv_sub, 4);
    sViewsWithIds.put(R.id.gp_more, 5);
    // Inserting vw_select_folder at slot 6 moves cv_select to 7, cv_circle to 8 and the two more
    // views to 9 and 10, each one higher than in the grid map.
    sViewsWithIds.put(R.id.vw_select_folder, 6);
    sViewsWithIds.put(R.id.cv_select, 7);
    sViewsWithIds.put(R.id.cv_circle, 8);
    // vw_more and vw_more_cl are numbered but have no field, so they are reached only through the
    // layout.
    sViewsWithIds.put(R.id.vw_more, 9);
    sViewsWithIds.put(R.id.vw_more_cl, 10);
  }

  public ItemFilesListTypeBindingImpl(Object bindingComponent, View root, CircleBarView cvCircle,
      ImageView cvSelect, Group gpMore, ImageView ivImage, TextView tvSub, TextView tvTitle,
      View vwSelectFolder, View vwStarred) {
    // The eight views go to the superclass in its parameter order; tvSub and tvTitle are both
    // TextView, so swapping them would not raise an error.
    super(bindingComponent, root, cvCircle, cvSelect, gpMore, ivImage, tvSub, tvTitle,
        vwSelectFolder, vwStarred);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock before the rebind request so that the scheduled pass sees
        // the change.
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
    // With no observed fields, this always reports that nothing changed.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing to 0 ends the pending state that invalidateAll started.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags;
}
