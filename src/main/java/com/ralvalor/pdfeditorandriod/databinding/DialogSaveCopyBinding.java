/*
 * Defines the abstract binding for the dialog_save_copy layout: it exposes a name field, its
 * title, a cancel label and a plain view. Static factories either inflate that layout or bind to
 * an existing view. Each inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_save_copy, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). DialogSaveCopyBindingImpl provides the dirty-flag
 * handling.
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

public abstract class DialogSaveCopyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as a plain View, so callers get only View methods, such as click listeners and
   * visibility.
   */
  @NonNull
  public final View vwDelete;

  /**
   * Passes 0 observed fields to the base class, so no change listeners are registered for this
   * layout.
   */
  public DialogSaveCopyBinding(Object _bindingComponent, View _root,
      EditText etName, TextView tvNameTitle, TextView tvCancel, View vwDelete) {
    // no observed local fields
    super(_bindingComponent, _root, 0);
    this.etName = etName;
    this.tvNameTitle = tvNameTitle;
    this.tvCancel = tvCancel;
    this.vwDelete = vwDelete;
  }

  @NonNull
  public static DialogSaveCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload, so every inflation shares one inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the returned root is detached; the caller is responsible for attaching
    // it.
    return ViewDataBinding.<DialogSaveCopyBinding>inflateInternal(inflater, R.layout.dialog_save_copy, null, false, component);
  }

  @NonNull
  public static DialogSaveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the parent supply layout params; with attachToRoot true the root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaveCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSaveCopyBinding>inflateInternal(inflater, R.layout.dialog_save_copy, root, attachToRoot, component);
  }

  public static DialogSaveCopyBinding bind(@NonNull View view) {
    // Finds the views under view instead of inflating them, and casts the result, so view must be
    // a dialog_save_copy root.
    return (DialogSaveCopyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_save_copy);
  }
}
