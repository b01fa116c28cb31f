/*
 * Binds the wrong-answer item layout: a ConstraintLayout root with a Button, an ImageView and four
 * TextViews. Inflate builds the tree and hands its root to bind. Bind requires all six views,
 * checked in field order, before it creates the binding. If any view is absent, bind throws a
 * NullPointerException whose message carries the resource name of the first missing one.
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

public final class AibkItemLatestWrongBinding implements ViewBinding {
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

  private AibkItemLatestWrongBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWrong,
      @NonNull ImageView ivType, @NonNull TextView tvScorePercent, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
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
  public static AibkItemLatestWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AibkItemLatestWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned View is always the item root.
    // Attaching happens only through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.aibk_item_latest_wrong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AibkItemLatestWrongBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // This binding and the wrong list item binding share all six ids, so each layout must
      // contain the full set.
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

      // This cast throws ClassCastException unless bind was given a ConstraintLayout.
      return new AibkItemLatestWrongBinding((ConstraintLayout) rootView, btnWrong, ivType,
          tvScorePercent, tvTag, tvTime, tvType);
    }
    // For example, if tv_tag and tv_time are both missing, the break at tv_tag happens first, so
    // only tv_tag is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
