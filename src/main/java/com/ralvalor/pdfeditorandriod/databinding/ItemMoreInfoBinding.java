/*
 * Binds the item_more_info layout to two text views, one on the left and one on the right. The
 * inflate overloads and bind all pass R.layout.item_more_info to ViewDataBinding. The overloads
 * without a component forward the default binding component to the deprecated ones.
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

public abstract class ItemMoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  public ItemMoreInfoBinding(Object _bindingComponent, View _root,
      TextView leftText, TextView rightText) {
    // Zero local fields are passed because nothing in the layout is observed; the two views are
    // plain references.
    super(_bindingComponent, _root, 0);
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, and the same id appears in the other inflate overload and in
    // bind.
    return ViewDataBinding.<ItemMoreInfoBinding>inflateInternal(inflater, R.layout.item_more_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unparented view that the caller must add to a
    // container.
    return ViewDataBinding.<ItemMoreInfoBinding>inflateInternal(inflater, R.layout.item_more_info, null, false, component);
  }

  public static ItemMoreInfoBinding bind(@NonNull View view) {
    // The view must be the root of an item_more_info layout for the base class to produce a
    // binding of this type.
    return (ItemMoreInfoBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_more_info);
  }
}
