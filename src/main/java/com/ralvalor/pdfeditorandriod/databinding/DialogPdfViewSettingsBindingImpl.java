/*
 * Concrete binding for dialog_pdf_view_settings that forwards its eight views to the parent
 * unchanged and keeps one dirty flag under a lock on this instance. invalidateAll sets the flag
 * and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.velnolix.pdfedit.view.annotool.CheckableImageView;
import com.ralvalor.pdfeditorandriod.R;

public final class DialogPdfViewSettingsBindingImpl extends DialogPdfViewSettingsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Nine view ids get slots 1 through 9, with no repeats.
        sViewsWithIds.put(R.id.pdf_view_setting, 1);
        sViewsWithIds.put(R.id.ci_pdf_view_vertical, 2);
        sViewsWithIds.put(R.id.tv_pdf_view_vertical, 3);
        sViewsWithIds.put(R.id.ci_pdf_view_horizontal, 4);
        sViewsWithIds.put(R.id.tv_pdf_view_horizontal, 5);
        sViewsWithIds.put(R.id.iv_pdf_view_dark_view, 6);
        sViewsWithIds.put(R.id.sb_pdf_view_dark_light, 7);
        sViewsWithIds.put(R.id.iv_pdf_view_light_view, 8);
        sViewsWithIds.put(R.id.pdf_color_choose, 9);
    }

    /**
     * Uses the same parameter order as the parent constructor, so each argument reaches the field
     * of the same name.
     */
    public DialogPdfViewSettingsBindingImpl(Object bindingComponent, View root, CheckableImageView ivDarkView, CheckableImageView ivLightView, View verticalOption, View horizontalOption, RecyclerView colorChoose, AppCompatSeekBar darkLightSeekBar, TextView tvVertical, TextView tvHorizontal) {
        super(bindingComponent, root, ivDarkView, ivLightView, verticalOption, horizontalOption, colorChoose, darkLightSeekBar, tvVertical, tvHorizontal);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after invalidateAll the flag is 1 and this returns true; once
            // executeBindings runs, it is 0 and this returns false.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field id, since the parent was built with zero observable fields.
        return false;
    }
}
