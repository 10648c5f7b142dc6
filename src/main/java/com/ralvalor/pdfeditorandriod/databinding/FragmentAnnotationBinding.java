/*
 * Defines the abstract binding for the fragment_annotation layout, whose only exposed view is a
 * RecyclerView. Static factories inflate that layout through ViewDataBinding.inflateInternal or
 * bind to an existing view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). FragmentAnnotationBindingImpl holds the dirty flag.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentAnnotationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Passes 0 observed fields, so the base class registers no change listeners.
   */
  public FragmentAnnotationBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    // no observed local fields
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload, so every inflation goes through one inflateInternal
    // call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must attach.
    return ViewDataBinding.<FragmentAnnotationBinding>inflateInternal(inflater, R.layout.fragment_annotation, null, false, component);
  }

  @NonNull
  public static FragmentAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Typical for a fragment: the container supplies layout params, and attachToRoot is usually
    // false so the fragment framework adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnotationBinding>inflateInternal(inflater, R.layout.fragment_annotation, root, attachToRoot, component);
  }

  public static FragmentAnnotationBinding bind(@NonNull View view) {
    // Uses views already under view and casts; view must be a fragment_annotation root.
    return (FragmentAnnotationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_annotation);
  }
}
