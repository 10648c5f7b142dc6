/*
 * Abstract binding type for the search result item layout, exposing its root ConstraintLayout and
 * content TextView as public final fields. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_serach_pdf_item_type
 * layout id and casts the result to this type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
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

public abstract class ItemSerachPdfItemTypeBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvContent;
    public ItemSerachPdfItemTypeBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , TextView tvContent
    ) {
        // The count of 0 tells ViewDataBinding that this binding observes no fields, which matches
        // onFieldChange in the implementation always returning false.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
    }
    @NonNull
    public static ItemSerachPdfItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, DataBindingUtil binds the view newly added to root, so the
        // result wraps the item layout and not root itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSerachPdfItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed here, so the layout inflates with a null root and attachToRoot
        // false, and the layout_ attributes on its top view are not resolved against any parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from item_serach_pdf_item_type; it always uses the default
     * component and has no overload that takes one.
     */
    public static ItemSerachPdfItemTypeBinding bind(@NonNull View view) {
        return (ItemSerachPdfItemTypeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_serach_pdf_item_type);
    }
    @Deprecated
    @NonNull
    public static ItemSerachPdfItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemSerachPdfItemTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_serach_pdf_item_type, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemSerachPdfItemTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSerachPdfItemTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_serach_pdf_item_type, null, false, component);
    }
}
