/*
 * Holds the text view and two plain views of the item_pop_up_sort layout and gives static entry
 * points to create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.item_pop_up_sort. The short overloads forward
 * DataBindingUtil.getDefaultComponent(). bind attaches to a view that already exists.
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

public abstract class ItemPopUpSortBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final View vwSelect;

    @NonNull
    public final View vwUpDown;


    public ItemPopUpSortBinding(Object _bindingComponent, View _root, TextView tvValue,
                                View vwSelect,
                                View vwUpDown) {
        // Passing 0 means no observable local fields, so nothing in this binding reacts to data
        // changes.
        super(_bindingComponent, _root, 0);
        this.tvValue = tvValue;
        this.vwSelect = vwSelect;
        this.vwUpDown = vwUpDown;
    }

    @NonNull
    public static ItemPopUpSortBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToParent) {
        // Defaults the component and reuses the four-argument overload.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPopUpSortBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToParent,
                                               @Nullable Object component) {
        // A null root together with attachToParent false yields a detached view with no parent
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_pop_up_sort, root, attachToParent, component);
    }


    @NonNull
    public static ItemPopUpSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPopUpSortBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Parent is always null here, so the result must be placed into a container by the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_pop_up_sort, null, false, component);
    }


    public static ItemPopUpSortBinding bind(@NonNull View view) {
        // Works only on a root inflated from item_pop_up_sort; the cast depends on that layout id
        // resolving to this binding type.
        return (ItemPopUpSortBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pop_up_sort);
    }
}
