/*
 * Typed access to the eight views of the item_files_list_type layout, stored once in final fields
 * by the constructor. Static inflate overloads create the layout, with or without a parent, and
 * bind wraps a view of it that already exists. The short overloads supply DataBindingUtil's
 * default component and pass through to the deprecated ones, which call inflateInternal with
 * item_files_list_type.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.CircleBarView;

/**
 * Exposes the views of item_files_list_type as typed fields. Compared with the grid binding, tvTitle
 * is a plain TextView and vwSelectFolder is added.
 */
public abstract class ItemFilesListTypeBinding extends ViewDataBinding {
  @NonNull
  public final CircleBarView cvCircle;

  /**
   * An ImageView despite the cv prefix that the circle bar also uses.
   */
  @NonNull
  public final ImageView cvSelect;

  /**
   * Group visibility changes apply to every view the group references.
   */
  @NonNull
  public final Group gpMore;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View vwSelectFolder;

  @NonNull
  public final View vwStarred;

  public ItemFilesListTypeBinding(Object _bindingComponent, View _root,
      CircleBarView cvCircle, ImageView cvSelect, Group gpMore, ImageView ivImage, TextView tvSub,
      TextView tvTitle, View vwSelectFolder, View vwStarred) {
    // Passes 0 observed local fields, so field-change tracking stays empty.
    super(_bindingComponent, _root, 0);
    this.cvCircle = cvCircle;
    this.cvSelect = cvSelect;
    this.gpMore = gpMore;
    this.ivImage = ivImage;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.vwSelectFolder = vwSelectFolder;
    this.vwStarred = vwStarred;
  }

  @NonNull
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses between adding the root to the parent and only borrowing its layout
    // params.
    return ViewDataBinding.<ItemFilesListTypeBinding>inflateInternal(inflater, R.layout.item_files_list_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater returns the root unattached and without parent layout params.
    return ViewDataBinding.<ItemFilesListTypeBinding>inflateInternal(inflater, R.layout.item_files_list_type, null, false, component);
  }

  public static ItemFilesListTypeBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from item_files_list_type.
    return (ItemFilesListTypeBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_files_list_type);
  }
}
