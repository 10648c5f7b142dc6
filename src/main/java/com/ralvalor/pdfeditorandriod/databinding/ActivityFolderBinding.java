/*
 * Exposes the views of the activity_folder layout: an included FragmentHeaderBottomBinding, two
 * RecyclerViews and a plain View. The inflate overloads route to ViewDataBinding.inflateInternal
 * with R.layout.activity_folder. The shorter forms supply DataBindingUtil's default component.
 * bind attaches to a view that is already inflated. Unlike the other screens here, this binding
 * watches one local field, and the subclass uses it to hear about changes in the included header
 * binding.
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

public abstract class ActivityFolderBinding extends ViewDataBinding {
    public final FragmentHeaderBottomBinding headerBinding;
    public final RecyclerView rvContent;
    public final RecyclerView rvSelect;
    public final View vwAdd;

    public ActivityFolderBinding(Object _bindingComponent, View _root,
            FragmentHeaderBottomBinding headerBinding, RecyclerView rvContent,
            RecyclerView rvSelect, View vwAdd) {
        // The 1 is the count of observable local fields; the subclass uses slot 0 of that count
        // for headerBinding.
        super(_bindingComponent, _root, 1);
        this.headerBinding = headerBinding;
        this.rvContent = rvContent;
        this.rvSelect = rvSelect;
        this.vwAdd = vwAdd;
    }

    @NonNull
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and when attachToRoot is true it also becomes the parent of
        // the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_folder and returns the binding made for it.
        return ViewDataBinding.<ActivityFolderBinding>inflateInternal(inflater, R.layout.activity_folder, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned view is detached and its layout params are not
        // applied.
        return ViewDataBinding.<ActivityFolderBinding>inflateInternal(inflater, R.layout.activity_folder, null, false, component);
    }

    public static ActivityFolderBinding bind(@NonNull View view) {
        // Binds an existing view against R.layout.activity_folder and casts the result to this
        // type.
        return (ActivityFolderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_folder);
    }
}
