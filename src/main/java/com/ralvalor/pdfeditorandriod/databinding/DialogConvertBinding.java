/*
 * Gives typed access to the dialog_convert layout's RecyclerView and its cancel and convert
 * TextViews. It also provides static factories for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_convert. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent(), and bind wraps a view already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogConvertBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConvert;

  public DialogConvertBinding(Object _bindingComponent, View _root,
      RecyclerView rvContent, TextView tvCancel, TextView tvConvert) {
    // Zero observable local fields, so the base class watches nothing.
    super(_bindingComponent, _root, 0);
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvConvert = tvConvert;
  }

  @NonNull
  public static DialogConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Root null and attachToRoot false, so the returned root has no parent and no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated root that parent's layout params, even when attachToRoot
    // is false.
    return ViewDataBinding.<DialogConvertBinding>inflateInternal(inflater, R.layout.dialog_convert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConvertBinding>inflateInternal(inflater, R.layout.dialog_convert, null, false, component);
  }

  public static DialogConvertBinding bind(@NonNull View view) {
    // The cast succeeds only for a view inflated from dialog_convert, because that layout id
    // chooses the binding.
    return (DialogConvertBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_convert);
  }
}
