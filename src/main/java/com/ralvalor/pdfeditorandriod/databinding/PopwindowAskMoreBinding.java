/*
 * Abstract binding type for the ask-more popup layout, whose only exposed view is the RecyclerView
 * rvAskMore. Its static methods inflate popwindow_ask_more through
 * ViewDataBinding.inflateInternal, or bind an existing view of that layout, and cast the result to
 * this type. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class PopwindowAskMoreBinding extends ViewDataBinding {
    public final RecyclerView rvAskMore;
    public PopwindowAskMoreBinding(Object _bindingComponent, View _root
        , RecyclerView rvAskMore
    ) {
        // A field count of 0 means no observable-field listeners are set up for the popup.
        super(_bindingComponent, _root, 0);
        this.rvAskMore = rvAskMore;
    }
    @NonNull
    public static PopwindowAskMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's root and attachToRoot are passed on unchanged, together with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopwindowAskMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the popup content with no parent and does not attach it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopwindowAskMoreBinding bind(@NonNull View view) {
        // Wraps a view already inflated from popwindow_ask_more.
        return (PopwindowAskMoreBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popwindow_ask_more);
    }
    @Deprecated
    @NonNull
    public static PopwindowAskMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PopwindowAskMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popwindow_ask_more, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static PopwindowAskMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout_ attributes on the layout's top view are not applied.
        return (PopwindowAskMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popwindow_ask_more, null, false, component);
    }
}
