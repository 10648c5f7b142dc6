/*
 * Holds typed references to the views of the item_left_chat layout. These are a content container
 * and its text, a DotPollingView, four suggestion texts, a Group, cancel and ok texts, a select
 * image and a status view. An instance comes from an inflate overload or from bind on an inflated
 * view. Each path passes R.layout.item_left_chat to ViewDataBinding, which picks the concrete
 * binding. The overloads without a component use the default binding component.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.aichat.view.DotPollingView;

public abstract class ItemLeftChatBinding extends ViewDataBinding {
  @NonNull
  public final Group buttonGroup;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final DotPollingView dotPollingView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView suggestText1;

  @NonNull
  public final TextView suggestText2;

  @NonNull
  public final TextView suggestText3;

  @NonNull
  public final TextView suggestText4;

  /**
   * The parameter order differs from the field order. Callers must pass views in the order shown,
   * from contentLayout first to statusView last. Several arguments share the TextView type, so
   * swapping two of them would still compile and wire the wrong views.
   */
  public ItemLeftChatBinding(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout, ImageView selectImage, DotPollingView dotPollingView,
      Group buttonGroup, TextView cancelText, TextView contentText, TextView okText,
      TextView suggestText1, TextView suggestText2, TextView suggestText3, TextView suggestText4,
      View statusView) {
    // Zero local fields: the layout observes no data, so the base class registers no listeners for
    // this binding.
    super(_bindingComponent, _root, 0);
    this.buttonGroup = buttonGroup;
    this.cancelText = cancelText;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.dotPollingView = dotPollingView;
    this.okText = okText;
    this.selectImage = selectImage;
    this.statusView = statusView;
    this.suggestText1 = suggestText1;
    this.suggestText2 = suggestText2;
    this.suggestText3 = suggestText3;
    this.suggestText4 = suggestText4;
  }

  @NonNull
  public static ItemLeftChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeftChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id appears in each inflate and bind call, so changing the layout resource means
    // changing it in all three.
    return ViewDataBinding.<ItemLeftChatBinding>inflateInternal(inflater, R.layout.item_left_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeftChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent; the caller attaches the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLeftChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLeftChatBinding>inflateInternal(inflater, R.layout.item_left_chat, null, false, component);
  }

  public static ItemLeftChatBinding bind(@NonNull View view) {
    // The view must be the root of an item_left_chat layout, because the layout id selects the
    // binding class before the cast.
    return (ItemLeftChatBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_left_chat);
  }
}
