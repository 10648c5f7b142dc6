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
 * Exposes the views of item_files_list_type as typed fields. Compared with the grid binding, tvSub
 * is a plain TextView and vwSelectFolder is added.
 */
public abstract class ItemFilesListTypeBinding extends ViewDataBinding {
  @NonNull
  public final CircleBarView cvCircle;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final Group gpMore;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final View vwSelectFolder;

  @NonNull
  public final View vwMoreCl;

  public ItemFilesListTypeBinding(Object _bindingComponent, View _root,
      CircleBarView cvCircle, ImageView ivImage, Group gpMore, ImageView ivMore, TextView tvTitle,
      TextView tvSub, View vwSelectFolder, View vwMoreCl) {
    // The 0 means no observable fields are tracked, so property changes never trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.cvCircle = cvCircle;
    this.ivImage = ivImage;
    this.gpMore = gpMore;
    this.ivMore = ivMore;
    this.tvTitle = tvTitle;
    this.tvSub = tvSub;
    this.vwSelectFolder = vwSelectFolder;
    this.vwMoreCl = vwMoreCl;
  }

  @NonNull
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component; attachToRoot follows the usual
    // LayoutInflater rule.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilesListTypeBinding>inflateInternal(inflater, R.layout.item_files_list_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesListTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilesListTypeBinding>inflateInternal(inflater, R.layout.item_files_list_type, null, false, component);
  }

  /**
   * The view must be the root of an item_files_list_type layout, because the result is cast to
   * this type.
   */
  public static ItemFilesListTypeBinding bind(@NonNull View view) {
    return (ItemFilesListTypeBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_files_list_type);
  }
}
