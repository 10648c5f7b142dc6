/*
 * Concrete binding for dialog_import_from_images that stores no variables and tracks pending work
 * with one dirty-flag word. Invalidation sets the word and requests a rebind, and executeBindings
 * just resets it because nothing is bound from expressions.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogImportFromImagesBindingImpl extends DialogImportFromImagesBinding  {

    // view ids mapped to their binding indices
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four ids are registered at class load: tv_title 1, tv_copy 2, tv_convert 3 and tv_cancel
        // 4.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_copy, 2);
        sViewsWithIds.put(R.id.tv_convert, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    public DialogImportFromImagesBindingImpl(Object bindingComponent, View root, TextView titleText,
            TextView copyText, TextView convertText, TextView cancelText) {
        super(bindingComponent, root, titleText, copyText, convertText, cancelText);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock the other flag methods use; after that, a rebind is
                // requested from the base class.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so false is returned for any change.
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
