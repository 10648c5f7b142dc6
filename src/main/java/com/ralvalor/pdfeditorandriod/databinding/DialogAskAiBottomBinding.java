/*
 * Exposes fourteen views of the dialog_ask_ai_bottom layout as non-null final fields. These are
 * two ConstraintLayouts, an EditText, three constraint Groups, a LinearLayout, a RecyclerView,
 * three TextViews and three plain Views. The constructor stores each view it receives, so the set
 * of fields is fixed by its parameter list. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.dialog_ask_ai_bottom; the non-deprecated ones
 * supply DataBindingUtil.getDefaultComponent(). bind attaches the binding to a view already
 * inflated from that layout.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogAskAiBottomBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etSend;

  /**
   * A constraint Group sets visibility for all the views it references at once, so gpCopy, gpEdit
   * and gpFirst each switch a whole set of views with one call.
   */
  @NonNull
  public final Group gpCopy;

  @NonNull
  public final Group gpEdit;

  @NonNull
  public final Group gpFirst;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvChartLearn;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so without a cast only View methods such as click listeners and
   * visibility are available.
   */
  @NonNull
  public final View vwAiClose;

  @NonNull
  public final View vwLine;

  @NonNull
  public final View vwSend;

  public DialogAskAiBottomBinding(Object _bindingComponent, View _root,
      ConstraintLayout clBottom, ConstraintLayout clContent, EditText etSend, Group gpCopy,
      Group gpEdit, Group gpFirst, LinearLayout llContent, RecyclerView rvContent,
      TextView tvChartLearn, TextView tvChat, TextView tvContent, View vwAiClose, View vwLine,
      View vwSend) {
    // Zero observable local fields: nothing in this layout is watched for changes.
    super(_bindingComponent, _root, 0);
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.etSend = etSend;
    this.gpCopy = gpCopy;
    this.gpEdit = gpEdit;
    this.gpFirst = gpFirst;
    this.llContent = llContent;
    this.rvContent = rvContent;
    this.tvChartLearn = tvChartLearn;
    this.tvChat = tvChat;
    this.tvContent = tvContent;
    this.vwAiClose = vwAiClose;
    this.vwLine = vwLine;
    this.vwSend = vwSend;
  }

  @NonNull
  public static DialogAskAiBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the dialog root comes back unattached and without
    // parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAskAiBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAskAiBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root. The binding still refers to the views
    // of this layout.
    return ViewDataBinding.<DialogAskAiBottomBinding>inflateInternal(inflater, R.layout.dialog_ask_ai_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAskAiBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAskAiBottomBinding>inflateInternal(inflater, R.layout.dialog_ask_ai_bottom, null, false, component);
  }

  public static DialogAskAiBottomBinding bind(@NonNull View view) {
    // Valid only for a view inflated from dialog_ask_ai_bottom, because the layout id decides
    // which binding is built and so whether the cast succeeds.
    return (DialogAskAiBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ask_ai_bottom);
  }
}
