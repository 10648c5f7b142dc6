/*
 * Binds the activity_pdf_header_signer layout by finding its views by id when it is constructed,
 * and tracks one dirty flag. The public constructor collects the views into an array. The private
 * constructor casts array slots into the parent's fields, clears the root's tag, registers itself
 * on the root and marks itself dirty. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityPdfHeaderSignerBindingImpl extends ActivityPdfHeaderSignerBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 0 is kept for the root, so two ids need an array of 3: rv_content lands in slot 1 and
    // becomes contentList, and iv_redo_undo lands in slot 2 and becomes redoUndoImage.
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.rv_content, 1);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.iv_redo_undo, 2);
  }

  public ActivityPdfHeaderSignerBindingImpl(@NonNull View root, @NonNull androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private ActivityPdfHeaderSignerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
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
