/*
 * Gives the activity_trash screen four typed view references: a bottom ConstraintLayout, a
 * RecyclerView and two TextViews. It also offers static factories that build the binding from that
 * layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_trash. The two non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent() as the binding component, and bind wraps a view already
 * inflated from the same layout.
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

public abstract class ActivityTrashBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPutBack;

  public ActivityTrashBinding(Object _bindingComponent, View _root,
      ConstraintLayout clBottom, RecyclerView rvContent, TextView tvDelete, TextView tvPutBack) {
    // The 0 tells the base class there are no observable local fields to watch, so no field change
    // can ever start a rebind.
    super(_bindingComponent, _root, 0);
    this.clBottom = clBottom;
    this.rvContent = rvContent;
    this.tvDelete = tvDelete;
    this.tvPutBack = tvPutBack;
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent and attachToRoot false, so the
    // returned root view has no parent and no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root lets the inflated root take layout params from that parent, even
    // when attachToRoot is false, as LayoutInflater does.
    return ViewDataBinding.<ActivityTrashBinding>inflateInternal(inflater, R.layout.activity_trash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrashBinding>inflateInternal(inflater, R.layout.activity_trash, null, false, component);
  }

  public static ActivityTrashBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from activity_trash, because DataBindingUtil picks
    // the binding by that layout id.
    return (ActivityTrashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trash);
  }
}
