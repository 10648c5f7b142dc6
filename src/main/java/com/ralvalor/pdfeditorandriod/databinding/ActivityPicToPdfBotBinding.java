/*
 * Base binding for the activity_pic_to_pdf_bot layout, exposing its root, the size and orientation
 * rows with their value and title texts, and a select view. Callers get an instance from one of
 * the inflate overloads, all of which reach ViewDataBinding.inflateInternal with this layout id,
 * or from bind on a view already inflated. ActivityPicToPdfBotBindingImpl supplies the flag
 * handling.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPicToPdfBotBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final LinearLayout orientationLayout;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView orientationText;

  @NonNull
  public final TextView sizeTitleText;

  @NonNull
  public final TextView orientationTitleText;

  /**
   * Typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View selectView;

  /**
   * Four TextView parameters sit next to each other, so the compiler cannot catch a swap; the
   * order here is size, orientation, size title, orientation title.
   */
  public ActivityPicToPdfBotBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, LinearLayout sizeLayout, LinearLayout orientationLayout,
      TextView sizeText, TextView orientationText, TextView sizeTitleText,
      TextView orientationTitleText, View selectView) {
    // Passes 0 observable fields to ViewDataBinding, so the views only change when callers set
    // them directly.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.sizeLayout = sizeLayout;
    this.orientationLayout = orientationLayout;
    this.sizeText = sizeText;
    this.orientationText = orientationText;
    this.sizeTitleText = sizeTitleText;
    this.orientationTitleText = orientationTitleText;
    this.selectView = selectView;
  }

  @NonNull
  public static ActivityPicToPdfBotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so root layout params from the XML are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPicToPdfBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPicToPdfBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every container-aware overload arrives here; attachToRoot true adds the inflated root to
    // root at once.
    return ViewDataBinding.<ActivityPicToPdfBotBinding>inflateInternal(inflater, R.layout.activity_pic_to_pdf_bot, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPicToPdfBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPicToPdfBotBinding>inflateInternal(inflater, R.layout.activity_pic_to_pdf_bot, null, false, component);
  }

  public static ActivityPicToPdfBotBinding bind(@NonNull View view) {
    // The cast holds only when the view was inflated from activity_pic_to_pdf_bot.
    return (ActivityPicToPdfBotBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pic_to_pdf_bot);
  }
}
