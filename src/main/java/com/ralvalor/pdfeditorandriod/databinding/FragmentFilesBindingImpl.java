/*
 * Concrete binding for fragment_files that tracks two dirty bits, one for the included header and
 * one for a full invalidation. It passes invalidation, pending-work checks, the lifecycle owner
 * and rebinds down to the header binding. In each case the call flows from this binding to the
 * header, so the header does not need to be driven separately.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class FragmentFilesBindingImpl extends FragmentFilesBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine view slots: the root, the header include at index 1, and seven id-tagged views at
        // indices 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 names the view that holds the include; the fragment_header layout is placed at
        // index 1.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_header"},
            new int[] {1},
            new int[] {R.layout.fragment_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_scanner, 2);
        sViewsWithIds.put(R.id.vw_scanner, 3);
        sViewsWithIds.put(R.id.tv_scan_title, 4);
        sViewsWithIds.put(R.id.tv_scan_content, 5);
        sViewsWithIds.put(R.id.vw_scan_close, 6);
        sViewsWithIds.put(R.id.rv_content, 7);
        sViewsWithIds.put(R.id.vw_add, 8);
    }

    public FragmentFilesBindingImpl(Object bindingComponent, View root, CardView scannerCard, FragmentHeaderBinding header,
            RecyclerView recyclerContent, View scannerView, View addView) {
        super(bindingComponent, root, scannerCard, header, recyclerContent, scannerView, addView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly 0x2, the whole-layout bit. The header is invalidated
                // as well, so its own flags are set before the rebind is scheduled.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so anything waiting on this binding
        // also waits for the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and value without storing anything.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the header the same owner, so lifecycle-aware values bound inside it follow the
        // same lifecycle as this layout.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field id 0 means the whole included header changed
                if (fieldId == 0) {
                    synchronized(this) {
                            // The OR keeps a pending 0x2 bit, and returning true asks the base
                            // class to schedule a rebind. A change with any other fieldId, such as
                            // 5, returns false, and nothing is scheduled.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared first; the header then runs its own pending bindings, so its views
            // are current when this pass returns.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
