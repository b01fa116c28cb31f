/*
 * Declares the abstract binding for the layout_tutoring layout. It holds one final reference to
 * each of sixteen views plus the two bindable variables, item and presenter, whose setters
 * subclasses implement. The static inflate and bind methods build an instance through
 * ViewDataBinding, which picks the concrete class for the layout id, and cast it back to this
 * type.
 */
package com.zenreren.aikfc.tutor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.uikit.CircleProgress;
import com.zenreren.aikfc.tutor.R;
import com.zenreren.aikfc.tutor.viewmodel.TutoringItem;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutTutoringBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivCompleted;

  @NonNull
  public final SVGAImageView zenrerenLoading;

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
   * Subclasses read this when binding views. It should be changed through setItem, because
   * assigning the field alone marks nothing dirty and refreshes no view.
   */
  @Bindable
  protected TutoringItem mItem;

  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The views arrive already
   * located by the subclass and are stored unchanged.
   */
  protected LayoutTutoringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group group, ImageView ivCompleted, SVGAImageView zenrerenLoading, RatingBar ratingBar,
      TextView tvAdvice, TextView tvCheckChange, TextView tvCompare, TextView tvComplete,
      TextView tvGet, TextView tvLearn, TextView tvObject, TextView tvRate, TextView tvRemind,
      TextView tvWords, CircleProgress vChildProcess, View vSpilt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.ivCompleted = ivCompleted;
    this.zenrerenLoading = zenrerenLoading;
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
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is not yet added to it.
    return (LayoutTutoringBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_tutoring, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTutoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTutoringBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_tutoring, null, false, component);
  }

  public static LayoutTutoringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTutoringBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for an already inflated
    // view.
    return (LayoutTutoringBinding)bind(component, view, R.layout.layout_tutoring);
  }
}
