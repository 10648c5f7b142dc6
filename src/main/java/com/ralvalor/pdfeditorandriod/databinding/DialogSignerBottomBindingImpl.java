/*
 * Implements the signer bottom-dialog binding, which wraps one nested item binding and tracks two
 * dirty bits. invalidateAll sets 0x2 and invalidates the nested binding, changes reported by the
 * nested binding set 0x1, and hasPendingBindings is true if either this object or the nested
 * binding has work pending. executeBindings clears the bits and then runs the nested binding.
 * setLifecycleOwner passes the owner to both bindings.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.R;

public final class DialogSignerBottomBindingImpl extends DialogSignerBottomBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots, 0 to 6, cover every index used by sIncludes and sViewsWithIds below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 contains item_dialog_signer_bottom, whose binding occupies slot 2.
        sIncludes.setIncludes(1
            , new String[] {"item_dialog_signer_bottom"}
            , new int[] {2}
            , new int[] {R.layout.item_dialog_signer_bottom});
        // Slots 3 to 6; vw_line is indexed but has no field in the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.vw_line, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
    }

    public DialogSignerBottomBindingImpl(Object bindingComponent, View root, ItemDialogSignerBottomBinding includeItem,
            RecyclerView rvContent, TextView tvCancel, TextView tvTitle) {
        super(bindingComponent, root, includeItem, rvContent, tvCancel, tvTitle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 so a full invalidation stays distinct from the 0x1 bit set by
                // nested-binding changes.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the nested binding, so its views are rebuilt in the same pass.
        includeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asks the nested binding too, so nested pending work alone is enough to make this return
        // true.
        if (includeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the nested binding following the same lifecycle as this one.
        includeItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the included binding, is handled; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeItem((ItemDialogSignerBottomBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks this binding dirty; for any other fieldId it returns false and the
     * flags stay unchanged.
     */
    private boolean onChangeIncludeItem(ItemDialogSignerBottomBinding IncludeItem, int fieldId) {
        switch (fieldId) {
            // field id 0 signals a change of all properties
            case 0 :
                {
                    synchronized(this) {
                            // ORs rather than assigns, so a pending full invalidation survives.
                            // Example: after invalidateAll the flags are 0x2, and this step makes
                            // them 0x3.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears both bits before running the nested binding, so the nested pass leaves no
            // pending flags behind. Example: 0x3 becomes 0.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings as part of this pass.
        executeBindingsOn(includeItem);
    }

    /**
     * Bit 0x1 means the nested binding changed and bit 0x2 means invalidateAll ran; 0 means
     * nothing is pending.
     */
    public long mDirtyFlags;
}
