/*
 * Holds typed references to ten views of the organize-page header layout,
 * R.layout.activity_pdf_header_organize_page. It offers static ways to create the binding, either
 * by inflating that layout or by binding a view that is already inflated. The overloads without a
 * component fall back to DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call inflateInternal. The concrete subclass supplies the views through the
 * constructor.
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

public abstract class ActivityPdfHeaderDormeNoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSelect;

  @NonNull
  public final ImageView ivRedoUndo;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSelectTitle;

  @NonNull
  public final View vwAdd;

  @NonNull
  public final View vwDelete;

  @NonNull
  public final View vwExtract;

  @NonNull
  public final View vwRotate;

  @NonNull
  public final TextView vwSelect;

  @NonNull
  public final View vwShare;

  /**
   * The trailing 0 tells ViewDataBinding that no observable fields are watched, so this binding's
   * own data never triggers a field-change callback.
   */
  public ActivityPdfHeaderDormeNoBinding(Object _bindingComponent, View _root,
      ConstraintLayout clSelect, ImageView ivRedoUndo, TextView tvSelect,
      TextView tvSelectTitle, View vwAdd, View vwDelete, View vwExtract, View vwRotate,
      TextView vwSelect, View vwShare) {
    super(_bindingComponent, _root, 0);
    this.clSelect = clSelect;
    this.ivRedoUndo = ivRedoUndo;
    this.tvSelect = tvSelect;
    this.tvSelectTitle = tvSelectTitle;
    this.vwAdd = vwAdd;
    this.vwDelete = vwDelete;
    this.vwExtract = vwExtract;
    this.vwRotate = vwRotate;
    this.vwSelect = vwSelect;
    this.vwShare = vwShare;
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static ActivityPdfHeaderDormeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderDormeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderDormeNoBinding>inflateInternal(inflater, R.layout.activity_pdf_header_organize_page, null, false, component);
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root; when root is null, nothing is
   * attached.
   */
  @NonNull
  public static ActivityPdfHeaderDormeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderDormeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderDormeNoBinding>inflateInternal(inflater, R.layout.activity_pdf_header_organize_page, root, attachToRoot, component);
  }

  /**
   * The view must be the root of the organize-page layout, and the result of ViewDataBinding.bind
   * is cast to this type.
   */
  public static ActivityPdfHeaderDormeNoBinding bind(@NonNull View view) {
    return (ActivityPdfHeaderDormeNoBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_header_organize_page);
  }
}
