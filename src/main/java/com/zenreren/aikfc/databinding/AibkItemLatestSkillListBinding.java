/*
 * Binds the skill list item layout, which needs the same five views as the single skill item: a
 * Button, an ImageView and three TextViews under a ConstraintLayout root. Inflate creates the view
 * tree detached and passes it to bind, which resolves each view by id before calling the
 * constructor. As a result, no binding is ever built with a view missing. A missing view ends the
 * call with a NullPointerException naming its id.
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

public final class AibkItemLatestSkillListBinding implements ViewBinding {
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

  private AibkItemLatestSkillListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnComment, @NonNull ImageView ivType, @NonNull TextView tvAnswerNum,
      @NonNull TextView tvLostPercent, @NonNull TextView tvType) {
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
  public static AibkItemLatestSkillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AibkItemLatestSkillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the single skill item binding; the field set and
    // lookup order are identical. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.aibk_item_latest_skill_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AibkItemLatestSkillListBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    // The lookups go in the order btn_comment, iv_type, tv_answer_num, tv_lost_percent, tv_type.
    // The first one that returns null stops the block and leaves id set to it.
    missingId: {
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

      // This cast throws ClassCastException when the root is not a ConstraintLayout.
      return new AibkItemLatestSkillListBinding((ConstraintLayout) rootView, btnComment, ivType,
          tvAnswerNum, tvLostPercent, tvType);
    }
    // For example, if btn_comment is missing, the very first check breaks out. No other lookup
    // runs, and the message names btn_comment even if further views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
