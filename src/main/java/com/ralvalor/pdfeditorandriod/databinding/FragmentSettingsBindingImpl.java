/*
 * Settings-screen binding that carries no variables and keeps one dirty bit in mDirtyFlags so the
 * binding framework knows whether a rebind is pending. invalidateAll sets the bit and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it. Each of these touches the
 * flag under the instance lock, so a rebind on the UI thread and an invalidation from another
 * thread see a consistent value.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    // Views with ids, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices run from 1 to 7 in the order listed; header and vw_icon are mapped even though
        // the constructor takes no view for them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.vw_line_top, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
        sViewsWithIds.put(R.id.vw_icon, 4);
        sViewsWithIds.put(R.id.tv_version, 5);
        sViewsWithIds.put(R.id.vw_line_right, 6);
        sViewsWithIds.put(R.id.fl_right, 7);
    }

    public FragmentSettingsBindingImpl(Object bindingComponent, View root, FrameLayout flRight, RecyclerView rvContent,
            TextView tvVersion, View vwLineTop, View vwLineRight) {
        super(bindingComponent, root, flRight, rvContent, tvVersion, vwLineTop, vwLineRight);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here, so running the bindings only clears the pending state.
            mDirtyFlags = 0L;
        }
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
