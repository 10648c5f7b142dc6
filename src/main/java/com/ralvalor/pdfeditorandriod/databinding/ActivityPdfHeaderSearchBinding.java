/*
 * Holds the two text views of the search header layout, R.layout.activity_pdf_header_search, and
 * creates the binding by inflating that layout or by binding an existing view. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPdfHeaderSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSearch;

  /**
   * The 0 means no observable fields are watched.
   */
  public ActivityPdfHeaderSearchBinding(Object _bindingComponent, View _root,
      TextView tvDone, TextView tvSearch) {
    super(_bindingComponent, _root, 0);
    this.tvDone = tvDone;
    this.tvSearch = tvSearch;
  }

  /**
   * Inflates without a parent, so the caller attaches the root.
   */
  @NonNull
  public static ActivityPdfHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_header_search, null, false, component);
  }

  @NonNull
  public static ActivityPdfHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both component-less paths end here or in the two-argument form, which passes a null root and
   * false.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfHeaderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfHeaderSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_header_search, root, attachToRoot, component);
  }

  /**
   * The view must be the root of the search header layout.
   */
  public static ActivityPdfHeaderSearchBinding bind(@NonNull View view) {
    return (ActivityPdfHeaderSearchBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_header_search);
  }
}
