/*
 * Wraps the inflated bottom-menu row layout in a binding that holds its LinearLayout root. Both
 * inflate overloads inflate the layout and pass the view to bind. bind looks for the icon, the
 * selection image, the right padding space and the text view beneath the root, in that order, and
 * wraps the root only if all four are found. The first absent child ends the checks and raises a
 * NullPointerException naming that child's resource.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemDialogxMaterialBottomMenuNormalTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ItemDialogxMaterialBottomMenuNormalTextBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDialogxMaterialBottomMenuNormalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogxMaterialBottomMenuNormalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // without adding the view. The view is added on the next step only on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialogx_material_bottom_menu_normal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogxMaterialBottomMenuNormalTextBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can name the child that was not found.
    int id;
    missingId: {
      id = R.id.img_dialogx_menu_icon;
      ImageView imgDialogxMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxMenuIcon == null) {
        break missingId;
      }

      id = R.id.img_dialogx_menu_selection;
      ImageView imgDialogxMenuSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxMenuSelection == null) {
        break missingId;
      }

      id = R.id.space_dialogx_right_padding;
      Space spaceDialogxRightPadding = ViewBindings.findChildViewById(rootView, id);
      if (spaceDialogxRightPadding == null) {
        break missingId;
      }

      id = R.id.txt_dialogx_menu_text;
      TextView txtDialogxMenuText = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxMenuText == null) {
        break missingId;
      }

      return new ItemDialogxMaterialBottomMenuNormalTextBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
