/*
 * Maps layout resource ids to the three binding classes of this module and names the mappers of
 * dependent modules. getDataBinder turns a resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag matches the expected layout tag, and
 * builds the matching BindingImpl; an unknown id yields null. Id and name conversions are read
 * from TagKeys.tagNames and LayoutIds.keys.
 */
package org.caldavan;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvalor.pdfeditorandriod.libreoffice.R;

import java.util.ArrayList;
import java.util.List;

import org.caldavan.databinding.ActivityMainOfficeBindingImpl;
import org.caldavan.databinding.OfficeItemPasswordBindingImpl;
import org.caldavan.databinding.PartItemLayoutBindingImpl;

import app.ui.constants.TagKeys;
import office.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAINOFFICE = 1;

  private static final int LAYOUT_OFFICEITEMPASSWORD = 2;

  private static final int LAYOUT_PARTITEMLAYOUT = 3;

  /**
   * Maps a layout resource id to a local code from 1 to 3. SparseIntArray.get returns 0 for a
   * missing key, so every code is positive and 0 means unknown.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_office, LAYOUT_ACTIVITYMAINOFFICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.office_item_password, LAYOUT_OFFICEITEMPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_item_layout, LAYOUT_PARTITEMLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Names the base-adapter and basekt mappers, so that layouts this class does not know can be
    // tried there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velnolix.basekt.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: the part_item_layout id maps to 3, and only a view tagged
    // "layout/part_item_layout_0" yields a PartItemLayoutBindingImpl. An unregistered id gives 0
    // and falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag throws instead of returning null, because the id already matched a known
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAINOFFICE: {
          if("layout/activity_main_office_0".equals(tag)) {
            return new ActivityMainOfficeBindingImpl(component, view);
          }
          // A known layout whose tag differs from the expected string is an error, not a null
          // result.
          throw new IllegalArgumentException("The tag for activity_main_office is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFICEITEMPASSWORD: {
          if("layout/office_item_password_0".equals(tag)) {
            return new OfficeItemPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for office_item_password is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTITEMLAYOUT: {
          if("layout/part_item_layout_0".equals(tag)) {
            return new PartItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_item_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // Null or empty arrays return before the lookup, so view[0] is never read out of bounds.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout with a tagged first view, this overload builds no binding and still
    // returns null; it only throws when the first view has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks up the name for a field id in TagKeys.tagNames and casts it to String.
    return (String) TagKeys.tagNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, the same value getDataBinder reads as no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIds.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
