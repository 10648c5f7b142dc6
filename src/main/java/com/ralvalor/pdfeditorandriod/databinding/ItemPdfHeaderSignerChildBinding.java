/*
 * Keeps direct references to the two views of the item_pdf_header_signer_child layout and gives
 * static ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the ones that take one. bind wraps a view tree that
 * is already inflated. Callers then read rlChild and ivChild from the returned object instead of
 * looking the views up by id.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemPdfHeaderSignerChildBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rlChild;

    @NonNull
    public final ImageView ivChild;


    public ItemPdfHeaderSignerChildBinding(Object _bindingComponent, View _root, ConstraintLayout rlChild,
                                           ImageView ivChild) {
        // The 0 is the number of observable local fields, so this binding registers no change
        // listeners on any data.
        super(_bindingComponent, _root, 0);
        this.rlChild = rlChild;
        this.ivChild = ivChild;
    }

    @NonNull
    public static ItemPdfHeaderSignerChildBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is true, the inflated root is added to root. When it is false, root
        // only supplies layout parameters, if it is not null.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPdfHeaderSignerChildBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToParent,
                                                          @Nullable Object component) {
        // Both public inflate paths with a parent end here, so changing the layout id in this call
        // changes what every such caller receives.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_pdf_header_signer_child, root, attachToParent, component);
    }


    @NonNull
    public static ItemPdfHeaderSignerChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPdfHeaderSignerChildBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Always passes a null parent and false, so the returned root has no parent and the caller
        // must add getRoot() to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_pdf_header_signer_child, null, false, component);
    }


    public static ItemPdfHeaderSignerChildBinding bind(@NonNull View view) {
        // The view must be the root of an item_pdf_header_signer_child layout, because the cast
        // relies on bind returning this binding type for that layout id.
        return (ItemPdfHeaderSignerChildBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.item_pdf_header_signer_child);
    }
}
