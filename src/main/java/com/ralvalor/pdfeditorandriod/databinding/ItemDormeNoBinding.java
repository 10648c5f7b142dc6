/*
 * Binds the item_organize_page layout to typed view references: a frame container, an image, a
 * page-number text and a selection view. Callers get an instance from one of the inflate
 * overloads, or from bind on a view that is already inflated. Every path ends in ViewDataBinding,
 * which works out the concrete binding for the layout id. The overloads without a component pass
 * the default binding component, so the deprecated ones are only needed to supply a custom
 * component.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemDormeNoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView pageNumberText;

  @NonNull
  public final View selectView;

  public ItemDormeNoBinding(Object _bindingComponent, View _root,
      FrameLayout imageContainer, ImageView imageView, TextView pageNumberText, View selectView) {
    // Zero local fields are passed because the layout observes no data variables, so the base
    // class tracks no observable fields for this binding.
    super(_bindingComponent, _root, 0);
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.pageNumberText = pageNumberText;
    this.selectView = selectView;
  }

  @NonNull
  public static ItemDormeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDormeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is written into each inflate and bind call, so a change of layout resource
    // must be made in all three places.
    return ViewDataBinding.<ItemDormeNoBinding>inflateInternal(inflater, R.layout.item_organize_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDormeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDormeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDormeNoBinding>inflateInternal(inflater, R.layout.item_organize_page, null, false, component);
  }

  public static ItemDormeNoBinding bind(@NonNull View view) {
    // The view must be the root of an item_organize_page layout, because that layout id decides
    // which binding the base class creates before the cast.
    return (ItemDormeNoBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_organize_page);
  }
}
