/*
 * Abstract binding for a bookmark title row, holding an EditText, a Group, the root layout, two
 * TextViews and an ImageView ivIcon, all final and fixed at construction. Every inflate overload
 * reaches inflateInternal with R.layout.item_bookmark_title, and the undeprecated ones supply
 * DataBindingUtil's default component. bind wraps an existing view.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemBookmarkTitleBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  /**
   * Because this is a ConstraintLayout Group, setting its visibility applies to every view it
   * references at once.
   */
  @NonNull
  public final Group gpEditModel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPage;

  /**
   * The order here puts rootLayout first and ivIcon after gpEditModel, which differs from the
   * field declaration order; the subclass passes its arguments in this order.
   */
  public ItemBookmarkTitleBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, EditText etContent, Group gpEditModel, ImageView ivIcon,
      TextView tvContent, TextView tvPage) {
    super(_bindingComponent, _root, 0);
    this.etContent = etContent;
    this.gpEditModel = gpEditModel;
    this.ivIcon = ivIcon;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvPage = tvPage;
  }

  @NonNull
  public static ItemBookmarkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookmarkTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater drops the layout parameters declared on the layout's root
    // element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarkTitleBinding>inflateInternal(inflater, R.layout.item_bookmark_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarkTitleBinding>inflateInternal(inflater, R.layout.item_bookmark_title, null, false, component);
  }

  public static ItemBookmarkTitleBinding bind(@NonNull View view) {
    // The cast succeeds only for a view inflated from item_bookmark_title.
    return (ItemBookmarkTitleBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bookmark_title);
  }
}
