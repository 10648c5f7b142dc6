/*
 * Holds typed references to the views of the item_catalog layout, built through the
 * ViewDataBinding inflation and bind helpers. Each inflate overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(), and those twins call
 * inflateInternal with the fixed layout id. bind instead wraps a view already inflated from that
 * layout. The four view fields are set once in the constructor.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView exportImage;

  /**
   * The argument order is leftPanel, subText, titleText, exportImage, and subclasses pass views by
   * position. Reordering the parameters would silently swap fields of the same type, such as the
   * two TextViews.
   */
  public ItemCatalogBinding(Object _bindingComponent, View _root,
      ConstraintLayout leftPanel, TextView subText, TextView titleText, ImageView exportImage) {
    // Zero tells ViewDataBinding there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.leftPanel = leftPanel;
    this.subText = subText;
    this.titleText = titleText;
    this.exportImage = exportImage;
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCatalogBinding>inflateInternal(inflater, R.layout.item_catalog, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root comes back unattached and its layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<ItemCatalogBinding>inflateInternal(inflater, R.layout.item_catalog, null, false, component);
  }

  public static ItemCatalogBinding bind(@NonNull View view) {
    return (ItemCatalogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_catalog);
  }
}
