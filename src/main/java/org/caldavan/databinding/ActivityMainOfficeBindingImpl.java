/*
 * Concrete binding for activity_main_office. The constructor maps the inflated view tree into a
 * nine-slot array, casts the slots into the parent's fields and registers the included password
 * layout as a child binding. The layout has no variables or expressions, so a rebind only clears
 * the dirty flags and runs the child's bindings. Dirty bit 0x1 records a change in the child
 * binding and 0x2 a full invalidation; executeBindings clears both together under the instance
 * lock.
 */
package org.caldavan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

import org.caldavan.BR;
import org.caldavan.overlay.DocumentOverlayView;
import org.mozilla.gecko.gfx.LayerView;

public final class ActivityMainOfficeBindingImpl extends ActivityMainOfficeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the scroll view holding the include, 2 the included
        // binding, and 3 to 8 the id-bearing views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 contains the office_item_password include, whose binding is stored in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"office_item_password"},
            new int[] {2},
            new int[] {R.layout.office_item_password});
        // Maps view ids to slots. The three calc header views get slots 3 to 5 but are not exposed
        // as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calc_header_top_left, 3);
        sViewsWithIds.put(R.id.calc_header_column, 4);
        sViewsWithIds.put(R.id.calc_header_row, 5);
        sViewsWithIds.put(R.id.layer_view, 6);
        sViewsWithIds.put(R.id.text_cursor_view, 7);
        sViewsWithIds.put(R.id.rv_bottom, 8);
    }

    public ActivityMainOfficeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainOfficeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes constraintLayout and slot 1 nestedScrollView; slots 3 to 5 are mapped but
        // not kept.
        this(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (LayerView) bindings[6]
            , (NestedScrollView) bindings[1]
            , (OfficeItemPasswordBinding) bindings[2]
            , (RecyclerView) bindings[8]
            , (DocumentOverlayView) bindings[7]
            );
        // Every bit starts dirty; invalidateAll just below narrows the mask to 0x2 and schedules
        // the first bind.
        this.mDirtyFlags = -1L;
        // These views' tags were needed only to map them into slots, so they are cleared once
        // mapping is done.
        this.constraintLayout.setTag(null);
        this.nestedScrollView.setTag(null);
        // Registers the included binding as a child, so its pending bindings run along with this
        // one's.
        setContainedBinding(this.passwordBinding);
        // Stores this binding on the root view, so the binding can later be fetched from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public ActivityMainOfficeBindingImpl(Object bindingComponent, View root, ConstraintLayout constraintLayout,
            LayerView layerView, NestedScrollView nestedScrollView, OfficeItemPasswordBinding passwordBinding,
            RecyclerView bottomRecyclerView, DocumentOverlayView textCursorView) {
        super(bindingComponent, root, constraintLayout, layerView, nestedScrollView, passwordBinding,
                bottomRecyclerView, textCursorView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1; that loses
                // nothing, because executeBindings clears all flags anyway.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both bindings are rebound in the next pass.
        passwordBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending when a local dirty bit is set or when the child binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (passwordBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId and stores nothing, because no variables exist here.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same lifecycle.
        passwordBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included passwordBinding, the only observed field, matching
                // the count of 1 given to the parent constructor.
                return onChangePasswordBinding((OfficeItemPasswordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordBinding(OfficeItemPasswordBinding PasswordBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets dirty bit 0x1 and reports true; any other
        // field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so a change that arrives
            // during that pass sets fresh bits for the next rebind.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(passwordBinding);
    }
    // dirty flags; 0x1L marks a change of passwordBinding
    public long mDirtyFlags;
}
