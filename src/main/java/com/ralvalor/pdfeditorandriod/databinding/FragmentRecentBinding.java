/*
 * Gives typed access to the fragment_recent layout: the content list and the nested header
 * binding, created by inflating that layout or by wrapping an existing root. Every inflate
 * overload ends in inflateInternal with the fragment_recent layout id. The header's search field
 * and bottom bar are reached through the header field.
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

public abstract class FragmentRecentBinding extends ViewDataBinding {
  /**
   * A child binding, not a view; the concrete subclass forwards invalidation, lifecycle and
   * rebinds to it.
   */
  @NonNull public final FragmentHeaderBinding header;

  @NonNull public final RecyclerView recyclerContent;

  public FragmentRecentBinding(Object _bindingComponent, View _root,
      FragmentHeaderBinding header, RecyclerView recyclerContent) {
    // The 1 reserves one observed local field, which the subclass handles as local id 0 for the
    // header.
    super(_bindingComponent, _root, 1);
    this.header = header;
    this.recyclerContent = recyclerContent;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<FragmentRecentBinding>inflateInternal(inflater, R.layout.fragment_recent, null, false, component);
  }

  public static FragmentRecentBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated fragment_recent layout.
    return (FragmentRecentBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recent);
  }
}
