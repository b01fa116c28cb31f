/*
 * Binds the passage-dictation layout that shows the original writing, with a NestedScrollView
 * root, a question body view and a WritingAnswerOriginalView. The flow matches the other bindings:
 * inflate builds the view tree and calls bind, and bind looks up each child by id and returns a
 * new instance only when all of them are present. The field for the original view is called
 * writingAnswerResult because it is looked up through the writing_answer_result id.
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
import com.zenreren.answer.widget.combinationView.WritingAnswerOriginalView;

public final class EvFragmentPassageDictationOriginalLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final QueseBodyView queseBodyView;

  @NonNull
  public final WritingAnswerOriginalView writingAnswerResult;

  private EvFragmentPassageDictationOriginalLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull QueseBodyView queseBodyView,
      @NonNull WritingAnswerOriginalView writingAnswerResult) {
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
  public static EvFragmentPassageDictationOriginalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentPassageDictationOriginalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params, and attaching happens afterwards through
    // addView. A null parent combined with attachToParent set to true fails on that call.
    View root = inflater.inflate(R.layout.ev_fragment_passage_dictation_original_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentPassageDictationOriginalLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order. When several views are missing, the exception reports only
    // the first one, here quese_body_view before writing_answer_result.
    missingId: {
      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      id = R.id.writing_answer_result;
      // The id is shared with the result-view layout, but here it has to resolve to a
      // WritingAnswerOriginalView, since findViewById returns it as that type.
      WritingAnswerOriginalView writingAnswerResult = rootView.findViewById(id);
      if (writingAnswerResult == null) {
        break missingId;
      }

      return new EvFragmentPassageDictationOriginalLayoutBinding((NestedScrollView) rootView,
          queseBodyView, writingAnswerResult);
    }
    // This line is reached only after a break, so id is always the id of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
