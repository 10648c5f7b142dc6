/*
 * Holds typed references to the main screen's root layout, three recycler views, a view pager and
 * two line views. Its static entry points either inflate R.layout.activity_main or attach to a
 * view already inflated from it. Every inflate path ends in inflateInternal with this layout id.
 * The overloads differ only in parent, attach flag and which binding component is used.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView rvBottom;

    @NonNull
    public final RecyclerView rvLeft;

    @NonNull
    public final RecyclerView rvSelect;

    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    public final View vwLine;

    @NonNull
    public final View vwLineLeft;

    public ActivityMainBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout, RecyclerView rvBottom, RecyclerView rvLeft,
        RecyclerView rvSelect, ViewPager2 viewpager, View vwLine, View vwLineLeft) {
        // The 0 tells the base class that this binding observes no local fields, so onFieldChange
        // has nothing to route.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.rvBottom = rvBottom;
        this.rvLeft = rvLeft;
        this.rvSelect = rvSelect;
        this.viewpager = viewpager;
        this.vwLine = vwLine;
        this.vwLineLeft = vwLineLeft;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. Passing attachToRoot true with a non-null root adds
        // the inflated tree to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view already inflated from activity_main, using
        // the default component.
        return (ActivityMainBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
