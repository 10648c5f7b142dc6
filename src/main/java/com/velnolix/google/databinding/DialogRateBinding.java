/*
 * Declares the abstract binding for the dialog_rate layout, keeping typed references to three
 * TextViews and one plain View. Its static factories inflate the layout or bind an existing view.
 * The overloads without a component argument forward to the deprecated ones using
 * DataBindingUtil.getDefaultComponent(), and only those call inflateInternal.
 */
package com.velnolix.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogRateBinding extends ViewDataBinding {
    public final TextView closeView;
    public final TextView hintText;
    public final TextView titleText;
    public final View iconView;

    /**
     * Passing 0 means no observable local fields are tracked; callers must give the four views in
     * the order close, hint, title, icon.
     */
    public DialogRateBinding(Object obj, View view, TextView closeView, TextView hintText, TextView titleText, View iconView) {
        super(obj, view, 0);
        this.closeView = closeView;
        this.hintText = hintText;
        this.titleText = titleText;
        this.iconView = iconView;
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent and a false attach flag return a detached root that the caller must add
        // itself.
        return (DialogRateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_rate, null, false, obj);
    }

    public static DialogRateBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from dialog_rate instead of creating a new one.
        return (DialogRateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_rate);
    }

    @NonNull
    public static DialogRateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (DialogRateBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_rate, viewGroup, attachToParent, obj);
    }
}
