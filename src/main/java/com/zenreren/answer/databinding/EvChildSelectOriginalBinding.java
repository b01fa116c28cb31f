/*
 * Binds the ev_child_select_original layout to typed fields for its NestedScrollView root and four
 * children. It matches the look-review binding except that option_component must be an
 * OptionOriginalView here. inflate builds the view tree and hands it to bind. bind looks up the
 * ids in order and stops at the first one that returns null, throwing with that id's resource
 * name; otherwise it wraps all four views.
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
import com.zenreren.answer.widget.combinationView.OptionOriginalView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvChildSelectOriginalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final FillAnswerResultView fillAnswerResult;

  @NonNull
  public final OptionOriginalView optionComponent;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvChildSelectOriginalBinding(@NonNull NestedScrollView rootView,
      @NonNull AnswerAnalysisView answerAnalysisView,
      @NonNull FillAnswerResultView fillAnswerResult,
      @NonNull OptionOriginalView optionComponent, @NonNull QueseBodyView queseBodyView) {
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
  public static EvChildSelectOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent to size it against; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvChildSelectOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_child_select_original, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvChildSelectOriginalBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_analysis_view;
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
      // A widget of another class at option_component fails this assignment with
      // ClassCastException, not with the missing-view error.
      OptionOriginalView optionComponent = rootView.findViewById(id);
      if (optionComponent == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a NestedScrollView.
      return new EvChildSelectOriginalBinding((NestedScrollView) rootView, answerAnalysisView,
          fillAnswerResult, optionComponent, queseBodyView);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
