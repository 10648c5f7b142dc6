/*
 * Holds the annotation header's single menu view. Its static methods inflate
 * R.layout.activity_pdf_header_annotation or bind a view already inflated from it, all routing
 * through the base class with either the default component or a given one.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu;
import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPdfHeaderAnnotationBinding extends ViewDataBinding {

    @NonNull
    public final AnnotationMenu annotationMenu;

    public ActivityPdfHeaderAnnotationBinding(Object _bindingComponent, View _root,
        AnnotationMenu annotationMenu) {
        // Zero local-field slots: this binding observes nothing, so no change ever reaches
        // onFieldChange.
        super(_bindingComponent, _root, 0);
        this.annotationMenu = annotationMenu;
    }

    @NonNull
    public static ActivityPdfHeaderAnnotationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated tree becomes a child of that
        // parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfHeaderAnnotationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfHeaderAnnotationBinding>inflateInternal(inflater, R.layout.activity_pdf_header_annotation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfHeaderAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement of the root view to the
        // caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfHeaderAnnotationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfHeaderAnnotationBinding>inflateInternal(inflater, R.layout.activity_pdf_header_annotation, null, false, component);
    }

    public static ActivityPdfHeaderAnnotationBinding bind(@NonNull View view) {
        // Returns the binding for an already inflated view of this layout, using the default
        // component.
        return (ActivityPdfHeaderAnnotationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_header_annotation);
    }
}
