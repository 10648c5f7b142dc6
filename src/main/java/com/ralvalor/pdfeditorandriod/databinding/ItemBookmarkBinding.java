/*
 * Abstract binding for a bookmark row, holding an EditText, a ConstraintLayout Group, the root
 * layout and two TextViews as final fields fixed at construction. All inflate overloads land in
 * inflateInternal with R.layout.item_bookmark, and the undeprecated ones supply DataBindingUtil's
 * default component. bind wraps a view that is already inflated.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemBookmarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together, so
   * toggling this one field shows or hides the whole set.
   */
  @NonNull
  public final Group gpEditModel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPage;

  /**
   * The parameters come in a different order from the field declarations, with rootLayout first;
   * callers must follow this order, not the field order.
   */
  public ItemBookmarkBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, EditText etContent, Group gpEditModel, TextView tvContent,
      TextView tvPage) {
    super(_bindingComponent, _root, 0);
    this.etContent = etContent;
    this.gpEditModel = gpEditModel;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
    this.tvPage = tvPage;
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves the caller to insert the root
    // view.
    return ViewDataBinding.<ItemBookmarkBinding>inflateInternal(inflater, R.layout.item_bookmark, null, false, component);
  }

  public static ItemBookmarkBinding bind(@NonNull View view) {
    return (ItemBookmarkBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bookmark);
  }
}
