/*
 * Binds the ev_layout_fill_answer_result layout, a RelativeLayout root with an AnswerAnalysisView
 * and four text views, to a typed holder. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks each child by id and returns the holder only when all five exist.
 * Otherwise it throws NullPointerException carrying the resource name of the first missing id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;

public final class EvLayoutFillAnswerResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDes;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvScoreDes;

  private EvLayoutFillAnswerResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerAnalysisView answerAnalysisView, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerDes, @NonNull TextView tvMyScore, @NonNull TextView tvScoreDes) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDes = tvAnswerDes;
    this.tvMyScore = tvMyScore;
    this.tvScoreDes = tvScoreDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutFillAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no container, so the root keeps no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutFillAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false lets the inflater apply parent's layout params without adding the
    // root; the addView below attaches it only on request and needs a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.ev_layout_fill_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutFillAnswerResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Children are searched in a fixed order, answer_analysis_view, tv_answer, tv_answer_des,
    // tv_my_score, tv_score_des, and the first null breaks out with id naming that view; if only
    // tv_my_score is missing, the first three lookups succeed and the message names tv_my_score.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_des;
      TextView tvAnswerDes = rootView.findViewById(id);
      if (tvAnswerDes == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = rootView.findViewById(id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tv_score_des;
      TextView tvScoreDes = rootView.findViewById(id);
      if (tvScoreDes == null) {
        break missingId;
      }

      // The holder is built only after every lookup succeeded; the root cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new EvLayoutFillAnswerResultBinding((RelativeLayout) rootView, answerAnalysisView,
          tvAnswer, tvAnswerDes, tvMyScore, tvScoreDes);
    }
    // Reached only through a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
