/*
 * Base binding for the activity_import_to_pdf layout, holding direct references to four of its
 * views. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * bind wraps a view that was already inflated. ActivityImportToPdfBindingImpl supplies the dirty
 * flag bookkeeping.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityImportToPdfBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView moveText;

  /**
   * Only stores the given views; the 0 passed up tells ViewDataBinding that no observable local
   * fields are tracked, so nothing here reacts to data changes.
   */
  public ActivityImportToPdfBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout bottomLayout, ConstraintLayout rootLayout, RecyclerView contentList,
      TextView moveText) {
    super((Object) _bindingComponent, _root, 0);
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.contentList = contentList;
    this.moveText = moveText;
  }

  @NonNull
  public static ActivityImportToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with the default component, so the view gets
    // no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityImportToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the future parent with attachToRoot false to have the root's layout params resolved
    // against it without adding the view yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImportToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Sole inflation path for the container-aware overloads; the component may be null.
    return ViewDataBinding.<ActivityImportToPdfBinding>inflateInternal(inflater, R.layout.activity_import_to_pdf, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImportToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImportToPdfBinding>inflateInternal(inflater, R.layout.activity_import_to_pdf, null, false, component);
  }

  public static ActivityImportToPdfBinding bind(@NonNull View view) {
    // bind is given this layout id, so the view must come from activity_import_to_pdf for the cast
    // to hold.
    return (ActivityImportToPdfBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_import_to_pdf);
  }
}
