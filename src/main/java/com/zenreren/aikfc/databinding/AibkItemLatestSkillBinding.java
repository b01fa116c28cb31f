/*
 * Binds the skill item layout: a ConstraintLayout root containing a Button, an ImageView and three
 * TextViews. Inflate builds the tree without attaching it and forwards the root to bind. Bind
 * looks up the five views in a fixed order and returns a binding only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first absent id.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class AibkItemLatestSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvAnswerNum;

  @NonNull
  public final TextView tvLostPercent;

  @NonNull
  public final TextView tvType;

  private AibkItemLatestSkillBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnComment,
      @NonNull ImageView ivType, @NonNull TextView tvAnswerNum, @NonNull TextView tvLostPercent,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.ivType = ivType;
    this.tvAnswerNum = tvAnswerNum;
    this.tvLostPercent = tvLostPercent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AibkItemLatestSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AibkItemLatestSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as the item root while still using parent for
    // layout params. When attachToParent is true, parent must be non-null because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.aibk_item_latest_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AibkItemLatestSkillBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The list variant of this item looks up the same five ids, so both layouts must define all
      // of them for their bindings to succeed.
      id = R.id.btn_comment;
      Button btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_answer_num;
      TextView tvAnswerNum = rootView.findViewById(id);
      if (tvAnswerNum == null) {
        break missingId;
      }

      id = R.id.tv_lost_percent;
      TextView tvLostPercent = rootView.findViewById(id);
      if (tvLostPercent == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind was handed a view that is not a
      // ConstraintLayout.
      return new AibkItemLatestSkillBinding((ConstraintLayout) rootView, btnComment, ivType,
          tvAnswerNum, tvLostPercent, tvType);
    }
    // id still holds the value from the failed step. For example, if only tv_lost_percent is
    // absent, the three earlier lookups succeed and the message names tv_lost_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
