/*
 * Exposes the views of the activity_combine_pdf layout as typed fields: a bottom ConstraintLayout,
 * a content RecyclerView and a combine TextView. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with R.layout.activity_combine_pdf. Overloads without a
 * component argument pass DataBindingUtil's default component. bind wraps a view that is already
 * inflated. The constructor only stores the views that a subclass has found, so the fields are set
 * once and are final.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityCombinePdfBinding extends ViewDataBinding {
    public final ConstraintLayout clBottom;
    public final RecyclerView rvContent;
    public final TextView tvCombine;

    public ActivityCombinePdfBinding(Object _bindingComponent, View _root,
            ConstraintLayout clBottom, RecyclerView rvContent, TextView tvCombine) {
        // Zero observable local fields, so this binding installs no property-change listeners.
        super(_bindingComponent, _root, 0);
        this.clBottom = clBottom;
        this.rvContent = rvContent;
        this.tvCombine = tvCombine;
    }

    @NonNull
    public static ActivityCombinePdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form. When attachToRoot is false, root is used only to
        // build layout params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCombinePdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // created for it.
        return ViewDataBinding.<ActivityCombinePdfBinding>inflateInternal(inflater, R.layout.activity_combine_pdf, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCombinePdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCombinePdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The view is returned without a parent. Because no parent is given, any layout params on
        // its root element are not applied until a caller attaches it.
        return ViewDataBinding.<ActivityCombinePdfBinding>inflateInternal(inflater, R.layout.activity_combine_pdf, null, false, component);
    }

    public static ActivityCombinePdfBinding bind(@NonNull View view) {
        // Binds an existing view against R.layout.activity_combine_pdf with the default component
        // and casts the result to this type.
        return (ActivityCombinePdfBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_combine_pdf);
    }
}
