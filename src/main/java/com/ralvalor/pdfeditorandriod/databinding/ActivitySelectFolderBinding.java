/*
 * Exposes four views of the activity_select_folder layout: a bottom container, a folder list and
 * two text views for creating a folder and for moving. Instances are made by inflating that layout
 * or by binding an existing view. The default-component inflate overloads forward to the
 * deprecated ones, which pass the layout id to inflateInternal; bind casts the result of
 * ViewDataBinding.bind for that layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivitySelectFolderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView folderList;

  @NonNull
  public final TextView createFolderText;

  @NonNull
  public final TextView moveText;

  public ActivitySelectFolderBinding(Object _bindingComponent, View _root,
      ConstraintLayout bottomLayout, RecyclerView folderList, TextView createFolderText,
      TextView moveText) {
    // Zero observable fields are passed on, so nothing is watched for changes.
    super(_bindingComponent, _root, 0);
    this.bottomLayout = bottomLayout;
    this.folderList = folderList;
    this.createFolderText = createFolderText;
    this.moveText = moveText;
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root that the caller must add to the
    // screen.
    return ViewDataBinding.<ActivitySelectFolderBinding>inflateInternal(inflater, R.layout.activity_select_folder, null, false, component);
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only provides layout params.
    return ViewDataBinding.<ActivitySelectFolderBinding>inflateInternal(inflater, R.layout.activity_select_folder, root, attachToRoot, component);
  }

  public static ActivitySelectFolderBinding bind(@NonNull View view) {
    return (ActivitySelectFolderBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_folder);
  }
}
