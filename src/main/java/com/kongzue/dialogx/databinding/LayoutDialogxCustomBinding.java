/*
 * Wraps the inflated custom-dialog layout in a binding holding its DialogXBaseRelativeLayout root.
 * bind first confirms that the single required child, box_custom, exists as a MaxRelativeLayout,
 * and if it is absent bind throws a NullPointerException naming it.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxCustomBinding implements ViewBinding {
  @NonNull
  public final DialogXBaseRelativeLayout root;

  public LayoutDialogxCustomBinding(@NonNull DialogXBaseRelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogxCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view to parent right after inflation, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dialogx_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_custom;
      MaxRelativeLayout boxCustom = ViewBindings.findChildViewById(rootView, id);
      if (boxCustom == null) {
        break missingId;
      }

      // The root is cast only after box_custom is found, so a missing child is reported before a
      // wrong root class.
      DialogXBaseRelativeLayout root = (DialogXBaseRelativeLayout) rootView;

      return new LayoutDialogxCustomBinding(root);
    }
    // With box_custom absent, id is still that resource, giving a message ending in
    // package:id/box_custom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
