/*
 * Binds the item_password layout to three views: a password input, an unlock text and a visibility
 * toggle. The toggle is typed only as View, so code using it can rely only on View methods. An
 * instance comes from an inflate overload or from bind; all of them pass R.layout.item_password to
 * ViewDataBinding, and the overloads without a component pass the default one.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView unlockText;

  @NonNull
  public final View visibilityToggle;

  /**
   * The parameter order is passwordInput, unlockText, visibilityToggle; the Impl constructor
   * forwards in the same order.
   */
  public ItemPasswordBinding(Object _bindingComponent, View _root,
      EditText passwordInput, TextView unlockText, View visibilityToggle) {
    // Zero local fields: the layout has no observed variables, so the input text is not tracked by
    // the binding.
    super(_bindingComponent, _root, 0);
    this.passwordInput = passwordInput;
    this.unlockText = unlockText;
    this.visibilityToggle = visibilityToggle;
  }

  @NonNull
  public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is repeated in each inflate and bind call, so all must change together if the
    // resource is renamed.
    return ViewDataBinding.<ItemPasswordBinding>inflateInternal(inflater, R.layout.item_password, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root must be added to a
    // container by the caller.
    return ViewDataBinding.<ItemPasswordBinding>inflateInternal(inflater, R.layout.item_password, null, false, component);
  }

  public static ItemPasswordBinding bind(@NonNull View view) {
    // The view must be the root of an item_password layout, because the layout id picks the
    // binding class before the cast.
    return (ItemPasswordBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_password);
  }
}
