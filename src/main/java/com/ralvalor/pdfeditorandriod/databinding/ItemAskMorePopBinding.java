/*
 * Abstract binding for the popup list item, exposing a root ConstraintLayout, a content TextView
 * and a plain View vwIcon as final fields. Its inflate overloads all reach inflateInternal with
 * R.layout.item_ask_more_pop, and the two undeprecated ones supply DataBindingUtil's default
 * component. bind instead adopts a view that already exists.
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

public abstract class ItemAskMorePopBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vwIcon;

  public ItemAskMorePopBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView tvContent, View vwIcon) {
    // There are zero observable fields, so the base class creates no field listeners.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.vwIcon = vwIcon;
  }

  @NonNull
  public static ItemAskMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is still used to build layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAskMorePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAskMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAskMorePopBinding>inflateInternal(inflater, R.layout.item_ask_more_pop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAskMorePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAskMorePopBinding>inflateInternal(inflater, R.layout.item_ask_more_pop, null, false, component);
  }

  public static ItemAskMorePopBinding bind(@NonNull View view) {
    // The layout id lets the framework choose the matching binding class; the cast fails if the
    // view came from another layout.
    return (ItemAskMorePopBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_ask_more_pop);
  }
}
