/*
 * Base binding for the dialog_online_share_tips layout with the same shape as
 * DialogCommunityTipsBinding: a RecyclerView and a close view. An instance comes from inflate
 * overloads that end in ViewDataBinding.inflateInternal with this layout id, or from bind on an
 * existing view. DialogOnlineShareTipsBindingImpl handles the flag bookkeeping.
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

public abstract class DialogOnlineShareTipsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final View closeView;

  public DialogOnlineShareTipsBinding(DataBindingComponent _bindingComponent, View _root,
      RecyclerView contentList, View closeView) {
    // No observable fields are registered, so nothing updates these views except direct calls on
    // them.
    super((Object) _bindingComponent, _root, 0);
    this.contentList = contentList;
    this.closeView = closeView;
  }

  @NonNull
  public static DialogOnlineShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout params are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOnlineShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All container-aware inflation ends here; attachToRoot true adds the view to root straight
    // away.
    return ViewDataBinding.<DialogOnlineShareTipsBinding>inflateInternal(inflater, R.layout.dialog_online_share_tips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOnlineShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOnlineShareTipsBinding>inflateInternal(inflater, R.layout.dialog_online_share_tips, null, false, component);
  }

  public static DialogOnlineShareTipsBinding bind(@NonNull View view) {
    // Only a view inflated from dialog_online_share_tips suits this cast.
    return (DialogOnlineShareTipsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_online_share_tips);
  }
}
