/*
 * Maps this module's layout resource ids to binding classes for the data binding runtime. A layout
 * id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on
 * that number checks the root view's tag and builds the matching binding. The reverse path, from a
 * tag string back to a layout id, and the translation of numeric binding variable ids into names
 * both use lazily loaded holder tables. All tables are static and filled once, and the same 29
 * layouts appear in each, so adding or renaming a layout means changing every table and the switch
 * together.
 */
package com.zenreren.aikfc.newoutschool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.databinding.OsActivityPaperAnswerBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsActivityPaperBriefBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsDialogCognitiveBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsDialogToConfirmBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentAiofflineUnlockBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentAionlieBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentAionlieNewBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOfflineBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOne2OneUnlockBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOne2oneBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOne2oneContentBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOnlineUnlockBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentOutSchoolTutorBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsFragmentTopDesBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsHeaderOne2oneTopBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemAnswerSkillsBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemOfflineTestBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemOneFunBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemPaperBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemPaperTabBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemSpecialGrammarBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsItemTempletBriefBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsOfflineItemRecomBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsOfflineItemTraitBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsPaperOngoingBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsPreciseReviewFragment2BindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsPreciseReviewFragmentBindingImpl;
import com.zenreren.aikfc.newoutschool.databinding.OsViewPopCognitiveRemindBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so instances can be created freely and every result depends only on
 * the arguments, the view tags and the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 29 without gaps. They must stay positive and distinct, because 0 is
   * what the lookup returns for an unknown layout and each value is also a switch label in
   * getDataBinder.
   */
  private static final int LAYOUT_OSACTIVITYPAPERANSWER = 1;

  private static final int LAYOUT_OSACTIVITYPAPERBRIEF = 2;

  private static final int LAYOUT_OSDIALOGCOGNITIVE = 3;

  private static final int LAYOUT_OSDIALOGTOCONFIRM = 4;

  private static final int LAYOUT_OSFRAGMENTAIOFFLINEUNLOCK = 5;

  private static final int LAYOUT_OSFRAGMENTAIONLIE = 6;

  private static final int LAYOUT_OSFRAGMENTAIONLIENEW = 7;

  private static final int LAYOUT_OSFRAGMENTOFFLINE = 8;

  private static final int LAYOUT_OSFRAGMENTONE2ONE = 9;

  private static final int LAYOUT_OSFRAGMENTONE2ONECONTENT = 10;

  private static final int LAYOUT_OSFRAGMENTONE2ONEUNLOCK = 11;

  private static final int LAYOUT_OSFRAGMENTONLINEUNLOCK = 12;

  private static final int LAYOUT_OSFRAGMENTOUTSCHOOL = 13;

  private static final int LAYOUT_OSFRAGMENTOUTSCHOOLTUTOR = 14;

  private static final int LAYOUT_OSFRAGMENTTOPDES = 15;

  private static final int LAYOUT_OSHEADERONE2ONETOP = 16;

  private static final int LAYOUT_OSITEMANSWERSKILLS = 17;

  private static final int LAYOUT_OSITEMOFFLINETEST = 18;

  private static final int LAYOUT_OSITEMONEFUN = 19;

  private static final int LAYOUT_OSITEMPAPER = 20;

  private static final int LAYOUT_OSITEMPAPERTAB = 21;

  private static final int LAYOUT_OSITEMSPECIALGRAMMAR = 22;

  private static final int LAYOUT_OSITEMTEMPLETBRIEF = 23;

  private static final int LAYOUT_OSOFFLINEITEMRECOM = 24;

  private static final int LAYOUT_OSOFFLINEITEMTRAIT = 25;

  private static final int LAYOUT_OSPAPERONGOING = 26;

  private static final int LAYOUT_OSPRECISEREVIEWFRAGMENT = 27;

  private static final int LAYOUT_OSPRECISEREVIEWFRAGMENT2 = 28;

  private static final int LAYOUT_OSVIEWPOPCOGNITIVEREMIND = 29;

  /**
   * Keyed by R.layout value and valued by the local id above. The capacity of 29 matches the
   * number of puts in the static block below, so the array does not need to grow while it is
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each put pairs a resource id with its local number. A layout left out here can never reach
    // its switch case, because getDataBinder would read 0 for it and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_activity_paper_answer, LAYOUT_OSACTIVITYPAPERANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_activity_paper_brief, LAYOUT_OSACTIVITYPAPERBRIEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_dialog_cognitive, LAYOUT_OSDIALOGCOGNITIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_dialog_to_confirm, LAYOUT_OSDIALOGTOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_aioffline_unlock, LAYOUT_OSFRAGMENTAIOFFLINEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_aionlie, LAYOUT_OSFRAGMENTAIONLIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_aionlie_new, LAYOUT_OSFRAGMENTAIONLIENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_offline, LAYOUT_OSFRAGMENTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_one2one, LAYOUT_OSFRAGMENTONE2ONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_one2one_content, LAYOUT_OSFRAGMENTONE2ONECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_one_2_one_unlock, LAYOUT_OSFRAGMENTONE2ONEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_online_unlock, LAYOUT_OSFRAGMENTONLINEUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_out_school, LAYOUT_OSFRAGMENTOUTSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_out_school_tutor, LAYOUT_OSFRAGMENTOUTSCHOOLTUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_fragment_top_des, LAYOUT_OSFRAGMENTTOPDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_header_one2one_top, LAYOUT_OSHEADERONE2ONETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_answer_skills, LAYOUT_OSITEMANSWERSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_offline_test, LAYOUT_OSITEMOFFLINETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_one_fun, LAYOUT_OSITEMONEFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_paper, LAYOUT_OSITEMPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_paper_tab, LAYOUT_OSITEMPAPERTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_special_grammar, LAYOUT_OSITEMSPECIALGRAMMAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_item_templet_brief, LAYOUT_OSITEMTEMPLETBRIEF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_offline_item_recom, LAYOUT_OSOFFLINEITEMRECOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_offline_item_trait, LAYOUT_OSOFFLINEITEMTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_paper_ongoing, LAYOUT_OSPAPERONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_precise_review_fragment, LAYOUT_OSPRECISEREVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_precise_review_fragment2, LAYOUT_OSPRECISEREVIEWFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_view_pop_cognitive_remind, LAYOUT_OSVIEWPOPCOGNITIVEREMIND);
  }

  /**
   * Single-view path: resolves a layout id and its root view to a binding. It returns null for
   * unknown ids and throws for a known id whose view tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when the key is absent, which is why the next check is > 0. Any
    // layout id not registered above falls straight through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is expected to be a string of the form layout/<name>_0. The cases
      // compare it with equals, so a tag that differs in case or suffix is rejected.
      final Object tag = view.getTag();
      // A missing tag on a known layout fails fast with an unchecked exception instead of
      // returning null, so callers cannot mistake it for an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact tag match builds the binding around the given
      // component and view, and any other tag throws. Worked example: R.layout.os_item_paper maps
      // to 20, that case expects "layout/os_item_paper_0", and a view carrying that tag yields a
      // new OsItemPaperBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_OSACTIVITYPAPERANSWER: {
          if ("layout/os_activity_paper_answer_0".equals(tag)) {
            return new OsActivityPaperAnswerBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, separates a known layout with a wrong tag
          // from an unknown layout. The message includes the received tag so the mismatch can be
          // traced.
          throw new IllegalArgumentException("The tag for os_activity_paper_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_OSACTIVITYPAPERBRIEF: {
          if ("layout/os_activity_paper_brief_0".equals(tag)) {
            return new OsActivityPaperBriefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_activity_paper_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDIALOGCOGNITIVE: {
          if ("layout/os_dialog_cognitive_0".equals(tag)) {
            return new OsDialogCognitiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_dialog_cognitive is invalid. Received: " + tag);
        }
        case  LAYOUT_OSDIALOGTOCONFIRM: {
          if ("layout/os_dialog_to_confirm_0".equals(tag)) {
            return new OsDialogToConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_dialog_to_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTAIOFFLINEUNLOCK: {
          if ("layout/os_fragment_aioffline_unlock_0".equals(tag)) {
            return new OsFragmentAiofflineUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_aioffline_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTAIONLIE: {
          if ("layout/os_fragment_aionlie_0".equals(tag)) {
            return new OsFragmentAionlieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_aionlie is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTAIONLIENEW: {
          if ("layout/os_fragment_aionlie_new_0".equals(tag)) {
            return new OsFragmentAionlieNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_aionlie_new is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTOFFLINE: {
          if ("layout/os_fragment_offline_0".equals(tag)) {
            return new OsFragmentOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTONE2ONE: {
          if ("layout/os_fragment_one2one_0".equals(tag)) {
            return new OsFragmentOne2oneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_one2one is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTONE2ONECONTENT: {
          if ("layout/os_fragment_one2one_content_0".equals(tag)) {
            return new OsFragmentOne2oneContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_one2one_content is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTONE2ONEUNLOCK: {
          // The resource name here is written one_2_one, while the class is
          // OsFragmentOne2OneUnlockBindingImpl and the constant is ONE2ONEUNLOCK. The tag string
          // follows the resource name, not the class or constant name.
          if ("layout/os_fragment_one_2_one_unlock_0".equals(tag)) {
            return new OsFragmentOne2OneUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_one_2_one_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTONLINEUNLOCK: {
          if ("layout/os_fragment_online_unlock_0".equals(tag)) {
            return new OsFragmentOnlineUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_online_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTOUTSCHOOL: {
          if ("layout/os_fragment_out_school_0".equals(tag)) {
            return new OsFragmentOutSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_out_school is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTOUTSCHOOLTUTOR: {
          if ("layout/os_fragment_out_school_tutor_0".equals(tag)) {
            return new OsFragmentOutSchoolTutorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_out_school_tutor is invalid. Received: " + tag);
        }
        case  LAYOUT_OSFRAGMENTTOPDES: {
          if ("layout/os_fragment_top_des_0".equals(tag)) {
            return new OsFragmentTopDesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_fragment_top_des is invalid. Received: " + tag);
        }
        case  LAYOUT_OSHEADERONE2ONETOP: {
          if ("layout/os_header_one2one_top_0".equals(tag)) {
            return new OsHeaderOne2oneTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_header_one2one_top is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMANSWERSKILLS: {
          if ("layout/os_item_answer_skills_0".equals(tag)) {
            return new OsItemAnswerSkillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_answer_skills is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMOFFLINETEST: {
          if ("layout/os_item_offline_test_0".equals(tag)) {
            return new OsItemOfflineTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_offline_test is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMONEFUN: {
          if ("layout/os_item_one_fun_0".equals(tag)) {
            return new OsItemOneFunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_one_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMPAPER: {
          if ("layout/os_item_paper_0".equals(tag)) {
            return new OsItemPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMPAPERTAB: {
          if ("layout/os_item_paper_tab_0".equals(tag)) {
            return new OsItemPaperTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_paper_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMSPECIALGRAMMAR: {
          if ("layout/os_item_special_grammar_0".equals(tag)) {
            return new OsItemSpecialGrammarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_special_grammar is invalid. Received: " + tag);
        }
        case  LAYOUT_OSITEMTEMPLETBRIEF: {
          if ("layout/os_item_templet_brief_0".equals(tag)) {
            return new OsItemTempletBriefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_item_templet_brief is invalid. Received: " + tag);
        }
        case  LAYOUT_OSOFFLINEITEMRECOM: {
          if ("layout/os_offline_item_recom_0".equals(tag)) {
            return new OsOfflineItemRecomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_offline_item_recom is invalid. Received: " + tag);
        }
        case  LAYOUT_OSOFFLINEITEMTRAIT: {
          if ("layout/os_offline_item_trait_0".equals(tag)) {
            return new OsOfflineItemTraitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_offline_item_trait is invalid. Received: " + tag);
        }
        case  LAYOUT_OSPAPERONGOING: {
          if ("layout/os_paper_ongoing_0".equals(tag)) {
            return new OsPaperOngoingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_paper_ongoing is invalid. Received: " + tag);
        }
        case  LAYOUT_OSPRECISEREVIEWFRAGMENT: {
          if ("layout/os_precise_review_fragment_0".equals(tag)) {
            return new OsPreciseReviewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_precise_review_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OSPRECISEREVIEWFRAGMENT2: {
          // os_precise_review_fragment and os_precise_review_fragment2 are separate layouts with
          // local ids 27 and 28. Because matching uses equals, neither case accepts the other's
          // tag.
          if ("layout/os_precise_review_fragment2_0".equals(tag)) {
            return new OsPreciseReviewFragment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_precise_review_fragment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_OSVIEWPOPCOGNITIVEREMIND: {
          if ("layout/os_view_pop_cognitive_remind_0".equals(tag)) {
            return new OsViewPopCognitiveRemindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_view_pop_cognitive_remind is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for the id.
    return null;
  }

  /**
   * Array variant of getDataBinder, keyed by the same layout id table as the single-view version.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a missing tag still throws, but
      // no branch builds a binding from the array, so every other outcome ends in the null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse lookup from a tag string to an R.layout id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag, so callers see no
    // difference between the two cases.
    if (tag == null) {
      return 0;
    }
    // This is the first use of InnerLayoutIdLookup, so its HashMap is built on the first call
    // rather than when this class loads. Example: "layout/os_paper_ongoing_0" returns
    // R.layout.os_paper_ongoing, while "layout/os_paper_ongoing_1" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check is needed because unboxing a missing entry would throw NullPointerException
    // instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding variable id into its name, using the table in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 6 give the names listed in InnerBrLookup. SparseArray.get returns null for any
    // other id, such as 7 or -1, and that null is passed back to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one lists as dependencies, covering layouts and variable ids
   * that this class's tables do not contain.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below. Each call builds new instances
    // rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.zenreren.aikfc.base.DataBinderMapperImpl());
    result.add(new com.zenreren.answer.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. The JVM initializes a nested class on its first use,
   * so this SparseArray is filled only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is reserved for _all. Ids 1 to 6 follow the remaining names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "data");
      sKeys.put(3, "item");
      sKeys.put(4, "presenter");
      sKeys.put(5, "title");
      sKeys.put(6, "vm");
    }
  }

  /**
   * Holder class for the reverse of the tag check in getDataBinder. Each key is exactly the string
   * that a case there accepts, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP
   * maps to that same case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the switch strings character for character, including the _0 suffix.
     * Otherwise getLayoutId returns 0 for a tag that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Every put here mirrors one put in the outer static block and one switch case, in the same
      // order, so the three lists can be checked against each other line by line.
      sKeys.put("layout/os_activity_paper_answer_0", R.layout.os_activity_paper_answer);
      sKeys.put("layout/os_activity_paper_brief_0", R.layout.os_activity_paper_brief);
      sKeys.put("layout/os_dialog_cognitive_0", R.layout.os_dialog_cognitive);
      sKeys.put("layout/os_dialog_to_confirm_0", R.layout.os_dialog_to_confirm);
      sKeys.put("layout/os_fragment_aioffline_unlock_0", R.layout.os_fragment_aioffline_unlock);
      sKeys.put("layout/os_fragment_aionlie_0", R.layout.os_fragment_aionlie);
      sKeys.put("layout/os_fragment_aionlie_new_0", R.layout.os_fragment_aionlie_new);
      sKeys.put("layout/os_fragment_offline_0", R.layout.os_fragment_offline);
      sKeys.put("layout/os_fragment_one2one_0", R.layout.os_fragment_one2one);
      sKeys.put("layout/os_fragment_one2one_content_0", R.layout.os_fragment_one2one_content);
      sKeys.put("layout/os_fragment_one_2_one_unlock_0", R.layout.os_fragment_one_2_one_unlock);
      sKeys.put("layout/os_fragment_online_unlock_0", R.layout.os_fragment_online_unlock);
      sKeys.put("layout/os_fragment_out_school_0", R.layout.os_fragment_out_school);
      sKeys.put("layout/os_fragment_out_school_tutor_0", R.layout.os_fragment_out_school_tutor);
      sKeys.put("layout/os_fragment_top_des_0", R.layout.os_fragment_top_des);
      sKeys.put("layout/os_header_one2one_top_0", R.layout.os_header_one2one_top);
      sKeys.put("layout/os_item_answer_skills_0", R.layout.os_item_answer_skills);
      sKeys.put("layout/os_item_offline_test_0", R.layout.os_item_offline_test);
      sKeys.put("layout/os_item_one_fun_0", R.layout.os_item_one_fun);
      sKeys.put("layout/os_item_paper_0", R.layout.os_item_paper);
      sKeys.put("layout/os_item_paper_tab_0", R.layout.os_item_paper_tab);
      sKeys.put("layout/os_item_special_grammar_0", R.layout.os_item_special_grammar);
      sKeys.put("layout/os_item_templet_brief_0", R.layout.os_item_templet_brief);
      sKeys.put("layout/os_offline_item_recom_0", R.layout.os_offline_item_recom);
      sKeys.put("layout/os_offline_item_trait_0", R.layout.os_offline_item_trait);
      sKeys.put("layout/os_paper_ongoing_0", R.layout.os_paper_ongoing);
      sKeys.put("layout/os_precise_review_fragment_0", R.layout.os_precise_review_fragment);
      sKeys.put("layout/os_precise_review_fragment2_0", R.layout.os_precise_review_fragment2);
      sKeys.put("layout/os_view_pop_cognitive_remind_0", R.layout.os_view_pop_cognitive_remind);
    }
  }
}
