/*
 * Declares the view references and the two bindable variables, a Presenter and a TutoringItem, for
 * the layout_tutoring2 layout, leaving the setters to a concrete subclass. Static inflate and bind
 * methods create or attach an instance for that layout, using the default binding component when
 * none is given.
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
import com.zenreren.aikfc.tutor.viewmodel.TutoringItem;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class LayoutTutoring2Binding extends ViewDataBinding {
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
   * The getters return these fields directly; the subclass setters are expected to store into
   * them.
   */
  @Bindable
  protected Presenter mPresenter;

  @Bindable
  protected TutoringItem mItem;

  /**
   * The views arrive already resolved, in the order of the parameter list, and are kept as final
   * fields; _localFieldCount goes to the superclass unchanged.
   */
  protected LayoutTutoring2Binding(Object _bindingComponent, View _root, int _localFieldCount,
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

  public abstract void setPresenter(@Nullable Presenter Presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable TutoringItem Item);

  @Nullable
  public TutoringItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutTutoring2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the layout resource is fixed to layout_tutoring2 in
    // the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTutoring2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<LayoutTutoring2Binding>inflateInternal(inflater, com.zenreren.aikfc.tutor.R.layout.layout_tutoring2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTutoring2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTutoring2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<LayoutTutoring2Binding>inflateInternal(inflater, com.zenreren.aikfc.tutor.R.layout.layout_tutoring2, null, false, component);
  }

  public static LayoutTutoring2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTutoring2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from layout_tutoring2; the result is cast to this
    // type.
    return (LayoutTutoring2Binding)bind(component, view, com.zenreren.aikfc.tutor.R.layout.layout_tutoring2);
  }
}
