/*
 * Holds references to the twenty id-bearing views of the tutor_dialog_result2 layout and offers
 * static ways to obtain them. The inflate overloads create the layout and its binding, while bind
 * attaches to a view already inflated from that layout. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads that take one. The concrete
 * subclass supplies the views through the protected constructor.
 */
package com.zenreren.aikfc.tutor.databinding;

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

import com.zenreren.aikfc.tutor.R;

public abstract class TutorDialogResult2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clCognitive;

  @NonNull
  public final ConstraintLayout clDialogContent;

  @NonNull
  public final ConstraintLayout clGaokao;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCognitive;

  @NonNull
  public final ImageView ivGaokao;

  @NonNull
  public final ConstraintLayout llTrainBadNum;

  @NonNull
  public final ConstraintLayout llTrainGoodNum;

  @NonNull
  public final ConstraintLayout llTrainNum;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvBadNum;

  @NonNull
  public final TextView tvCognitive;

  @NonNull
  public final TextView tvCognitiveNum;

  @NonNull
  public final TextView tvGaokao;

  @NonNull
  public final TextView tvGaokaoNum;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalTrainNum;

  @NonNull
  public final ConstraintLayout vBgCognitive;

  /**
   * _localFieldCount goes straight to the base class as the number of observable fields the
   * subclass tracks. The view arguments are stored in the order given, so callers must pass them
   * in exactly this order.
   */
  protected TutorDialogResult2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCognitive, ConstraintLayout clDialogContent, ConstraintLayout clGaokao,
      ImageView ivClose, ImageView ivCognitive, ImageView ivGaokao,
      ConstraintLayout llTrainBadNum, ConstraintLayout llTrainGoodNum,
      ConstraintLayout llTrainNum, TextView tvBad, TextView tvBadNum,
      TextView tvCognitive, TextView tvCognitiveNum, TextView tvGaokao,
      TextView tvGaokaoNum, TextView tvGood, TextView tvGoodNum, TextView tvTotal,
      TextView tvTotalTrainNum, ConstraintLayout vBgCognitive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCognitive = clCognitive;
    this.clDialogContent = clDialogContent;
    this.clGaokao = clGaokao;
    this.ivClose = ivClose;
    this.ivCognitive = ivCognitive;
    this.ivGaokao = ivGaokao;
    this.llTrainBadNum = llTrainBadNum;
    this.llTrainGoodNum = llTrainGoodNum;
    this.llTrainNum = llTrainNum;
    this.tvBad = tvBad;
    this.tvBadNum = tvBadNum;
    this.tvCognitive = tvCognitive;
    this.tvCognitiveNum = tvCognitiveNum;
    this.tvGaokao = tvGaokao;
    this.tvGaokaoNum = tvGaokaoNum;
    this.tvGood = tvGood;
    this.tvGoodNum = tvGoodNum;
    this.tvTotal = tvTotal;
    this.tvTotalTrainNum = tvTotalTrainNum;
    this.vBgCognitive = vBgCognitive;
  }

  @NonNull
  public static TutorDialogResult2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorDialogResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot mean what they do in LayoutInflater.inflate: with attachToRoot true
    // the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorDialogResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.tutor_dialog_result2 and returns the binding object the
    // data binding runtime creates for that layout, cast to this type.
    return ViewDataBinding.<TutorDialogResult2Binding>inflateInternal(inflater, R.layout.tutor_dialog_result2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TutorDialogResult2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<TutorDialogResult2Binding>inflateInternal(inflater, R.layout.tutor_dialog_result2, null, false, component);
  }

  @NonNull
  public static TutorDialogResult2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorDialogResult2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated tutor_dialog_result2 layout for the runtime to
    // build this binding; the cast relies on that layout id mapping to this type.
    return (TutorDialogResult2Binding)bind(component, view, R.layout.tutor_dialog_result2);
  }
}
