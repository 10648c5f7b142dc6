/*
 * Abstract binding type for the font control bar layout, exposing two ConstraintLayouts, two
 * TextViews and two plain Views as public final fields. The static factories inflate or bind the
 * layout_font_control layout through ViewDataBinding and cast the result to this type. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated overloads that take one.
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

public abstract class LayoutFontControlBinding extends ViewDataBinding {
    public final ConstraintLayout clFont;
    public final ConstraintLayout clControls;
    public final TextView tvFont;
    public final TextView tvDone;
    /**
     * vwLeft and vwRight are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View vwLeft;
    public final View vwRight;
    public LayoutFontControlBinding(Object _bindingComponent, View _root
        , ConstraintLayout clFont
        , ConstraintLayout clControls
        , TextView tvFont
        , TextView tvDone
        , View vwLeft
        , View vwRight
    ) {
        // The field count of 0 means this binding observes no fields, even though it holds six
        // views.
        super(_bindingComponent, _root, 0);
        // The fields are assigned in the same order as the constructor parameters, so a caller
        // must pass the views in that order: clFont, clControls, tvFont, tvDone, vwLeft, vwRight.
        this.clFont = clFont;
        this.clControls = clControls;
        this.tvFont = tvFont;
        this.tvDone = tvDone;
        this.vwLeft = vwLeft;
        this.vwRight = vwRight;
    }
    @NonNull
    public static LayoutFontControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the returned binding wraps the newly added font control view
        // and not root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFontControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFontControlBinding bind(@NonNull View view) {
        // Binds an existing view inflated from layout_font_control, using the default component.
        return (LayoutFontControlBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_font_control);
    }
    @Deprecated
    @NonNull
    public static LayoutFontControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutFontControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_font_control, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutFontControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutFontControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_font_control, null, false, component);
    }
}
