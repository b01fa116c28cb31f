/*
 * Binds the matching-question review layout, where a scroll root holds an answer-analysis view and
 * a match-specific question-body view. The static inflate methods produce the view tree and defer
 * to bind, which checks both children by ID in declaration order and throws a NullPointerException
 * naming the first missing one. Callers reach the views through the public fields and the
 * container through getRoot.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisVPView;
import com.zenreren.answer.widget.combinationView.MatchQueseBodyView;

public final class EvFragmentChildMatchLookReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnswerAnalysisVPView answerAnalysisView;

  /**
   * Typed as the match variant although its ID, quese_body_view, is shared with other layouts; a
   * view of another type under that ID in this layout fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final MatchQueseBodyView queseBodyView;

  private EvFragmentChildMatchLookReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull AnswerAnalysisVPView answerAnalysisView, @NonNull MatchQueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentChildMatchLookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root without layout parameters from a parent until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentChildMatchLookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_fragment_child_match_look_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentChildMatchLookReviewBinding bind(@NonNull View rootView) {
    int id;
    // Example: a tree with answer_analysis_view but no quese_body_view reaches the second break
    // with id equal to R.id.quese_body_view, so the message names that ID.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisVPView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      MatchQueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      return new EvFragmentChildMatchLookReviewBinding((NestedScrollView) rootView,
          answerAnalysisView, queseBodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
