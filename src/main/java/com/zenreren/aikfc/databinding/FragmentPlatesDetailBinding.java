/*
 * Binds the plates-detail layout, which holds a LineChart, a background image and text views, by
 * inflating it and then finding each required view by id. bind checks all 15 child views in turn
 * and stops at the first one that is missing, reporting its resource name in a
 * NullPointerException. When all of them are present, it wraps them with the ConstraintLayout root
 * in a holder with final fields. Both inflate overloads end in bind, so they share the same
 * checks.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.zenreren.aikfc.R;

public final class FragmentPlatesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LineChart lcListen;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView tvExcellent;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstChild;

  @NonNull
  public final TextView tvLastWeek;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondChild;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvThirdChild;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPercent;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final TextView tvUnreviewed;

  private FragmentPlatesDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LineChart lcListen, @NonNull TextView textView49, @NonNull TextView tvExcellent,
      @NonNull TextView tvFirst, @NonNull TextView tvFirstChild, @NonNull TextView tvLastWeek,
      @NonNull TextView tvSecond, @NonNull TextView tvSecondChild, @NonNull TextView tvThird,
      @NonNull TextView tvThirdChild, @NonNull TextView tvTitle, @NonNull TextView tvTotalPercent,
      @NonNull TextView tvTotalScore, @NonNull TextView tvUnreviewed) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lcListen = lcListen;
    this.textView49 = textView49;
    this.tvExcellent = tvExcellent;
    this.tvFirst = tvFirst;
    this.tvFirstChild = tvFirstChild;
    this.tvLastWeek = tvLastWeek;
    this.tvSecond = tvSecond;
    this.tvSecondChild = tvSecondChild;
    this.tvThird = tvThird;
    this.tvThirdChild = tvThirdChild;
    this.tvTitle = tvTitle;
    this.tvTotalPercent = tvTotalPercent;
    this.tvTotalScore = tvTotalScore;
    this.tvUnreviewed = tvUnreviewed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentPlatesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller must place the returned root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlatesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned View is the
    // layout root rather than the parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.fragment_plates_detail, parent, false);
    // Needs a non-null parent when true, because addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlatesDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order matters: if both tv_first and tv_second are absent, only tv_first is reported, because
    // the block exits at its check with id still set to R.id.tv_first.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lc_listen;
      // findViewById is generic, so a view with this id that is not a LineChart fails this
      // assignment with ClassCastException instead of returning null.
      LineChart lcListen = rootView.findViewById(id);
      if (lcListen == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.tv_excellent;
      TextView tvExcellent = rootView.findViewById(id);
      if (tvExcellent == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_first_child;
      TextView tvFirstChild = rootView.findViewById(id);
      if (tvFirstChild == null) {
        break missingId;
      }

      id = R.id.tv_last_week;
      TextView tvLastWeek = rootView.findViewById(id);
      if (tvLastWeek == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_child;
      TextView tvSecondChild = rootView.findViewById(id);
      if (tvSecondChild == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = rootView.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_third_child;
      TextView tvThirdChild = rootView.findViewById(id);
      if (tvThirdChild == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_percent;
      TextView tvTotalPercent = rootView.findViewById(id);
      if (tvTotalPercent == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_unreviewed;
      TextView tvUnreviewed = rootView.findViewById(id);
      if (tvUnreviewed == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentPlatesDetailBinding((ConstraintLayout) rootView, ivBg, lcListen,
          textView49, tvExcellent, tvFirst, tvFirstChild, tvLastWeek, tvSecond, tvSecondChild,
          tvThird, tvThirdChild, tvTitle, tvTotalPercent, tvTotalScore, tvUnreviewed);
    }
    // id still holds the value from the failed check, which getResourceName turns into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
