/*
 * Declares the binding type for the base_dialog_text layout, which holds its four text views,
 * along with the static entry points that create it. bind wraps a view that is already inflated,
 * and the inflate overloads inflate the layout. The overloads without a component argument pass
 * the default component. Every path ends in inflateInternal or ViewDataBinding.bind, which choose
 * the concrete binding through the registered mappers.
 */
package com.velnolix.basekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class BaseDialogTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTwo;

  public BaseDialogTextBinding(Object _bindingComponent, View _root,
      TextView tvContent, TextView tvOne, TextView tvTitle, TextView tvTwo) {
    // The zero tells the base class to set up no observable field listeners.
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
    this.tvOne = tvOne;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  public static BaseDialogTextBinding bind(@NonNull View view) {
    return ((BaseDialogTextBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_dialog_text));
  }

  @NonNull
  public static BaseDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and it becomes the parent only when attachToRoot is true.
    return ((BaseDialogTextBinding)inflateInternal(inflater, R.layout.base_dialog_text, root, attachToRoot, component));
  }

  @NonNull
  public static BaseDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is not attached to any view group.
    return ((BaseDialogTextBinding)inflateInternal(inflater, R.layout.base_dialog_text, null, false, component));
  }
}
