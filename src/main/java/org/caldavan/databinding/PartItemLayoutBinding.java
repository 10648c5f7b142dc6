/*
 * Abstract binding for the part_item_layout layout, whose only exposed view is the item TextView.
 * The inflate overloads go through ViewDataBinding.inflateInternal with the default component
 * unless one is passed, and bind wraps an existing view. PartItemLayoutBindingImpl supplies the
 * view, and PartViewAdapter reads itemText from it for each row.
 */
package org.caldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

public abstract class PartItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  public PartItemLayoutBinding(Object _bindingComponent, View _root, TextView itemText) {
    // Zero observed local fields, since the layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.itemText = itemText;
  }

  @NonNull
  public static PartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PartItemLayoutBinding>inflateInternal(inflater, R.layout.part_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row view that the caller must add.
    return ViewDataBinding.<PartItemLayoutBinding>inflateInternal(inflater, R.layout.part_item_layout, null, false, component);
  }

  public static PartItemLayoutBinding bind(@NonNull View view) {
    // DataBinderMapperImpl throws here if the view's tag is missing or is not
    // "layout/part_item_layout_0".
    return (PartItemLayoutBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.part_item_layout);
  }
}
