/*
 * Concrete binding for office_item_password, with no variables or expressions. The constructor
 * maps the view tree into six slots and hands three of them to the parent's fields. The binding
 * state is one dirty bit, 0x1, which invalidateAll sets and executeBindings clears;
 * hasPendingBindings only tests it.
 */
package org.caldavan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

public final class OfficeItemPasswordBindingImpl extends OfficeItemPasswordBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 5, with slot 0 the root. vw_password and tv_sub get slots
        // but no fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vw_password, 1);
        sViewsWithIds.put(R.id.tv_sub, 2);
        sViewsWithIds.put(R.id.et_password, 3);
        sViewsWithIds.put(R.id.vw_visible, 4);
        sViewsWithIds.put(R.id.tv_unlock, 5);
    }

    public OfficeItemPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, the root plus the five ids above; the layout has no includes, so the include
        // table is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private OfficeItemPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the EditText, 5 the unlock text and 4 the visibility toggle, as sViewsWithIds
        // assigns them.
        this(bindingComponent, root
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[4]
            );
        // Every bit starts dirty until invalidateAll narrows the mask to 0x1 and requests the
        // first bind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can later be fetched from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public OfficeItemPasswordBindingImpl(Object bindingComponent, View root, EditText passwordEditText,
            TextView unlockView, View visibilityToggle) {
        super(bindingComponent, root, passwordEditText, unlockView, visibilityToggle);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 is all the state this binding tracks; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, because no variables exist here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the parent got a count of 0), so no change is ever
        // reported.
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
