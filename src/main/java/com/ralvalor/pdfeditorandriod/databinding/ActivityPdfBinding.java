/*
 * Holds typed references to the PDF screen: a PDF view, a scrolling recycler view, a nested scroll
 * view, a page index label, a bottom container and a line view. It also holds four nested
 * bindings, for the header, bottom search bar, font controls and password item. Static inflate and
 * bind methods all route to R.layout.activity_pdf, differing only in parent, attach flag and
 * binding component.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.ScrollRecycleView;

public abstract class ActivityPdfBinding extends ViewDataBinding {

    @NonNull
    public final View baseVwLine;

    @NonNull
    public final ConstraintLayout clBottom;

    /**
     * The nested bindings are the ViewDataBinding objects of included layouts, not views; the
     * views inside each include are reached through that binding's own fields.
     */
    @NonNull
    public final LayoutFontControlBinding layoutFontControl;

    @NonNull
    public final ActivityPdfHeaderBinding pdfHeader;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ItemPasswordBinding itemPassword;

    @NonNull
    public final TextView pdfPageIndex;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ScrollRecycleView rvView;

    @NonNull
    public final ActivityPdfBottomSearchBinding bottomSearch;

    public ActivityPdfBinding(Object _bindingComponent, View _root,
        View baseVwLine, ConstraintLayout clBottom, LayoutFontControlBinding layoutFontControl,
        ActivityPdfHeaderBinding pdfHeader, NestedScrollView scrollView, ItemPasswordBinding itemPassword,
        TextView pdfPageIndex, PDFView pdfView, ScrollRecycleView rvView,
        ActivityPdfBottomSearchBinding bottomSearch) {
        // Reserves four local-field slots; the concrete binding maps changes in slots 0 to 3 onto
        // its dirty bits.
        super(_bindingComponent, _root, 4);
        this.baseVwLine = baseVwLine;
        this.clBottom = clBottom;
        this.layoutFontControl = layoutFontControl;
        this.pdfHeader = pdfHeader;
        this.scrollView = scrollView;
        this.itemPassword = itemPassword;
        this.pdfPageIndex = pdfPageIndex;
        this.pdfView = pdfView;
        this.rvView = rvView;
        this.bottomSearch = bottomSearch;
    }

    @NonNull
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true and a non-null root, the inflated
        // tree is added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPdfBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityPdfBinding>inflateInternal(inflater, R.layout.activity_pdf, null, false, component);
    }

    public static ActivityPdfBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from activity_pdf, using the default
        // component.
        return (ActivityPdfBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf);
    }
}
