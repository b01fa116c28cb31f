/*
 * Wraps the passage-dictation layout whose root is a NestedScrollView and keeps direct references
 * to its question body view and its written-answer result view. Both inflate overloads inflate the
 * layout and pass the root to bind, so every instance comes out of bind. bind builds the object
 * only when both child ids resolve, and otherwise throws with the name of the first id it could
 * not find.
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
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.zenreren.answer.widget.combinationView.WritingAnswerResultView;

/**
 * Once constructed, the root and both child references are final, so they stay tied to the view
 * tree they were built from.
 */
public final class EvFragmentPassageDictationLookingLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QueseBodyView queseBodyView;

  @NonNull
  public final WritingAnswerResultView writingAnswerResult;

  private EvFragmentPassageDictationLookingLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull QueseBodyView queseBodyView, @NonNull WritingAnswerResultView writingAnswerResult) {
    this.rootView = rootView;
    this.queseBodyView = queseBodyView;
    this.writingAnswerResult = writingAnswerResult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentPassageDictationLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentPassageDictationLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false stops the inflater
    // from attaching. The addView below does the attaching, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ev_fragment_passage_dictation_looking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentPassageDictationLookingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing view leaves this block early with id still holding the id that failed, so the
    // error path below can name it.
    missingId: {
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      id = R.id.writing_answer_result;
      WritingAnswerResultView writingAnswerResult = rootView.findViewById(id);
      if (writingAnswerResult == null) {
        break missingId;
      }

      // The cast expects the layout root to be a NestedScrollView, and any other root type fails
      // here with a ClassCastException.
      return new EvFragmentPassageDictationLookingLayoutBinding((NestedScrollView) rootView,
          queseBodyView, writingAnswerResult);
    }
    // getResourceName turns the numeric id into its full resource name. If the first lookup
    // failed, the message names quese_body_view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
