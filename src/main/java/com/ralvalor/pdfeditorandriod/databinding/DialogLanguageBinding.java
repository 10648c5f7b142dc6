/*
 * Exposes the RecyclerView of the dialog_language layout as its only field, and creates the
 * binding by wrapping an existing root or by inflating the layout. Every factory resolves through
 * ViewDataBinding with R.layout.dialog_language and casts to this class.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView languageList;

  public DialogLanguageBinding(Object _bindingComponent, View _root, RecyclerView languageList) {
    // Zero local fields means ViewDataBinding tracks no observables for this layout.
    super(_bindingComponent, _root, 0);
    this.languageList = languageList;
  }

  public static DialogLanguageBinding bind(@NonNull View root) {
    return (DialogLanguageBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_language);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload, keeping root and attachToRoot
    // as passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers with the default component to the detached two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root.
    return (DialogLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_language, null, false, component);
  }
}
