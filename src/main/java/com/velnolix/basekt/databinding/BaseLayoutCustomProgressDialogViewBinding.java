/*
 * Declares the binding type for the base_layout_custom_progress_dialog_view layout and its static
 * entry points; the type exposes no view fields. bind wraps an inflated view and the inflate
 * overloads inflate the layout. The overloads without a component pass the default component, and
 * the registered mappers then build the concrete binding.
 */
package com.velnolix.basekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class BaseLayoutCustomProgressDialogViewBinding extends ViewDataBinding {
  /**
   * The mapper passes 0 for _localFieldCount, so no observable field listeners are set up.
   */
  public BaseLayoutCustomProgressDialogViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static BaseLayoutCustomProgressDialogViewBinding bind(@NonNull View view) {
    return ((BaseLayoutCustomProgressDialogViewBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_layout_custom_progress_dialog_view));
  }

  @NonNull
  public static BaseLayoutCustomProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutCustomProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and it becomes the parent only when attachToRoot is true.
    return ((BaseLayoutCustomProgressDialogViewBinding)inflateInternal(inflater, R.layout.base_layout_custom_progress_dialog_view, root, attachToRoot, component));
  }

  @NonNull
  public static BaseLayoutCustomProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutCustomProgressDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view comes back unattached.
    return ((BaseLayoutCustomProgressDialogViewBinding)inflateInternal(inflater, R.layout.base_layout_custom_progress_dialog_view, null, false, component));
  }
}
