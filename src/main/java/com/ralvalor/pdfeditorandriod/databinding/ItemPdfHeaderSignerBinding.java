/*
 * Binds the item_pdf_header_signer layout to a parent ConstraintLayout and two plain views,
 * lineView and secondLineView. The inflate overloads and bind pass R.layout.item_pdf_header_signer
 * to ViewDataBinding. The overloads without a component use the default component, and the
 * deprecated ones take a custom one.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemPdfHeaderSignerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final View secondLineView;

  /**
   * Both line views share the View type, so passing them in the wrong order would compile but swap
   * the two references.
   */
  public ItemPdfHeaderSignerBinding(Object _bindingComponent, View _root,
      ConstraintLayout parentLayout, View lineView, View secondLineView) {
    // Zero local fields, since nothing in this layout is observed.
    super(_bindingComponent, _root, 0);
    this.parentLayout = parentLayout;
    this.lineView = lineView;
    this.secondLineView = secondLineView;
  }

  @NonNull
  public static ItemPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is written here and in the other inflate overload and bind, so all three must
    // agree.
    return ViewDataBinding.<ItemPdfHeaderSignerBinding>inflateInternal(inflater, R.layout.item_pdf_header_signer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned root has no parent until the caller
    // adds it.
    return ViewDataBinding.<ItemPdfHeaderSignerBinding>inflateInternal(inflater, R.layout.item_pdf_header_signer, null, false, component);
  }

  public static ItemPdfHeaderSignerBinding bind(@NonNull View view) {
    // The view must be the root of an item_pdf_header_signer layout for the cast to this type to
    // hold.
    return (ItemPdfHeaderSignerBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pdf_header_signer);
  }
}
