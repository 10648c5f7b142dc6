/*
 * Defines the abstract binding for the fragment_book_marks layout: a ConstraintLayout container
 * for adding bookmarks and a RecyclerView list. Static factories inflate that layout or bind to an
 * existing view. Each inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_book_marks, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). FragmentBookMarksBindingImpl provides the dirty-flag
 * handling.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentBookMarksBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAddBookMarks;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Passes 0 observed fields; the final fields keep the same views for the binding's life.
   */
  public FragmentBookMarksBinding(Object _bindingComponent, View _root,
      ConstraintLayout clAddBookMarks, RecyclerView rvContent) {
    // no observed local fields
    super(_bindingComponent, _root, 0);
    this.clAddBookMarks = clAddBookMarks;
    this.rvContent = rvContent;
  }

  @NonNull
  public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains through the deprecated overload, so every inflation shares one inflateInternal call.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root is returned detached and must be attached by the caller.
    return ViewDataBinding.<FragmentBookMarksBinding>inflateInternal(inflater, R.layout.fragment_book_marks, null, false, component);
  }

  @NonNull
  public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; with attachToRoot true the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookMarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookMarksBinding>inflateInternal(inflater, R.layout.fragment_book_marks, root, attachToRoot, component);
  }

  public static FragmentBookMarksBinding bind(@NonNull View view) {
    // Binds views already under view and casts the result; view must be a fragment_book_marks
    // root.
    return (FragmentBookMarksBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_book_marks);
  }
}
