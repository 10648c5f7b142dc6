/*
 * Gives typed access to four views of the activity_pic_to_pdf layout: two constraint containers
 * for the header and bottom areas, the content list and the move text. Instances come from
 * inflating that layout or from bind on an already inflated view. The inflate overloads without a
 * component supply the default one and forward to the deprecated overloads, which call
 * inflateInternal with the layout id.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPicToPdfBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView moveText;

  public ActivityPicToPdfBinding(Object _bindingComponent, View _root,
      ConstraintLayout headerLayout, ConstraintLayout bottomLayout, RecyclerView contentList,
      TextView moveText) {
    // Zero observable fields means the binding registers no listeners for data changes.
    super(_bindingComponent, _root, 0);
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.contentList = contentList;
    this.moveText = moveText;
  }

  @NonNull
  public static ActivityPicToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<ActivityPicToPdfBinding>inflateInternal(inflater, R.layout.activity_pic_to_pdf, null, false, component);
  }

  @NonNull
  public static ActivityPicToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPicToPdfBinding>inflateInternal(inflater, R.layout.activity_pic_to_pdf, root, attachToRoot, component);
  }

  public static ActivityPicToPdfBinding bind(@NonNull View view) {
    // Uses the default component, as the non-deprecated inflate overloads do, and casts the
    // binding that comes back for this layout id.
    return (ActivityPicToPdfBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pic_to_pdf);
  }
}
