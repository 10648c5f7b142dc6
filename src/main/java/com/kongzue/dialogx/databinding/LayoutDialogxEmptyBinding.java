/*
 * Wraps the inflated empty dialog layout in a binding holding its RelativeLayout root. bind
 * requires no children, so it checks only for a null view and the root's class.
 */
package com.kongzue.dialogx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvalor.pdfeditorandriod.R;

public final class LayoutDialogxEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public LayoutDialogxEmptyBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialogx_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogxEmptyBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time and casting null succeeds silently, so without this
    // guard the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a RelativeLayout throws ClassCastException here.
    return new LayoutDialogxEmptyBinding((RelativeLayout) rootView);
  }
}
