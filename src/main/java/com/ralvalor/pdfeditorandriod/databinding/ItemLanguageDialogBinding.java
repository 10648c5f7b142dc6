/*
 * Typed fields for the root ConstraintLayout, the content text and the state view of the
 * item_language_dialog layout. Static factories either inflate the layout or wrap a view already
 * inflated from it. The short inflate overloads add DataBindingUtil's default component, and every
 * path ends in inflateInternal with item_language_dialog.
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

public abstract class ItemLanguageDialogBinding extends ViewDataBinding {
  /**
   * The layout's root, typed as ConstraintLayout so constraint-specific methods need no cast.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvContent;

  /**
   * Held as a plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View vwState;

  public ItemLanguageDialogBinding(Object _bindingComponent, View _root,
      ConstraintLayout layoutRoot, TextView tvContent, View vwState) {
    // Zero observed local fields means no observable data is tracked.
    super(_bindingComponent, _root, 0);
    this.layoutRoot = layoutRoot;
    this.tvContent = tvContent;
    this.vwState = vwState;
  }

  @NonNull
  public static ItemLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLanguageDialogBinding>inflateInternal(inflater, R.layout.item_language_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A detached inflate: no parent, no attaching and no parent layout params on the root.
    return ViewDataBinding.<ItemLanguageDialogBinding>inflateInternal(inflater, R.layout.item_language_dialog, null, false, component);
  }

  public static ItemLanguageDialogBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from item_language_dialog.
    return (ItemLanguageDialogBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_language_dialog);
  }
}
