/*
 * Abstract binding type for the settings row layout, exposing a value TextView and a right-side
 * LinearLayout. The static factories inflate or bind the item_settings layout through
 * ViewDataBinding and cast the result to this type. The two-argument and three-argument inflate
 * overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads,
 * which pass an explicit component down.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemSettingsBinding extends ViewDataBinding {
    public final TextView tvValue;
    public final LinearLayout vwRight;
    public ItemSettingsBinding(Object _bindingComponent, View _root
        , TextView tvValue
        , LinearLayout vwRight
    ) {
        // A local field count of 0 means ViewDataBinding allocates no listeners for observable
        // fields.
        super(_bindingComponent, _root, 0);
        this.tvValue = tvValue;
        this.vwRight = vwRight;
    }
    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up on each call, so a component set later through
        // DataBindingUtil applies to inflations made after it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent, so the caller must add the returned root view to
        // a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSettingsBinding bind(@NonNull View view) {
        // Works only for a view inflated from item_settings, because that layout id is what
        // ViewDataBinding uses to build the binding.
        return (ItemSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_settings);
    }
    @Deprecated
    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_settings, null, false, component);
    }
}
