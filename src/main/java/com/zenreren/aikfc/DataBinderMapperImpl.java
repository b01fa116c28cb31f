/*
 * When data binding binds an inflated layout, getDataBinder turns the resource id into a local
 * code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching
 * binding class. getLayoutId goes from a tag back to a resource id, and convertBrIdToString names
 * variable ids. The tables are filled once in static blocks and never change afterwards.
 */
package com.zenreren.aikfc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.databinding.ActivityOutMainBindingImpl;
import com.zenreren.aikfc.databinding.DialogCommonBindingImpl;
import com.zenreren.aikfc.databinding.FragmentPersonalCenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root-view tags of the app module's data-binding layouts to their
 * binding classes. For a layout it does not know, getDataBinder returns null and getLayoutId
 * returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 can only mean a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYOUTMAIN = 1;

  private static final int LAYOUT_DIALOGCOMMON = 2;

  private static final int LAYOUT_FRAGMENTPERSONALCENTER = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_out_main, LAYOUT_ACTIVITYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_center, LAYOUT_FRAGMENTPERSONALCENTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from elsewhere is missing here and gets 0. It skips the whole block and ends in
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as an error, not a miss, so it throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYOUTMAIN: {
          // The tag must equal this exact string; any other tag on a known layout throws
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_out_main_0".equals(tag)) {
            return new ActivityOutMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_out_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALCENTER: {
          if ("layout/fragment_personal_center_0".equals(tag)) {
            return new FragmentPersonalCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No case builds a binding here. A known layout id only gets its first view's tag checked and
    // then returns null, just like an unknown one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the map gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 or 4 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The androidx base-adapters mapper is the one dependency returned, so data binding looks
    // there as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The ids are those of the modules' BR classes (_all 0, presenter 4).
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(4, "presenter");
    }
  }

  /**
   * Being a nested holder, this map is built only on the first getLayoutId call, not when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_out_main_0", R.layout.activity_out_main);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/fragment_personal_center_0", R.layout.fragment_personal_center);
    }
  }
}
