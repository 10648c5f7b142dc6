/*
 * Gives typed access to the name text and icon view of one row in the file-selection list, and
 * inflates that row layout into a binding. Each list item gets its own instance.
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

import com.ralvalor.pdfeditorandriod.R;


/**
 * Binding for R.layout.popwindow_select_files_item: its views with ids that the callers use.
 */
public abstract class PopwindowSelectFilesItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vwIcon;

    public PopwindowSelectFilesItemBinding(Object _bindingComponent, View _root, TextView tvName, View vwIcon) {
        // The 0 passed on means this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.tvName = tvName;
        this.vwIcon = vwIcon;
    }

    @NonNull
    public static PopwindowSelectFilesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload passes the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowSelectFilesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // It inflates popwindow_select_files_item, usually with attachToRoot false when a list
        // adapter creates the rows.
        return ViewDataBinding.<PopwindowSelectFilesItemBinding>inflateInternal(inflater, R.layout.popwindow_select_files_item, root, attachToRoot, component);
    }
}
