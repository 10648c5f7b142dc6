/*
 * Holds typed references to the views of the item_dialog_signer_bottom layout: a root
 * ConstraintLayout, an image, a text view and an icon view. Inflation goes through
 * ViewDataBinding.inflateInternal with that fixed layout id, and the overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). bind instead wraps a view inflated earlier.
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

public abstract class ItemDialogSignerBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View iconView;

  /**
   * rootLayout comes first here, although contentImage is declared first. The subclass forwards
   * arguments in this parameter order, so the two must change together.
   */
  public ItemDialogSignerBottomBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView contentImage, TextView contentText, View iconView) {
    // Zero observable local fields, so nothing in this binding is tracked for changes.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.contentImage = contentImage;
    this.contentText = contentText;
    this.iconView = iconView;
  }

  @NonNull
  public static ItemDialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSignerBottomBinding>inflateInternal(inflater, R.layout.item_dialog_signer_bottom, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogSignerBottomBinding>inflateInternal(inflater, R.layout.item_dialog_signer_bottom, null, false, component);
  }

  public static ItemDialogSignerBottomBinding bind(@NonNull View view) {
    // Expects the root of an item_dialog_signer_bottom layout. The cast fails with
    // ClassCastException if a binding of another type comes back.
    return (ItemDialogSignerBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_dialog_signer_bottom);
  }
}
