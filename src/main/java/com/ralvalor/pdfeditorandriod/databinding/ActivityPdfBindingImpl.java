/*
 * Builds the PDF screen binding by mapping the inflated view tree into an 11-slot array. It then
 * registers four included bindings as children, so invalidation, pending checks, the lifecycle
 * owner and execution all fan out to them. Field changes arrive by local slot and each sets one
 * bit in mDirtyFlags, while invalidateAll uses its own bit, 0x10.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.view.ScrollRecycleView;

public final class ActivityPdfBindingImpl extends ActivityPdfBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: slot 0 is the root layout and slot 1 the scroll view, both of which hold
        // includes. Slots 2 to 5 are the included bindings, and slots 6 to 10 are views found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Includes inside slot 0 take slots 3, 4 and 5 in name order: header is 3, bottom search
        // is 4 and font control is 5. This matches the casts in the constructor.
        sIncludes.setIncludes(0, 
            new String[] {"activity_pdf_header", "activity_pdf_bottom_search", "layout_font_control"},
            new int[] {3, 4, 5},
            new int[] {R.layout.activity_pdf_header,
                R.layout.activity_pdf_bottom_search,
                R.layout.layout_font_control});
        // The password item is included inside the scroll view at slot 1 and lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"item_password"},
            new int[] {2},
            new int[] {R.layout.item_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.base_vw_line, 6);
        sViewsWithIds.put(R.id.pdf_view, 7);
        sViewsWithIds.put(R.id.rv_view, 8);
        sViewsWithIds.put(R.id.cl_bottom, 9);
        sViewsWithIds.put(R.id.pdf_page_index, 10);
    }

    /**
     * Starts at -1, so every bit reads as dirty, but the constructor's invalidateAll immediately
     * replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActivityPdfBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the root using the two tables above; the private constructor then
        // casts each array slot into its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPdfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (View) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (LayoutFontControlBinding) bindings[5]
            , (ActivityPdfHeaderBinding) bindings[3]
            , (NestedScrollView) bindings[1]
            , (ItemPasswordBinding) bindings[2]
            , (TextView) bindings[10]
            , (PDFView) bindings[7]
            , (ScrollRecycleView) bindings[8]
            , (ActivityPdfBottomSearchBinding) bindings[4]
            );
        // Marking each include as contained sends its rebind requests up to this binding.
        setContainedBinding(this.layoutFontControl);
        setContainedBinding(this.pdfHeader);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.scrollView.setTag(null);
        setContainedBinding(this.itemPassword);
        setContainedBinding(this.bottomSearch);
        setRootTag(root);
        // This call must come last, after every field is set, because invalidateAll calls into all
        // four children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 sits above the per-slot bits 0x1 to 0x8, so a full rebind is marked
                // separately from field changes.
                mDirtyFlags = 0x10L;
        }
        itemPassword.invalidateAll();
        pdfHeader.invalidateAll();
        bottomSearch.invalidateAll();
        layoutFontControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then each child in turn, and returns true at the first one
        // with work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemPassword.hasPendingBindings()) {
            return true;
        }
        if (pdfHeader.hasPendingBindings()) {
            return true;
        }
        if (bottomSearch.hasPendingBindings()) {
            return true;
        }
        if (layoutFontControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so observed data inside it follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemPassword.setLifecycleOwner(lifecycleOwner);
        pdfHeader.setLifecycleOwner(lifecycleOwner);
        bottomSearch.setLifecycleOwner(lifecycleOwner);
        layoutFontControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // fieldId 0 means the whole included binding changed
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 use helper methods and slot 3 is handled inline; each sets the bit 1
        // shifted left by its slot number. For example, slot 2 with fieldId 0 ORs in 0x4, so flags
        // of 0x10 become 0x14.
        switch (localFieldId) {
            case 0 :
                return onFontControlChanged(fieldId);
            case 1 :
                return onItemPasswordChanged(fieldId);
            case 2 :
                return onPdfHeaderChanged(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Returns true only for fieldId 0, which sets bit 0x1; any other id leaves the flags
     * unchanged.
     */
    public boolean onFontControlChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public boolean onItemPasswordChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public boolean onPdfHeaderChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change signalled while they execute
            // sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(itemPassword);
        executeBindingsOn(pdfHeader);
        executeBindingsOn(bottomSearch);
        executeBindingsOn(layoutFontControl);
    }
}
