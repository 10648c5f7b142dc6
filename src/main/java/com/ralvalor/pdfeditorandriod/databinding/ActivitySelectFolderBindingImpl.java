/*
 * Binds the activity_select_folder layout by collecting its views by id when it is constructed,
 * and tracks one dirty flag. The private constructor casts array slots into the parent's fields,
 * clears the root's tag, registers the binding on the root and then calls invalidateAll. The flag
 * methods share mDirtyFlags under the instance lock; there are no variables to bind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivitySelectFolderBindingImpl extends ActivitySelectFolderBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Five ids take slots 1 to 5 behind the root in slot 0, so the array has 6; cl_bottom at slot
    // 3 becomes bottomLayout and tv_create_folder at slot 4 becomes createFolderText.
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.rv_content, 1);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_line, 2);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.cl_bottom, 3);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_create_folder, 4);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_move, 5);
  }

  public ActivitySelectFolderBindingImpl(@NonNull View root, @NonNull androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private ActivitySelectFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 1 and requests a rebind.
    invalidateAll();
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
  public long mDirtyFlags = 0xffffffffffffffffL;
}
