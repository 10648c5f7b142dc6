/*
 * Wraps the inflated full-screen dialog layout in a binding holding its FrameLayout root. The
 * inflate overloads pass the new view to bind, which requires five children in order. These are
 * bkg as a MaxRelativeLayout, box_bkg, box_custom, box_root as a DialogXBaseRelativeLayout and
 * img_zoom_activity as an ActivityScreenShotImageView. The root is cast and wrapped only after all
 * five are found, and the first missing child raises a NullPointerException naming it.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.ActivityScreenShotImageView;
import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public LayoutDialogxFullscreenBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogxFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the layout params. Adding the view to parent happens only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialogx_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxFullscreenBinding bind(@NonNull View rootView) {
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
      // box_root is a child found under the FrameLayout root, not the root itself, so both must
      // exist for bind to succeed.
      DialogXBaseRelativeLayout boxRoot = ViewBindings.findChildViewById(rootView, id);
      if (boxRoot == null) {
        break missingId;
      }

      id = R.id.img_zoom_activity;
      ActivityScreenShotImageView imgZoomActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomActivity == null) {
        break missingId;
      }

      return new LayoutDialogxFullscreenBinding((FrameLayout) rootView);
    }
    // E.g. if img_zoom_activity is absent, the message ends with package:id/img_zoom_activity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
