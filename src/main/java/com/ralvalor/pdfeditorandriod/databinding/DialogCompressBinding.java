/*
 * Gives typed access to the dialog_compress layout's RecyclerView and its cancel and convert
 * TextViews. It also provides static factories for that layout. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_compress. The non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent(), and bind wraps a view already inflated from that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogCompressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConvert;

  public DialogCompressBinding(Object _bindingComponent, View _root,
      RecyclerView rvContent, TextView tvCancel, TextView tvConvert) {
    // Zero observable local fields, so the base class tracks nothing for changes.
    super(_bindingComponent, _root, 0);
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvConvert = tvConvert;
  }

  @NonNull
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is null and attachToRoot is false, so the inflated root has no parent and no parent
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated root layout params from that parent, even when
    // attachToRoot is false.
    return ViewDataBinding.<DialogCompressBinding>inflateInternal(inflater, R.layout.dialog_compress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCompressBinding>inflateInternal(inflater, R.layout.dialog_compress, null, false, component);
  }

  public static DialogCompressBinding bind(@NonNull View view) {
    // The cast holds only if the view came from dialog_compress, because that layout id picks the
    // binding.
    return (DialogCompressBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_compress);
  }
}
