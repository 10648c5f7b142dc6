/*
 * Abstract binding for the dialog_list_bottom layout that exposes its one RecyclerView and offers
 * static factories. Every inflate overload ends in inflateInternal with that layout id, while bind
 * wraps a view that is already inflated.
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

public abstract class DialogListBottomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  public DialogListBottomBinding(Object _bindingComponent, View _root, RecyclerView contentList) {
    // The 0 passed to the superclass means this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.contentList = contentList;
  }

  public static DialogListBottomBinding bind(@NonNull View view) {
    // Passes the default binding component and this layout's id, so the returned binding is the
    // one generated for dialog_list_bottom.
    return (DialogListBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_list_bottom);
  }

  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogListBottomBinding)inflateInternal(inflater, R.layout.dialog_list_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return (DialogListBottomBinding)inflateInternal(inflater, R.layout.dialog_list_bottom, null, false, component);
  }
}
