/*
 * Binds the inflated layout_dialogx_poptip_material view tree to a holder whose only reference is
 * the root DialogXBaseRelativeLayout. inflate builds the view and forwards it to bind, which
 * checks box_body, box_custom, img_dialogx_pop_icon, txt_dialogx_button and txt_dialogx_pop_text
 * in that order. It throws a NullPointerException naming the first id it cannot find.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxPoptipMaterialBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout rootView;

  public LayoutDialogxPoptipMaterialBinding(@NonNull DialogXBaseRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view is what comes back; parent only shapes its
    // layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_dialogx_poptip_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing id is reported.
    int id;
    // The id of each child is stored before it is searched, so a break leaves id on the missing
    // one. A layout lacking only txt_dialogx_pop_text passes four checks and throws naming that
    // id.
    missingId: {
      id = R.id.box_body;
      LinearLayout boxBody = ViewBindings.findChildViewById(rootView, id);
      if (boxBody == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after box_body and box_custom are
      // found.
      DialogXBaseRelativeLayout dialogxBase = (DialogXBaseRelativeLayout) rootView;

      id = R.id.img_dialogx_pop_icon;
      ImageView imgDialogxPopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxPopIcon == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_button;
      TextView txtDialogxButton = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxButton == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_pop_text;
      TextView txtDialogxPopText = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxPopText == null) {
        break missingId;
      }

      return new LayoutDialogxPoptipMaterialBinding(dialogxBase);
    }
    // The package:type/entry name is resolved only on this failure path, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
