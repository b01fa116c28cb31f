/*
 * Turns layout resource ids and view tags into binding objects for 23 layouts. A static table
 * first maps each R.layout id to a dense local number from 1 to 23. getDataBinder switches on that
 * number, checks that the root view's tag names the same layout, and builds the matching binding
 * class. getLayoutId runs the reverse path, from a tag string back to the R.layout id, and
 * convertBrIdToString turns a small set of variable ids into names. collectDependencies returns
 * four further mappers for the caller to consult as well.
 */
package com.zenreren.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.answer.databinding.EvActivityCompositionCommentBindingImpl;
import com.zenreren.answer.databinding.EvActivityKnowledgeListBindingImpl;
import com.zenreren.answer.databinding.EvActivitySameResultAnswerSheetBindingImpl;
import com.zenreren.answer.databinding.EvFragmentCommonBindingImpl;
import com.zenreren.answer.databinding.EvFragmentListenMatchBindingImpl;
import com.zenreren.answer.databinding.EvFragmentListenMatchChildBindingImpl;
import com.zenreren.answer.databinding.EvFragmentLookingOptionBindingImpl;
import com.zenreren.answer.databinding.EvFragmentOptionBindingImpl;
import com.zenreren.answer.databinding.EvFragmentPaperBindingImpl;
import com.zenreren.answer.databinding.EvFragmentResultBindingImpl;
import com.zenreren.answer.databinding.EvFragmentResultCognitiveBindingImpl;
import com.zenreren.answer.databinding.EvFragmentSameResultAnswerSheetBindingImpl;
import com.zenreren.answer.databinding.EvFragmentSingleBindingImpl;
import com.zenreren.answer.databinding.EvItemKnowledgeBindingImpl;
import com.zenreren.answer.databinding.EvViewChildAskBindingImpl;
import com.zenreren.answer.databinding.EvViewClozeBindingImpl;
import com.zenreren.answer.databinding.EvViewFillBindingImpl;
import com.zenreren.answer.databinding.EvViewItemOption2BindingImpl;
import com.zenreren.answer.databinding.EvViewItemOptionBindingImpl;
import com.zenreren.answer.databinding.EvViewLookingQuesBodyBindingImpl;
import com.zenreren.answer.databinding.EvViewParagraphSortBindingImpl;
import com.zenreren.answer.databinding.EvViewParagraphSortLookingBindingImpl;
import com.zenreren.answer.databinding.EvViewReadMatchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because the lookup table answers 0 for an id it does
   * not hold, and getDataBinder treats any value above 0 as a known layout. Each number must stay
   * unique and match its case label in the switch below.
   */
  private static final int LAYOUT_EVACTIVITYCOMPOSITIONCOMMENT = 1;

  private static final int LAYOUT_EVACTIVITYKNOWLEDGELIST = 2;

  private static final int LAYOUT_EVACTIVITYSAMERESULTANSWERSHEET = 3;

  private static final int LAYOUT_EVFRAGMENTCOMMON = 4;

  private static final int LAYOUT_EVFRAGMENTLISTENMATCH = 5;

  private static final int LAYOUT_EVFRAGMENTLISTENMATCHCHILD = 6;

  private static final int LAYOUT_EVFRAGMENTLOOKINGOPTION = 7;

  private static final int LAYOUT_EVFRAGMENTOPTION = 8;

  private static final int LAYOUT_EVFRAGMENTPAPER = 9;

  private static final int LAYOUT_EVFRAGMENTRESULT = 10;

  private static final int LAYOUT_EVFRAGMENTRESULTCOGNITIVE = 11;

  private static final int LAYOUT_EVFRAGMENTSAMERESULTANSWERSHEET = 12;

  private static final int LAYOUT_EVFRAGMENTSINGLE = 13;

  private static final int LAYOUT_EVITEMKNOWLEDGE = 14;

  private static final int LAYOUT_EVVIEWCHILDASK = 15;

  private static final int LAYOUT_EVVIEWCLOZE = 16;

  private static final int LAYOUT_EVVIEWFILL = 17;

  private static final int LAYOUT_EVVIEWITEMOPTION = 18;

  private static final int LAYOUT_EVVIEWITEMOPTION2 = 19;

  private static final int LAYOUT_EVVIEWLOOKINGQUESBODY = 20;

  private static final int LAYOUT_EVVIEWPARAGRAPHSORT = 21;

  private static final int LAYOUT_EVVIEWPARAGRAPHSORTLOOKING = 22;

  private static final int LAYOUT_EVVIEWREADMATCH = 23;

  /**
   * Maps each R.layout id to its local number. It is sized for the 23 entries put in the static
   * block and is read by both getDataBinder methods.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each entry pairs one layout resource with its local number. A layout missing here gets 0
    // from the lookup, so getDataBinder returns null for it even if a case exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_activity_composition_comment, LAYOUT_EVACTIVITYCOMPOSITIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_activity_knowledge_list, LAYOUT_EVACTIVITYKNOWLEDGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_activity_same_result_answer_sheet, LAYOUT_EVACTIVITYSAMERESULTANSWERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_common, LAYOUT_EVFRAGMENTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_listen_match, LAYOUT_EVFRAGMENTLISTENMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_listen_match_child, LAYOUT_EVFRAGMENTLISTENMATCHCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_looking_option, LAYOUT_EVFRAGMENTLOOKINGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_option, LAYOUT_EVFRAGMENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_paper, LAYOUT_EVFRAGMENTPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_result, LAYOUT_EVFRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_result_cognitive, LAYOUT_EVFRAGMENTRESULTCOGNITIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_same_result_answer_sheet, LAYOUT_EVFRAGMENTSAMERESULTANSWERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_fragment_single, LAYOUT_EVFRAGMENTSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_item_knowledge, LAYOUT_EVITEMKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_child_ask, LAYOUT_EVVIEWCHILDASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_cloze, LAYOUT_EVVIEWCLOZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_fill, LAYOUT_EVVIEWFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_item_option, LAYOUT_EVVIEWITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_item_option2, LAYOUT_EVVIEWITEMOPTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_looking_ques_body, LAYOUT_EVVIEWLOOKINGQUESBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_paragraph_sort, LAYOUT_EVVIEWPARAGRAPHSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_paragraph_sort_looking, LAYOUT_EVVIEWPARAGRAPHSORTLOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_view_read_match, LAYOUT_EVVIEWREADMATCH);
  }

  /**
   * Builds the binding for one root view. The resource id is mapped to a local number, and an
   * unknown id yields 0 so the method returns null. For a known id the root view's tag must be
   * "layout/" plus the layout name plus "_0", or an exception is thrown. For example,
   * R.layout.ev_fragment_paper maps to 9, the tag must equal "layout/ev_fragment_paper_0", and an
   * EvFragmentPaperBindingImpl wrapping the view comes back. Any other tag gives an
   * IllegalArgumentException naming the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view carries no tag at all fails here with a RuntimeException, before
      // any comparison, so null tags never reach the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. Since all 23 table values 1 to 23 have
      // a case, no known layout falls out of the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_EVACTIVITYCOMPOSITIONCOMMENT: {
          // Calling equals on the literal means any tag object, even one that is not a String, is
          // compared without a cast and simply fails to match.
          if ("layout/ev_activity_composition_comment_0".equals(tag)) {
            return new EvActivityCompositionCommentBindingImpl(component, view);
          }
          // The message names both the layout and the tag actually found, which tells a wrong tag
          // apart from a missing one, since a missing tag is reported earlier.
          throw new IllegalArgumentException("The tag for ev_activity_composition_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_EVACTIVITYKNOWLEDGELIST: {
          if ("layout/ev_activity_knowledge_list_0".equals(tag)) {
            return new EvActivityKnowledgeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_activity_knowledge_list is invalid. Received: " + tag);
        }
        case  LAYOUT_EVACTIVITYSAMERESULTANSWERSHEET: {
          if ("layout/ev_activity_same_result_answer_sheet_0".equals(tag)) {
            return new EvActivitySameResultAnswerSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_activity_same_result_answer_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTCOMMON: {
          if ("layout/ev_fragment_common_0".equals(tag)) {
            return new EvFragmentCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_common is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTLISTENMATCH: {
          if ("layout/ev_fragment_listen_match_0".equals(tag)) {
            return new EvFragmentListenMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_listen_match is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTLISTENMATCHCHILD: {
          if ("layout/ev_fragment_listen_match_child_0".equals(tag)) {
            return new EvFragmentListenMatchChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_listen_match_child is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTLOOKINGOPTION: {
          if ("layout/ev_fragment_looking_option_0".equals(tag)) {
            return new EvFragmentLookingOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_looking_option is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTOPTION: {
          if ("layout/ev_fragment_option_0".equals(tag)) {
            return new EvFragmentOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_option is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTPAPER: {
          if ("layout/ev_fragment_paper_0".equals(tag)) {
            return new EvFragmentPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTRESULT: {
          if ("layout/ev_fragment_result_0".equals(tag)) {
            return new EvFragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTRESULTCOGNITIVE: {
          if ("layout/ev_fragment_result_cognitive_0".equals(tag)) {
            return new EvFragmentResultCognitiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_result_cognitive is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTSAMERESULTANSWERSHEET: {
          if ("layout/ev_fragment_same_result_answer_sheet_0".equals(tag)) {
            return new EvFragmentSameResultAnswerSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_same_result_answer_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EVFRAGMENTSINGLE: {
          if ("layout/ev_fragment_single_0".equals(tag)) {
            return new EvFragmentSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_fragment_single is invalid. Received: " + tag);
        }
        case  LAYOUT_EVITEMKNOWLEDGE: {
          if ("layout/ev_item_knowledge_0".equals(tag)) {
            return new EvItemKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_item_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWCHILDASK: {
          if ("layout/ev_view_child_ask_0".equals(tag)) {
            return new EvViewChildAskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_child_ask is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWCLOZE: {
          if ("layout/ev_view_cloze_0".equals(tag)) {
            return new EvViewClozeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_cloze is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWFILL: {
          if ("layout/ev_view_fill_0".equals(tag)) {
            return new EvViewFillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_fill is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWITEMOPTION: {
          if ("layout/ev_view_item_option_0".equals(tag)) {
            return new EvViewItemOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_item_option is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWITEMOPTION2: {
          if ("layout/ev_view_item_option2_0".equals(tag)) {
            return new EvViewItemOption2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_item_option2 is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWLOOKINGQUESBODY: {
          if ("layout/ev_view_looking_ques_body_0".equals(tag)) {
            return new EvViewLookingQuesBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_looking_ques_body is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWPARAGRAPHSORT: {
          if ("layout/ev_view_paragraph_sort_0".equals(tag)) {
            return new EvViewParagraphSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_paragraph_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWPARAGRAPHSORTLOOKING: {
          if ("layout/ev_view_paragraph_sort_looking_0".equals(tag)) {
            return new EvViewParagraphSortLookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_paragraph_sort_looking is invalid. Received: " + tag);
        }
        case  LAYOUT_EVVIEWREADMATCH: {
          if ("layout/ev_view_read_match_0".equals(tag)) {
            return new EvViewReadMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ev_view_read_match is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that were not put in the static block, which the lookup turns
    // into 0.
    return null;
  }

  /**
   * Variant for a binding spread over several root views. A null or empty array gives null at
   * once. For a known layout it only checks that the first view has a tag, throwing a
   * RuntimeException if not. Every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view form, and 0 means the layout is not one of the
    // 23 listed here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check by turning a tag such as "layout/ev_view_cloze_0" into
   * R.layout.ev_view_cloze. A null tag, or a tag not in InnerLayoutIdLookup, gives 0 rather than
   * null.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, so a miss returns null. The next line turns that null into 0
    // instead of letting unboxing fail.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a variable id in InnerBrLookup. Ids 0, 1 and 2 give "_all", "item" and
   * "presenter". Any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns four more mappers, one from each of four library packages, in a new list on every
   * call. The list is presized to 4 to match the adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for convertBrIdToString, holding three entries numbered 0 to 2. As a nested
   * class, its array is filled only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "presenter");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId. As a nested class, its map is filled only when
   * getLayoutId first reads it. Its 23 keys must match, string for string, the tags checked in
   * getDataBinder, or a tag that binds there would map to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Keys use the same "layout/<name>_0" form that the switch in getDataBinder tests. Values
      // are the R.layout ids, not the local numbers from INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/ev_activity_composition_comment_0", R.layout.ev_activity_composition_comment);
      sKeys.put("layout/ev_activity_knowledge_list_0", R.layout.ev_activity_knowledge_list);
      sKeys.put("layout/ev_activity_same_result_answer_sheet_0", R.layout.ev_activity_same_result_answer_sheet);
      sKeys.put("layout/ev_fragment_common_0", R.layout.ev_fragment_common);
      sKeys.put("layout/ev_fragment_listen_match_0", R.layout.ev_fragment_listen_match);
      sKeys.put("layout/ev_fragment_listen_match_child_0", R.layout.ev_fragment_listen_match_child);
      sKeys.put("layout/ev_fragment_looking_option_0", R.layout.ev_fragment_looking_option);
      sKeys.put("layout/ev_fragment_option_0", R.layout.ev_fragment_option);
      sKeys.put("layout/ev_fragment_paper_0", R.layout.ev_fragment_paper);
      sKeys.put("layout/ev_fragment_result_0", R.layout.ev_fragment_result);
      sKeys.put("layout/ev_fragment_result_cognitive_0", R.layout.ev_fragment_result_cognitive);
      sKeys.put("layout/ev_fragment_same_result_answer_sheet_0", R.layout.ev_fragment_same_result_answer_sheet);
      sKeys.put("layout/ev_fragment_single_0", R.layout.ev_fragment_single);
      sKeys.put("layout/ev_item_knowledge_0", R.layout.ev_item_knowledge);
      sKeys.put("layout/ev_view_child_ask_0", R.layout.ev_view_child_ask);
      sKeys.put("layout/ev_view_cloze_0", R.layout.ev_view_cloze);
      sKeys.put("layout/ev_view_fill_0", R.layout.ev_view_fill);
      sKeys.put("layout/ev_view_item_option_0", R.layout.ev_view_item_option);
      sKeys.put("layout/ev_view_item_option2_0", R.layout.ev_view_item_option2);
      sKeys.put("layout/ev_view_looking_ques_body_0", R.layout.ev_view_looking_ques_body);
      sKeys.put("layout/ev_view_paragraph_sort_0", R.layout.ev_view_paragraph_sort);
      sKeys.put("layout/ev_view_paragraph_sort_looking_0", R.layout.ev_view_paragraph_sort_looking);
      sKeys.put("layout/ev_view_read_match_0", R.layout.ev_view_read_match);
    }
  }
}
