/*
 * Binds the continuation audio-answer layout, a RelativeLayout root with a single RecyclerView
 * found by id recycler_view. inflate builds the tree, and bind checks that the child exists before
 * the constructor stores it.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentCompositionContinuationAudioAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private EvFragmentCompositionContinuationAudioAnswerLayoutBinding(
      @NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionContinuationAudioAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionContinuationAudioAnswerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root is returned; attaching is done by hand and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_fragment_composition_continuation_audio_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionContinuationAudioAnswerLayoutBinding bind(
      @NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup runs, so a failure always names recycler_view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // though the RecyclerView was found.
      return new EvFragmentCompositionContinuationAudioAnswerLayoutBinding((RelativeLayout) rootView,
          recyclerView);
    }
    // Puts the id's full resource name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
