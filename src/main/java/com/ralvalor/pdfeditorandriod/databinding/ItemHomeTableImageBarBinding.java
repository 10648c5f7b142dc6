/*
 * Typed fields for the two ImageViews and the value TextView of the item_home_table_image_bar
 * layout. Static factories inflate that layout or wrap an existing view of it. The overloads that
 * take no component fall back to DataBindingUtil's default component, and every inflate path calls
 * inflateInternal with this layout id.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemHomeTableImageBarBinding extends ViewDataBinding {
  /**
   * A separate ImageView from ivImage, bound to the view with id iv_imagec.
   */
  @NonNull
  public final ImageView ivImagec;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvValue;

  public ItemHomeTableImageBarBinding(Object _bindingComponent, View _root,
      ImageView ivImagec, ImageView ivImage, TextView tvValue) {
    // No observed local fields are declared, so there is nothing to re-evaluate when data changes.
    super(_bindingComponent, _root, 0);
    this.ivImagec = ivImagec;
    this.ivImage = ivImage;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemHomeTableImageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTableImageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no parent to attach to.
    return ViewDataBinding.<ItemHomeTableImageBarBinding>inflateInternal(inflater, R.layout.item_home_table_image_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeTableImageBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeTableImageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach return a detached view without parent layout params.
    return ViewDataBinding.<ItemHomeTableImageBarBinding>inflateInternal(inflater, R.layout.item_home_table_image_bar, null, false, component);
  }

  public static ItemHomeTableImageBarBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the cast assumes it came from
    // item_home_table_image_bar.
    return (ItemHomeTableImageBarBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_table_image_bar);
  }
}
