/*
 * Binds one row of the dialog_compress_item layout. It exposes the root ConstraintLayout, a title
 * and a content TextView, and a state View. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.dialog_compress_item; the non-deprecated ones
 * supply DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that
 * layout.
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

public abstract class DialogCompressItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so without a cast only View methods such as background, selection and
   * visibility can be used.
   */
  @NonNull
  public final View vwState;

  public DialogCompressItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout clRoot, TextView tvContent, TextView tvTitle, View vwState) {
    // Zero observable local fields, so no data change is watched.
    super(_bindingComponent, _root, 0);
    this.clRoot = clRoot;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vwState = vwState;
  }

  @NonNull
  public static DialogCompressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false. The row root comes back unattached, with no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCompressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCompressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list as root with attachToRoot false gives the row its parent's layout params,
    // as LayoutInflater does.
    return ViewDataBinding.<DialogCompressItemBinding>inflateInternal(inflater, R.layout.dialog_compress_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCompressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCompressItemBinding>inflateInternal(inflater, R.layout.dialog_compress_item, null, false, component);
  }

  public static DialogCompressItemBinding bind(@NonNull View view) {
    // The cast is valid only for a view inflated from dialog_compress_item, because that layout id
    // chooses the binding.
    return (DialogCompressItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_compress_item);
  }
}
