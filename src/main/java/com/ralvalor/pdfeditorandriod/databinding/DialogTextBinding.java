/*
 * Defines the abstract binding for the dialog_text layout: a title, content text and two action
 * labels. Static factories inflate that layout or bind to an existing view. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.dialog_text, and the overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). DialogTextBindingImpl supplies
 * the dirty-flag handling.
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

public abstract class DialogTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  /**
   * Passes 0 observed fields, so no change listeners are registered; the final fields fix the view
   * instances.
   */
  public DialogTextBinding(Object _bindingComponent, View _root,
      TextView tvTitle, TextView tvContent, TextView tvOne, TextView tvTwo) {
    // no observed local fields
    super(_bindingComponent, _root, 0);
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload, so every inflation shares one inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached and the caller must
    // add it to a container.
    return ViewDataBinding.<DialogTextBinding>inflateInternal(inflater, R.layout.dialog_text, null, false, component);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the parent supply layout params; with attachToRoot true the root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextBinding>inflateInternal(inflater, R.layout.dialog_text, root, attachToRoot, component);
  }

  public static DialogTextBinding bind(@NonNull View view) {
    // Uses views already under view instead of inflating, then casts; view must be a dialog_text
    // root.
    return (DialogTextBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_text);
  }
}
