/*
 * Exposes typed references to the fragment_files layout, namely the scanner card and its view, the
 * add view, the content list and the nested header binding. They are created by inflating that
 * layout or by wrapping an existing root. Every inflate overload ends in inflateInternal with the
 * fragment_files layout id. Because header is itself a binding, the header's own views are reached
 * through it rather than through this class.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentFilesBinding extends ViewDataBinding {
  @NonNull public final CardView scannerCard;

  /**
   * A child binding rather than a view, so invalidation, lifecycle and rebinds must be forwarded
   * to it, which the concrete subclass does.
   */
  @NonNull public final FragmentHeaderBinding header;

  @NonNull public final RecyclerView recyclerContent;

  @NonNull public final View scannerView;

  @NonNull public final View addView;

  public FragmentFilesBinding(Object _bindingComponent, View _root,
      CardView scannerCard, FragmentHeaderBinding header, RecyclerView recyclerContent,
      View scannerView, View addView) {
    // The 1 reserves one observed local field, which the subclass's onFieldChange handles as local
    // id 0 for the header.
    super(_bindingComponent, _root, 1);
    this.scannerCard = scannerCard;
    this.header = header;
    this.recyclerContent = recyclerContent;
    this.scannerView = scannerView;
    this.addView = addView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFilesBinding>inflateInternal(inflater, R.layout.fragment_files, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not in any view tree
    // until the caller adds it.
    return ViewDataBinding.<FragmentFilesBinding>inflateInternal(inflater, R.layout.fragment_files, null, false, component);
  }

  public static FragmentFilesBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated fragment_files layout.
    return (FragmentFilesBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_files);
  }
}
