/*
 * Holds references to three plain views from the PDF screen's bottom search layout: left, center
 * and right. Its static methods inflate R.layout.activity_pdf_bottom_search or bind a view already
 * inflated from it.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPdfBottomSearchBinding extends ViewDataBinding {

    @NonNull
    public final View vwCenter;

    @NonNull
    public final View vwLeft;

    @NonNull
    public final View vwRight;

    public ActivityPdfBottomSearchBinding(Object _bindingComponent, View _root,
        View vwCenter, View vwLeft, View vwRight) {
        // There are no observed local fields, so the slot count passed to the base class is 0.
        super(_bindingComponent, _root, 0);
        this.vwCenter = vwCenter;
        this.vwLeft = vwLeft;
        this.vwRight = vwRight;
    }

    @NonNull
    public static ActivityPdfBottomSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true and a non-null root, the new tree is
        // added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfBottomSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfBottomSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_bottom_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfBottomSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfBottomSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfBottomSearchBinding>inflateInternal(inflater, R.layout.activity_pdf_bottom_search, null, false, component);
    }

    public static ActivityPdfBottomSearchBinding bind(@NonNull View view) {
        // Fetches or builds the binding for an existing view from this layout, using the default
        // component.
        return (ActivityPdfBottomSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_bottom_search);
    }
}
