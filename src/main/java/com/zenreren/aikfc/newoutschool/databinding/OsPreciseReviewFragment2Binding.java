/*
 * Declares the binding base for the os_precise_review_fragment2 layout, exposing its views as
 * public final fields that the constructor sets once. It also holds two @Bindable variables, a
 * PreciseReviewViewModel and a Presenter. Their getters read the protected fields, while the
 * setters are abstract and left to the concrete binding class. Instances come from the static
 * inflate and bind factories, which pass the layout id and a binding component to ViewDataBinding
 * and return the result as this type.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.aikfc.base.helper.Presenter;
import com.zenreren.aikfc.base.widget.CircleImageView;
import com.zenreren.aikfc.newoutschool.R;
import com.zenreren.aikfc.newoutschool.view.MountainRoadView;
import com.zenreren.aikfc.newoutschool.viewmodel.PreciseReviewViewModel;

public abstract class OsPreciseReviewFragment2Binding extends ViewDataBinding {
  /**
   * Current view model, returned by getVm; only the concrete setVm assigns it, so it stays null
   * until that runs.
   */
  @Bindable
  protected PreciseReviewViewModel mVm;

  /**
   * Presenter variable of the layout, returned by getPresenter and null until the concrete
   * setPresenter assigns it.
   */
  @Bindable
  protected Presenter mPresenter;

  @NonNull
  public final ConstraintLayout clCognitiveA;

  @NonNull
  public final ConstraintLayout clCognitiveB;

  @NonNull
  public final ConstraintLayout clCognitiveC;

  @NonNull
  public final ConstraintLayout clCognitiveD;

  @NonNull
  public final ConstraintLayout clCognitiveE;

  @NonNull
  public final ConstraintLayout clGaokao;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clPrecise;

  @NonNull
  public final ConstraintLayout clReminA;

  @NonNull
  public final ConstraintLayout clReminB;

  @NonNull
  public final ConstraintLayout clReminC;

  @NonNull
  public final ConstraintLayout clReminD;

  @NonNull
  public final ConstraintLayout clReminE;

  @NonNull
  public final ConstraintLayout clRzf;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView cognitiveA;

  @NonNull
  public final ImageView cognitiveB;

  @NonNull
  public final ImageView cognitiveC;

  @NonNull
  public final ImageView cognitiveD;

  @NonNull
  public final ImageView cognitiveE;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references, so
   * hiding one of those views directly can be undone when the group's visibility is set again.
   */
  @NonNull
  public final Group groupColleage;

  @NonNull
  public final ImageView ivBgHead;

  @NonNull
  public final ImageView ivBgReminA;

  @NonNull
  public final ImageView ivBgReminB;

  @NonNull
  public final ImageView ivBgReminC;

  @NonNull
  public final ImageView ivBgReminD;

  @NonNull
  public final ImageView ivBgReminE;

  @NonNull
  public final ImageView ivBird1;

  @NonNull
  public final ImageView ivBird2;

  @NonNull
  public final ImageView ivCloud1;

  @NonNull
  public final ImageView ivCloud2;

  @NonNull
  public final ImageView ivCloud3;

  @NonNull
  public final ImageView ivCloud4;

  @NonNull
  public final ImageView ivColleage;

  /**
   * Held with its own type CircleImageView, so callers reach that class's methods without a cast.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMountain;

  @NonNull
  public final ImageView ivRoad;

  @NonNull
  public final ImageView ivSeekBarCognitiveBg;

  @NonNull
  public final ImageView ivSeekBarCognitiveProgress;

  @NonNull
  public final ImageView ivSeekBarScoreBg;

  @NonNull
  public final ImageView ivSeekBarScoreProgress;

  @NonNull
  public final ImageView ivSplashColleage;

  @NonNull
  public final ImageView ivStartFlag;

  @NonNull
  public final ImageView ivTree1;

  @NonNull
  public final ImageView ivTree2;

  @NonNull
  public final ImageView ivTree3;

  @NonNull
  public final ImageView ivTree4;

  @NonNull
  public final ImageView ivTree5;

  @NonNull
  public final ConstraintLayout seekBarCognitive;

  @NonNull
  public final ConstraintLayout seekBarScore;

  @NonNull
  public final TextView tvGk;

  @NonNull
  public final TextView tvGkDetail;

  @NonNull
  public final TextView tvGkOk;

  @NonNull
  public final TextView tvReminA;

  @NonNull
  public final TextView tvReminB;

  @NonNull
  public final TextView tvReminC;

  @NonNull
  public final TextView tvReminD;

  @NonNull
  public final TextView tvReminE;

  @NonNull
  public final TextView tvRzf;

  @NonNull
  public final TextView tvRzfDetail;

  @NonNull
  public final TextView tvRzfOk;

  @NonNull
  public final View viewGk;

  /**
   * Held as MountainRoadView so callers reach its methods without casting; besides ivHead it is
   * the only field of a project-defined view type.
   */
  @NonNull
  public final MountainRoadView viewRoad;

  @NonNull
  public final View viewRzf;

  /**
   * Takes the component, root and the count of observable fields the concrete class tracks, then
   * one view per field in declaration order; the caller must supply views in exactly this order.
   */
  protected OsPreciseReviewFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCognitiveA, ConstraintLayout clCognitiveB, ConstraintLayout clCognitiveC,
      ConstraintLayout clCognitiveD, ConstraintLayout clCognitiveE, ConstraintLayout clGaokao,
      ConstraintLayout clHead, ConstraintLayout clPrecise, ConstraintLayout clReminA,
      ConstraintLayout clReminB, ConstraintLayout clReminC, ConstraintLayout clReminD,
      ConstraintLayout clReminE, ConstraintLayout clRzf, ConstraintLayout clUser, ConstraintLayout clView,
      ImageView cognitiveA, ImageView cognitiveB, ImageView cognitiveC, ImageView cognitiveD,
      ImageView cognitiveE, Group groupColleage, ImageView ivBgHead, ImageView ivBgReminA,
      ImageView ivBgReminB, ImageView ivBgReminC, ImageView ivBgReminD, ImageView ivBgReminE,
      ImageView ivBird1, ImageView ivBird2, ImageView ivCloud1, ImageView ivCloud2, ImageView ivCloud3,
      ImageView ivCloud4, ImageView ivColleage, CircleImageView ivHead, ImageView ivHistory,
      ImageView ivMountain, ImageView ivRoad, ImageView ivSeekBarCognitiveBg,
      ImageView ivSeekBarCognitiveProgress, ImageView ivSeekBarScoreBg, ImageView ivSeekBarScoreProgress,
      ImageView ivSplashColleage, ImageView ivStartFlag, ImageView ivTree1, ImageView ivTree2,
      ImageView ivTree3, ImageView ivTree4, ImageView ivTree5, ConstraintLayout seekBarCognitive,
      ConstraintLayout seekBarScore, TextView tvGk, TextView tvGkDetail, TextView tvGkOk,
      TextView tvReminA, TextView tvReminB, TextView tvReminC, TextView tvReminD, TextView tvReminE,
      TextView tvRzf, TextView tvRzfDetail, TextView tvRzfOk, View viewGk, MountainRoadView viewRoad,
      View viewRzf) {
    // ViewDataBinding is set up with the component, root and observable count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments; swapping two arguments of the same type compiles but binds the wrong view
    // to a field.
    this.clCognitiveA = clCognitiveA;
    this.clCognitiveB = clCognitiveB;
    this.clCognitiveC = clCognitiveC;
    this.clCognitiveD = clCognitiveD;
    this.clCognitiveE = clCognitiveE;
    this.clGaokao = clGaokao;
    this.clHead = clHead;
    this.clPrecise = clPrecise;
    this.clReminA = clReminA;
    this.clReminB = clReminB;
    this.clReminC = clReminC;
    this.clReminD = clReminD;
    this.clReminE = clReminE;
    this.clRzf = clRzf;
    this.clUser = clUser;
    this.clView = clView;
    this.cognitiveA = cognitiveA;
    this.cognitiveB = cognitiveB;
    this.cognitiveC = cognitiveC;
    this.cognitiveD = cognitiveD;
    this.cognitiveE = cognitiveE;
    this.groupColleage = groupColleage;
    this.ivBgHead = ivBgHead;
    this.ivBgReminA = ivBgReminA;
    this.ivBgReminB = ivBgReminB;
    this.ivBgReminC = ivBgReminC;
    this.ivBgReminD = ivBgReminD;
    this.ivBgReminE = ivBgReminE;
    this.ivBird1 = ivBird1;
    this.ivBird2 = ivBird2;
    this.ivCloud1 = ivCloud1;
    this.ivCloud2 = ivCloud2;
    this.ivCloud3 = ivCloud3;
    this.ivCloud4 = ivCloud4;
    this.ivColleage = ivColleage;
    this.ivHead = ivHead;
    this.ivHistory = ivHistory;
    this.ivMountain = ivMountain;
    this.ivRoad = ivRoad;
    this.ivSeekBarCognitiveBg = ivSeekBarCognitiveBg;
    this.ivSeekBarCognitiveProgress = ivSeekBarCognitiveProgress;
    this.ivSeekBarScoreBg = ivSeekBarScoreBg;
    this.ivSeekBarScoreProgress = ivSeekBarScoreProgress;
    this.ivSplashColleage = ivSplashColleage;
    this.ivStartFlag = ivStartFlag;
    this.ivTree1 = ivTree1;
    this.ivTree2 = ivTree2;
    this.ivTree3 = ivTree3;
    this.ivTree4 = ivTree4;
    this.ivTree5 = ivTree5;
    this.seekBarCognitive = seekBarCognitive;
    this.seekBarScore = seekBarScore;
    this.tvGk = tvGk;
    this.tvGkDetail = tvGkDetail;
    this.tvGkOk = tvGkOk;
    this.tvReminA = tvReminA;
    this.tvReminB = tvReminB;
    this.tvReminC = tvReminC;
    this.tvReminD = tvReminD;
    this.tvReminE = tvReminE;
    this.tvRzf = tvRzf;
    this.tvRzfDetail = tvRzfDetail;
    this.tvRzfOk = tvRzfOk;
    this.viewGk = viewGk;
    this.viewRoad = viewRoad;
    this.viewRzf = viewRzf;
  }

  /**
   * The concrete binding decides how the new vm is stored and when views refresh; getVm only
   * returns what was put in mVm.
   */
  public abstract void setVm(@Nullable PreciseReviewViewModel vm);

  @Nullable
  public PreciseReviewViewModel getVm() {
    return mVm;
  }

  /**
   * Left to the concrete binding, like setVm; getPresenter returns whatever it stored in
   * mPresenter.
   */
  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static OsPreciseReviewFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsPreciseReviewFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, attaching it only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<OsPreciseReviewFragment2Binding>inflateInternal(inflater, R.layout.os_precise_review_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static OsPreciseReviewFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against one and the view comes
    // back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OsPreciseReviewFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<OsPreciseReviewFragment2Binding>inflateInternal(inflater, R.layout.os_precise_review_fragment2, null, false, component);
  }

  public static OsPreciseReviewFragment2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OsPreciseReviewFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id, which is cast to this type, so
    // the view passed in should come from os_precise_review_fragment2.
    return (OsPreciseReviewFragment2Binding)bind(component, view, R.layout.os_precise_review_fragment2);
  }
}
