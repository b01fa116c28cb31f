/*
 * Declares the binding for the fragment_tutoring2 layout: public references to eleven of its
 * views, the presenter and view-model variables, and static helpers that either inflate the layout
 * or attach to a view already inflated from it. Setting the variables is left to a subclass, and
 * each helper returns whichever binding the data binding runtime creates for this layout.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.uikit.BezierCircleProgress;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.viewmodel.TutoringViewModel;

public abstract class FragmentTutoring2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivHistory;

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

  /**
   * Stored by the subclass setter; getPresenter returns whatever was last stored, which may be
   * null.
   */
  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected TutoringViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * The view arguments are stored exactly as given.
   */
  protected FragmentTutoring2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDetail, ImageView ivHistory, ConstraintLayout layoutTop, LinearLayout llDetailA,
      LinearLayout llDetailB, TextView tvCheckChange, TextView tvDetail, TextView tvDetailA,
      TextView tvTitle, BezierCircleProgress vProgress, ViewPager vpTrain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDetail = ivDetail;
    this.ivHistory = ivHistory;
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

  /**
   * The implementation stores the value, marks its dirty bit and requests a rebind.
   */
  public abstract void setPresenter(@Nullable Presenter Presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setVm(@Nullable TutoringViewModel Vm);

  @Nullable
  public TutoringViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentTutoring2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutoring2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root, and
    // with false root only supplies layout parameters.
    return ViewDataBinding.<FragmentTutoring2Binding>inflateInternal(inflater, R.layout.fragment_tutoring2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTutoring2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutoring2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied and the view is not
    // attached anywhere.
    return ViewDataBinding.<FragmentTutoring2Binding>inflateInternal(inflater, R.layout.fragment_tutoring2, null, false, component);
  }

  @NonNull
  public static FragmentTutoring2Binding bind(@NonNull View view) {
    // The view must come from fragment_tutoring2, otherwise the binding found for it will not be
    // of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTutoring2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_tutoring2.
    return (FragmentTutoring2Binding)bind(component, view, R.layout.fragment_tutoring2);
  }
}
