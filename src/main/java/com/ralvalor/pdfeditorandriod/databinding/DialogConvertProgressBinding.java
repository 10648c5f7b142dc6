/*
 * Exposes four views of the dialog_convert_progress layout, including a DialogX ProgressView, as
 * final fields, and creates the binding either from an existing root view or by inflating that
 * layout. Each inflate overload funnels into ViewDataBinding.inflateInternal with the same layout
 * id, and bind goes through ViewDataBinding.bind; both results are cast to this type.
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

import com.kongzue.dialogx.util.views.ProgressView;
import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogConvertProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final View closeView;

  public DialogConvertProgressBinding(Object _bindingComponent, View _root,
      ProgressView progressBar, TextView infoText, TextView okText, View closeView) {
    // Zero local fields are registered with the base class, so no observable objects drive
    // rebinding.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.infoText = infoText;
    this.okText = okText;
    this.closeView = closeView;
  }

  public static DialogConvertProgressBinding bind(@NonNull View root) {
    return (DialogConvertProgressBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_convert_progress);
  }

  @NonNull
  public static DialogConvertProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, then uses the deprecated four-argument form
    // that accepts an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConvertProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogConvertProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_convert_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConvertProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConvertProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return (DialogConvertProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_convert_progress, null, false, component);
  }
}
