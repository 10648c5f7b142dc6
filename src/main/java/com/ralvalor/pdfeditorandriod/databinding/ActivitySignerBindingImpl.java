/*
 * Binds the activity_signer layout, receiving its eleven views already resolved through the
 * constructor, and tracks one dirty flag. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero. All three
 * lock on the instance. setVariable and onFieldChange have no variables or observed fields to act
 * on.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.view.handwrite.PaintView;

public final class ActivitySignerBindingImpl extends ActivitySignerBinding {

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Twelve ids map to slots 1 through 12 above the root's slot 0, covering the header, buttons,
    // lists, switch, text input, pad and image.
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.cl_header, 1);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_cancel, 2);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.rv_table, 3);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_done, 4);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_line, 5);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.sw_value, 6);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.tv_clear, 7);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.rv_color, 8);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.vw_text, 9);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.et_text, 10);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.signature_pad, 11);
    sViewsWithIds.put(com.ralvalor.pdfeditorandriod.R.id.iv_image, 12);
  }

  /**
   * Takes all eleven views already resolved and hands them to the parent in its order; no rebind
   * is requested here, so the flag stays at its initial zero.
   */
  public ActivitySignerBindingImpl(Object bindingComponent, View root, ConstraintLayout headerLayout,
      EditText textInput, ImageView imageView, RecyclerView tableList, RecyclerView colorList,
      PaintView signaturePad, SwitchCompat valueSwitch, TextView cancelText, TextView doneText,
      TextView clearText, TextView textLabel) {
    super(bindingComponent, root, headerLayout, textInput, imageView, tableList, colorList, signaturePad,
        valueSwitch, cancelText, doneText, clearText, textLabel);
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
