/*
 * Holds the container, icon and text views of the item_right_chat layout and gives static entry
 * points to create or attach the binding. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with R.layout.item_right_chat. bind wraps an existing view tree
 * from that layout.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ItemRightChatBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cvSelect;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;


    public ItemRightChatBinding(Object _bindingComponent, View _root, ConstraintLayout cvSelect,
                                ImageView ivIcon,
                                TextView tvContent) {
        // 0 local observable fields are declared, so no listeners are registered on data objects.
        super(_bindingComponent, _root, 0);
        this.cvSelect = cvSelect;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemRightChatBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToParent) {
        // Uses the default component; attachToParent true adds the new root to root right away.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRightChatBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToParent,
                                               @Nullable Object component) {
        // If root is given but attachToParent is false, root only lends its layout parameters to
        // the inflated view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_right_chat, root, attachToParent, component);
    }


    @NonNull
    public static ItemRightChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRightChatBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Always inflates detached, with a null parent and false, so the caller is responsible for
        // placing getRoot().
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_right_chat, null, false, component);
    }


    public static ItemRightChatBinding bind(@NonNull View view) {
        // The view must come from item_right_chat, or the lookup by that layout id and the
        // following cast fail.
        return (ItemRightChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_right_chat);
    }
}
