/*
 * Binds the inflated layout_dialogx_popmenu_material view tree, keeping only its root
 * DialogXBaseRelativeLayout. inflate passes the new view to bind, which confirms that box_body,
 * box_custom and listMenu exist, in that order, and throws for the first that does not.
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

public final class LayoutDialogxPopmenuMaterialBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout rootView;

  public LayoutDialogxPopmenuMaterialBinding(@NonNull DialogXBaseRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPopmenuMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPopmenuMaterialBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_dialogx_popmenu_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPopmenuMaterialBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing id is reported.
    int id;
    // id tracks the current lookup, so a layout with box_body but no box_custom leaves id at
    // R.id.box_custom and the message names it.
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

      // The cast runs after two checks pass; a root of another type throws ClassCastException
      // here, before listMenu is checked.
      DialogXBaseRelativeLayout dialogxBase = (DialogXBaseRelativeLayout) rootView;

      id = R.id.listMenu;
      PopMenuListView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      return new LayoutDialogxPopmenuMaterialBinding(dialogxBase);
    }
    // Resolved only on failure, giving the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
