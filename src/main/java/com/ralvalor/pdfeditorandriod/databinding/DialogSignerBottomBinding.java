/*
 * Defines the abstract binding for the dialog_signer_bottom layout: a title, a cancel label, a
 * list, and the binding of an included item_dialog_signer_bottom layout. Static factories inflate
 * that layout or bind to an existing view, each through ViewDataBinding.inflateInternal or bind
 * with R.layout.dialog_signer_bottom. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). DialogSignerBottomBindingImpl forwards invalidation,
 * lifecycle and execution to the nested binding.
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

public abstract class DialogSignerBottomBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout rather than a view, so its views are reached through
   * this object's own fields.
   */
  @NonNull
  public final ItemDialogSignerBottomBinding includeItem;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes 1 observed field to the base class; that slot is used for the included binding, whose
   * changes reach onFieldChange with localFieldId 0.
   */
  public DialogSignerBottomBinding(Object _bindingComponent, View _root,
      ItemDialogSignerBottomBinding includeItem, RecyclerView rvContent, TextView tvCancel,
      TextView tvTitle) {
    // one observed local field: the included item binding
    super(_bindingComponent, _root, 1);
    this.includeItem = includeItem;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload, so inflation goes through one inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root comes back detached and must be added to a container by the
    // caller.
    return ViewDataBinding.<DialogSignerBottomBinding>inflateInternal(inflater, R.layout.dialog_signer_bottom, null, false, component);
  }

  @NonNull
  public static DialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the parent supply layout params; with attachToRoot true the root is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSignerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSignerBottomBinding>inflateInternal(inflater, R.layout.dialog_signer_bottom, root, attachToRoot, component);
  }

  public static DialogSignerBottomBinding bind(@NonNull View view) {
    // Binds to views that are already inflated and casts the result; view must be the root of
    // dialog_signer_bottom.
    return (DialogSignerBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_signer_bottom);
  }
}
