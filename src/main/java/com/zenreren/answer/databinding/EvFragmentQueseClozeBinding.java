/*
 * Binds the cloze question layout: a NestedScrollView root with an answer analysis view, an option
 * view and a question body view. inflate builds the view tree and hands it to bind. bind resolves
 * the three children in a fixed order and either returns a binding holding all of them or throws
 * on the first one it cannot find.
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
import com.zenreren.answer.widget.combinationView.OptionLookingView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentQueseClozeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final OptionLookingView optionComponent;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentQueseClozeBinding(@NonNull NestedScrollView rootView,
      @NonNull AnswerAnalysisView answerAnalysisView,
      @NonNull OptionLookingView optionComponent, @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.optionComponent = optionComponent;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentQueseClozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentQueseClozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while the false flag defers attaching to the addView
    // call that follows.
    View root = inflater.inflate(R.layout.ev_fragment_quese_cloze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentQueseClozeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order answer_analysis_view, option_component, quese_body_view. If both
    // the option and body views are missing, only option_component appears in the message.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.option_component;
      // The option_component id must resolve to an OptionLookingView, and the field is exposed as
      // optionComponent.
      OptionLookingView optionComponent = rootView.findViewById(id);
      if (optionComponent == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order, so a new child has
      // to be added to both lists consistently.
      return new EvFragmentQueseClozeBinding((NestedScrollView) rootView, answerAnalysisView,
          optionComponent, queseBodyView);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
