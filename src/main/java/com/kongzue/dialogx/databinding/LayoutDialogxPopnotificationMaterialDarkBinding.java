/*
 * Binds the inflated layout_dialogx_popnotification_material_dark view tree, retaining just the
 * root DialogXBaseRelativeLayout. inflate runs LayoutInflater and forwards to bind, which walks
 * six required child ids in a fixed order and stops at the first absent one. That id is reported
 * in a NullPointerException, so every one of the six must be present for a binding to be returned.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxLinearLayout;
import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxPopnotificationMaterialDarkBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout rootView;

  public LayoutDialogxPopnotificationMaterialDarkBinding(
      @NonNull DialogXBaseRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPopnotificationMaterialDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null for parent means the root gets no container layout parameters when inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPopnotificationMaterialDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout parameters and the returned view
    // is the inflated root. With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_dialogx_popnotification_material_dark, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPopnotificationMaterialDarkBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing id is reported.
    int id;
    // Each step writes id before searching, so whichever search returns null leaves id pointing at
    // that child. If img_dialogx_pop_icon is absent, box_body and box_custom pass and the
    // exception names img_dialogx_pop_icon.
    missingId: {
      id = R.id.box_body;
      MaxLinearLayout boxBody = ViewBindings.findChildViewById(rootView, id);
      if (boxBody == null) {
        break missingId;
      }

      id = R.id.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // Reached once the first two children exist; a root that is not a DialogXBaseRelativeLayout
      // throws ClassCastException here.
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

      id = R.id.txt_dialogx_pop_message;
      TextView txtDialogxPopMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxPopMessage == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_pop_title;
      TextView txtDialogxPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxPopTitle == null) {
        break missingId;
      }

      return new LayoutDialogxPopnotificationMaterialDarkBinding(dialogxBase);
    }
    // The id becomes a package:type/entry string only when a child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
