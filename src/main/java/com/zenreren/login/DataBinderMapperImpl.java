/*
 * Turns inflated login-module layouts into their binding objects. getDataBinder maps a layout
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP to a local index, checks the root view's tag
 * against the one string that layout accepts, and constructs the matching binding. getLayoutId
 * goes the other way, from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString
 * names BR ids, and collectDependencies supplies the base adapters mapper as the single
 * dependency.
 */
package com.zenreren.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenreren.login.databinding.BkActivityLoginBindingImpl;
import com.zenreren.login.databinding.BkActivityRegisterBindingImpl;
import com.zenreren.login.databinding.BkActivityResetPasswordBindingImpl;
import com.zenreren.login.databinding.BkActivitySplashBindingImpl;
import com.zenreren.login.databinding.BkLayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resource ids and root-view tags of the login module's layouts to their binding
 * classes. For a layout it does not know, getDataBinder returns null and getLayoutId returns 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_BKACTIVITYLOGIN = 1;

  private static final int LAYOUT_BKACTIVITYREGISTER = 2;

  private static final int LAYOUT_BKACTIVITYRESETPASSWORD = 3;

  private static final int LAYOUT_BKACTIVITYSPLASH = 4;

  private static final int LAYOUT_BKLAYOUTTOOLBAR = 5;

  /**
   * Keyed by R.layout id, and every value is one of the five LAYOUT_ constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_activity_login, LAYOUT_BKACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_activity_register, LAYOUT_BKACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_activity_reset_password, LAYOUT_BKACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_activity_splash, LAYOUT_BKACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bk_layout_toolbar, LAYOUT_BKLAYOUTTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0 here and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BKACTIVITYLOGIN: {
          // Only this exact tag is accepted. A known layout id with any other tag throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/bk_activity_login_0".equals(tag)) {
            return new BkActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_BKACTIVITYREGISTER: {
          if ("layout/bk_activity_register_0".equals(tag)) {
            return new BkActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_BKACTIVITYRESETPASSWORD: {
          if ("layout/bk_activity_reset_password_0".equals(tag)) {
            return new BkActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_BKACTIVITYSPLASH: {
          if ("layout/bk_activity_splash_0".equals(tag)) {
            return new BkActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BKLAYOUTTOOLBAR: {
          if ("layout/bk_layout_toolbar_0".equals(tag)) {
            return new BkLayoutToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bk_layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for layouts with several roots; a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked and no case builds a binding, so a known id with a
      // tag still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing keeps an unknown tag from throwing; it gives 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only _all, presenter and viewmodel are listed, so any other BR id, such as BR.item (3),
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is built on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled the first time convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.viewmodel, "viewmodel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag. Its keys must match the tags getDataBinder
   * accepts, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/bk_activity_login_0", R.layout.bk_activity_login);
      sKeys.put("layout/bk_activity_register_0", R.layout.bk_activity_register);
      sKeys.put("layout/bk_activity_reset_password_0", R.layout.bk_activity_reset_password);
      sKeys.put("layout/bk_activity_splash_0", R.layout.bk_activity_splash);
      sKeys.put("layout/bk_layout_toolbar_0", R.layout.bk_layout_toolbar);
    }
  }
}
