/*
 * Holds a typed reference to the single CheckableImageView in the item_checkable_iamge layout. The
 * non-deprecated inflate overloads supply DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated ones, which pass the fixed layout id to inflateInternal. bind wraps a view already
 * inflated from that layout.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemCheckableIamgeBinding extends ViewDataBinding {
  @NonNull
  public final CheckableImageView colorChooser;

  public ItemCheckableIamgeBinding(Object _bindingComponent, View _root,
      CheckableImageView colorChooser) {
    // Zero declares no observable local fields for ViewDataBinding to track.
    super(_bindingComponent, _root, 0);
    this.colorChooser = colorChooser;
  }

  @NonNull
  public static ItemCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // is used only to resolve the root's layout parameters.
    return ViewDataBinding.<ItemCheckableIamgeBinding>inflateInternal(inflater, R.layout.item_checkable_iamge, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckableIamgeBinding>inflateInternal(inflater, R.layout.item_checkable_iamge, null, false, component);
  }

  public static ItemCheckableIamgeBinding bind(@NonNull View view) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (ItemCheckableIamgeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_checkable_iamge);
  }
}
