/*
 * Builds binding objects for the dialog_follow_us and dialog_rate layouts from a layout resource
 * id and an inflated root view. getDataBinder maps the resource id to a local case and requires
 * the root's layout tag. It then collects tagged children into an array according to sViewsWithIds
 * and passes chosen slots to the binding constructor. collectDependencies chains the base adapter
 * mapper and the basekt mapper so their layouts resolve too. getLayoutId and convertBrIdToString
 * read shared lookup tables.
 */
package com.velnolix.google;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnolix.basekt.view.DrawableCenterTextView;
import com.velnolix.google.databinding.DialogFollowUsBindingImpl;
import com.velnolix.google.databinding.DialogRateBindingImpl;
import com.ralvalor.pdfeditorandriod.R;

import app.ui.constants.TagKeys;
import app.startup.GoogleLayoutIdMap;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Unlisted layout ids read as 0 from this array, which getDataBinder treats as not handled and
   * answers with null.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.dialog_follow_us, 1);
    layoutIdMap.put(R.layout.dialog_rate, 2);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Listing the basekt mapper here lets the dialog text and progress layouts bind through this
    // mapper's chain.
    result.add(new com.velnolix.basekt.DataBinderMapperImpl());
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
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_follow_us_0".equals(tag)) {
            // The array has eight slots. The constructor reads slots 7, 6 and 3 as two
            // DrawableCenterTextView views and a plain View, and slot 0 is cast to the
            // ConstraintLayout root.
            Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, DialogFollowUsBindingImpl.sViewsWithIds);
            DialogFollowUsBindingImpl binding = new DialogFollowUsBindingImpl(component, view,
                (DrawableCenterTextView) bindings[7], (DrawableCenterTextView) bindings[6], (View) bindings[3]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_follow_us is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_rate_0".equals(tag)) {
            // The array has six slots for this layout. Slots 4, 5 and 3 are text views, slot 2 is
            // a plain View and slot 0 is the LinearLayout root.
            Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, DialogRateBindingImpl.sViewsWithIds);
            DialogRateBindingImpl binding = new DialogRateBindingImpl(component, view,
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (View) bindings[2]);
            // Clearing the root tag, attaching the binding with setRootTag and calling
            // invalidateAll leaves the flags at 1 with a rebind scheduled.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            BindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_rate is invalid. Received: " + tag);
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
    Integer tmpVal = (Integer) GoogleLayoutIdMap.ids.get(tag);
    // A tag absent from the lookup map gives 0, like a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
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
