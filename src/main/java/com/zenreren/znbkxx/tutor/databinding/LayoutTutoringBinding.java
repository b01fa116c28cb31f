/*
 * Declares the view holder for the layout_tutoring layout. Each view is a final field fixed at
 * construction. Two bindable variables, a TutoringItem and a Presenter, are stored here for a
 * subclass to bind. The setters are abstract, and the getters only return what was stored. The
 * static inflate and bind factories all delegate to ViewDataBinding with R.layout.layout_tutoring
 * and return the result typed as this class.
 */
package com.zenreren.znbkxx.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.znbkk.base.helper.Presenter;
import com.zenreren.znbkk.base.uikit.CircleProgress;
import com.zenreren.znbkxx.tutor.R;
import com.zenreren.znbkxx.tutor.viewmodel.TutoringItem;

public abstract class LayoutTutoringBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvCheckChange;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvLearn;

  @NonNull
  public final TextView tvObject;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvWords;

  @NonNull
  public final CircleProgress vChildProcess;

  @NonNull
  public final View vSpilt;

  /**
   * Written only through the subclass's setItem; getItem returns it as stored, and it is null
   * until an item is set.
   */
  @Bindable
  protected TutoringItem mItem;

  /**
   * The subclass reads this when a click arrives rather than at bind time, so it may still be null
   * when views are tapped.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views arrive
   * already located in the inflated tree and are stored unchanged.
   */
  protected LayoutTutoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCompleted, RatingBar ratingBar, TextView tvAdvice, TextView tvCheckChange,
      TextView tvCompare, TextView tvComplete, TextView tvGet, TextView tvLearn,
      TextView tvObject, TextView tvRate, TextView tvRemind, TextView tvWords,
      CircleProgress vChildProcess, View vSpilt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCompleted = ivCompleted;
    this.ratingBar = ratingBar;
    this.tvAdvice = tvAdvice;
    this.tvCheckChange = tvCheckChange;
    this.tvCompare = tvCompare;
    this.tvComplete = tvComplete;
    this.tvGet = tvGet;
    this.tvLearn = tvLearn;
    this.tvObject = tvObject;
    this.tvRate = tvRate;
    this.tvRemind = tvRemind;
    this.tvWords = tvWords;
    this.vChildProcess = vChildProcess;
    this.vSpilt = vSpilt;
  }

  public abstract void setItem(@Nullable TutoringItem item);

  @Nullable
  public TutoringItem getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTutoringBinding>inflateInternal(inflater, R.layout.layout_tutoring, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return ViewDataBinding.<LayoutTutoringBinding>inflateInternal(inflater, R.layout.layout_tutoring, null, false, component);
  }

  public static LayoutTutoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTutoringBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating; the cast holds only when that view came
    // from layout_tutoring.
    return (LayoutTutoringBinding)bind(component, view, R.layout.layout_tutoring);
  }
}
