/*
 * Binds the activity_new_wordtrain layout to a WordTrainViewModel and a Presenter, and exposes the
 * five views that carry ids as final fields. The static inflate and bind methods return a binding
 * for that layout, and a concrete subclass implements setVm and setPresenter. The overloads that
 * take no component use DataBindingUtil's default component. The views change only after the
 * subclass has processed the variables set on it.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.viewmodel.WordTrainViewModel;

public abstract class ActivityNewWordtrainBinding extends ViewDataBinding {
  /**
   * Returned by getVm; only the subclass setter stores it, and it flags a rebind when it does.
   */
  @Bindable
  protected WordTrainViewModel mVm;

  @Bindable
  protected Presenter mPresenter;

  public final ConstraintLayout clTrain;

  public final FrameLayout flResult;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final ViewPager2 vp;

  /**
   * The views are found before this call, and _localFieldCount sets how many observable fields the
   * binding may track.
   */
  protected ActivityNewWordtrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTrain, FrameLayout flResult, ImageView ivBack, TextView tvTitle,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTrain = clTrain;
    this.flResult = flResult;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  public abstract void setVm(WordTrainViewModel vm);

  public abstract void setPresenter(Presenter presenter);

  public WordTrainViewModel getVm() {
    return mVm;
  }

  public Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller must add the
   * returned view.
   */
  public static ActivityNewWordtrainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewWordtrainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityNewWordtrainBinding>inflateInternal(inflater, R.layout.activity_new_wordtrain, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  public static ActivityNewWordtrainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewWordtrainBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityNewWordtrainBinding>inflateInternal(inflater, R.layout.activity_new_wordtrain, null, false, component);
  }

  /**
   * Attaches to views already inflated from activity_new_wordtrain rather than creating new ones.
   */
  public static ActivityNewWordtrainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewWordtrainBinding bind(View view, Object component) {
    return (ActivityNewWordtrainBinding)bind(component, view, R.layout.activity_new_wordtrain);
  }
}
