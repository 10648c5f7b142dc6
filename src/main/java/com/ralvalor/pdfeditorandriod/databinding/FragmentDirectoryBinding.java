/*
 * Gives typed access to the content list and the empty-state text of the fragment_directory
 * layout, built either by inflating that layout or by wrapping a view that already holds it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with the fragment_directory layout id.
 * The concrete subclass supplies the dirty-flag and rebind logic.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentDirectoryBinding extends ViewDataBinding {
  @NonNull public final RecyclerView recyclerContent;

  @NonNull public final TextView emptyText;

  public FragmentDirectoryBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerContent, TextView emptyText) {
    // The trailing 0 tells the base class this layout observes no fields, so it registers no
    // change listeners and onFieldChange is never driven for it.
    super(_bindingComponent, _root, 0);
    this.recyclerContent = recyclerContent;
    this.emptyText = emptyText;
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Any non-null root is passed on to the layout inflater, which uses it for layout params and
    // attaches the view to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentDirectoryBinding>inflateInternal(inflater, R.layout.fragment_directory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree itself.
    return ViewDataBinding.<FragmentDirectoryBinding>inflateInternal(inflater, R.layout.fragment_directory, null, false, component);
  }

  public static FragmentDirectoryBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated fragment_directory layout.
    return (FragmentDirectoryBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_directory);
  }
}
