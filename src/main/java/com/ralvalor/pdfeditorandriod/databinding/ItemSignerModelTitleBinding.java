/*
 * Abstract binding type for the signer model title layout, exposing a single TextView named title.
 * Its static methods inflate item_signer_model_title through ViewDataBinding.inflateInternal, or
 * bind an existing view of that layout, and cast the result to this type. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemSignerModelTitleBinding extends ViewDataBinding {
    public final TextView title;
    public ItemSignerModelTitleBinding(Object _bindingComponent, View _root
        , TextView title
    ) {
        // Zero observable fields are declared, so the ViewDataBinding base class allocates no
        // field listeners.
        super(_bindingComponent, _root, 0);
        this.title = title;
    }
    @NonNull
    public static ItemSignerModelTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSignerModelTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to attach the returned root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSignerModelTitleBinding bind(@NonNull View view) {
        // The same default component is used as for the inflate overloads that have no component
        // argument.
        return (ItemSignerModelTitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_signer_model_title);
    }
    @Deprecated
    @NonNull
    public static ItemSignerModelTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemSignerModelTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_signer_model_title, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSignerModelTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here is the detached inflation that the single-argument inflate
        // relies on.
        return (ItemSignerModelTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_signer_model_title, null, false, component);
    }
}
