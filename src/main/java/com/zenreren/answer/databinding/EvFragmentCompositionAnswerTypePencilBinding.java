/*
 * Binds the pencil-answer layout, whose root is a RelativeLayout, to a holder exposing its
 * edittext and tvAnswerCount views. inflate builds the tree, and bind looks up both views,
 * throwing if either is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentCompositionAnswerTypePencilBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView tvAnswerCount;

  private EvFragmentCompositionAnswerTypePencilBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edittext, @NonNull TextView tvAnswerCount) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.tvAnswerCount = tvAnswerCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePencilBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePencilBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate returning the layout root. Attaching happens on the next lines,
    // which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_type_pencil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePencilBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so the break leaves it holding the id that failed. edittext is
    // checked first, so if both views are missing the message names edittext.
    missingId: {
      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is another type, even when
      // both children were found.
      return new EvFragmentCompositionAnswerTypePencilBinding((RelativeLayout) rootView, edittext,
          tvAnswerCount);
    }
    // Turns the failing id into its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
