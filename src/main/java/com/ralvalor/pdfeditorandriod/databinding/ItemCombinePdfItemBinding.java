/*
 * Holds typed references to the four views of the item_combine_pdf_item layout: a delete control,
 * a thumbnail and two text views. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants, which call
 * inflateInternal with the fixed layout id. bind wraps a view that is already inflated.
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

public abstract class ItemCombinePdfItemBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers reach only View methods such as click listeners and
   * visibility.
   */
  @NonNull
  public final View deleteButton;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field declaration order, with deleteButton last. Callers
   * pass views by position, so subText and titleText, both TextViews, would swap silently if the
   * order changed.
   */
  public ItemCombinePdfItemBinding(Object _bindingComponent, View _root,
      ImageView thumbnailImage, TextView subText, TextView titleText, View deleteButton) {
    super(_bindingComponent, _root, 0);
    this.thumbnailImage = thumbnailImage;
    this.subText = subText;
    this.titleText = titleText;
    this.deleteButton = deleteButton;
  }

  @NonNull
  public static ItemCombinePdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCombinePdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCombinePdfItemBinding>inflateInternal(inflater, R.layout.item_combine_pdf_item, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCombinePdfItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCombinePdfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching returns an unattached root, and the caller must add it to a
    // container.
    return ViewDataBinding.<ItemCombinePdfItemBinding>inflateInternal(inflater, R.layout.item_combine_pdf_item, null, false, component);
  }

  public static ItemCombinePdfItemBinding bind(@NonNull View view) {
    return (ItemCombinePdfItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_combine_pdf_item);
  }
}
