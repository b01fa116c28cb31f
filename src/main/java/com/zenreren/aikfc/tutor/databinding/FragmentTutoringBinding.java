/*
 * Holds the ten views of the tutoring fragment's layout as public fields, plus the two bindable
 * variables mPresenter and mVm. The constructor passes the component, root and local field count
 * to ViewDataBinding and stores each view; setting and applying the variables is left to the
 * subclass.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.uikit.BezierCircleProgress;
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel;

/**
 * Layout binding for fragment_tutoring: the views as fields and the Presenter and
 * TutoringViewModel variables, which FragmentTutoringBindingImpl applies to the views.
 */
public abstract class FragmentTutoringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llDetailA;

  @NonNull
  public final LinearLayout llDetailB;

  @NonNull
  public final TextView tvCheckChange;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailA;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BezierCircleProgress vProgress;

  @NonNull
  public final ViewPager vpTrain;

  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected TutoringViewModel mVm;

  protected FragmentTutoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDetail, ConstraintLayout layoutTop, LinearLayout llDetailA,
      LinearLayout llDetailB, TextView tvCheckChange, TextView tvDetail, TextView tvDetailA,
      TextView tvTitle, BezierCircleProgress vProgress, ViewPager vpTrain) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetail = ivDetail;
    this.layoutTop = layoutTop;
    this.llDetailA = llDetailA;
    this.llDetailB = llDetailB;
    this.tvCheckChange = tvCheckChange;
    this.tvDetail = tvDetail;
    this.tvDetailA = tvDetailA;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
    this.vpTrain = vpTrain;
  }
}
