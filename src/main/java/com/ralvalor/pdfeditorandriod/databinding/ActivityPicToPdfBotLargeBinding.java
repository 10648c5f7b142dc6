/*
 * Base binding for the activity_pic_to_pdf_bot_large layout, exposing the size and orientation
 * rows, their title and value texts, and a select view. Unlike ActivityPicToPdfBotBinding, it has
 * no root layout field. All inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps a view already inflated from it.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPicToPdfBotLargeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final LinearLayout orientationLayout;

  @NonNull
  public final TextView sizeTitleText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView orientationTitleText;

  @NonNull
  public final TextView orientationText;

  @NonNull
  public final View selectView;

  /**
   * The TextView order here is size title, size, orientation title, orientation, which differs
   * from ActivityPicToPdfBotBinding; since all four share one type, a mix-up compiles and binds
   * the wrong views.
   */
  public ActivityPicToPdfBotLargeBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout sizeLayout, LinearLayout orientationLayout,
      TextView sizeTitleText, TextView sizeText, TextView orientationTitleText,
      TextView orientationText, View selectView) {
    // Zero observable fields are registered, so no data change refreshes these views through the
    // binding.
    super((Object) _bindingComponent, _root, 0);
    this.sizeLayout = sizeLayout;
    this.orientationLayout = orientationLayout;
    this.sizeTitleText = sizeTitleText;
    this.sizeText = sizeText;
    this.orientationTitleText = orientationTitleText;
    this.orientationText = orientationText;
    this.selectView = selectView;
  }

  @NonNull
  public static ActivityPicToPdfBotLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent: layout params on the XML root are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicToPdfBotLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicToPdfBotLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the container-aware overloads; with attachToRoot false the inflated view
    // is returned unattached.
    return ViewDataBinding.<ActivityPicToPdfBotLargeBinding>inflateInternal(inflater, R.layout.activity_pic_to_pdf_bot_large, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPicToPdfBotLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicToPdfBotLargeBinding>inflateInternal(inflater, R.layout.activity_pic_to_pdf_bot_large, null, false, component);
  }

  public static ActivityPicToPdfBotLargeBinding bind(@NonNull View view) {
    // bind receives this layout id, so the view must come from activity_pic_to_pdf_bot_large for
    // the cast to hold.
    return (ActivityPicToPdfBotLargeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pic_to_pdf_bot_large);
  }
}
