/*
 * Holds typed references to the views of the personal-center layout and offers static factories
 * that create the binding, either by inflating that layout or by wrapping a root view that is
 * already inflated. Each factory resolves through ViewDataBinding, which builds the concrete
 * subclass. That subclass passes the located views into the protected constructor, which stores
 * them in public final fields. The overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.widget.CircleImageView;
import com.zenreren.aikfc.base.widget.CountNumberView;

/**
 * Abstract: instances come from a subclass, such as the implementation class, which finds the
 * views in the inflated tree and hands them to the constructor.
 */
public abstract class FragmentPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LlTopHeadView;

  @NonNull
  public final RelativeLayout RlHeadView;

  @NonNull
  public final TextView TvMemberTitle;

  @NonNull
  public final AppCompatButton btnRenewal;

  @NonNull
  public final LinearLayout imageView25;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivHeadFrame;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView tvCallPhone;

  /**
   * Unlike tvDiagnosisPointY, this field is a CountNumberView rather than a plain TextView, so the
   * layout element with this id must be that class or a subclass of it.
   */
  @NonNull
  public final CountNumberView tvDiagnosisPointX;

  @NonNull
  public final TextView tvDiagnosisPointY;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFuwu;

  @NonNull
  public final TextView tvMore;

  /**
   * Also a CountNumberView, paired with the plain TextView tvPredictScoreY below.
   */
  @NonNull
  public final CountNumberView tvPredictScoreX;

  @NonNull
  public final TextView tvPredictScoreY;

  @NonNull
  public final TextView tvStuName;

  @NonNull
  public final TextView tvStuSign;

  @NonNull
  public final TextView tvYinsi;

  /**
   * Stores each view passed in by the subclass; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the implementation class passes zero.
   */
  protected FragmentPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LlTopHeadView, RelativeLayout RlHeadView, TextView TvMemberTitle,
      AppCompatButton btnRenewal, LinearLayout imageView25, CircleImageView ivHead,
      ImageView ivHeadFrame, RecyclerView rv, TextView textView59, TextView textView60,
      TextView tvCallPhone, CountNumberView tvDiagnosisPointX, TextView tvDiagnosisPointY,
      TextView tvEndTime, TextView tvFuwu, TextView tvMore, CountNumberView tvPredictScoreX,
      TextView tvPredictScoreY, TextView tvStuName, TextView tvStuSign, TextView tvYinsi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LlTopHeadView = LlTopHeadView;
    this.RlHeadView = RlHeadView;
    this.TvMemberTitle = TvMemberTitle;
    this.btnRenewal = btnRenewal;
    this.imageView25 = imageView25;
    this.ivHead = ivHead;
    this.ivHeadFrame = ivHeadFrame;
    this.rv = rv;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.tvCallPhone = tvCallPhone;
    this.tvDiagnosisPointX = tvDiagnosisPointX;
    this.tvDiagnosisPointY = tvDiagnosisPointY;
    this.tvEndTime = tvEndTime;
    this.tvFuwu = tvFuwu;
    this.tvMore = tvMore;
    this.tvPredictScoreX = tvPredictScoreX;
    this.tvPredictScoreY = tvPredictScoreY;
    this.tvStuName = tvStuName;
    this.tvStuSign = tvStuSign;
    this.tvYinsi = tvYinsi;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot false the parent still supplies
   * layout parameters, but the caller must add the root view itself.
   */
  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_personal_center must be the same layout named in bind. The result is
    // cast to this class, so a layout that maps to another binding fails the cast.
    return ViewDataBinding.<FragmentPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_personal_center, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout parameters from a
   * parent until it is added to one.
   */
  @NonNull
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalCenterBinding>inflateInternal(inflater, R.layout.fragment_personal_center, null, false, component);
  }

  /**
   * Wraps a root view that was inflated from the personal-center layout, using the default
   * component.
   */
  public static FragmentPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by layout id, and the cast narrows the result to
    // this type.
    return (FragmentPersonalCenterBinding)bind(component, view, R.layout.fragment_personal_center);
  }
}
