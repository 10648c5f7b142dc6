/*
 * Holds two ConstraintLayout cards and a RecyclerView from the dialog_import layout as final
 * fields. bind attaches to a root that is already inflated, while the inflate overloads build the
 * layout, with or without a parent, through ViewDataBinding.inflateInternal; every path casts the
 * result to this class.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogImportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout photoCard;

  @NonNull
  public final ConstraintLayout filesCard;

  @NonNull
  public final RecyclerView contentList;

  public DialogImportBinding(Object _bindingComponent, View _root, ConstraintLayout photoCard,
      ConstraintLayout filesCard, RecyclerView contentList) {
    // A local field count of zero means the base class observes nothing for this layout.
    super(_bindingComponent, _root, 0);
    this.photoCard = photoCard;
    this.filesCard = filesCard;
    this.contentList = contentList;
  }

  public static DialogImportBinding bind(@NonNull View root) {
    // The given root must come from dialog_import, as that id is passed along and the result is
    // cast to this type.
    return (DialogImportBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_import);
  }

  @NonNull
  public static DialogImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogImportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_import, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller adds the returned root to a window or view group
    // itself.
    return (DialogImportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_import, null, false, component);
  }
}
