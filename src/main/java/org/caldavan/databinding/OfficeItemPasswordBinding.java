/*
 * Abstract binding for the office_item_password layout, exposing the password EditText, the unlock
 * TextView and a visibility toggle view. The inflate overloads go through
 * ViewDataBinding.inflateInternal with the default component unless one is passed, and bind wraps
 * an existing view. OfficeItemPasswordBindingImpl supplies the views, whether the layout is
 * inflated alone or included in activity_main_office.
 */
package org.caldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

public abstract class OfficeItemPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView unlockView;

  @NonNull
  public final View visibilityToggle;

  public OfficeItemPasswordBinding(Object _bindingComponent, View _root,
      EditText passwordEditText, TextView unlockView, View visibilityToggle) {
    // Zero observed local fields: with no variables or observables, no slots for onFieldChange are
    // needed.
    super(_bindingComponent, _root, 0);
    this.passwordEditText = passwordEditText;
    this.unlockView = unlockView;
    this.visibilityToggle = visibilityToggle;
  }

  @NonNull
  public static OfficeItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfficeItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id fixed here is the one DataBinderMapperImpl looks up to choose
    // OfficeItemPasswordBindingImpl.
    return ViewDataBinding.<OfficeItemPasswordBinding>inflateInternal(inflater, R.layout.office_item_password, root, attachToRoot, component);
  }

  @NonNull
  public static OfficeItemPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfficeItemPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root for the caller to place.
    return ViewDataBinding.<OfficeItemPasswordBinding>inflateInternal(inflater, R.layout.office_item_password, null, false, component);
  }

  public static OfficeItemPasswordBinding bind(@NonNull View view) {
    // Expects a view inflated from office_item_password; DataBinderMapperImpl throws if its tag is
    // missing or is not "layout/office_item_password_0".
    return (OfficeItemPasswordBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.office_item_password);
  }
}
