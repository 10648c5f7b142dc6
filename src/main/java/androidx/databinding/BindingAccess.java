package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The set-up steps of ViewDataBinding that are protected, for the layout mappers: they build the
 * binding Impls from outside the binding class tree, so they reach those steps through this
 * class in ViewDataBinding's package.
 */
public final class BindingAccess {
  private BindingAccess() {
  }

  public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
      ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
    return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
  }

  public static void setRootTag(ViewDataBinding binding, View root) {
    binding.setRootTag(root);
  }

  public static void setContainedBinding(ViewDataBinding binding, ViewDataBinding contained) {
    binding.setContainedBinding(contained);
  }
}
