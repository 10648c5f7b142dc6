/*
 * Holds the four views of the item_pic_to_pdf layout (a container, an image, a text view and a
 * plain view) and gives static entry points to create or attach the binding. The inflate overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the versions that
 * take one. Those versions call ViewDataBinding.inflateInternal with R.layout.item_pic_to_pdf.
 * bind reuses a view tree that is already inflated from that layout.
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

public abstract class ItemPicToPdfBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cdImage;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvNub;

    @NonNull
    public final View vwSelect;


    public ItemPicToPdfBinding(Object _bindingComponent, View _root, ConstraintLayout cdImage, ImageView ivImage,
                               TextView tvNub,
                               View vwSelect) {
        // The 0 tells ViewDataBinding there are no observable local fields to watch.
        super(_bindingComponent, _root, 0);
        this.cdImage = cdImage;
        this.ivImage = ivImage;
        this.tvNub = tvNub;
        this.vwSelect = vwSelect;
    }

    @NonNull
    public static ItemPicToPdfBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToParent) {
        // Picks the default component, then defers to the four-argument overload, so both share
        // one inflation path.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPicToPdfBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToParent,
                                              @Nullable Object component) {
        // With attachToParent true, the root is added to root as it is inflated. With false, root
        // may still be given so that its layout parameters apply to the new view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_pic_to_pdf, root, attachToParent, component);
    }


    @NonNull
    public static ItemPicToPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPicToPdfBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // Inflates with no parent, so layout parameters that depend on a parent are not resolved
        // until the caller adds getRoot() to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_pic_to_pdf, null, false, component);
    }


    public static ItemPicToPdfBinding bind(@NonNull View view) {
        // Passing a view that was not inflated from item_pic_to_pdf makes the lookup yield another
        // type or none, and the cast then fails.
        return (ItemPicToPdfBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pic_to_pdf);
    }
}
