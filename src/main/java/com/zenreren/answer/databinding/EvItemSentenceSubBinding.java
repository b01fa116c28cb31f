/*
 * Binds the logo image and comment text of an item rooted in a ConstraintLayout. inflate creates
 * the root and optionally attaches it, and bind finds both children by id, throwing with the name
 * of the first one that is missing.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvItemSentenceSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvComment;

  private EvItemSentenceSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemSentenceSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is attached to nothing and its layout parameters are not
    // built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemSentenceSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_item_sentence_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemSentenceSubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; both children have already been checked
      // for null by this point.
      return new EvItemSentenceSubBinding((ConstraintLayout) rootView, ivLogo, tvComment);
    }
    // Resolving the id to its resource name turns a bare number into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
