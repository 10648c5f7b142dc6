/*
 * Exposes the single ImageView of the activity_image_preview layout. The inflate overloads all
 * arrive at ViewDataBinding.inflateInternal with R.layout.activity_image_preview. The overloads
 * without a component use DataBindingUtil's default one. bind wraps a view that was already
 * inflated from that layout. The constructor stores the ImageView once, in a final field.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityImagePreviewBinding extends ViewDataBinding {
    public final ImageView imageView;

    public ActivityImagePreviewBinding(Object _bindingComponent, View _root,
            ImageView imageView) {
        // Zero observable local fields, so this binding listens to no property changes.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only shapes the layout params of the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_image_preview and returns the binding created
        // for it.
        return ViewDataBinding.<ActivityImagePreviewBinding>inflateInternal(inflater, R.layout.activity_image_preview, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root comes back with no parent, leaving placement to the caller.
        return ViewDataBinding.<ActivityImagePreviewBinding>inflateInternal(inflater, R.layout.activity_image_preview, null, false, component);
    }

    public static ActivityImagePreviewBinding bind(@NonNull View view) {
        // Binds against R.layout.activity_image_preview with the default component and casts the
        // result to this type.
        return (ActivityImagePreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_image_preview);
    }
}
