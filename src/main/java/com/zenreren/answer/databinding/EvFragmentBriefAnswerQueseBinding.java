/*
 * Wraps a layout whose root is a scroll container holding a brief-answer view and a question-body
 * view, and exposes both as typed fields. Each inflate overload builds the view tree and passes it
 * to bind. bind looks the two children up by ID and throws, naming the first one it cannot find;
 * otherwise it returns a binding whose getRoot gives back the scroll container.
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
import com.zenreren.answer.widget.combinationView.BriefAnswerView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentBriefAnswerQueseBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BriefAnswerView brefAnswerView;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentBriefAnswerQueseBinding(@NonNull NestedScrollView rootView,
      @NonNull BriefAnswerView brefAnswerView, @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.brefAnswerView = brefAnswerView;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentBriefAnswerQueseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentBriefAnswerQueseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, with attach forced off. When attachToParent
    // is true the view is added by hand, so a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.ev_fragment_brief_answer_quese, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentBriefAnswerQueseBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID being searched,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.bref_answer_view;
      BriefAnswerView brefAnswerView = rootView.findViewById(id);
      if (brefAnswerView == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // Assumes the layout root is a NestedScrollView; binding a view of another type throws
      // ClassCastException.
      return new EvFragmentBriefAnswerQueseBinding((NestedScrollView) rootView, brefAnswerView,
          queseBodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
