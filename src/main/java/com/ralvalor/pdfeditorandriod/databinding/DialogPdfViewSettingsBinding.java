/*
 * Abstract binding for dialog_pdf_view_settings, keeping two CheckableImageViews, two plain option
 * Views, two TextViews, a RecyclerView and an AppCompatSeekBar as final fields. The constructor
 * stores them in the order the concrete subclass passes them. The static bind and inflate
 * overloads all resolve this layout id, and the non-deprecated ones supply DataBindingUtil's
 * default component.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogPdfViewSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckableImageView ivDarkView;

  @NonNull
  public final CheckableImageView ivLightView;

  @NonNull
  public final View verticalOption;

  @NonNull
  public final View horizontalOption;

  @NonNull
  public final RecyclerView colorChoose;

  @NonNull
  public final AppCompatSeekBar darkLightSeekBar;

  @NonNull
  public final TextView tvVertical;

  @NonNull
  public final TextView tvHorizontal;

  /**
   * The eight views are positional. ivDarkView and ivLightView share a type, as do verticalOption
   * and horizontalOption and the two TextViews, so a reordered call still compiles but binds the
   * wrong views.
   */
  public DialogPdfViewSettingsBinding(Object _bindingComponent, View _root,
      CheckableImageView ivDarkView, CheckableImageView ivLightView, View verticalOption,
      View horizontalOption, RecyclerView colorChoose, AppCompatSeekBar darkLightSeekBar,
      TextView tvVertical, TextView tvHorizontal) {
    // No observable fields, hence the 0.
    super(_bindingComponent, _root, 0);
    this.ivDarkView = ivDarkView;
    this.ivLightView = ivLightView;
    this.verticalOption = verticalOption;
    this.horizontalOption = horizontalOption;
    this.colorChoose = colorChoose;
    this.darkLightSeekBar = darkLightSeekBar;
    this.tvVertical = tvVertical;
    this.tvHorizontal = tvHorizontal;
  }

  public static DialogPdfViewSettingsBinding bind(@NonNull View view) {
    // Relies on the view having been inflated from dialog_pdf_view_settings, because that layout
    // id picks which binding is created.
    return (DialogPdfViewSettingsBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_pdf_view_settings);
  }

  @NonNull
  public static DialogPdfViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPdfViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the base class with the given component; root and attachToRoot follow the
    // usual LayoutInflater rules.
    return (DialogPdfViewSettingsBinding)inflateInternal(inflater, R.layout.dialog_pdf_view_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPdfViewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPdfViewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPdfViewSettingsBinding)inflateInternal(inflater, R.layout.dialog_pdf_view_settings, null, false, component);
  }
}
