/*
 * Holds the title text view and icon view of the item_select_float layout and gives static ways to
 * create or attach the binding. The short inflate overloads forward
 * DataBindingUtil.getDefaultComponent() to the versions that take a component. Those versions call
 * ViewDataBinding.inflateInternal with R.layout.item_select_float. bind reuses a view tree already
 * built from that layout.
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

public abstract class ItemSelectFloatBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vwIcon;


    public ItemSelectFloatBinding(Object _bindingComponent, View _root, TextView tvTitle,
                                  View vwIcon) {
        // 0 observable local fields, so no data change listeners are set up.
        super(_bindingComponent, _root, 0);
        this.tvTitle = tvTitle;
        this.vwIcon = vwIcon;
    }

    @NonNull
    public static ItemSelectFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default component and shares the four-argument inflation path.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToParent,
                                                 @Nullable Object component) {
        // With attachToParent true the root joins root during inflation; with false, root only
        // provides layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select_float, root, attachToParent, component);
    }


    @NonNull
    public static ItemSelectFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSelectFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // Inflates without a parent, so the returned view must be added to a container by the
        // caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_select_float, null, false, component);
    }


    public static ItemSelectFloatBinding bind(@NonNull View view) {
        // The view must be an item_select_float root, or the cast of the looked-up binding fails.
        return (ItemSelectFloatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_select_float);
    }
}
