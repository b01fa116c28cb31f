/*
 * Binds the fill-in review layout: a scroll root with an answer-result view and a question-body
 * view. inflate creates the tree and calls bind, which resolves the answer-result view first and
 * the question-body view second. It stops at the first absent one with a NullPointerException that
 * carries its resource name, and builds the immutable binding only when both exist.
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
import com.zenreren.answer.widget.combinationView.FillAnswerResultView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentChildFillLookReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Never null in a constructed binding, because bind throws instead of passing a missing view
   * through.
   */
  @NonNull
  public final FillAnswerResultView fillAnswerResult;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentChildFillLookReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull FillAnswerResultView fillAnswerResult, @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.fillAnswerResult = fillAnswerResult;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentChildFillLookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentChildFillLookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and adding afterwards keeps bind working on the layout's own root,
    // not on the parent that inflate would return if it attached.
    View root = inflater.inflate(R.layout.ev_fragment_child_fill_look_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentChildFillLookReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fill_answer_result;
      FillAnswerResultView fillAnswerResult = rootView.findViewById(id);
      // If this lookup fails, the question-body view is never searched, so the error reports
      // fill_answer_result even when both are absent.
      if (fillAnswerResult == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      return new EvFragmentChildFillLookReviewBinding((NestedScrollView) rootView, fillAnswerResult,
          queseBodyView);
    }
    // Converts the failing ID into its full resource name, in package:id/name form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
