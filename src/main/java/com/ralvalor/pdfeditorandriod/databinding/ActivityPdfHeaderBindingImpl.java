/*
 * Binds the PDF screen's header layout, which holds five child header bindings: a search header
 * under the container at slot 1, and annotation, edit, organize-page and signer headers under the
 * container at slot 2. The constructor maps the view tree into a 25-slot array and hands the typed
 * views to the base class. It then clears the binding tags, takes ownership of the five children
 * and invalidates everything. A whole-binding change in any child sets that child's bit in
 * mDirtyFlags, while invalidateAll sets bit 5. executeBindings clears the bits and then runs each
 * child's pending bindings.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.BR;
import com.ralvalor.pdfeditorandriod.R;

public final class ActivityPdfHeaderBindingImpl extends ActivityPdfHeaderBinding {

    /**
     * Records which layouts are included under which parent slots, so mapBindings creates child
     * bindings for them instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 25 slots as the bindings array; slots 3 to 7 are kept for the included
        // child bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The search header is included under the view at slot 1, and its binding lands at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"activity_pdf_header_search"},
            new int[] {3},
            new int[] {R.layout.activity_pdf_header_search});
        // The four headers share the parent at slot 2, and their bindings land at slots 4 to 7 in
        // the order of the layout names, so slot 6 holds the organize-page binding that the
        // constructor casts to ActivityPdfHeaderDormeNoBinding.
        sIncludes.setIncludes(2, 
            new String[] {"activity_pdf_header_annotation", "activity_pdf_header_edit", "activity_pdf_header_organize_page", "activity_pdf_header_signer"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.activity_pdf_header_annotation,
                R.layout.activity_pdf_header_edit,
                R.layout.activity_pdf_header_organize_page,
                R.layout.activity_pdf_header_signer});
        // Views with ids take slots 8 to 24, because slots 0 to 7 are the root, the two tagged
        // containers and the included bindings; a new id needs a slot above 24 and a larger count
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 8);
        sViewsWithIds.put(R.id.base_vw_back_click, 9);
        sViewsWithIds.put(R.id.base_vw_back, 10);
        sViewsWithIds.put(R.id.base_tv_left, 11);
        sViewsWithIds.put(R.id.gp_edit_model, 12);
        sViewsWithIds.put(R.id.ly_edit_model, 13);
        sViewsWithIds.put(R.id.tv_edit_model, 14);
        sViewsWithIds.put(R.id.vw_edit_model_line, 15);
        sViewsWithIds.put(R.id.vw_edit_model, 16);
        sViewsWithIds.put(R.id.rv_edit_model, 17);
        sViewsWithIds.put(R.id.gp_normal, 18);
        sViewsWithIds.put(R.id.tv_ocr, 19);
        sViewsWithIds.put(R.id.tv_edit, 20);
        sViewsWithIds.put(R.id.vw_ai, 21);
        sViewsWithIds.put(R.id.vw_search, 22);
        sViewsWithIds.put(R.id.vw_bookmarks, 23);
        sViewsWithIds.put(R.id.vw_more, 24);
    }

    /**
     * mapBindings walks the root once and returns the filled 25-slot array that the private
     * constructor unpacks.
     */
    public ActivityPdfHeaderBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type found at that slot; if a layout change swaps a view's
     * type, the matching cast throws ClassCastException here.
     */
    private ActivityPdfHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[11]
            , (View) bindings[10]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (Group) bindings[12]
            , (Group) bindings[18]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[17]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            , (TextView) bindings[19]
            , (ActivityPdfHeaderAnnotationBinding) bindings[4]
            , (ActivityPdfHeaderEditBinding) bindings[5]
            , (ActivityPdfHeaderDormeNoBinding) bindings[6]
            , (ActivityPdfHeaderSearchBinding) bindings[3]
            , (ActivityPdfHeaderSignerBinding) bindings[7]
            , (View) bindings[21]
            , (View) bindings[23]
            , (View) bindings[24]
            , (View) bindings[22]
            );
        // Clears the binding tags on the two containers and the root once they have been located.
        this.pageBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolBar.setTag(null);
        // Registering each child as contained makes its rebind requests go through this binding,
        // which then runs them from executeBindings.
        setContainedBinding(this.annotationBinding);
        setContainedBinding(this.editBinding);
        setContainedBinding(this.dormeNoBinding);
        setContainedBinding(this.searchBinding);
        setContainedBinding(this.signerBinding);
        // Tags the root view with this binding so that a later lookup by view finds it.
        setRootTag(root);
        // Starts fully dirty so that the first pass runs for this binding and for all five
        // children.
        invalidateAll();
    }

    /**
     * Replaces any child bits with bit 5 under the lock, then invalidates each child and schedules
     * one rebind; the flag is set before requestRebind so the scheduled pass finds pending work.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        searchBinding.invalidateAll();
        annotationBinding.invalidateAll();
        editBinding.invalidateAll();
        dormeNoBinding.invalidateAll();
        signerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the five children does,
     * stopping at the first child that answers true.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBinding.hasPendingBindings()) {
            return true;
        }
        if (annotationBinding.hasPendingBindings()) {
            return true;
        }
        if (editBinding.hasPendingBindings()) {
            return true;
        }
        if (dormeNoBinding.hasPendingBindings()) {
            return true;
        }
        if (signerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner, including null, to every child, so their lifecycle-aware updates
     * follow this binding.
     */
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchBinding.setLifecycleOwner(lifecycleOwner);
        annotationBinding.setLifecycleOwner(lifecycleOwner);
        editBinding.setLifecycleOwner(lifecycleOwner);
        dormeNoBinding.setLifecycleOwner(lifecycleOwner);
        signerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field id, 0 to 4, picks the child whose change arrived, and each handler sets that
     * child's bit. For example, a whole-binding change from the signer child arrives as id 1, sets
     * 0x2 and returns true; any other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBinding(fieldId);
            case 1 :
                return onChangeSignerBinding(fieldId);
            case 2 :
                return onChangeAnnotationBinding(fieldId);
            case 3 :
                return onChangeDormeNoBinding(fieldId);
            case 4 :
                return onChangeEditBinding((ActivityPdfHeaderEditBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (BR._all) marks the search bit; any other field id returns false
     * and leaves the flags as they are.
     */
    public final boolean onChangeSearchBinding(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the search handler, using bit 0x2.
     */
    public final boolean onChangeSignerBinding(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4.
     */
    public final boolean onChangeAnnotationBinding(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for the organize-page child.
     */
    public final boolean onChangeDormeNoBinding(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x10; the passed child binding is not read.
     */
    private boolean onChangeEditBinding(ActivityPdfHeaderEditBinding EditBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared before the children run, so a change reported while a child executes
     * sets a bit again and is handled on a later pass.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBinding);
        executeBindingsOn(annotationBinding);
        executeBindingsOn(editBinding);
        executeBindingsOn(dormeNoBinding);
        executeBindingsOn(signerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBinding
        flag 1 (0x2L): signerBinding
        flag 2 (0x4L): annotationBinding
        flag 3 (0x8L): dormeNoBinding
        flag 4 (0x10L): editBinding
        flag 5 (0x20L): null
    flag mapping end*/
}
