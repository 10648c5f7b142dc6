/*
 * Abstract binding for dialog_ocr_language_item that keeps its ConstraintLayout, a TextView and a
 * plain View as final fields. The static bind and inflate overloads resolve that layout id and
 * cast the result to this type.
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

public abstract class DialogOcrLanguageItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vwState;

  /**
   * The base class receives _root as the binding's root view, while rootLayout is stored as a
   * field of its own.
   */
  public DialogOcrLanguageItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView tvContent, View vwState) {
    // 0 means the base class allocates no observable-field listeners.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.vwState = vwState;
  }

  public static DialogOcrLanguageItemBinding bind(@NonNull View view) {
    // The cast is needed because the shared bind helper returns the base ViewDataBinding type.
    return (DialogOcrLanguageItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ocr_language_item);
  }

  @NonNull
  public static DialogOcrLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false and root is given, root only supplies layout params and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOcrLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOcrLanguageItemBinding)inflateInternal(inflater, R.layout.dialog_ocr_language_item, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOcrLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOcrLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent discards the layout params declared on the layout's root.
    return (DialogOcrLanguageItemBinding)inflateInternal(inflater, R.layout.dialog_ocr_language_item, null, false, component);
  }
}
