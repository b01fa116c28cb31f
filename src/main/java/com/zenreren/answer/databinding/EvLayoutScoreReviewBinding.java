/*
 * Binds the score-review layout: two button frames, a score row, and text views for the score, the
 * total and a description. inflate builds the tree and passes it to bind. bind resolves each view
 * by id in a fixed order and either returns a binding holding them all or throws at the first
 * missing id. Fields are final and set once in the private constructor, so a binding keeps the
 * same view references for its lifetime.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

/**
 * Binds six views of R.layout.ev_layout_score_review. A missing view or a wrong root type makes
 * bind throw.
 */
public final class EvLayoutScoreReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addBtn;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final FrameLayout reduceBtn;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView totalScoreTv;

  @NonNull
  public final TextView tvEvDes;

  private EvLayoutScoreReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addBtn, @NonNull LinearLayout llScore, @NonNull FrameLayout reduceBtn,
      @NonNull TextView scoreTv, @NonNull TextView totalScoreTv, @NonNull TextView tvEvDes) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.llScore = llScore;
    this.reduceBtn = reduceBtn;
    this.scoreTv = scoreTv;
    this.totalScoreTv = totalScoreTv;
    this.tvEvDes = tvEvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutScoreReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutScoreReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing false here leaves attachment to the check
    // below.
    View root = inflater.inflate(R.layout.ev_layout_score_review, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutScoreReviewBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so it names the view that stopped bind; with addBtn present
    // and ll_score missing, for instance, the error reports ll_score.
    int id;
    missingId: {
      // addBtn, reduceBtn, scoreTv and totalScoreTv use camel-case ids, while ll_score and
      // tv_ev_des use snake case; the layout must match each spelling exactly.
      id = R.id.addBtn;
      FrameLayout addBtn = (FrameLayout) rootView.findViewById(id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = (LinearLayout) rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.reduceBtn;
      FrameLayout reduceBtn = (FrameLayout) rootView.findViewById(id);
      if (reduceBtn == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      TextView scoreTv = (TextView) rootView.findViewById(id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.totalScoreTv;
      TextView totalScoreTv = (TextView) rootView.findViewById(id);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.id.tv_ev_des;
      TextView tvEvDes = (TextView) rootView.findViewById(id);
      if (tvEvDes == null) {
        break missingId;
      }

      // Besides the root, the two frames must be FrameLayout and ll_score must be a LinearLayout;
      // a different type throws ClassCastException at its cast.
      return new EvLayoutScoreReviewBinding((RelativeLayout) rootView, addBtn, llScore, reduceBtn,
          scoreTv, totalScoreTv, tvEvDes);
    }
    // getResourceName maps the stored integer id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
