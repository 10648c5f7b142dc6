/*
 * Turns a layout resource id and an inflated root view into the binding object for one of the two
 * dialog layouts listed in layoutIdMap. getDataBinder first turns the resource id into a local
 * case number. It then checks the root view's tag, gathers the tagged child views into an array
 * and passes chosen slots to the binding constructor. collectDependencies chains the library's
 * base adapter mapper. getLayoutId and convertBrIdToString answer lookups from shared tables.
 */
package com.velnolix.basekt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnolix.basekt.databinding.BaseDialogTextBindingImpl;
import com.velnolix.basekt.databinding.BaseLayoutCustomProgressDialogViewBindingImpl;
import com.ralvalor.pdfeditorandriod.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.constants.TagKeys;
import lookup.LayoutIdMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case numbers used in getDataBinder. A missing
   * key reads as 0, which means the layout is not handled here.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.base_dialog_text, 1);
    layoutIdMap.put(R.layout.base_layout_custom_progress_dialog_view, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) TagKeys.tagNames.get(localId);
    return tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from these layouts carries a layout tag. Without one the view cannot be
      // matched, so this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/base_dialog_text_0".equals(tag)) {
            // Slots follow viewIdMap (tv_title 1, tv_content 2, tv_one 3, tv_two 4), so the
            // constructor's content, one, title, two order reads slots 2, 3, 1 and 4.
            Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, BaseDialogTextBindingImpl.viewIdMap);
            BaseDialogTextBindingImpl binding = new BaseDialogTextBindingImpl(component, view,
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4]);
            // The root's layout tag is then cleared and setRootTag ties the binding to the view.
            // invalidateAll finally resets the flags to 1 and schedules a rebind.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for base_dialog_text is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/base_layout_custom_progress_dialog_view_0".equals(tag)) {
            Object[] bindings = BindingAccess.mapBindings(component, view, 3, null,
                BaseLayoutCustomProgressDialogViewBindingImpl.viewIdMap);
            // Only slot 0, the root, is read from the array, since this binding keeps no child
            // view references.
            BaseLayoutCustomProgressDialogViewBindingImpl binding =
                new BaseLayoutCustomProgressDialogViewBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for base_layout_custom_progress_dialog_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag absent from the map gives 0, the same as a null tag.
    Integer tmpVal = (Integer) LayoutIdMap.ids.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // After the tag check, this returns null for every layout id.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
