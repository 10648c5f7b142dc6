/*
 * Holds typed references to the three TextViews of the item_documents_import layout. Each inflate
 * overload without a component forwards, with DataBindingUtil.getDefaultComponent(), to a
 * deprecated variant that calls inflateInternal on the fixed layout id. bind wraps a view already
 * inflated from that layout.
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

public abstract class ItemDocumentsImportBinding extends ViewDataBinding {
  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView titleText;

  /**
   * All three parameters are TextView, so the compiler cannot catch a swapped argument. The order
   * here is subText, supportText, titleText, and callers must keep it.
   */
  public ItemDocumentsImportBinding(Object _bindingComponent, View _root,
      TextView subText, TextView supportText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.subText = subText;
    this.supportText = supportText;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemDocumentsImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the new root is added to parent. When it is false, parent only
    // supplies the root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentsImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDocumentsImportBinding>inflateInternal(inflater, R.layout.item_documents_import, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDocumentsImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDocumentsImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved, and the caller attaches the
    // view later.
    return ViewDataBinding.<ItemDocumentsImportBinding>inflateInternal(inflater, R.layout.item_documents_import, null, false, component);
  }

  public static ItemDocumentsImportBinding bind(@NonNull View view) {
    return (ItemDocumentsImportBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_documents_import);
  }
}
