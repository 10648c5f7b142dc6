/*
 * Holds typed references to eight views of the edit header layout,
 * R.layout.activity_pdf_header_edit. The binding is created either by inflating that layout or by
 * binding an existing view. The overloads without a component fall back to DataBindingUtil's
 * default component and delegate to the deprecated overloads, which call inflateInternal.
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

public abstract class ActivityPdfHeaderEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddText;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final ImageView ivRedoUndo;

  @NonNull
  public final TextView tvAddText;

  @NonNull
  public final View vwAddText;

  @NonNull
  public final View vwImage;

  @NonNull
  public final View vwText;

  /**
   * The 0 passed to super means this binding watches no observable fields.
   */
  public ActivityPdfHeaderEditBinding(Object _bindingComponent, View _root,
      ConstraintLayout clAddText, ConstraintLayout clImage, ConstraintLayout clText,
      ImageView ivRedoUndo, TextView tvAddText, View vwAddText, View vwImage, View vwText) {
    super(_bindingComponent, _root, 0);
    this.clAddText = clAddText;
    this.clImage = clImage;
    this.clText = clText;
    this.ivRedoUndo = ivRedoUndo;
    this.tvAddText = tvAddText;
    this.vwAddText = vwAddText;
    this.vwImage = vwImage;
    this.vwText = vwText;
  }

  /**
   * The returned binding's root has no parent, so the caller must attach it.
   */
  @NonNull
  public static ActivityPdfHeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderEditBinding>inflateInternal(inflater, R.layout.activity_pdf_header_edit, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPdfHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderEditBinding>inflateInternal(inflater, R.layout.activity_pdf_header_edit, root, attachToRoot, component);
  }

  /**
   * The view must be the root of the edit header layout, and the returned binding is cast to this
   * type.
   */
  public static ActivityPdfHeaderEditBinding bind(@NonNull View view) {
    return (ActivityPdfHeaderEditBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_header_edit);
  }
}
