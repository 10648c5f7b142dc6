/*
 * Gives typed access to the single RecyclerView of the file-selection pop-up, and inflates that
 * layout into a binding for the code that fills the list.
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


/**
 * Binding for R.layout.popwindow_select_files: its views with ids that the callers use.
 */
public abstract class PopwindowSelectFilesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvContent;

    public PopwindowSelectFilesBinding(Object _bindingComponent, View _root, RecyclerView rvContent) {
        // The 0 passed on means no observable fields are tracked, so nothing in this binding
        // triggers a rebind by itself.
        super(_bindingComponent, _root, 0);
        this.rvContent = rvContent;
    }

    @NonNull
    public static PopwindowSelectFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowSelectFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // It inflates popwindow_select_files and returns the binding attached to the layout's root
        // view.
        return ViewDataBinding.<PopwindowSelectFilesBinding>inflateInternal(inflater, R.layout.popwindow_select_files, root, attachToRoot, component);
    }
}
