/*
 * Maps each of this module's 28 data-binding layouts to the binding class that wraps an inflated
 * view of it, for the androidx data binding runtime. A layout resource id is first turned into a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that constant builds the
 * binding only after the root view's tag has been checked. In the other direction, getLayoutId
 * turns a tag string back into a resource id through InnerLayoutIdLookup, and convertBrIdToString
 * turns a binding variable id into its name through InnerBrLookup. collectDependencies hands back
 * two further mappers for layouts and ids declared outside this module.
 */
package com.zenreren.znbkxx.outschool;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.znbkxx.outschool.databinding.OsActivityPaperAnswerBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsActivityPaperBriefBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsDialogCognitiveBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsDialogToConfirmBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentAiofflineUnlockBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentAionlieBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentAionlieNewBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOfflineBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOne2OneUnlockBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOne2oneBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOne2oneContentBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOnlineUnlockBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOutSchoolBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentOutSchoolTutorBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsFragmentTopDesBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsHeaderOne2oneTopBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemAnswerSkillsBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemOfflineTestBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemOneFunBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemPaperBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemPaperTabBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemSpecialGrammarBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsItemTempletBriefBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsOfflineItemRecomBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsOfflineItemTraitBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsPaperCompleteBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsPaperOngoingBindingImpl;
import com.zenreren.znbkxx.outschool.databinding.OsPreciseReviewFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and filled once by static initializers, so every instance reads the same
 * tables and the class keeps no per-instance fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 28 with no gaps, in the same order as the layout names, and start
   * at 1 because SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as "not
   * a layout of this module". Adding a layout means a new constant, an entry in the static block
   * below, a case in the switch and a tag entry in InnerLayoutIdLookup, all with the same name
   * spelling.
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

  private static final int LAYOUT_OSPAPERCOMPLETE = 26;

  private static final int LAYOUT_OSPAPERONGOING = 27;

  private static final int LAYOUT_OSPRECISEREVIEWFRAGMENT = 28;

  /**
   * The initial capacity matches the 28 entries put below; SparseIntArray still grows if more are
   * added, so the number is only a sizing hint.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Keys are resource ids and values are the local constants, for example
    // R.layout.os_item_paper maps to 20 (LAYOUT_OSITEMPAPER).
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
    // This resource is spelled os_fragment_one_2_one_unlock while the other one-to-one layouts use
    // one2one, and its binding class is OsFragmentOne2OneUnlockBindingImpl with a capital O; the
    // tag string in the switch and in InnerLayoutIdLookup follow the resource spelling.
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_paper_complete, LAYOUT_OSPAPERCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_paper_ongoing, LAYOUT_OSPAPERONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.os_precise_review_fragment, LAYOUT_OSPRECISEREVIEWFRAGMENT);
  }

  /**
   * Checks run in a fixed order: resource id to local constant, then a non-null tag, then an exact
   * tag match for that layout, and only then construction. Tracing R.layout.os_item_paper: the
   * lookup yields 20, the case LAYOUT_OSITEMPAPER is taken, and a view tagged
   * "layout/os_item_paper_0" gets a new OsItemPaperBindingImpl, while a view tagged anything else
   * makes the method throw instead of returning.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into the table comes back as 0, so layouts of other modules
    // skip all the tag checks below and fall through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once here and shared by every case; for a known layout a missing tag is an
      // error with a RuntimeException rather than a null result, so a view inflated without its
      // tag never yields a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can return, 1 through 28, has its own case, and each case either
      // returns a binding or throws, so control never leaves the switch and no default branch is
      // needed.
      switch(localizedLayoutId) {
        case  LAYOUT_OSACTIVITYPAPERANSWER: {
          // Calling equals on the string literal means a tag that is not a String, or a String
          // with a different name or suffix, simply fails the match and reaches the
          // IllegalArgumentException below; the message includes the received tag to show what was
          // actually found.
          if ("layout/os_activity_paper_answer_0".equals(tag)) {
            return new OsActivityPaperAnswerBindingImpl(component, view);
          }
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
          // The tag keeps the resource spelling one_2_one, unlike the class name built on the next
          // line.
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
        case  LAYOUT_OSPAPERCOMPLETE: {
          if ("layout/os_paper_complete_0".equals(tag)) {
            return new OsPaperCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for os_paper_complete is invalid. Received: " + tag);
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
      }
    }
    // Reached only when the lookup returned 0, that is for a layout id this mapper does not know,
    // so callers receive null rather than an exception.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. Null or empty input returns null at
   * once; for a known layout only the first view's tag is checked for null, and since no case here
   * constructs a binding from an array, every path that does not throw returns null. For layout
   * ids outside this module it likewise returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first so that views[0] below is never read from an empty or null array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only index 0 is inspected; a null element at that position throws a NullPointerException
      // before the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag string is mapped to the layout resource id it
   * belongs to. For example "layout/os_paper_ongoing_0" gives R.layout.os_paper_ongoing, while
   * "layout/os_paper_ongoing_1", an empty string or a null tag all give 0, the value for "no
   * layout of this module".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a missing entry's null Integer directly into the
    // int result would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id; ids 0 to 6 return names, for example 4 gives
   * "presenter", and any other id, such as 7 or a negative number, gives null because
   * SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this module relies on, built fresh on each call: the androidx base
   * adapters mapper first, then the mapper from com.zenreren.znbkk.base. The list is sized for
   * exactly these two entries and is a new ArrayList each time, so callers can change it without
   * affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenreren.znbkk.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it, and so runs the static block filling sKeys, only
   * when it is first used, which here means the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 7 matches the ids 0 through 6 put below; the ids are contiguous, so adding a
     * variable means the next free id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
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
   * Holder for the tag-to-resource table used by getLayoutId, built on first use like
   * InnerBrLookup. Each key must be exactly the string that the matching case in getDataBinder
   * accepts; if the two disagree, getLayoutId can report a layout whose binding getDataBinder then
   * refuses with an IllegalArgumentException.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keys follow the form "layout/" plus the resource name plus "_0", the same form every case
      // in getDataBinder compares against, and values are the R.layout ids, not the local
      // constants 1 to 28.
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
      sKeys.put("layout/os_paper_complete_0", R.layout.os_paper_complete);
      sKeys.put("layout/os_paper_ongoing_0", R.layout.os_paper_ongoing);
      sKeys.put("layout/os_precise_review_fragment_0", R.layout.os_precise_review_fragment);
    }
  }
}
