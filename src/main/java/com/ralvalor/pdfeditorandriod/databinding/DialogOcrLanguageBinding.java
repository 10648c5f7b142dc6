/*
 * Abstract binding for dialog_ocr_language that exposes a RecyclerView plus cancel and save
 * TextViews. The static bind and inflate overloads all target that layout id and cast the result
 * to this type, and the non-deprecated ones fill in DataBindingUtil's default component.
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

public abstract class DialogOcrLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  public DialogOcrLanguageBinding(Object _bindingComponent, View _root,
      RecyclerView contentList, TextView tvCancel, TextView tvSave) {
    // Registers zero observable fields with the base binding.
    super(_bindingComponent, _root, 0);
    this.contentList = contentList;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  public static DialogOcrLanguageBinding bind(@NonNull View view) {
    // Expects a view inflated from dialog_ocr_language, since the layout id selects which binding
    // class is built.
    return (DialogOcrLanguageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ocr_language);
  }

  @NonNull
  public static DialogOcrLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload; each non-deprecated inflate method routes through a deprecated one
    // that carries the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOcrLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOcrLanguageBinding)inflateInternal(inflater, R.layout.dialog_ocr_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOcrLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOcrLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view has no layout params
    // from a parent.
    return (DialogOcrLanguageBinding)inflateInternal(inflater, R.layout.dialog_ocr_language, null, false, component);
  }
}
