/*
 * Gives typed access to the item_last layout and exposes only its root, with no child view fields.
 * The inflate overloads and bind all hand R.layout.item_last to ViewDataBinding, and the overloads
 * without a component supply the default one. Unlike the other bindings here, the constructor
 * takes the local field count from its caller rather than fixing it at zero.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemLastBinding extends ViewDataBinding {
  /**
   * _localFieldCount is forwarded unchanged, so whoever constructs the binding decides how many
   * observable fields the base class sets up.
   */
  public ItemLastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLastBinding>inflateInternal(inflater, R.layout.item_last, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, and the caller
    // must add it to a container itself.
    return ViewDataBinding.<ItemLastBinding>inflateInternal(inflater, R.layout.item_last, null, false, component);
  }

  public static ItemLastBinding bind(@NonNull View view) {
    return (ItemLastBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_last);
  }
}
