/*
 * Keeps the one TextView of the item_edit_model_select layout as a typed field. Static factories
 * either inflate that layout or wrap a view already inflated from it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with this layout id, and the shorter overloads fill in
 * DataBindingUtil's default component.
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

public abstract class ItemEditModelSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  public ItemEditModelSelectBinding(Object _bindingComponent, View _root, TextView tvName) {
    // The 0 is the count of observed local fields, so the binding watches no observable objects
    // for changes.
    super(_bindingComponent, _root, 0);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemEditModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so most callers can skip the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEditModelSelectBinding>inflateInternal(inflater, R.layout.item_edit_model_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEditModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attach is false, the view comes back unattached and the
    // inflater applies no parent layout params to its root.
    return ViewDataBinding.<ItemEditModelSelectBinding>inflateInternal(inflater, R.layout.item_edit_model_select, null, false, component);
  }

  public static ItemEditModelSelectBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from item_edit_model_select.
    return (ItemEditModelSelectBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_model_select);
  }
}
