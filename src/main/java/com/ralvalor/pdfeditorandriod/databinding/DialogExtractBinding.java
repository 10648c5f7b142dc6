/*
 * Provides four TextViews of the dialog_extract layout as final fields, with two ways to obtain
 * the binding: bind, which wraps an existing root, and the inflate overloads, which create the
 * view tree from R.layout.dialog_extract. Every path goes through ViewDataBinding and casts the
 * result to this class.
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

public abstract class DialogExtractBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView saveText;

  public DialogExtractBinding(Object _bindingComponent, View _root, TextView nameText,
      TextView rangeText, TextView cancelText, TextView saveText) {
    // Registers zero local fields with ViewDataBinding, so no observables are watched for this
    // layout.
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.rangeText = rangeText;
    this.cancelText = cancelText;
    this.saveText = saveText;
  }

  public static DialogExtractBinding bind(@NonNull View root) {
    return (DialogExtractBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_extract);
  }

  @NonNull
  public static DialogExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and the four-argument overload, passing root and attachToRoot on
    // as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogExtractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_extract, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves placement of the root to the
    // caller.
    return (DialogExtractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_extract, null, false, component);
  }
}
