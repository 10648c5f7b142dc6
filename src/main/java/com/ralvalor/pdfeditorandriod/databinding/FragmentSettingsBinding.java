/*
 * Gives typed access to the fragment_settings layout: a frame container, the settings list, a
 * title and two plain views. It is built by inflating fragment_settings or by wrapping an existing
 * root. Every inflate overload ends in inflateInternal with that layout id, and a concrete
 * subclass supplies the dirty-flag and rebind logic.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull public final FrameLayout container;

  @NonNull public final RecyclerView settingsRecycler;

  @NonNull public final TextView titleText;

  @NonNull public final View firstView;

  @NonNull public final View secondView;

  public FragmentSettingsBinding(Object _bindingComponent, View _root,
      FrameLayout container, RecyclerView settingsRecycler, TextView titleText, View firstView,
      View secondView) {
    // 0 observed fields: the layout includes no other binding, so no field change is routed to
    // this binding.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.settingsRecycler = settingsRecycler;
    this.titleText = titleText;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the layout its params, and the view is attached to it only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the returned root to a view tree.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated fragment_settings layout.
    return (FragmentSettingsBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_settings);
  }
}
