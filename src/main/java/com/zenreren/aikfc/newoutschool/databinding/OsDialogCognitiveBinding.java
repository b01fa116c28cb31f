/*
 * Gives typed access to the views of the os_dialog_cognitive layout, either by inflating that
 * layout or by attaching to a view tree that is already inflated. Every public static factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.os_dialog_cognitive.
 * The subclass created there hands each view to the protected constructor, which stores it in a
 * final field. The class has no variable setters, so callers read the view fields directly and
 * have nothing to set first.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.newoutschool.R;

/**
 * Abstract because view lookup and rebinding live in a subclass; callers get instances through the
 * static inflate and bind methods.
 */
public abstract class OsDialogCognitiveBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so callers need no
   * lookups or null checks once a binding exists.
   */
  @NonNull
  public final ConstraintLayout clAbility;

  @NonNull
  public final ConstraintLayout clBlindSpots;

  @NonNull
  public final ConstraintLayout clCognitive;

  @NonNull
  public final ConstraintLayout clGaokao;

  @NonNull
  public final ImageView ivAbility;

  @NonNull
  public final ImageView ivAbilityGo;

  @NonNull
  public final ImageView ivBgPaper;

  @NonNull
  public final ImageView ivBlindGo;

  @NonNull
  public final ImageView ivBlindSpots;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCognitive;

  @NonNull
  public final ImageView ivGaokao;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPreciseGo;

  @NonNull
  public final TextView tvAbility;

  @NonNull
  public final TextView tvAbilityNum;

  @NonNull
  public final TextView tvBlindSpots;

  @NonNull
  public final TextView tvBlindSpotsNum;

  @NonNull
  public final TextView tvBlindSpotsUnit;

  @NonNull
  public final TextView tvCognitive;

  @NonNull
  public final TextView tvCognitiveNum;

  @NonNull
  public final TextView tvCognitiveUnit;

  @NonNull
  public final TextView tvGaokao;

  @NonNull
  public final TextView tvGaokaoNum;

  @NonNull
  public final TextView tvGaokaoUnit;

  /**
   * Despite its tv prefix this field is an ImageView, so it takes drawables through ImageView
   * methods, not text.
   */
  @NonNull
  public final ImageView tvReviewText;

  /**
   * view1 to view4 are typed as plain View, so only View methods such as visibility and click
   * listeners are available on them without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The subclass must pass views in exactly this parameter order; swapping two arguments of the
   * same type would still compile but wire the wrong view to a field.
   */
  protected OsDialogCognitiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAbility, ConstraintLayout clBlindSpots, ConstraintLayout clCognitive,
      ConstraintLayout clGaokao, ImageView ivAbility, ImageView ivAbilityGo, ImageView ivBgPaper,
      ImageView ivBlindGo, ImageView ivBlindSpots, ImageView ivClose, ImageView ivCognitive,
      ImageView ivGaokao, ImageView ivNew, ImageView ivPreciseGo, TextView tvAbility,
      TextView tvAbilityNum, TextView tvBlindSpots, TextView tvBlindSpotsNum,
      TextView tvBlindSpotsUnit, TextView tvCognitive, TextView tvCognitiveNum,
      TextView tvCognitiveUnit, TextView tvGaokao, TextView tvGaokaoNum, TextView tvGaokaoUnit,
      ImageView tvReviewText, View view1, View view2, View view3, View view4) {
    // Registers the root and the number of observable fields the subclass tracks before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAbility = clAbility;
    this.clBlindSpots = clBlindSpots;
    this.clCognitive = clCognitive;
    this.clGaokao = clGaokao;
    this.ivAbility = ivAbility;
    this.ivAbilityGo = ivAbilityGo;
    this.ivBgPaper = ivBgPaper;
    this.ivBlindGo = ivBlindGo;
    this.ivBlindSpots = ivBlindSpots;
    this.ivClose = ivClose;
    this.ivCognitive = ivCognitive;
    this.ivGaokao = ivGaokao;
    this.ivNew = ivNew;
    this.ivPreciseGo = ivPreciseGo;
    this.tvAbility = tvAbility;
    this.tvAbilityNum = tvAbilityNum;
    this.tvBlindSpots = tvBlindSpots;
    this.tvBlindSpotsNum = tvBlindSpotsNum;
    this.tvBlindSpotsUnit = tvBlindSpotsUnit;
    this.tvCognitive = tvCognitive;
    this.tvCognitiveNum = tvCognitiveNum;
    this.tvCognitiveUnit = tvCognitiveUnit;
    this.tvGaokao = tvGaokao;
    this.tvGaokaoNum = tvGaokaoNum;
    this.tvGaokaoUnit = tvGaokaoUnit;
    this.tvReviewText = tvReviewText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * DataBindingUtil.getDefaultComponent is null unless the app installed a default component.
   */
  @NonNull
  public static OsDialogCognitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OsDialogCognitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.os_dialog_cognitive into root; with attachToRoot false, root only supplies
    // layout parameters and the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<OsDialogCognitiveBinding>inflateInternal(inflater, R.layout.os_dialog_cognitive, root, attachToRoot, component);
  }

  @NonNull
  public static OsDialogCognitiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so LayoutInflater drops the root element's layout_* attributes
    // until the view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OsDialogCognitiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false matches the three-argument inflate called without a
    // parent.
    return ViewDataBinding.<OsDialogCognitiveBinding>inflateInternal(inflater, R.layout.os_dialog_cognitive, null, false, component);
  }

  @NonNull
  public static OsDialogCognitiveBinding bind(@NonNull View view) {
    // Use this for a hierarchy that already exists, where view is the root of an inflated
    // os_dialog_cognitive layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OsDialogCognitiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the Data Binding mapper for R.layout.os_dialog_cognitive; the cast relies on
    // the mapper producing this class for that layout id.
    return (OsDialogCognitiveBinding)bind(component, view, R.layout.os_dialog_cognitive);
  }
}
