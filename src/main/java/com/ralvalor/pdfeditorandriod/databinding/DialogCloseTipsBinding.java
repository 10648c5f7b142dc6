/*
 * Holds the five views of the dialog_close_tips layout: title, content, cancel and save TextViews
 * and a close View. It also provides static ways to inflate or bind that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_close_tips, and the
 * non-deprecated overloads add DataBindingUtil.getDefaultComponent(). bind builds the binding for
 * a view already inflated from that layout.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogCloseTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so only View methods such as setOnClickListener and setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View vwClose;

  public DialogCloseTipsBinding(Object _bindingComponent, View _root,
      TextView tvCancel, TextView tvContent, TextView tvSave, TextView tvTitle, View vwClose) {
    // Zero observable local fields, so the base class watches nothing for changes.
    super(_bindingComponent, _root, 0);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vwClose = vwClose;
  }

  @NonNull
  public static DialogCloseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the returned root is unattached and has no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params to the inflated root, even when attachToRoot is
    // false.
    return ViewDataBinding.<DialogCloseTipsBinding>inflateInternal(inflater, R.layout.dialog_close_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCloseTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCloseTipsBinding>inflateInternal(inflater, R.layout.dialog_close_tips, null, false, component);
  }

  public static DialogCloseTipsBinding bind(@NonNull View view) {
    // The cast succeeds only for a view inflated from dialog_close_tips, because that layout id
    // selects the binding.
    return (DialogCloseTipsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_close_tips);
  }
}
