/*
 * Binds the picture-answer layout to a holder. inflate creates the tree, and bind requires one
 * child, the PictureAnswerView with id pav, under a LinearLayout root; if that child cannot be
 * found, bind throws.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.PictureAnswerView;

public final class EvFragmentCompositionAnswerTypePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PictureAnswerView pav;

  private EvFragmentCompositionAnswerTypePictureBinding(@NonNull LinearLayout rootView,
      @NonNull PictureAnswerView pav) {
    this.rootView = rootView;
    this.pav = pav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is left unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so a non-null parent is required only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_type_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pav;
      // The result is assigned to a PictureAnswerView, so a view of another class under this id
      // fails with ClassCastException rather than reaching the null check.
      PictureAnswerView pav = rootView.findViewById(id);
      if (pav == null) {
        break missingId;
      }

      return new EvFragmentCompositionAnswerTypePictureBinding((LinearLayout) rootView, pav);
    }
    // The only id that can reach this point is pav, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
