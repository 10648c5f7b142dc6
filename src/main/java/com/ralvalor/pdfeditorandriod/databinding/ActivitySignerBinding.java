/*
 * Holds typed references to eleven views of the activity_signer layout: a header container, a text
 * input, an image, two lists, a drawing pad, a switch and four text views. Instances are built by
 * inflating that layout or by binding an already inflated view. The non-deprecated inflate
 * overloads add the default component and forward to the deprecated ones, which call
 * inflateInternal with the layout id.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.handwrite.PaintView;

public abstract class ActivitySignerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView tableList;

  @NonNull
  public final RecyclerView colorList;

  /**
   * This is the PaintView from the app's handwrite package rather than a framework widget; the
   * binding only holds the reference.
   */
  @NonNull
  public final PaintView signaturePad;

  @NonNull
  public final SwitchCompat valueSwitch;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView doneText;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final TextView textLabel;

  public ActivitySignerBinding(Object _bindingComponent, View _root,
      ConstraintLayout headerLayout, EditText textInput, ImageView imageView,
      RecyclerView tableList, RecyclerView colorList, PaintView signaturePad,
      SwitchCompat valueSwitch, TextView cancelText, TextView doneText, TextView clearText,
      TextView textLabel) {
    // Passes zero observable fields, so the binding sets up no change listeners.
    super(_bindingComponent, _root, 0);
    this.headerLayout = headerLayout;
    this.textInput = textInput;
    this.imageView = imageView;
    this.tableList = tableList;
    this.colorList = colorList;
    this.signaturePad = signaturePad;
    this.valueSwitch = valueSwitch;
    this.cancelText = cancelText;
    this.doneText = doneText;
    this.clearText = clearText;
    this.textLabel = textLabel;
  }

  @NonNull
  public static ActivitySignerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // params until the caller adds it.
    return ViewDataBinding.<ActivitySignerBinding>inflateInternal(inflater, R.layout.activity_signer, null, false, component);
  }

  @NonNull
  public static ActivitySignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the layout is added to root; with false, root
    // only supplies layout params.
    return ViewDataBinding.<ActivitySignerBinding>inflateInternal(inflater, R.layout.activity_signer, root, attachToRoot, component);
  }

  public static ActivitySignerBinding bind(@NonNull View view) {
    // Binds an existing view using the default component and the same layout id as inflate, then
    // casts the result.
    return (ActivitySignerBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_signer);
  }
}
