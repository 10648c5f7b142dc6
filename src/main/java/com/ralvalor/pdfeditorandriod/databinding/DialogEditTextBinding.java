/*
 * Gives typed access to six views of the dialog_edit_text layout: one EditText, four TextViews and
 * a plain View. An instance comes from bind on an inflated root or from the inflate overloads,
 * which all resolve through ViewDataBinding with R.layout.dialog_edit_text and cast the returned
 * binding to this class.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final View deleteView;

  public DialogEditTextBinding(Object _bindingComponent, View _root, EditText contentEdit,
      TextView titleText, TextView subtitleText, TextView cancelText, TextView okText,
      View deleteView) {
    // The zero means no local observable fields are tracked, so nothing in the base class listens
    // for changes on this layout.
    super(_bindingComponent, _root, 0);
    this.contentEdit = contentEdit;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cancelText = cancelText;
    this.okText = okText;
    this.deleteView = deleteView;
  }

  public static DialogEditTextBinding bind(@NonNull View root) {
    // The root must come from dialog_edit_text, since that layout id is passed alongside it and
    // the result is cast to this type.
    return (DialogEditTextBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_edit_text);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogEditTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogEditTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_text, null, false, component);
  }
}
