/*
 * Binds the video play layout: a RelativeLayout root containing a wave FrameLayout, two ImageViews
 * and a time TextView. inflate builds the root and delegates to bind. bind resolves the four child
 * ids in order and throws on the first absent one, so a returned binding has every field
 * populated.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvVideoPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flWave;

  @NonNull
  public final ImageView ivDisplay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvTime;

  private EvVideoPlayLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flWave,
      @NonNull ImageView ivDisplay, @NonNull ImageView ivPlay, @NonNull RelativeLayout rlMain,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flWave = flWave;
    this.ivDisplay = ivDisplay;
    this.ivPlay = ivPlay;
    this.rlMain = rlMain;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvVideoPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so attachToParent true depends on parent being
    // non-null.
    View root = inflater.inflate(R.layout.ev_video_play_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvVideoPlayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so after a break the exception names the first missing
    // view. With fl_Wave present but iv_display absent, neither iv_play nor tv_time is searched.
    missingId: {
      id = R.id.fl_Wave;
      FrameLayout flWave = rootView.findViewById(id);
      if (flWave == null) {
        break missingId;
      }

      id = R.id.iv_display;
      ImageView ivDisplay = rootView.findViewById(id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // rlMain is the root view itself rather than a child, so it needs no lookup and can never
      // cause a missing-id error.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and rlMain refer to the same RelativeLayout object, so getRoot() and rlMain give
      // back one view.
      return new EvVideoPlayLayoutBinding((RelativeLayout) rootView, flWave, ivDisplay, ivPlay,
          rlMain, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
