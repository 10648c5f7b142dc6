/*
 * Base binding for the dialog_community_tips layout, exposing its RecyclerView and a close view.
 * The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and bind
 * wraps an already inflated view. DialogCommunityTipsBindingImpl supplies the dirty flag handling.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogCommunityTipsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View closeView;

  public DialogCommunityTipsBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView contentList, View closeView) {
    // The 0 means no observable fields are tracked, so data changes never reach these views
    // through the binding.
    super((Object) _bindingComponent, _root, 0);
    this.contentList = contentList;
    this.closeView = closeView;
  }

  @NonNull
  public static DialogCommunityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommunityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false resolves layout params against it but leaves
    // attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCommunityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommunityTipsBinding>inflateInternal(inflater, R.layout.dialog_community_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCommunityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommunityTipsBinding>inflateInternal(inflater, R.layout.dialog_community_tips, null, false, component);
  }

  public static DialogCommunityTipsBinding bind(@NonNull View view) {
    // The view has to come from dialog_community_tips for the cast to hold.
    return (DialogCommunityTipsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_community_tips);
  }
}
