/*
 * Exposes the views of the activity_bookmark layout as typed fields: a RecyclerView and a
 * ViewPager2. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_bookmark, and the shorter forms fill in DataBindingUtil's default component.
 * bind attaches to a view that was already inflated from that layout. A subclass finds the views
 * and passes them up through the constructor, and the fields keep them for the binding's lifetime.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityBookmarkBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ViewPager2 viewPager;

    public ActivityBookmarkBinding(Object _bindingComponent, View _root,
            RecyclerView recyclerView, ViewPager2 viewPager) {
        // The 0 is the count of observable local fields, so this binding registers no change
        // listeners of its own.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view and, only when attachToRoot is true,
        // also becomes its parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBookmarkBinding>inflateInternal(inflater, R.layout.activity_bookmark, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view without parent layout
        // params, so the caller must add it to a hierarchy.
        return ViewDataBinding.<ActivityBookmarkBinding>inflateInternal(inflater, R.layout.activity_bookmark, null, false, component);
    }

    public static ActivityBookmarkBinding bind(@NonNull View view) {
        // Looks up or creates the binding for view under R.layout.activity_bookmark with the
        // default component; the cast narrows the result to this type.
        return (ActivityBookmarkBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_bookmark);
    }
}
