/*
 * Holds the header container and two text views of the item_serach_pdf_header_type layout and
 * gives static entry points to create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_serach_pdf_header_type. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the ones that take one. bind attaches
 * to a view that is already inflated. Callers use headerLayout, tvTitle and tvType directly
 * instead of finding the views by id.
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

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemSerachPdfHeaderTypeBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;


    public ItemSerachPdfHeaderTypeBinding(Object _bindingComponent, View _root,
                                          ConstraintLayout headerLayout, TextView tvTitle,
                                          TextView tvType) {
        // The 0 is the count of observable local fields, so this binding tracks no data objects
        // for changes.
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @NonNull
    public static ItemSerachPdfHeaderTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToParent) {
        // Supplies the default component and forwards to the four-argument overload, so both reach
        // the same inflateInternal call.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSerachPdfHeaderTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root,
                                                         boolean attachToParent,
                                                         @Nullable Object component) {
        // When root is not null and attachToParent is false, root supplies only layout parameters.
        // When attachToParent is true, the new view is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_serach_pdf_header_type, root, attachToParent, component);
    }


    @NonNull
    public static ItemSerachPdfHeaderTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent; it relies on the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSerachPdfHeaderTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and lacks layout
        // parameters from any parent until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_serach_pdf_header_type, null, false, component);
    }


    public static ItemSerachPdfHeaderTypeBinding bind(@NonNull View view) {
        // The view must be the root of an item_serach_pdf_header_type layout, because bind
        // resolves the binding class from that layout id before the cast.
        return (ItemSerachPdfHeaderTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.item_serach_pdf_header_type);
    }
}
