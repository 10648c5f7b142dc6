/*
 * Binds the inflated layout_dialogx_popnotification_material view tree to a holder that keeps only
 * the root DialogXBaseRelativeLayout. The inflate overloads hand their result to bind, which
 * requires six children: box_body, box_custom, img_dialogx_pop_icon, txt_dialogx_button,
 * txt_dialogx_pop_message and txt_dialogx_pop_title. They are checked in that order, and bind
 * throws for the first one missing, so the layout must define all six.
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

public final class LayoutDialogxPopnotificationMaterialBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout rootView;

  public LayoutDialogxPopnotificationMaterialBinding(@NonNull DialogXBaseRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPopnotificationMaterialBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPopnotificationMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view is returned rather than parent. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialogx_popnotification_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPopnotificationMaterialBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing id is reported.
    int id;
    // id names the lookup in progress, so the labelled break leaves the missing child's id behind.
    // For example, a layout whose title view is absent clears the first five checks and throws
    // with id at R.id.txt_dialogx_pop_title.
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

      // Cast after box_body and box_custom are found; a root of another type fails here with
      // ClassCastException, not with a missing-id message.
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

      return new LayoutDialogxPopnotificationMaterialBinding(dialogxBase);
    }
    // Only the failure path resolves the id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
