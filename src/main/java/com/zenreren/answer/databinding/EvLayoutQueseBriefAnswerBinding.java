/*
 * Builds a typed holder for the brief-answer layout. inflate creates the tree and calls bind,
 * which looks up the edit field, microphone image and right-hand view in that order. bind returns
 * a binding only if none of them comes back null; otherwise it throws with the first missing id's
 * resource name.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

/**
 * Binds the edit field, microphone image and right-hand view of
 * R.layout.ev_layout_quese_brief_answer. All three are required.
 */
public final class EvLayoutQueseBriefAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imgMicrophone;

  @NonNull
  public final View viewRight;

  private EvLayoutQueseBriefAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edittext, @NonNull ImageView imgMicrophone, @NonNull View viewRight) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.imgMicrophone = imgMicrophone;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutQueseBriefAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutQueseBriefAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_layout_quese_brief_answer, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException; with false
    // the caller attaches getRoot itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutQueseBriefAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edittext;
      EditText edittext = (EditText) rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.img_microphone;
      ImageView imgMicrophone = (ImageView) rootView.findViewById(id);
      if (imgMicrophone == null) {
        break missingId;
      }

      id = R.id.view_right;
      // Looked up as a plain View, so any widget with this id passes.
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a RelativeLayout.
      return new EvLayoutQueseBriefAnswerBinding((RelativeLayout) rootView, edittext, imgMicrophone,
          viewRight);
    }
    // For example, when edittext and img_microphone exist but view_right does not, id is
    // R.id.view_right here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
