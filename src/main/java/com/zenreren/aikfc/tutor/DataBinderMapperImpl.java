/*
 * Turns an inflated layout root into its generated binding class for twelve layouts. A layout's R
 * id is first mapped by INTERNAL_LAYOUT_ID_LOOKUP to a small local constant that selects a switch
 * case, and that case checks that the root view's tag names the same layout before constructing
 * the binding. getLayoutId runs the other way, from tag string to R id, and convertBrIdToString
 * turns a binding variable id into its name. All tables are static, filled once in static
 * initializers and afterwards only read.
 */
package com.zenreren.aikfc.tutor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.tutor.databinding.ActivityNewWordtrain2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.ActivityNewWordtrainBindingImpl;
import com.zenreren.aikfc.tutor.databinding.BkLayoutRadio2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.BkLayoutRadioBindingImpl;
import com.zenreren.aikfc.tutor.databinding.FragmentTrainResult2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.FragmentTutoring2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.LayoutTrainging2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.LayoutTraingingBindingImpl;
import com.zenreren.aikfc.tutor.databinding.LayoutTutoring2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.LayoutTutoringBindingImpl;
import com.zenreren.aikfc.tutor.databinding.TutorDialogResult2BindingImpl;
import com.zenreren.aikfc.tutor.databinding.TutorDialogResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12 in alphabetical order of layout name; they only need to be distinct
   * and positive, because getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYNEWWORDTRAIN = 1;

  private static final int LAYOUT_ACTIVITYNEWWORDTRAIN2 = 2;

  private static final int LAYOUT_BKLAYOUTRADIO = 3;

  private static final int LAYOUT_BKLAYOUTRADIO2 = 4;

  private static final int LAYOUT_FRAGMENTTRAINRESULT2 = 5;

  private static final int LAYOUT_FRAGMENTTUTORING2 = 6;

  private static final int LAYOUT_LAYOUTTRAINGING = 7;

  private static final int LAYOUT_LAYOUTTRAINGING2 = 8;

  private static final int LAYOUT_LAYOUTTUTORING = 9;

  private static final int LAYOUT_LAYOUTTUTORING2 = 10;

  private static final int LAYOUT_TUTORDIALOGRESULT = 11;

  private static final int LAYOUT_TUTORDIALOGRESULT2 = 12;

  /**
   * Keys are R.layout resource ids and values are the local constants 1..12. SparseIntArray.get
   * returns 0 for a missing key, so no local constant may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // A layout missing from this table, or given a constant that has no switch case, makes
    // getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_wordtrain, LAYOUT_ACTIVITYNEWWORDTRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_wordtrain2, LAYOUT_ACTIVITYNEWWORDTRAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_layout_radio, LAYOUT_BKLAYOUTRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_layout_radio2, LAYOUT_BKLAYOUTRADIO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_train_result2, LAYOUT_FRAGMENTTRAINRESULT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutoring2, LAYOUT_FRAGMENTTUTORING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trainging, LAYOUT_LAYOUTTRAINGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trainging2, LAYOUT_LAYOUTTRAINGING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tutoring, LAYOUT_LAYOUTTUTORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tutoring2, LAYOUT_LAYOUTTUTORING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutor_dialog_result, LAYOUT_TUTORDIALOGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tutor_dialog_result2, LAYOUT_TUTORDIALOGRESULT2);
  }

  /**
   * For example R.layout.layout_tutoring gives local id 9, case LAYOUT_LAYOUTTUTORING, and a tag
   * of "layout/layout_tutoring_0" builds a LayoutTutoringBindingImpl; any other tag throws
   * IllegalArgumentException naming the layout and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the id is not one of these layouts, so the view is not touched and null is
    // returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag counts as an error, not a miss, so it throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNEWWORDTRAIN: {
          // equals is called on the constant string, so a tag of any type can be compared; only a
          // String with exactly this text matches.
          if ("layout/activity_new_wordtrain_0".equals(tag)) {
            return new ActivityNewWordtrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_wordtrain is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWORDTRAIN2: {
          if ("layout/activity_new_wordtrain2_0".equals(tag)) {
            return new ActivityNewWordtrain2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_wordtrain2 is invalid. Received: " + tag);
        }
        case  LAYOUT_BKLAYOUTRADIO: {
          if ("layout/bk_layout_radio_0".equals(tag)) {
            return new BkLayoutRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_layout_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_BKLAYOUTRADIO2: {
          if ("layout/bk_layout_radio2_0".equals(tag)) {
            return new BkLayoutRadio2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_layout_radio2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRAINRESULT2: {
          if ("layout/fragment_train_result2_0".equals(tag)) {
            return new FragmentTrainResult2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_train_result2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORING2: {
          if ("layout/fragment_tutoring2_0".equals(tag)) {
            return new FragmentTutoring2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutoring2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRAINGING: {
          if ("layout/layout_trainging_0".equals(tag)) {
            return new LayoutTraingingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trainging is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRAINGING2: {
          if ("layout/layout_trainging2_0".equals(tag)) {
            return new LayoutTrainging2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trainging2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUTORING: {
          if ("layout/layout_tutoring_0".equals(tag)) {
            return new LayoutTutoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tutoring is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTUTORING2: {
          if ("layout/layout_tutoring2_0".equals(tag)) {
            return new LayoutTutoring2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tutoring2 is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORDIALOGRESULT: {
          if ("layout/tutor_dialog_result_0".equals(tag)) {
            return new TutorDialogResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutor_dialog_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TUTORDIALOGRESULT2: {
          if ("layout/tutor_dialog_result2_0".equals(tag)) {
            return new TutorDialogResult2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tutor_dialog_result2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since each local id 1 to 12 has a case that either
    // returns or throws.
    return null;
  }

  /**
   * Null or empty arrays return null, and for a known layout only the first view's tag is checked
   * for null; no case builds a binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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

  /**
   * Maps a tag such as "layout/bk_layout_radio_0" to R.layout.bk_layout_radio; a null or unknown
   * tag gives 0, the same value the lookup above uses for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a missing key, so 4 gives "vm" while 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list of five fresh mappers, one per dependency, in the order they are
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.zenreren.aikfc.base.DataBinderMapperImpl());
    result.add(new com.zenreren.answer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built only when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "presenter");
      sKeys.put(3, "remind");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Keys are the exact tag strings getDataBinder compares against and values the matching R.layout
   * ids; it is initialized on first use, by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_new_wordtrain_0", com.zenreren.aikfc.tutor.R.layout.activity_new_wordtrain);
      sKeys.put("layout/activity_new_wordtrain2_0", com.zenreren.aikfc.tutor.R.layout.activity_new_wordtrain2);
      sKeys.put("layout/bk_layout_radio_0", com.zenreren.aikfc.tutor.R.layout.bk_layout_radio);
      sKeys.put("layout/bk_layout_radio2_0", com.zenreren.aikfc.tutor.R.layout.bk_layout_radio2);
      sKeys.put("layout/fragment_train_result2_0", com.zenreren.aikfc.tutor.R.layout.fragment_train_result2);
      sKeys.put("layout/fragment_tutoring2_0", com.zenreren.aikfc.tutor.R.layout.fragment_tutoring2);
      sKeys.put("layout/layout_trainging_0", com.zenreren.aikfc.tutor.R.layout.layout_trainging);
      sKeys.put("layout/layout_trainging2_0", com.zenreren.aikfc.tutor.R.layout.layout_trainging2);
      sKeys.put("layout/layout_tutoring_0", com.zenreren.aikfc.tutor.R.layout.layout_tutoring);
      sKeys.put("layout/layout_tutoring2_0", com.zenreren.aikfc.tutor.R.layout.layout_tutoring2);
      sKeys.put("layout/tutor_dialog_result_0", com.zenreren.aikfc.tutor.R.layout.tutor_dialog_result);
      sKeys.put("layout/tutor_dialog_result2_0", com.zenreren.aikfc.tutor.R.layout.tutor_dialog_result2);
    }
  }
}
