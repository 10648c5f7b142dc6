/*
 * Exposes eight views of the activity_feedback layout as typed fields: an ImageView, two
 * EditTexts, a LinearLayout, a RecyclerView and three TextViews. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.activity_feedback. The shorter overloads fill in
 * DataBindingUtil's default component. bind attaches to a view that was inflated earlier. A
 * subclass finds the views and passes them through the constructor, whose parameter order must
 * match the order the fields are assigned.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    public final ImageView cvSelect;
    public final EditText etEmail;
    public final EditText etIssue;
    public final LinearLayout llLog;
    public final RecyclerView rvFiles;
    public final TextView tvFile;
    public final TextView tvInvalidEmail;
    public final TextView tvSend;

    public ActivityFeedbackBinding(Object _bindingComponent, View _root,
            ImageView cvSelect, EditText etEmail, EditText etIssue, LinearLayout llLog,
            RecyclerView rvFiles, TextView tvFile, TextView tvInvalidEmail, TextView tvSend) {
        // The 0 tells ViewDataBinding there are no observable local fields, so no listeners are
        // registered.
        super(_bindingComponent, _root, 0);
        this.cvSelect = cvSelect;
        this.etEmail = etEmail;
        this.etIssue = etIssue;
        this.llLog = llLog;
        this.rvFiles = rvFiles;
        this.tvFile = tvFile;
        this.tvInvalidEmail = tvInvalidEmail;
        this.tvSend = tvSend;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only contributes layout params; with true, the inflated
        // view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Hands R.layout.activity_feedback to inflateInternal, which inflates the layout and
        // builds the matching binding.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root comes back unattached.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
    }

    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // Looks up or creates the binding for view under R.layout.activity_feedback and casts it
        // to this type.
        return (ActivityFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
    }
}
