/*
 * Gives typed access to the list-mode and grid-mode layouts and the sort list of the view-mode
 * pop-up, and inflates that layout into a binding. Callers use these fields to react to the chosen
 * mode and to fill the sort options.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;


/**
 * Binding for R.layout.popwindow_select_model: its views with ids that the callers use.
 */
public abstract class PopwindowSelectModelBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout layoutGrid;

    @NonNull
    public final ConstraintLayout layoutList;

    @NonNull
    public final RecyclerView rvSort;

    public PopwindowSelectModelBinding(Object _bindingComponent, View _root, ConstraintLayout layoutGrid, ConstraintLayout layoutList, RecyclerView rvSort) {
        // The 0 passed on means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.layoutGrid = layoutGrid;
        this.layoutList = layoutList;
        this.rvSort = rvSort;
    }

    @NonNull
    public static PopwindowSelectModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopwindowSelectModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // It inflates popwindow_select_model and returns the binding for its root.
        return ViewDataBinding.<PopwindowSelectModelBinding>inflateInternal(inflater, R.layout.popwindow_select_model, root, attachToRoot, component);
    }
}
