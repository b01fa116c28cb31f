/*
 * Binds the reading-match answer layout, whose NestedScrollView root contains an
 * AnswerAnalysisView and a ReadingMatchQueseBodyView. Inflating and binding share one path:
 * inflate produces the root and hands it to bind. bind requires both children to be present before
 * it builds the object.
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
import com.zenreren.answer.widget.combinationView.ReadingMatchQueseBodyView;

public final class EvTempFragmentReadingMatchAnswerQueseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final ReadingMatchQueseBodyView queseBodyView;

  private EvTempFragmentReadingMatchAnswerQueseBinding(@NonNull NestedScrollView rootView,
      @NonNull AnswerAnalysisView answerAnalysisView,
      @NonNull ReadingMatchQueseBodyView queseBodyView) {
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
  public static EvTempFragmentReadingMatchAnswerQueseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvTempFragmentReadingMatchAnswerQueseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the explicit addView below does it, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.ev_temp_fragment_reading_match_answer_quese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvTempFragmentReadingMatchAnswerQueseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, answer_analysis_view then quese_body_view. The first null
    // jumps past the constructor to the throw, with id still set to the missing view.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      ReadingMatchQueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      return new EvTempFragmentReadingMatchAnswerQueseBinding((NestedScrollView) rootView,
          answerAnalysisView, queseBodyView);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
