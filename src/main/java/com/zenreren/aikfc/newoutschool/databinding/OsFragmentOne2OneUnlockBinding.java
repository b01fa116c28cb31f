/*
 * Declares the binding type for layout os_fragment_one_2_one_unlock. Each view reference arrives
 * once through the constructor and is kept in a public final field, and the view model is held in
 * the bindable mVm field. Every static inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout's id, and both bind overloads end in the base class bind. When no component is
 * passed, DataBindingUtil.getDefaultComponent() fills it in. The concrete subclass supplies the
 * views in constructor order and implements setVm.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.vm.One2OneUnlockVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract binding for R.layout.os_fragment_one_2_one_unlock. It exposes every view with an id
 * as a final field and leaves setVm to the subclass that owns the dirty-flag layout.
 */
public abstract class OsFragmentOne2OneUnlockBinding extends ViewDataBinding {
  /**
   * Fields run in ASCII order of their names, with capitalised names before lower-case ones, and
   * the constructor takes them in that same order. Many share a type, so a subclass that passes
   * them out of order would compile but bind the wrong views.
   */
  public final ImageView IvArrowPop1;

  public final ImageView IvArrowPop2;

  public final LinearLayout LlEstimateGradeEmptyView;

  public final LinearLayout LlEstimateGradeView;

  public final RelativeLayout RlEstimateIndexView;

  public final TextView TvArrowPopContent1;

  public final TextView TvArrowPopContent2;

  public final TextView TvCognitionIndex1;

  public final TextView TvCognitionIndex2;

  public final TextView TvCognitionIndex3;

  public final TextView TvCognitionIndex4;

  public final TextView TvCognitionIndex5;

  public final TextView TvCognitiveIndex;

  public final TextView TvEstimateGrade;

  public final TextView TvEstimateIndex1;

  public final TextView TvEstimateIndex2;

  public final TextView TvEstimateIndex3;

  public final TextView TvEstimateIndex4;

  public final TextView TvEstimateIndex5;

  public final TextView TvEstimateIndex6;

  public final View ViewCognitionProgress1;

  public final View ViewCognitionProgress2;

  public final View ViewCognitionProgress3;

  public final View ViewCognitionProgress4;

  public final View ViewEstimateProgress1;

  public final View ViewEstimateProgress2;

  public final View ViewEstimateProgress3;

  public final View ViewEstimateProgress4;

  public final LinearLayout llCertificationIndex;

  public final LinearLayout llForecastResult;

  public final SmartRefreshLayout refreshLayout;

  /**
   * tbl and viewPager are only held here. Nothing in this class links the tabs to the pages.
   */
  public final TabLayout tbl;

  public final TextView tvA;

  public final TextView tvBtnRenewal;

  public final TextView tvPart;

  public final TextView tvSolvingSkillsNum;

  public final TextView tvTao;

  public final TextView tvTutorVolumeNum;

  public final TextView tvTutoringDescription;

  public final TextView tvValidity;

  public final TextView tvValidityValue;

  public final TextView tvWrongTopicNum;

  public final ViewPager2 viewPager;

  public final View viewTopBg;

  @Bindable
  protected One2OneUnlockVM mVm;

  /**
   * _localFieldCount goes straight to ViewDataBinding and fixes how many observable slots the
   * subclass may register.
   */
  protected OsFragmentOne2OneUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView IvArrowPop1, ImageView IvArrowPop2, LinearLayout LlEstimateGradeEmptyView,
      LinearLayout LlEstimateGradeView, RelativeLayout RlEstimateIndexView,
      TextView TvArrowPopContent1, TextView TvArrowPopContent2, TextView TvCognitionIndex1,
      TextView TvCognitionIndex2, TextView TvCognitionIndex3, TextView TvCognitionIndex4,
      TextView TvCognitionIndex5, TextView TvCognitiveIndex, TextView TvEstimateGrade,
      TextView TvEstimateIndex1, TextView TvEstimateIndex2, TextView TvEstimateIndex3,
      TextView TvEstimateIndex4, TextView TvEstimateIndex5, TextView TvEstimateIndex6,
      View ViewCognitionProgress1, View ViewCognitionProgress2, View ViewCognitionProgress3,
      View ViewCognitionProgress4, View ViewEstimateProgress1, View ViewEstimateProgress2,
      View ViewEstimateProgress3, View ViewEstimateProgress4, LinearLayout llCertificationIndex,
      LinearLayout llForecastResult, SmartRefreshLayout refreshLayout, TabLayout tbl, TextView tvA,
      TextView tvBtnRenewal, TextView tvPart, TextView tvSolvingSkillsNum, TextView tvTao,
      TextView tvTutorVolumeNum, TextView tvTutoringDescription, TextView tvValidity,
      TextView tvValidityValue, TextView tvWrongTopicNum, ViewPager2 viewPager, View viewTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IvArrowPop1 = IvArrowPop1;
    this.IvArrowPop2 = IvArrowPop2;
    this.LlEstimateGradeEmptyView = LlEstimateGradeEmptyView;
    this.LlEstimateGradeView = LlEstimateGradeView;
    this.RlEstimateIndexView = RlEstimateIndexView;
    this.TvArrowPopContent1 = TvArrowPopContent1;
    this.TvArrowPopContent2 = TvArrowPopContent2;
    this.TvCognitionIndex1 = TvCognitionIndex1;
    this.TvCognitionIndex2 = TvCognitionIndex2;
    this.TvCognitionIndex3 = TvCognitionIndex3;
    this.TvCognitionIndex4 = TvCognitionIndex4;
    this.TvCognitionIndex5 = TvCognitionIndex5;
    this.TvCognitiveIndex = TvCognitiveIndex;
    this.TvEstimateGrade = TvEstimateGrade;
    this.TvEstimateIndex1 = TvEstimateIndex1;
    this.TvEstimateIndex2 = TvEstimateIndex2;
    this.TvEstimateIndex3 = TvEstimateIndex3;
    this.TvEstimateIndex4 = TvEstimateIndex4;
    this.TvEstimateIndex5 = TvEstimateIndex5;
    this.TvEstimateIndex6 = TvEstimateIndex6;
    this.ViewCognitionProgress1 = ViewCognitionProgress1;
    this.ViewCognitionProgress2 = ViewCognitionProgress2;
    this.ViewCognitionProgress3 = ViewCognitionProgress3;
    this.ViewCognitionProgress4 = ViewCognitionProgress4;
    this.ViewEstimateProgress1 = ViewEstimateProgress1;
    this.ViewEstimateProgress2 = ViewEstimateProgress2;
    this.ViewEstimateProgress3 = ViewEstimateProgress3;
    this.ViewEstimateProgress4 = ViewEstimateProgress4;
    this.llCertificationIndex = llCertificationIndex;
    this.llForecastResult = llForecastResult;
    this.refreshLayout = refreshLayout;
    this.tbl = tbl;
    this.tvA = tvA;
    this.tvBtnRenewal = tvBtnRenewal;
    this.tvPart = tvPart;
    this.tvSolvingSkillsNum = tvSolvingSkillsNum;
    this.tvTao = tvTao;
    this.tvTutorVolumeNum = tvTutorVolumeNum;
    this.tvTutoringDescription = tvTutoringDescription;
    this.tvValidity = tvValidity;
    this.tvValidityValue = tvValidityValue;
    this.tvWrongTopicNum = tvWrongTopicNum;
    this.viewPager = viewPager;
    this.viewTopBg = viewTopBg;
  }

  public abstract void setVm(One2OneUnlockVM vm);

  /**
   * Returns whatever the subclass last stored in mVm, or null before the first setVm call.
   */
  public One2OneUnlockVM getVm() {
    return mVm;
  }

  @NonNull
  public static OsFragmentOne2OneUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OsFragmentOne2OneUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsFragmentOne2OneUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path ends here. inflateInternal inflates the layout by its resource id and
    // returns the binding created for its root, typed as this class.
    return ViewDataBinding.<OsFragmentOne2OneUnlockBinding>inflateInternal(inflater, R.layout.os_fragment_one_2_one_unlock, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OsFragmentOne2OneUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attach step.
    return ViewDataBinding.<OsFragmentOne2OneUnlockBinding>inflateInternal(inflater, R.layout.os_fragment_one_2_one_unlock, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static OsFragmentOne2OneUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsFragmentOne2OneUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the matching binding. The cast succeeds only if the
    // view really comes from this layout.
    return (OsFragmentOne2OneUnlockBinding)bind(component, view, R.layout.os_fragment_one_2_one_unlock);
  }
}
