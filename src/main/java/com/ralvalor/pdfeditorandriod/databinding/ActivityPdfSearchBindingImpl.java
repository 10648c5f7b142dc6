/*
 * Binds the activity_pdf_search layout by looking up its views through an id-to-slot map when it
 * is constructed, and keeps one dirty flag. The private constructor casts the chosen slots into
 * the parent's fields, clears the root's tag, registers the binding on the root and calls
 * invalidateAll. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityPdfSearchBindingImpl extends ActivityPdfSearchBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Nine ids map to slots 1 through 9, and slot 0 is reserved for the root, so mapBindings is
    // asked for an array of 10.
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_search, 1);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.et_search, 2);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_clear, 3);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_line, 4);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.pb_content, 5);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.gp_empty, 6);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_empty, 7);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_empty, 8);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.rv_content, 9);
  }

  public ActivityPdfSearchBindingImpl(@NonNull View root, @NonNull androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private ActivityPdfSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked by the id map: et_search is slot 2 for searchEdit, gp_empty is 6,
    // pb_content is 5, rv_content is 9 and vw_clear is 3. If the map changes without these indices
    // changing with it, a cast hits the wrong view.
    super(bindingComponent, root
        , (android.widget.EditText) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.view.View) bindings[3]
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
