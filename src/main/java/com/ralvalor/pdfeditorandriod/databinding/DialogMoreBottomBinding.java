/*
 * Abstract binding for the dialog_more_bottom layout, holding fourteen views as final fields: two
 * ConstraintLayouts, two LinearLayouts, five RecyclerViews, one EllipsizingTextView, two TextViews
 * and two plain Views. The constructor stores each view it is handed in its field. The static bind
 * and inflate overloads all resolve this layout id and return the concrete binding cast to this
 * type, and the non-deprecated overloads fill in DataBindingUtil's default component.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

public abstract class DialogMoreBottomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final LinearLayout llBase;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView contentList1;

  @NonNull
  public final RecyclerView contentList2;

  @NonNull
  public final RecyclerView contentList3;

  @NonNull
  public final RecyclerView fileInfoList;

  @NonNull
  public final RecyclerView pdfInfoList;

  @NonNull
  public final EllipsizingTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final View vwStarred;

  @NonNull
  public final View vwInfo;

  /**
   * Argument order matters because the subclass passes views by position. Swapping two parameters
   * of the same type, such as two RecyclerViews, still compiles but silently swaps the fields.
   */
  public DialogMoreBottomBinding(Object _bindingComponent, View _root, ConstraintLayout clBase,
      ConstraintLayout clInfo, LinearLayout llBase, LinearLayout llInfo,
      RecyclerView contentList1, RecyclerView contentList2, RecyclerView contentList3,
      RecyclerView fileInfoList, RecyclerView pdfInfoList, EllipsizingTextView tvName, TextView tvTime,
      TextView tvFileInfo, View vwStarred, View vwInfo) {
    // The 0 tells the base binding that no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.clBase = clBase;
    this.clInfo = clInfo;
    this.llBase = llBase;
    this.llInfo = llInfo;
    this.contentList1 = contentList1;
    this.contentList2 = contentList2;
    this.contentList3 = contentList3;
    this.fileInfoList = fileInfoList;
    this.pdfInfoList = pdfInfoList;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvFileInfo = tvFileInfo;
    this.vwStarred = vwStarred;
    this.vwInfo = vwInfo;
  }

  public static DialogMoreBottomBinding bind(@NonNull View view) {
    return (DialogMoreBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_more_bottom);
  }

  @NonNull
  public static DialogMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, a
    // non-null root still supplies layout params.
    return (DialogMoreBottomBinding)inflateInternal(inflater, R.layout.dialog_more_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoreBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here root is null and attachToRoot is false, so the view comes back detached and without
    // layout params from a parent.
    return (DialogMoreBottomBinding)inflateInternal(inflater, R.layout.dialog_more_bottom, null, false, component);
  }
}
