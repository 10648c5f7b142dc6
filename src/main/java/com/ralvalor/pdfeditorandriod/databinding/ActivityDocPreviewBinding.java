/*
 * Exposes the single LinearLayout container of the activity_doc_preview layout. The inflate
 * overloads all route to ViewDataBinding.inflateInternal with R.layout.activity_doc_preview. The
 * overloads that take no component use DataBindingUtil's default one. bind attaches to an existing
 * view of that layout. The container reference is fixed when the constructor runs.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityDocPreviewBinding extends ViewDataBinding {
    public final LinearLayout container;

    public ActivityDocPreviewBinding(Object _bindingComponent, View _root,
            LinearLayout container) {
        // Passing 0 means no local fields are observed, so the binding never reacts to property
        // changes itself.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }

    @NonNull
    public static ActivityDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root becomes the parent of the inflated view; otherwise it
        // only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding that inflateInternal creates for R.layout.activity_doc_preview.
        return ViewDataBinding.<ActivityDocPreviewBinding>inflateInternal(inflater, R.layout.activity_doc_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller decides where the returned root goes.
        return ViewDataBinding.<ActivityDocPreviewBinding>inflateInternal(inflater, R.layout.activity_doc_preview, null, false, component);
    }

    public static ActivityDocPreviewBinding bind(@NonNull View view) {
        // Binds against R.layout.activity_doc_preview with the default component and casts the
        // result to this type.
        return (ActivityDocPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_doc_preview);
    }
}
