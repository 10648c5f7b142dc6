/*
 * Holds the icon and text views of the item_select layout and gives static entry points to create
 * the binding. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_select. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from that layout.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemSelectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvValue;


    public ItemSelectBinding(Object _bindingComponent, View _root, ImageView ivIcon,
                             TextView tvValue) {
        // The 0 means no observable local fields, so this binding never listens for data changes.
        super(_bindingComponent, _root, 0);
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
    }

    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToParent) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToParent,
                                            @Nullable Object component) {
        // root may be null; with attachToParent false the new view is returned without being added
        // anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select, root, attachToParent, component);
    }


    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // No parent is used, so the caller must add getRoot() to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select, null, false, component);
    }


    public static ItemSelectBinding bind(@NonNull View view) {
        // The cast holds only for a root inflated from item_select, since bind resolves the type
        // by that layout id.
        return (ItemSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select);
    }
}
