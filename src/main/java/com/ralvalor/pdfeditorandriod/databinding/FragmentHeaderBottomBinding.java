/*
 * Gives typed access to the fragment_header_bottom bar: its four text labels and the left group,
 * right group, back, line, model and select views. It can be built by inflating that layout or by
 * wrapping an existing root. Header bindings create it through the include and expose it as their
 * bottom field. It observes no fields itself, so it sits at the end of the chain of bindings and
 * forwards nothing.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class FragmentHeaderBottomBinding extends ViewDataBinding {
  @NonNull public final TextView oneText;

  @NonNull public final TextView twoText;

  @NonNull public final TextView selectAllText;

  @NonNull public final TextView selectNumText;

  @NonNull public final View leftLayout;

  @NonNull public final View backView;

  @NonNull public final View lineOneView;

  @NonNull public final View lineTwoView;

  @NonNull public final View rightLayout;

  @NonNull public final View modelView;

  @NonNull public final View selectView;

  public FragmentHeaderBottomBinding(Object _bindingComponent, View _root,
      TextView oneText, TextView twoText, TextView selectAllText,
      TextView selectNumText, View leftLayout, View backView, View lineOneView, View lineTwoView,
      View rightLayout, View modelView, View selectView) {
    // 0 observed fields: the bar includes no other binding, so no change reaches it through
    // onFieldChange and every update comes from invalidateAll or its parent.
    super(_bindingComponent, _root, 0);
    this.oneText = oneText;
    this.twoText = twoText;
    this.selectAllText = selectAllText;
    this.selectNumText = selectNumText;
    this.leftLayout = leftLayout;
    this.backView = backView;
    this.lineOneView = lineOneView;
    this.lineTwoView = lineTwoView;
    this.rightLayout = rightLayout;
    this.modelView = modelView;
    this.selectView = selectView;
  }

  @NonNull
  public static FragmentHeaderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate forms with a component end here with the fragment_header_bottom layout id.
    return ViewDataBinding.<FragmentHeaderBottomBinding>inflateInternal(inflater, R.layout.fragment_header_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeaderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentHeaderBottomBinding>inflateInternal(inflater, R.layout.fragment_header_bottom, null, false, component);
  }

  public static FragmentHeaderBottomBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of an inflated fragment_header_bottom layout.
    return (FragmentHeaderBottomBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_header_bottom);
  }
}
