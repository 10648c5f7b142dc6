/*
 * Abstract binding for the annotation list item, holding its five views in final fields set once
 * by the constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_annotation. The overloads differ only in whether a parent, an attach flag and a
 * binding component are given, and the shorter ones supply DataBindingUtil's default component.
 * bind wraps a view that is already inflated instead of creating a new one.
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

public abstract class ItemAnnotationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView annotationImage;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vwSelect;

  public ItemAnnotationBinding(Object _bindingComponent, View _root,
      ImageView annotationImage, ConstraintLayout rootLayout, ImageView ivIcon, TextView tvContent,
      View vwSelect) {
    // The zero is the count of observable fields, so the base class registers no listeners for
    // this binding.
    super(_bindingComponent, _root, 0);
    this.annotationImage = annotationImage;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.vwSelect = vwSelect;
  }

  @NonNull
  public static ItemAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout parameters declared on the layout's root
    // element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAnnotationBinding>inflateInternal(inflater, R.layout.item_annotation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAnnotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAnnotationBinding>inflateInternal(inflater, R.layout.item_annotation, null, false, component);
  }

  public static ItemAnnotationBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from item_annotation, because the framework picks
    // the binding class by that layout id.
    return (ItemAnnotationBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_annotation);
  }
}
