/*
 * Binds the views of the ev_fragment_manu_answer_looking_layout resource to typed fields, so
 * callers reach the answer-result view, topic-body frame, question-body view and split view
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each child by id and builds the binding through the private constructor, and it
 * can also be called directly on a tree inflated elsewhere. The root must be a RelativeLayout and
 * all four children must be present, or binding fails.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.SplitView;
import com.zenreren.answer.widget.combinationView.CompositionAnswerResultView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvFragmentManuAnswerLookingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompositionAnswerResultView compositionAnswerResultView;

  @NonNull
  public final FrameLayout framelayoutTopicBody;

  @NonNull
  public final QueseBodyView queseBodyView;

  @NonNull
  public final SplitView splitView;

  private EvFragmentManuAnswerLookingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CompositionAnswerResultView compositionAnswerResultView,
      @NonNull FrameLayout framelayoutTopicBody, @NonNull QueseBodyView queseBodyView,
      @NonNull SplitView splitView) {
    this.rootView = rootView;
    this.compositionAnswerResultView = compositionAnswerResultView;
    this.framelayoutTopicBody = framelayoutTopicBody;
    this.queseBodyView = queseBodyView;
    this.splitView = splitView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static EvFragmentManuAnswerLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentManuAnswerLookingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching happens
    // below, so when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.ev_fragment_manu_answer_looking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentManuAnswerLookingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first view that was not found; for example, a missing split view leaves R.id.split_view.
    missingId: {
      id = R.id.composition_answer_result_view;
      CompositionAnswerResultView compositionAnswerResultView = rootView.findViewById(id);
      if (compositionAnswerResultView == null) {
        break missingId;
      }

      id = R.id.framelayout_topicBody;
      FrameLayout framelayoutTopicBody = rootView.findViewById(id);
      if (framelayoutTopicBody == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      QueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      id = R.id.split_view;
      SplitView splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // all four children were found.
      return new EvFragmentManuAnswerLookingLayoutBinding((RelativeLayout) rootView,
          compositionAnswerResultView, framelayoutTopicBody, queseBodyView, splitView);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
