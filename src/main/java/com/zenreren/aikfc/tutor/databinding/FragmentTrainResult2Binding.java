/*
 * Declares the views of the fragment_train_result2 layout, including score counters, pass and
 * retry labels, a result image and a RecyclerView, plus a ResultItem and a Presenter to bind. Each
 * view field is final and filled once by the constructor from views mapped by the subclass. The
 * variables are kept here, but are written through abstract setters implemented elsewhere, so a
 * change can trigger a rebind. The static inflate and bind methods create or attach an instance
 * for this one layout.
 */
package com.zenreren.aikfc.tutor.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.widget.CountNumberView;
import com.zenreren.aikfc.base.widget.DilatingDotsProgressBar;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.viewmodel.ResultItem;

public abstract class FragmentTrainResult2Binding extends ViewDataBinding {
  @NonNull
  public final DilatingDotsProgressBar DotProgressBar;

  @NonNull
  public final LinearLayout LlScoreChangeView;

  @NonNull
  public final RelativeLayout RlCenterView;

  @NonNull
  public final CountNumberView TvScoreChange1;

  @NonNull
  public final CountNumberView TvScoreChange2;

  @NonNull
  public final TextView TvScoreSymbols1;

  @NonNull
  public final TextView TvScoreSymbols2;

  @NonNull
  public final TextView TvScoreTitle1;

  @NonNull
  public final TextView TvScoreTitle2;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvTotalUp;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final TextView tvUnpass;

  /**
   * The bound result data; getItem returns the last value passed to setItem, or null before then.
   */
  @Bindable
  protected ResultItem mItem;

  /**
   * Click handler for the layout, stored here and read by the subclass.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * The subclass supplies the views in this parameter order, so reordering parameters would assign
   * the wrong views to the fields.
   */
  protected FragmentTrainResult2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      DilatingDotsProgressBar DotProgressBar, LinearLayout LlScoreChangeView,
      RelativeLayout RlCenterView, CountNumberView TvScoreChange1, CountNumberView TvScoreChange2,
      TextView TvScoreSymbols1, TextView TvScoreSymbols2, TextView TvScoreTitle1,
      TextView TvScoreTitle2, ImageView ivResult, LinearLayout llGood, LinearLayout llTotal,
      RecyclerView rvResult, TextView tvContinue, TextView tvPass, TextView tvTotalUp,
      TextView tvTryAgain, TextView tvUnpass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.DotProgressBar = DotProgressBar;
    this.LlScoreChangeView = LlScoreChangeView;
    this.RlCenterView = RlCenterView;
    this.TvScoreChange1 = TvScoreChange1;
    this.TvScoreChange2 = TvScoreChange2;
    this.TvScoreSymbols1 = TvScoreSymbols1;
    this.TvScoreSymbols2 = TvScoreSymbols2;
    this.TvScoreTitle1 = TvScoreTitle1;
    this.TvScoreTitle2 = TvScoreTitle2;
    this.ivResult = ivResult;
    this.llGood = llGood;
    this.llTotal = llTotal;
    this.rvResult = rvResult;
    this.tvContinue = tvContinue;
    this.tvPass = tvPass;
    this.tvTotalUp = tvTotalUp;
    this.tvTryAgain = tvTryAgain;
    this.tvUnpass = tvUnpass;
  }

  /**
   * Abstract so the implementing class can record a dirty bit and request a rebind whenever the
   * item changes.
   */
  public abstract void setItem(@Nullable ResultItem item);

  @Nullable
  public ResultItem getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentTrainResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default binding component; when attachToParent is false, parent only
    // supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrainResult2Binding>inflateInternal(inflater, R.layout.fragment_train_result2, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTrainResult2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrainResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach returns a detached root that the caller must
    // place itself.
    return ViewDataBinding.<FragmentTrainResult2Binding>inflateInternal(inflater, R.layout.fragment_train_result2, null, false, component);
  }

  @NonNull
  public static FragmentTrainResult2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrainResult2Binding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view by layout id, and the cast expects that view to have been
    // inflated from fragment_train_result2.
    return (FragmentTrainResult2Binding)bind(component, view, R.layout.fragment_train_result2);
  }
}
