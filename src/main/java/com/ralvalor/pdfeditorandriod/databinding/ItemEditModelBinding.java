/*
 * Holds typed references to the item_edit_model layout's root ConstraintLayout, its text view and
 * a line view. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants that call
 * inflateInternal with the fixed layout id. bind wraps an existing view from that layout.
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

public abstract class ItemEditModelBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as plain View, so only View methods such as visibility or background are reachable
   * through it.
   */
  @NonNull
  public final View lineView;

  /**
   * The parameter order is rootLayout, contentText, lineView, unlike the field order. The subclass
   * forwards by position, so the two must change together.
   */
  public ItemEditModelBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView contentText, View lineView) {
    // Zero observable local fields for ViewDataBinding to track.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.contentText = contentText;
    this.lineView = lineView;
  }

  @NonNull
  public static ItemEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemEditModelBinding>inflateInternal(inflater, R.layout.item_edit_model, parent, attachToParent, component);
  }

  @NonNull
  public static ItemEditModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEditModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEditModelBinding>inflateInternal(inflater, R.layout.item_edit_model, null, false, component);
  }

  public static ItemEditModelBinding bind(@NonNull View view) {
    return (ItemEditModelBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_edit_model);
  }
}
