/*
 * Exposes two views of the activity_pdf_header_signer layout, an image and a list, as typed final
 * fields. Instances are made by inflating that layout or by binding a view that is already
 * inflated. The non-deprecated inflate overloads fill in the default binding component and forward
 * to the deprecated ones, which pass the layout id to inflateInternal. bind passes the same layout
 * id to ViewDataBinding.bind and casts the result.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPdfHeaderSignerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView redoUndoImage;

  @NonNull
  public final RecyclerView contentList;

  public ActivityPdfHeaderSignerBinding(Object _bindingComponent, View _root,
      ImageView redoUndoImage, RecyclerView contentList) {
    // The 0 is the number of observable fields this binding watches, so it has no change listeners
    // to register.
    super(_bindingComponent, _root, 0);
    this.redoUndoImage = redoUndoImage;
    this.contentList = contentList;
  }

  @NonNull
  public static ActivityPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the root view detached and without layout params
    // from any parent.
    return ViewDataBinding.<ActivityPdfHeaderSignerBinding>inflateInternal(inflater, R.layout.activity_pdf_header_signer, null, false, component);
  }

  @NonNull
  public static ActivityPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderSignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderSignerBinding>inflateInternal(inflater, R.layout.activity_pdf_header_signer, root, attachToRoot, component);
  }

  public static ActivityPdfHeaderSignerBinding bind(@NonNull View view) {
    return (ActivityPdfHeaderSignerBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_header_signer);
  }
}
