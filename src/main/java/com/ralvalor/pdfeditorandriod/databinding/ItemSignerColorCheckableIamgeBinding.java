/*
 * Abstract binding type for the signer color swatch layout, whose only exposed view is a
 * CheckableImageView from the annotation tool package. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the item_signer_color_checkable_iamge layout id, and bind
 * looks up the same id. The result is cast to this type, and the overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemSignerColorCheckableIamgeBinding extends ViewDataBinding {
    public final CheckableImageView colorChoose;
    public ItemSignerColorCheckableIamgeBinding(Object _bindingComponent, View _root
        , CheckableImageView colorChoose
    ) {
        // Passes 0 observable fields, so no local field listeners exist for this binding.
        super(_bindingComponent, _root, 0);
        // colorChoose is set once, here, and the field is final, so it refers to the same view for
        // the whole life of the binding.
        this.colorChoose = colorChoose;
    }
    @NonNull
    public static ItemSignerColorCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, root must be non-null for the inflated swatch to be added to
        // it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSignerColorCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the swatch with no parent and does not attach it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSignerColorCheckableIamgeBinding bind(@NonNull View view) {
        // Binds an existing view that was inflated from the swatch layout, using the default
        // component.
        return (ItemSignerColorCheckableIamgeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_signer_color_checkable_iamge);
    }
    @Deprecated
    @NonNull
    public static ItemSignerColorCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemSignerColorCheckableIamgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_signer_color_checkable_iamge, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSignerColorCheckableIamgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSignerColorCheckableIamgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_signer_color_checkable_iamge, null, false, component);
    }
}
