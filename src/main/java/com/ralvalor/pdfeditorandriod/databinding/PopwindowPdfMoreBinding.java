/*
 * Holds typed references to the list, subtitle and title views of the "more" pop-up layout, and
 * inflates that layout into a binding. Callers reach the views through these final fields rather
 * than by looking them up by id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.EllipsizingTextView;

/**
 * Binding for R.layout.popwindow_pdf_more: its views with ids that the callers use.
 */
public abstract class PopwindowPdfMoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final EllipsizingTextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    public PopwindowPdfMoreBinding(Object _bindingComponent, View _root, RecyclerView rvContent, EllipsizingTextView tvSubtitle, TextView tvTitle) {
        // The 0 passed on is the number of observable local fields, so this binding watches no
        // observable data.
        super(_bindingComponent, _root, 0);
        this.rvContent = rvContent;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PopwindowPdfMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload supplies the app-wide default binding component, so callers usually need
        // only this one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowPdfMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates popwindow_pdf_more and returns the binding made for its root.
        // When attachToRoot is false, the root only takes its layout params from the parent and is
        // not added to it.
        return ViewDataBinding.<PopwindowPdfMoreBinding>inflateInternal(inflater, R.layout.popwindow_pdf_more, root, attachToRoot, component);
    }
}
