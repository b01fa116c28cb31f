/*
 * Binds the answer-viewing list item, whose LinearLayout root holds two text views and three
 * ViewStubs for audio, picture and text content. inflate produces the tree, and bind collects all
 * five children or throws, naming the first one absent. The stubs are stored as found, and
 * expanding any of them is left to whoever holds the binding.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvListCompositionAnswerLookingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvOrder;

  /**
   * Refers to the stub itself; a ViewStub removes itself from its parent when inflated, so after
   * that this field no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingAudio;

  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingPicture;

  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingTxt;

  private EvListCompositionAnswerLookingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMyAnswer, @NonNull TextView tvOrder,
      @NonNull ViewStub viewstubCompositionAnswerLookingAudio,
      @NonNull ViewStub viewstubCompositionAnswerLookingPicture,
      @NonNull ViewStub viewstubCompositionAnswerLookingTxt) {
    this.rootView = rootView;
    this.tvMyAnswer = tvMyAnswer;
    this.tvOrder = tvOrder;
    this.viewstubCompositionAnswerLookingAudio = viewstubCompositionAnswerLookingAudio;
    this.viewstubCompositionAnswerLookingPicture = viewstubCompositionAnswerLookingPicture;
    this.viewstubCompositionAnswerLookingTxt = viewstubCompositionAnswerLookingTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvListCompositionAnswerLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvListCompositionAnswerLookingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_list_composition_answer_looking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvListCompositionAnswerLookingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, starting with tv_my_answer, and a null at any step breaks out
    // with id naming that view. For example, if only the picture stub is absent, the message names
    // viewstub_composition_answer_looking_picture.
    missingId: {
      id = R.id.tv_my_answer;
      TextView tvMyAnswer = rootView.findViewById(id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // The stubs are found under their own IDs, so bind expects them still in place, as they are
      // right after inflate.
      id = R.id.viewstub_composition_answer_looking_audio;
      ViewStub viewstubCompositionAnswerLookingAudio = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingAudio == null) {
        break missingId;
      }

      id = R.id.viewstub_composition_answer_looking_picture;
      ViewStub viewstubCompositionAnswerLookingPicture = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingPicture == null) {
        break missingId;
      }

      id = R.id.viewstub_composition_answer_looking_txt;
      ViewStub viewstubCompositionAnswerLookingTxt = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingTxt == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new EvListCompositionAnswerLookingLayoutBinding((LinearLayout) rootView, tvMyAnswer,
          tvOrder, viewstubCompositionAnswerLookingAudio, viewstubCompositionAnswerLookingPicture,
          viewstubCompositionAnswerLookingTxt);
    }
    // Converts the last ID tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
