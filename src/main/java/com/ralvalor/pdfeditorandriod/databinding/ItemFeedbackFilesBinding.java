/*
 * Exposes the name TextView of the item_feedback_files layout as a typed field. Static factories
 * inflate the layout, optionally into a parent, or wrap an existing view of it. The overloads that
 * take no component pass DataBindingUtil's default component, and every inflate path reaches
 * inflateInternal with this layout id.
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

public abstract class ItemFeedbackFilesBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  public ItemFeedbackFilesBinding(Object _bindingComponent, View _root, TextView tvName) {
    // Passing 0 local fields means there is nothing to observe, which matches the Impl's
    // onFieldChange always returning false.
    super(_bindingComponent, _root, 0);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemFeedbackFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to the given parent or only takes
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackFilesBinding>inflateInternal(inflater, R.layout.item_feedback_files, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, root layout params from a parent are not applied.
    return ViewDataBinding.<ItemFeedbackFilesBinding>inflateInternal(inflater, R.layout.item_feedback_files, null, false, component);
  }

  public static ItemFeedbackFilesBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one; the cast assumes it came
    // from item_feedback_files.
    return (ItemFeedbackFilesBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_feedback_files);
  }
}
