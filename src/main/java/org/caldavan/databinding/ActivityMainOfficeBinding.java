/*
 * Abstract binding for the activity_main_office layout. It exposes as final fields the root
 * ConstraintLayout, the scroll container, the binding of the included password panel, the bottom
 * list and two custom views. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with the default component unless one is passed, and bind wraps
 * a view that is already inflated. ActivityMainOfficeBindingImpl supplies the concrete views.
 */
package org.caldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

import org.caldavan.overlay.DocumentOverlayView;
import org.mozilla.gecko.gfx.LayerView;

public abstract class ActivityMainOfficeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LayerView layerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final OfficeItemPasswordBinding passwordBinding;

  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final DocumentOverlayView textCursorView;

  public ActivityMainOfficeBinding(Object _bindingComponent, View _root,
      ConstraintLayout constraintLayout, LayerView layerView, NestedScrollView nestedScrollView,
      OfficeItemPasswordBinding passwordBinding, RecyclerView bottomRecyclerView,
      DocumentOverlayView textCursorView) {
    // The count of 1 is the number of observed local fields. Slot 0 is the included
    // passwordBinding, which onFieldChange in the Impl handles.
    super(_bindingComponent, _root, 1);
    this.constraintLayout = constraintLayout;
    this.layerView = layerView;
    this.nestedScrollView = nestedScrollView;
    this.passwordBinding = passwordBinding;
    this.bottomRecyclerView = bottomRecyclerView;
    this.textCursorView = textCursorView;
  }

  @NonNull
  public static ActivityMainOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainOfficeBinding>inflateInternal(inflater, R.layout.activity_main_office, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainOfficeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainOfficeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root; the caller must add it to a
    // view hierarchy.
    return ViewDataBinding.<ActivityMainOfficeBinding>inflateInternal(inflater, R.layout.activity_main_office, null, false, component);
  }

  public static ActivityMainOfficeBinding bind(@NonNull View view) {
    // DataBinderMapperImpl requires the root tag "layout/activity_main_office_0" here; a missing
    // or different tag throws.
    return (ActivityMainOfficeBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main_office);
  }
}
