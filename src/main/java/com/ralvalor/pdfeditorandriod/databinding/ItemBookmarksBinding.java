/*
 * Abstract binding for a bookmark list item, exposing a root ConstraintLayout and two plain Views,
 * vwDelete and vwMove, as final fields fixed at construction. Its inflate overloads all resolve to
 * inflateInternal with R.layout.item_bookmarks, and the two undeprecated ones fill in
 * DataBindingUtil's default component. bind adopts a view already inflated from that layout.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemBookmarksBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View vwDelete;

  @NonNull
  public final View vwMove;

  public ItemBookmarksBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, View vwDelete, View vwMove) {
    // There are zero observable fields, so no listeners are registered with the base class.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.vwDelete = vwDelete;
    this.vwMove = vwMove;
  }

  @NonNull
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; either way, root supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarksBinding>inflateInternal(inflater, R.layout.item_bookmarks, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarksBinding>inflateInternal(inflater, R.layout.item_bookmarks, null, false, component);
  }

  public static ItemBookmarksBinding bind(@NonNull View view) {
    // The cast assumes the view came from item_bookmarks.
    return (ItemBookmarksBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bookmarks);
  }
}
