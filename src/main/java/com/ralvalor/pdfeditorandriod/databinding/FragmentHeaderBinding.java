/*
 * Gives typed access to the fragment_header layout: the search field, the delete view and a nested
 * bottom-bar binding. It is built by inflating fragment_header or by wrapping an existing root.
 * The files and recent bindings include this layout and drive it, and its concrete subclass in
 * turn drives the bottom bar.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentHeaderBinding extends ViewDataBinding {
  @NonNull public final EditText searchEdit;

  /**
   * A child binding for the bottom bar; its views are reached through it, and the concrete
   * subclass forwards invalidation, lifecycle and rebinds to it.
   */
  @NonNull public final FragmentHeaderBottomBinding bottom;

  @NonNull public final View deleteView;

  public FragmentHeaderBinding(Object _bindingComponent, View _root,
      EditText searchEdit, FragmentHeaderBottomBinding bottom, View deleteView) {
    // The 1 reserves one observed local field, which the subclass treats as local id 0 for the
    // bottom bar.
    super(_bindingComponent, _root, 1);
    this.searchEdit = searchEdit;
    this.bottom = bottom;
    this.deleteView = deleteView;
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHeaderBinding>inflateInternal(inflater, R.layout.fragment_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root to a view tree.
    return ViewDataBinding.<FragmentHeaderBinding>inflateInternal(inflater, R.layout.fragment_header, null, false, component);
  }

  public static FragmentHeaderBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated fragment_header layout.
    return (FragmentHeaderBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_header);
  }
}
