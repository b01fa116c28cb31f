/*
 * Binds the ev_fragment_passage_dictation_answer_layout resource, a NestedScrollView that contains
 * a composition question view, a frame layout and a question body view. inflate creates the tree
 * without attaching it, optionally adds it to the parent, and passes it to bind, which resolves
 * the three children in order. A failed lookup stops at the first missing child and reports its
 * resource name. The root must be a NestedScrollView for the final cast to succeed.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.CompositionQueseView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentPassageDictationAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CompositionQueseView compositionQueseView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final QueseBodyView queseBodyView;

  private EvFragmentPassageDictationAnswerLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CompositionQueseView compositionQueseView, @NonNull FrameLayout framelayout,
      @NonNull QueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.compositionQueseView = compositionQueseView;
    this.framelayout = framelayout;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentPassageDictationAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentPassageDictationAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root layout params for that parent, and
    // the root is added only once, by addView below.
    View root = inflater.inflate(R.layout.ev_fragment_passage_dictation_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentPassageDictationAnswerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order, so if both the frame and the body are missing, only
    // framelayout is reported.
    missingId: {
      id = R.id.composition_quese_view;
      CompositionQueseView compositionQueseView = rootView.findViewById(id);
      if (compositionQueseView == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type makes this cast throw
      // ClassCastException.
      return new EvFragmentPassageDictationAnswerLayoutBinding((NestedScrollView) rootView,
          compositionQueseView, framelayout, queseBodyView);
    }
    // Builds the message from the id left by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
