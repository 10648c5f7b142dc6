/*
 * Base binding for the item_community layout, exposing a FrameLayout and a cover view. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and bind wraps a
 * view already inflated from it.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemCommunityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View coverView;

  public ItemCommunityBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameLayout, View coverView) {
    // Zero observable fields are registered, so the binding itself never changes these views.
    super((Object) _bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
    this.coverView = coverView;
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false resolves the root's layout params against it and
    // leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the container-aware overloads.
    return ViewDataBinding.<ItemCommunityBinding>inflateInternal(inflater, R.layout.item_community, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityBinding>inflateInternal(inflater, R.layout.item_community, null, false, component);
  }

  public static ItemCommunityBinding bind(@NonNull View view) {
    // The view must be inflated from item_community for this cast to hold.
    return (ItemCommunityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_community);
  }
}
