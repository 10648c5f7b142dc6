/*
 * Holds typed references to five views of the activity_pdf_search layout: a search field, an
 * empty-state group, a progress bar, a result list and a clear view. Instances come from inflating
 * that layout or from bind on an existing view. The default-component inflate overloads forward to
 * the deprecated ones, which call inflateInternal with the layout id; bind casts the result of
 * ViewDataBinding.bind.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPdfSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ProgressBar contentProgress;

  @NonNull
  public final RecyclerView contentList;

  /**
   * Unlike the other fields this one is declared nullable, so callers should check it before use.
   */
  @Nullable
  public final View clearView;

  public ActivityPdfSearchBinding(Object _bindingComponent, View _root, EditText searchEdit,
      Group emptyGroup, ProgressBar contentProgress, RecyclerView contentList, View clearView) {
    // Zero observable fields are passed, so no property-change listeners are set up for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.searchEdit = searchEdit;
    this.emptyGroup = emptyGroup;
    this.contentProgress = contentProgress;
    this.contentList = contentList;
    this.clearView = clearView;
  }

  @NonNull
  public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_search, null, false, component);
  }

  @NonNull
  public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true the inflated layout is added to root; otherwise
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_search, root, attachToRoot, component);
  }

  public static ActivityPdfSearchBinding bind(@NonNull View view) {
    return (ActivityPdfSearchBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_search);
  }
}
