/*
 * Concrete binding for item_last with no variables, no mapped view ids and no binding expressions.
 * Its only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.ralvalor.pdfeditorandriod.databinding;

import android.view.View;

public final class ItemLastBindingImpl extends ItemLastBinding {
  public ItemLastBindingImpl(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  // Field Dirty Flag
  public long mDirtyFlags;

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks the whole binding stale before requestRebind schedules executeBindings.
        mDirtyFlags = 0x1;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Resets the flag so hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
