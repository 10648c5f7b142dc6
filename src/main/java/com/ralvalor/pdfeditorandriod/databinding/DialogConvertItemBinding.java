/*
 * Gives typed, final handles to three views of the dialog_convert_item layout, and builds an
 * instance either by binding a view that is already inflated or by inflating the layout. Every
 * factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.dialog_convert_item and casts the result to this type, so callers reach the views
 * through fields instead of lookups.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogConvertItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View stateView;

  public DialogConvertItemBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      TextView titleText, View stateView) {
    // Passes zero as the count of observed local fields, so the base class tracks no observables
    // for this layout.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.stateView = stateView;
  }

  public static DialogConvertItemBinding bind(@NonNull View root) {
    return (DialogConvertItemBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_convert_item);
  }

  @NonNull
  public static DialogConvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogConvertItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_convert_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConvertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return (DialogConvertItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_convert_item, null, false, component);
  }
}
