/*
 * Concrete binding for the password item. It has no variables or expressions, so rebinding only
 * flips one dirty bit, and the input text is left untouched.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvalor.pdfeditorandriod.R;

public final class ItemPasswordBindingImpl extends ItemPasswordBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps five view ids to indices 1 through 5. That is two more entries than the three view
    // fields, so some mapped ids have no field on the binding.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vw_password, 1);
    sViewsWithIds.put(R.id.tv_sub, 2);
    sViewsWithIds.put(R.id.et_password, 3);
    sViewsWithIds.put(R.id.vw_visible, 4);
    sViewsWithIds.put(R.id.tv_unlock, 5);
  }

  public ItemPasswordBindingImpl(Object _bindingComponent, View _root, EditText passwordInput,
      TextView unlockText, View visibilityToggle) {
    super(_bindingComponent, _root, passwordInput, unlockText, visibilityToggle);
  }

  // Field Dirty Flag
  public long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding stale; requestRebind then schedules executeBindings to clear the bit.
        mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flag under the lock shared with invalidateAll and executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resetting the flag is all the rebind does.
      mDirtyFlags = 0;
    }
  }
}
