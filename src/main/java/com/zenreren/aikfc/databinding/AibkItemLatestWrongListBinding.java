/*
 * Binds the wrong-answer list item layout, which carries the same six views as the single
 * wrong-answer item: a Button, an ImageView and four TextViews under a ConstraintLayout root.
 * Inflate creates the view tree detached and forwards it to bind. Bind checks each id in turn and
 * builds the binding only once every view is present. A missing view raises a NullPointerException
 * naming its id.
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

public final class AibkItemLatestWrongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWrong;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvScorePercent;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private AibkItemLatestWrongListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWrong, @NonNull ImageView ivType, @NonNull TextView tvScorePercent,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnWrong = btnWrong;
    this.ivType = ivType;
    this.tvScorePercent = tvScorePercent;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AibkItemLatestWrongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AibkItemLatestWrongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource sets this class apart from the single wrong-answer binding. As
    // there, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.aibk_item_latest_wrong_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AibkItemLatestWrongListBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    // Each successful lookup moves id on to the next view. When a lookup fails, id is left
    // pointing at the view that was not found, and the block is abandoned.
    missingId: {
      id = R.id.btn_wrong;
      Button btnWrong = rootView.findViewById(id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_score_percent;
      TextView tvScorePercent = rootView.findViewById(id);
      if (tvScorePercent == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new AibkItemLatestWrongListBinding((ConstraintLayout) rootView, btnWrong, ivType,
          tvScorePercent, tvTag, tvTime, tvType);
    }
    // For example, if the layout lacks only tv_type, the five earlier checks pass and the message
    // names tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
