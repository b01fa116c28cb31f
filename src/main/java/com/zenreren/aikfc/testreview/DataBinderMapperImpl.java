/*
 * Resolves a layout to a binding object in two steps. A layout resource id is first turned into a
 * small local index through INTERNAL_LAYOUT_ID_LOOKUP. Then the root view's tag must equal the
 * expected "layout/<name>_0" string before the matching BindingImpl is built. getLayoutId goes the
 * other way, from tag to resource id, through InnerLayoutIdLookup. collectDependencies adds the
 * library's base-adapters mapper as a dependency.
 */
package com.zenreren.aikfc.testreview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.testreview.databinding.ActivityCompositionCommentBindingImpl;
import com.zenreren.aikfc.testreview.databinding.AibkActivityNewSameBindingImpl;
import com.zenreren.aikfc.testreview.databinding.AibkActivitySameAnalysisBindingImpl;
import com.zenreren.aikfc.testreview.databinding.AibkActivityWrongQuesBindingImpl;
import com.zenreren.aikfc.testreview.databinding.AibkFragmentNewWrongBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root-view tags of the review module's layouts to their binding
 * classes. os_paper_complete shares its binding with the out-of-school part. For a layout it does
 * not know, getDataBinder returns null and getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these six.
   */
  private static final int LAYOUT_ACTIVITYCOMPOSITIONCOMMENT = 1;

  private static final int LAYOUT_AIBKACTIVITYNEWSAME = 2;

  private static final int LAYOUT_AIBKACTIVITYSAMEANALYSIS = 3;

  private static final int LAYOUT_AIBKACTIVITYWRONGQUES = 4;

  private static final int LAYOUT_AIBKFRAGMENTNEWWRONG = 5;

  private static final int LAYOUT_OSPAPERCOMPLETE = 6;

  /**
   * Capacity 6 matches the six put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_composition_comment, LAYOUT_ACTIVITYCOMPOSITIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aibk_activity_new_same, LAYOUT_AIBKACTIVITYNEWSAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aibk_activity_same_analysis, LAYOUT_AIBKACTIVITYSAMEANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aibk_activity_wrong_ques, LAYOUT_AIBKACTIVITYWRONGQUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aibk_fragment_new_wrong, LAYOUT_AIBKFRAGMENTNEWWRONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_paper_complete, LAYOUT_OSPAPERCOMPLETE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, which fails the > 0 test and falls through to the final return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPOSITIONCOMMENT: {
          // Only the "_0" tag is accepted. A different non-null tag on a known layout throws
          // instead of returning null, so the tag strings here and in InnerLayoutIdLookup must
          // stay identical.
          if ("layout/activity_composition_comment_0".equals(tag)) {
            return new ActivityCompositionCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_composition_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_AIBKACTIVITYNEWSAME: {
          if ("layout/aibk_activity_new_same_0".equals(tag)) {
            return new AibkActivityNewSameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aibk_activity_new_same is invalid. Received: " + tag);
        }
        case  LAYOUT_AIBKACTIVITYSAMEANALYSIS: {
          if ("layout/aibk_activity_same_analysis_0".equals(tag)) {
            return new AibkActivitySameAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aibk_activity_same_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_AIBKACTIVITYWRONGQUES: {
          if ("layout/aibk_activity_wrong_ques_0".equals(tag)) {
            return new AibkActivityWrongQuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aibk_activity_wrong_ques is invalid. Received: " + tag);
        }
        case  LAYOUT_AIBKFRAGMENTNEWWRONG: {
          if ("layout/aibk_fragment_new_wrong_0".equals(tag)) {
            return new AibkFragmentNewWrongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aibk_fragment_new_wrong is invalid. Received: " + tag);
        }
        case  LAYOUT_OSPAPERCOMPLETE: {
          if ("layout/os_paper_complete_0".equals(tag)) {
            // Fully qualified because this binding class lives in the newoutschool package, not in
            // this package's databinding classes.
            return new com.zenreren.aikfc.newoutschool.databinding.OsPaperCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_paper_complete is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for presence. Null is then returned
    // in every case, so no binding is built from a view array here.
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
    // An unknown tag gets null from the HashMap, which becomes 0. For example,
    // "layout/os_paper_complete_0" gives R.layout.os_paper_complete.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, mapped to "_all", is known; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes delay building these tables until their first use, because the JVM
   * initialises a class lazily.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. It lists the same six layouts,
   * so getLayoutId and getDataBinder agree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_composition_comment_0", R.layout.activity_composition_comment);
      sKeys.put("layout/aibk_activity_new_same_0", R.layout.aibk_activity_new_same);
      sKeys.put("layout/aibk_activity_same_analysis_0", R.layout.aibk_activity_same_analysis);
      sKeys.put("layout/aibk_activity_wrong_ques_0", R.layout.aibk_activity_wrong_ques);
      sKeys.put("layout/aibk_fragment_new_wrong_0", R.layout.aibk_fragment_new_wrong);
      sKeys.put("layout/os_paper_complete_0", R.layout.os_paper_complete);
    }
  }
}
