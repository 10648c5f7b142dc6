/*
 * Binds the inflated layout_dialogx_popmenu_material_dark view tree to a holder retaining just the
 * root DialogXBaseRelativeLayout. Inflation and bind work as in
 * LayoutDialogxPopmenuMaterialBinding: three child ids, box_body, box_custom and listMenu, are
 * checked in turn, and the first one absent is named in a NullPointerException.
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

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.kongzue.dialogx.util.views.PopMenuListView;
import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxPopmenuMaterialDarkBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout rootView;

  public LayoutDialogxPopmenuMaterialDarkBinding(@NonNull DialogXBaseRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPopmenuMaterialDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPopmenuMaterialDarkBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the view itself rather than parent. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialogx_popmenu_material_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPopmenuMaterialDarkBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing id is reported.
    int id;
    // Whichever lookup finds nothing leaves its id in id. If only listMenu is absent, the two
    // earlier checks pass and the message names listMenu's resource.
    missingId: {
      id = R.id.box_body;
      MaxRelativeLayout boxBody = ViewBindings.findChildViewById(rootView, id);
      if (boxBody == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // A root that is not a DialogXBaseRelativeLayout throws ClassCastException here once
      // box_body and box_custom are found.
      DialogXBaseRelativeLayout dialogxBase = (DialogXBaseRelativeLayout) rootView;

      id = R.id.listMenu;
      PopMenuListView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      return new LayoutDialogxPopmenuMaterialDarkBinding(dialogxBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
