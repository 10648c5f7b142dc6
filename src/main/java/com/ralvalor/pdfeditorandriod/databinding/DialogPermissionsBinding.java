/*
 * Defines the abstract binding for the dialog_permissions layout: four text views plus static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_permissions. The
 * overloads without a component argument first fill in DataBindingUtil.getDefaultComponent().
 * DialogPermissionsBindingImpl supplies the dirty-flag logic that the base class calls when a
 * rebind is requested.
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

public abstract class DialogPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Receives views that were already located in the inflated hierarchy. The fields are final, so
   * one binding keeps the same view instances for its whole life.
   */
  public DialogPermissionsBinding(Object _bindingComponent, View _root,
      TextView tvTitle, TextView tvTitleSub, TextView tvCancel, TextView tvOk) {
    // no observed local fields
    super(_bindingComponent, _root, 0);
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload, so both paths share one inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<DialogPermissionsBinding>inflateInternal(inflater, R.layout.dialog_permissions, null, false, component);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the parent supply layout params; with attachToRoot true the inflated root is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPermissionsBinding>inflateInternal(inflater, R.layout.dialog_permissions, root, attachToRoot, component);
  }

  public static DialogPermissionsBinding bind(@NonNull View view) {
    // Looks up the views under the given view instead of inflating new ones, then casts the result
    // to this type; the view must come from dialog_permissions.
    return (DialogPermissionsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permissions);
  }
}
