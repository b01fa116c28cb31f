/*
 * Holds typed references to the views of the os_fragment_online_unlock layout and offers static
 * factories that produce them. The fields form three parallel numbered sets (1, 2, 3). Each set
 * has three Groups, seven ImageViews and seven TextViews, and four wave image views sit outside
 * that pattern. A concrete subclass fills every field through the protected constructor. Callers
 * obtain instances through inflate or bind, and every factory routes to ViewDataBinding with
 * R.layout.os_fragment_online_unlock. The fields are final, so the view references never change
 * after construction.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

/**
 * Abstract, so an instance needs a subclass that supplies the actual view lookups; this class only
 * stores views and forwards factory calls.
 */
public abstract class OsFragmentOnlineUnlockBinding extends ViewDataBinding {
  /**
   * Each set has a Panel, TextEnd and TextGoing Group. A ConstraintLayout Group applies its
   * visibility to all views it references, so switching one of these shows or hides several views
   * at once.
   */
  @NonNull
  public final Group group1Panel;

  @NonNull
  public final Group group1TextEnd;

  @NonNull
  public final Group group1TextGoing;

  @NonNull
  public final Group group2Panel;

  @NonNull
  public final Group group2TextEnd;

  @NonNull
  public final Group group2TextGoing;

  @NonNull
  public final Group group3Panel;

  @NonNull
  public final Group group3TextEnd;

  @NonNull
  public final Group group3TextGoing;

  @NonNull
  public final ImageView iv1IconEnd;

  @NonNull
  public final ImageView iv2IconEnd;

  @NonNull
  public final ImageView iv3IconEnd;

  @NonNull
  public final ImageView ivBottom1;

  @NonNull
  public final ImageView ivBottom2;

  @NonNull
  public final ImageView ivBottom3;

  @NonNull
  public final ImageView ivPanel1Name;

  @NonNull
  public final ImageView ivPanel2Name;

  @NonNull
  public final ImageView ivPanel3Name;

  @NonNull
  public final ImageView ivState1;

  @NonNull
  public final ImageView ivState2;

  @NonNull
  public final ImageView ivState3;

  @NonNull
  public final ImageView ivTree1;

  @NonNull
  public final ImageView ivTree2;

  @NonNull
  public final ImageView ivTree3;

  @NonNull
  public final ImageView panel1;

  @NonNull
  public final ImageView panel2;

  @NonNull
  public final ImageView panel3;

  /**
   * Each set has a Name/Value TextView pair for Cognize, Confirm and Mscore, plus one EndText
   * view. Fields are declared in alphabetical order rather than by set, so the constructor's
   * argument order decides which view lands in which field.
   */
  @NonNull
  public final TextView tv1CognizeName;

  @NonNull
  public final TextView tv1CognizeValue;

  @NonNull
  public final TextView tv1ConfirmName;

  @NonNull
  public final TextView tv1ConfirmValue;

  @NonNull
  public final TextView tv1EndText;

  @NonNull
  public final TextView tv1MscoreName;

  @NonNull
  public final TextView tv1MscoreValue;

  @NonNull
  public final TextView tv2CognizeName;

  @NonNull
  public final TextView tv2CognizeValue;

  @NonNull
  public final TextView tv2ConfirmName;

  @NonNull
  public final TextView tv2ConfirmValue;

  @NonNull
  public final TextView tv2EndText;

  @NonNull
  public final TextView tv2MscoreName;

  @NonNull
  public final TextView tv2MscoreValue;

  @NonNull
  public final TextView tv3CognizeName;

  @NonNull
  public final TextView tv3CognizeValue;

  @NonNull
  public final TextView tv3ConfirmName;

  @NonNull
  public final TextView tv3ConfirmValue;

  @NonNull
  public final TextView tv3EndText;

  @NonNull
  public final TextView tv3MscoreName;

  @NonNull
  public final TextView tv3MscoreValue;

  /**
   * There are four wave views, while every other image family here has exactly three members, one
   * per set.
   */
  @NonNull
  public final ImageView wave1;

  @NonNull
  public final ImageView wave2;

  @NonNull
  public final ImageView wave3;

  @NonNull
  public final ImageView wave4;

  @NonNull
  public final ImageView wood1;

  @NonNull
  public final ImageView wood2;

  @NonNull
  public final ImageView wood3;

  /**
   * Stores each view as given, with parameters in the same alphabetical order as the fields. Many
   * neighbouring parameters share a type, so a subclass that passes two same-typed arguments in
   * swapped order still compiles and runs but puts the wrong view in a field.
   */
  protected OsFragmentOnlineUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
     Group group1Panel, Group group1TextEnd, Group group1TextGoing, Group group2Panel,
      Group group2TextEnd, Group group2TextGoing, Group group3Panel, Group group3TextEnd,
      Group group3TextGoing, ImageView iv1IconEnd, ImageView iv2IconEnd, ImageView iv3IconEnd,
      ImageView ivBottom1, ImageView ivBottom2, ImageView ivBottom3, ImageView ivPanel1Name,
      ImageView ivPanel2Name, ImageView ivPanel3Name, ImageView ivState1, ImageView ivState2,
      ImageView ivState3, ImageView ivTree1, ImageView ivTree2, ImageView ivTree3,
      ImageView panel1, ImageView panel2, ImageView panel3, TextView tv1CognizeName,
      TextView tv1CognizeValue, TextView tv1ConfirmName, TextView tv1ConfirmValue,
      TextView tv1EndText, TextView tv1MscoreName, TextView tv1MscoreValue,
      TextView tv2CognizeName, TextView tv2CognizeValue, TextView tv2ConfirmName,
      TextView tv2ConfirmValue, TextView tv2EndText, TextView tv2MscoreName,
      TextView tv2MscoreValue, TextView tv3CognizeName, TextView tv3CognizeValue,
      TextView tv3ConfirmName, TextView tv3ConfirmValue, TextView tv3EndText,
      TextView tv3MscoreName, TextView tv3MscoreValue, ImageView wave1, ImageView wave2,
      ImageView wave3, ImageView wave4, ImageView wood1, ImageView wood2, ImageView wood3) {
    // _localFieldCount tells the base class how many observable slots to track; the subclass
    // passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.group1Panel = group1Panel;
    this.group1TextEnd = group1TextEnd;
    this.group1TextGoing = group1TextGoing;
    this.group2Panel = group2Panel;
    this.group2TextEnd = group2TextEnd;
    this.group2TextGoing = group2TextGoing;
    this.group3Panel = group3Panel;
    this.group3TextEnd = group3TextEnd;
    this.group3TextGoing = group3TextGoing;
    this.iv1IconEnd = iv1IconEnd;
    this.iv2IconEnd = iv2IconEnd;
    this.iv3IconEnd = iv3IconEnd;
    this.ivBottom1 = ivBottom1;
    this.ivBottom2 = ivBottom2;
    this.ivBottom3 = ivBottom3;
    this.ivPanel1Name = ivPanel1Name;
    this.ivPanel2Name = ivPanel2Name;
    this.ivPanel3Name = ivPanel3Name;
    this.ivState1 = ivState1;
    this.ivState2 = ivState2;
    this.ivState3 = ivState3;
    this.ivTree1 = ivTree1;
    this.ivTree2 = ivTree2;
    this.ivTree3 = ivTree3;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.tv1CognizeName = tv1CognizeName;
    this.tv1CognizeValue = tv1CognizeValue;
    this.tv1ConfirmName = tv1ConfirmName;
    this.tv1ConfirmValue = tv1ConfirmValue;
    this.tv1EndText = tv1EndText;
    this.tv1MscoreName = tv1MscoreName;
    this.tv1MscoreValue = tv1MscoreValue;
    this.tv2CognizeName = tv2CognizeName;
    this.tv2CognizeValue = tv2CognizeValue;
    this.tv2ConfirmName = tv2ConfirmName;
    this.tv2ConfirmValue = tv2ConfirmValue;
    this.tv2EndText = tv2EndText;
    this.tv2MscoreName = tv2MscoreName;
    this.tv2MscoreValue = tv2MscoreValue;
    this.tv3CognizeName = tv3CognizeName;
    this.tv3CognizeValue = tv3CognizeValue;
    this.tv3ConfirmName = tv3ConfirmName;
    this.tv3ConfirmValue = tv3ConfirmValue;
    this.tv3EndText = tv3EndText;
    this.tv3MscoreName = tv3MscoreName;
    this.tv3MscoreValue = tv3MscoreValue;
    this.wave1 = wave1;
    this.wave2 = wave2;
    this.wave3 = wave3;
    this.wave4 = wave4;
    this.wood1 = wood1;
    this.wood2 = wood2;
    this.wood3 = wood3;
  }

  /**
   * Fills in the default component from DataBindingUtil and delegates to the four-argument
   * overload. With attachToRoot true the inflated layout is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static OsFragmentOnlineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOnlineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for the inflated
    // layout.
    return ViewDataBinding.<OsFragmentOnlineUnlockBinding>inflateInternal(inflater, R.layout.os_fragment_online_unlock, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false. The layout parameters on the layout's root
   * element are therefore not resolved against any container until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static OsFragmentOnlineUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOnlineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OsFragmentOnlineUnlockBinding>inflateInternal(inflater, R.layout.os_fragment_online_unlock, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static OsFragmentOnlineUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFragmentOnlineUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, hence the cast; the layout id tells
    // it which binding to build for the view.
    return (OsFragmentOnlineUnlockBinding)bind(component, view, R.layout.os_fragment_online_unlock);
  }
}
