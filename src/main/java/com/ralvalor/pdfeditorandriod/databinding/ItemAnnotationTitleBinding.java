/*
 * Abstract binding for the annotation section title row, holding a root ConstraintLayout, two
 * TextViews and the ImageView vwExport as final fields fixed at construction. The inflate
 * overloads all resolve to inflateInternal on R.layout.item_annotation_title, and the short forms
 * fill in DataBindingUtil's default component. bind attaches the binding to a view inflated
 * elsewhere.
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

public abstract class ItemAnnotationTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvNub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vwExport;

  public ItemAnnotationTitleBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView tvNub, TextView tvTitle, ImageView vwExport) {
    // Passing zero tells the base class there are no observable fields to track.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tvNub = tvNub;
    this.tvTitle = tvTitle;
    this.vwExport = vwExport;
  }

  @NonNull
  public static ItemAnnotationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates instead of inflating itself; when attachToRoot is true the new view is added to
    // root, and root's layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAnnotationTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnnotationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAnnotationTitleBinding>inflateInternal(inflater, R.layout.item_annotation_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAnnotationTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemAnnotationTitleBinding>inflateInternal(inflater, R.layout.item_annotation_title, null, false, component);
  }

  public static ItemAnnotationTitleBinding bind(@NonNull View view) {
    return (ItemAnnotationTitleBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_annotation_title);
  }
}
