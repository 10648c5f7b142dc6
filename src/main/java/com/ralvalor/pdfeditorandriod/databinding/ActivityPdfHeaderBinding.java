/*
 * Holds typed references to the PDF screen's header: title, page number, page count and file name
 * labels; search, main, page and tool bars with a tool list; two constraint groups; a divider and
 * four edge views. It also holds five nested bindings for the annotation, edit, DormeNo, search
 * and signer header layouts. Static methods inflate R.layout.activity_pdf_header or bind an
 * existing view of it, all through the base class.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityPdfHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final ConstraintLayout mainBar;

    /**
     * A ConstraintLayout Group applies its visibility to each view it references, so toggling one
     * group changes a whole set of header views together.
     */
    @NonNull
    public final Group groupNormal;

    @NonNull
    public final Group groupSearch;

    @NonNull
    public final LinearLayout pageBar;

    @NonNull
    public final ConstraintLayout toolBar;

    @NonNull
    public final RecyclerView toolList;

    @NonNull
    public final TextView pageCountText;

    @NonNull
    public final TextView pageNumberText;

    @NonNull
    public final TextView fileNameText;

    /**
     * These five fields are the ViewDataBinding objects of included layouts. The views inside each
     * are reached through that binding's fields, not through this class.
     */
    @NonNull
    public final ActivityPdfHeaderAnnotationBinding annotationBinding;

    @NonNull
    public final ActivityPdfHeaderEditBinding editBinding;

    @NonNull
    public final ActivityPdfHeaderDormeNoBinding dormeNoBinding;

    @NonNull
    public final ActivityPdfHeaderSearchBinding searchBinding;

    @NonNull
    public final ActivityPdfHeaderSignerBinding signerBinding;

    /**
     * The four edge views are held as plain views with no more specific type.
     */
    @NonNull
    public final View vwTop;

    @NonNull
    public final View vwBottom;

    @NonNull
    public final View vwLeft;

    @NonNull
    public final View vwRight;

    public ActivityPdfHeaderBinding(Object _bindingComponent, View _root,
        TextView titleText, View divider, LinearLayout searchBar, ConstraintLayout mainBar,
        Group groupNormal, Group groupSearch, LinearLayout pageBar, ConstraintLayout toolBar,
        RecyclerView toolList, TextView pageCountText, TextView pageNumberText,
        TextView fileNameText, ActivityPdfHeaderAnnotationBinding annotationBinding,
        ActivityPdfHeaderEditBinding editBinding,
        ActivityPdfHeaderDormeNoBinding dormeNoBinding,
        ActivityPdfHeaderSearchBinding searchBinding, ActivityPdfHeaderSignerBinding signerBinding,
        View vwTop, View vwBottom, View vwLeft, View vwRight) {
        // Reserves five local-field slots for change tracking, the same count as the nested
        // bindings this class holds.
        super(_bindingComponent, _root, 5);
        this.titleText = titleText;
        this.divider = divider;
        this.searchBar = searchBar;
        this.mainBar = mainBar;
        this.groupNormal = groupNormal;
        this.groupSearch = groupSearch;
        this.pageBar = pageBar;
        this.toolBar = toolBar;
        this.toolList = toolList;
        this.pageCountText = pageCountText;
        this.pageNumberText = pageNumberText;
        this.fileNameText = fileNameText;
        this.annotationBinding = annotationBinding;
        this.editBinding = editBinding;
        this.dormeNoBinding = dormeNoBinding;
        this.searchBinding = searchBinding;
        this.signerBinding = signerBinding;
        this.vwTop = vwTop;
        this.vwBottom = vwBottom;
        this.vwLeft = vwLeft;
        this.vwRight = vwRight;
    }

    @NonNull
    public static ActivityPdfHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true and a non-null root, the inflated
        // header is added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload takes an explicit component; inflateInternal inflates the header layout
        // and returns its binding.
        return ViewDataBinding.<ActivityPdfHeaderBinding>inflateInternal(inflater, R.layout.activity_pdf_header, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfHeaderBinding>inflateInternal(inflater, R.layout.activity_pdf_header, null, false, component);
    }

    public static ActivityPdfHeaderBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from activity_pdf_header, using the
        // default component.
        return (ActivityPdfHeaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_header);
    }
}
