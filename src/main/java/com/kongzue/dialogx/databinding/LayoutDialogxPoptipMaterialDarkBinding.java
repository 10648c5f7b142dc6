/*
 * Wraps the dark material pop-tip layout in a view-binding holder. The inflate overloads load the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up five required
 * children by id and stops at the first one absent. Only the root is kept in the holder, so the
 * lookups act purely as a check that the layout has the expected shape, and callers must find
 * child views themselves.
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

public final class LayoutDialogxPoptipMaterialDarkBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout rootView;

  public LayoutDialogxPoptipMaterialDarkBinding(@NonNull DialogXBaseRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and it
    // returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_dialogx_poptip_material_dark, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because it is dereferenced here
      // despite its nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxPoptipMaterialDarkBinding bind(@NonNull View rootView) {
    // Checks each required child in turn; on the first missing one, id holds its resource id.
    int id;
    // Each step sets id before searching, so a break leaves id naming the missing view, while
    // reaching the return skips the throw below.
    missingId: {
      id = R.id_2.box_body;
      LinearLayout boxBody = ViewBindings.findChildViewById(rootView, id);
      if (boxBody == null) {
        break missingId;
      }

      id = R.id_2.box_custom;
      RelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // The root doubles as the box-root view, so a root of any other type fails this cast with
      // ClassCastException before the remaining children are checked.
      DialogXBaseRelativeLayout boxRoot = (DialogXBaseRelativeLayout) rootView;

      id = R.id_2.img_dialogx_pop_icon;
      ImageView imgDialogxPopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogxPopIcon == null) {
        break missingId;
      }

      id = R.id_2.txt_dialogx_button;
      TextView txtDialogxButton = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxButton == null) {
        break missingId;
      }

      id = R.id_2.txt_dialogx_pop_text;
      TextView txtDialogxPopText = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogxPopText == null) {
        break missingId;
      }

      return new LayoutDialogxPoptipMaterialDarkBinding(boxRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
