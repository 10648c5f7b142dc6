/*
 * Declares the abstract binding for the dialog_follow_us layout: it keeps typed references to two
 * DrawableCenterTextView buttons and a star view. Its static factories either inflate that layout
 * or bind a view that was already inflated, both through ViewDataBinding. The inflate overloads
 * that are not deprecated only add DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which make the inflateInternal call.
 */
package com.velnolix.google.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnolix.basekt.view.DrawableCenterTextView;
import com.ralvalor.pdfeditorandriod.R;

public abstract class DialogFollowUsBinding extends ViewDataBinding {
    public final DrawableCenterTextView followButton;
    public final View starIcon;
    public final DrawableCenterTextView subscribeButton;

    /**
     * The 0 passed to ViewDataBinding is the count of observed local fields, so no observable data
     * drives this binding. The argument order subscribe, follow, star differs from the field
     * order, and callers must follow it.
     */
    public DialogFollowUsBinding(Object obj, View view, DrawableCenterTextView subscribeButton, DrawableCenterTextView followButton, View starIcon) {
        super(obj, view, 0);
        this.subscribeButton = subscribeButton;
        this.followButton = followButton;
        this.starIcon = starIcon;
    }

    @NonNull
    public static DialogFollowUsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFollowUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attachToParent false, the returned root is detached, and the
        // caller must place it, for example as dialog content.
        return (DialogFollowUsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_follow_us, null, false, obj);
    }

    public static DialogFollowUsBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from dialog_follow_us instead of inflating a new
        // one.
        return (DialogFollowUsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_follow_us);
    }

    @NonNull
    public static DialogFollowUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogFollowUsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (DialogFollowUsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_follow_us, viewGroup, attachToParent, obj);
    }
}
