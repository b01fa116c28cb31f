/*
 * Binds the ev_child_select_look_review layout, a NestedScrollView holding four child widgets, to
 * typed fields so callers reach each child without their own lookups. Both inflate overloads end
 * in bind. bind resolves each child id once, in a fixed order, and either builds the binding or
 * throws naming the first id it could not find. getRoot returns the scroll view the caller places
 * on screen, and the fields never change after construction.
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
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;
import com.zenreren.answer.widget.combinationView.FillAnswerResultView;
import com.zenreren.answer.widget.combinationView.OptionLookingView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvChildSelectLookReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final FillAnswerResultView fillAnswerResult;

  @NonNull
  public final OptionLookingView optionComponent;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvChildSelectLookReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull AnswerAnalysisView answerAnalysisView,
      @NonNull FillAnswerResultView fillAnswerResult,
      @NonNull OptionLookingView optionComponent, @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.fillAnswerResult = fillAnswerResult;
    this.optionComponent = optionComponent;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvChildSelectLookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvChildSelectLookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params for the root.
    // The addView below does the attaching, and it throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.ev_child_select_look_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvChildSelectLookReviewBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_analysis_view;
      // findViewById also checks rootView itself. A view with this id but another class makes the
      // implied cast throw ClassCastException instead of reaching the null check.
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.fill_answer_result;
      FillAnswerResultView fillAnswerResult = rootView.findViewById(id);
      if (fillAnswerResult == null) {
        break missingId;
      }

      id = R.id.option_component;
      OptionLookingView optionComponent = rootView.findViewById(id);
      if (optionComponent == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      return new EvChildSelectLookReviewBinding((NestedScrollView) rootView, answerAnalysisView,
          fillAnswerResult, optionComponent, queseBodyView);
    }
    // Only the first absent id in lookup order is named. For example, if fill_answer_result is
    // missing, the block exits right after answer_analysis_view is found, and the message ends in
    // a name of the form package:id/fill_answer_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
