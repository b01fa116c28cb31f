/*
 * Gives typed access to the reading-match training layout: a NestedScrollView root holding one
 * Button and a ReadingMatchQueseBodyView. The inflate overloads build the root and pass it to
 * bind. bind is also the entry point for a root inflated elsewhere, and it is the only place
 * instances are created.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.ReadingMatchQueseBodyView;

public final class EvTempFragmentReadingMatchAnswerQueseTrainingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ReadingMatchQueseBodyView queseBodyView;

  private EvTempFragmentReadingMatchAnswerQueseTrainingBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btn, @NonNull ReadingMatchQueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.btn = btn;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvTempFragmentReadingMatchAnswerQueseTrainingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvTempFragmentReadingMatchAnswerQueseTrainingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView rather than by the inflater, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.ev_temp_fragment_reading_match_answer_quese_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvTempFragmentReadingMatchAnswerQueseTrainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If the button with id btn is found but quese_body_view is not, the break leaves id equal to
    // quese_body_view and the exception below names it.
    missingId: {
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      ReadingMatchQueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // The cast assumes bind got the layout root; a view of any other type raises
      // ClassCastException.
      return new EvTempFragmentReadingMatchAnswerQueseTrainingBinding((NestedScrollView) rootView,
          btn, queseBodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
