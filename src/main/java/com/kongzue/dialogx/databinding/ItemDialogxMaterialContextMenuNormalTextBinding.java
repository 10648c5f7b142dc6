/*
 * Wraps the inflated context-menu row layout in a binding that holds its LinearLayout root. The
 * inflate overloads feed the new view to bind, which checks for the icon, the right padding space
 * and the text view in turn. It wraps the root only when all three are found, and the first
 * missing one raises a NullPointerException carrying its resource name.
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

public final class ItemDialogxMaterialContextMenuNormalTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public ItemDialogxMaterialContextMenuNormalTextBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemDialogxMaterialContextMenuNormalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogxMaterialContextMenuNormalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialogx_material_context_menu_normal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogxMaterialContextMenuNormalTextBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when every child is present.
    LinearLayout root = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.img_dialogx_menu_icon;
      ImageView imgDialogxMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxMenuIcon == null) {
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

      return new ItemDialogxMaterialContextMenuNormalTextBinding(root);
    }
    // For example, with txt_dialogx_menu_text absent, id still holds that value and the message
    // ends with its full name in the form package:id/txt_dialogx_menu_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
