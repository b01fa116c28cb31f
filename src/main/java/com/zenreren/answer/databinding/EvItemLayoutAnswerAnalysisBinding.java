/*
 * Gives typed access to an AnswerAnalysisView inside a RelativeLayout item. inflate creates the
 * item without attaching it and adds the root to the parent when asked. bind looks the view up by
 * id and throws an exception naming the id if it is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;

public final class EvItemLayoutAnswerAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  private EvItemLayoutAnswerAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerAnalysisView answerAnalysisView) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemLayoutAnswerAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemLayoutAnswerAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_item_layout_answer_analysis, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemLayoutAnswerAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_analysis_view;
      // findViewById searches the root and all its descendants, so the view may sit at any depth,
      // but it must be an AnswerAnalysisView for this assignment to hold.
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      return new EvItemLayoutAnswerAnalysisBinding((RelativeLayout) rootView, answerAnalysisView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
