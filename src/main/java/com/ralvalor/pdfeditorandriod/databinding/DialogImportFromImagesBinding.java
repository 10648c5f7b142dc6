/*
 * Offers four TextViews from the dialog_import_from_images layout as final fields: a title and
 * three more labels. Callers get the binding either with bind on a root inflated from that layout
 * or through the inflate overloads, which delegate to ViewDataBinding.inflateInternal; both routes
 * cast the returned binding to this class.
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

public abstract class DialogImportFromImagesBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView convertText;

  @NonNull
  public final TextView cancelText;

  public DialogImportFromImagesBinding(Object _bindingComponent, View _root, TextView titleText,
      TextView copyText, TextView convertText, TextView cancelText) {
    // Zero observable local fields are declared, so the base class watches nothing here.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.copyText = copyText;
    this.convertText = convertText;
    this.cancelText = cancelText;
  }

  public static DialogImportFromImagesBinding bind(@NonNull View root) {
    // The view must already be inflated from dialog_import_from_images, whose id is passed with
    // it.
    return (DialogImportFromImagesBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_import_from_images);
  }

  @NonNull
  public static DialogImportFromImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImportFromImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogImportFromImagesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_import_from_images, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImportFromImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImportFromImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogImportFromImagesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_import_from_images, null, false, component);
  }
}
