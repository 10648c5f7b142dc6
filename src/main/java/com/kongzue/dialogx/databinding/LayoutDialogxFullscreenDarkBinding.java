/*
 * Wraps the inflated dark full-screen dialog layout in a binding holding its RelativeLayout root.
 * bind looks up the same five children as the light full-screen binding: bkg, box_bkg, box_custom,
 * box_root and img_zoom_activity. It stops at the first one missing with a NullPointerException
 * that names it, and casts the root to RelativeLayout only after all five are found.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.ActivityScreenShotImageView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxFullscreenDarkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public LayoutDialogxFullscreenDarkBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogxFullscreenDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxFullscreenDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the inflated view is added to parent here, so a null parent is
    // only valid with false.
    View root = inflater.inflate(R.layout.layout_dialogx_fullscreen_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxFullscreenDarkBinding bind(@NonNull View rootView) {
    // Set before each lookup. On a break it still holds the failing id, which the code after the
    // block turns into a name.
    int id;
    missingId: {
      id = R.id.bkg;
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.box_bkg;
      RelativeLayout boxBkg = ViewBindings.findChildViewById(rootView, id);
      if (boxBkg == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      id = R.id.box_root;
      DialogXBaseRelativeLayout boxRoot = ViewBindings.findChildViewById(rootView, id);
      if (boxRoot == null) {
        break missingId;
      }

      id = R.id.img_zoom_activity;
      ActivityScreenShotImageView imgZoomActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomActivity == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, unlike the FrameLayout root of the light
      // full-screen binding, so the two layouts are not interchangeable in bind.
      return new LayoutDialogxFullscreenDarkBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
