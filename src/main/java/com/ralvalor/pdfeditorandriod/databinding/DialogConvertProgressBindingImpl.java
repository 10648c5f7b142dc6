/*
 * Runtime binding for dialog_convert_progress that holds no variables and tracks pending work in
 * one long flag. A call to invalidateAll sets the flag and schedules a rebind, and the rebind pass
 * only clears it because there are no expressions to evaluate.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kongzue.dialogx.util.views.ProgressView;
import com.ralvalor.pdfeditorandriod.R;

public final class DialogConvertProgressBindingImpl extends DialogConvertProgressBinding  {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four entries are loaded at class initialization, numbered 1 to 4 in the order vw_close,
        // pb_content, tv_info, tv_ok.
        sViewsWithIds.put(R.id.vw_close, 1);
        sViewsWithIds.put(R.id.pb_content, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }

    public DialogConvertProgressBindingImpl(Object bindingComponent, View root, ProgressView progressBar,
            TextView infoText, TextView okText, View closeView) {
        super(bindingComponent, root, progressBar, infoText, okText, closeView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and discards the value, which is not stored anywhere in
        // this class.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no change on an observable field triggers a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
