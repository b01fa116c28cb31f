/*
 * Binds the video-answer layout: a RelativeLayout root with three ImageViews, two LinearLayouts,
 * two RelativeLayouts and a VideoPlayView. inflate creates the tree from
 * ev_fragment_composition_answer_type_video, and bind looks up the eight children in field order.
 * bind throws for the first child that is absent. Only when all eight are found does the private
 * constructor store them with the root. The fields are final, so a binding stays tied to the tree
 * it was made from.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.VideoPlayView;

public final class EvFragmentCompositionAnswerTypeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDelet;

  @NonNull
  public final ImageView ivFilmVideo;

  @NonNull
  public final ImageView ivLocalVideo;

  @NonNull
  public final LinearLayout llVideoChoose;

  @NonNull
  public final LinearLayout llVideoFilm;

  @NonNull
  public final RelativeLayout rlDelet;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * Typed as VideoPlayView, so a different view class under the videoPlayView id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final VideoPlayView videoPlayView;

  private EvFragmentCompositionAnswerTypeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDelet, @NonNull ImageView ivFilmVideo, @NonNull ImageView ivLocalVideo,
      @NonNull LinearLayout llVideoChoose, @NonNull LinearLayout llVideoFilm,
      @NonNull RelativeLayout rlDelet, @NonNull RelativeLayout rlVideo,
      @NonNull VideoPlayView videoPlayView) {
    this.rootView = rootView;
    this.imgDelet = imgDelet;
    this.ivFilmVideo = ivFilmVideo;
    this.ivLocalVideo = ivLocalVideo;
    this.llVideoChoose = llVideoChoose;
    this.llVideoFilm = llVideoFilm;
    this.rlDelet = rlDelet;
    this.rlVideo = rlVideo;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypeVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypeVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for that container but returns the layout's
    // root; the next lines attach it and need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_type_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so the break carries the id that failed. img_delet is
    // checked first and videoPlayView last, so with several views missing the earliest in this
    // order is named.
    missingId: {
      id = R.id.img_delet;
      ImageView imgDelet = rootView.findViewById(id);
      if (imgDelet == null) {
        break missingId;
      }

      id = R.id.iv_film_video;
      ImageView ivFilmVideo = rootView.findViewById(id);
      if (ivFilmVideo == null) {
        break missingId;
      }

      id = R.id.iv_local_video;
      ImageView ivLocalVideo = rootView.findViewById(id);
      if (ivLocalVideo == null) {
        break missingId;
      }

      id = R.id.ll_video_choose;
      LinearLayout llVideoChoose = rootView.findViewById(id);
      if (llVideoChoose == null) {
        break missingId;
      }

      id = R.id.ll_video_film;
      LinearLayout llVideoFilm = rootView.findViewById(id);
      if (llVideoFilm == null) {
        break missingId;
      }

      id = R.id.rl_delet;
      RelativeLayout rlDelet = rootView.findViewById(id);
      if (rlDelet == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.videoPlayView;
      VideoPlayView videoPlayView = rootView.findViewById(id);
      if (videoPlayView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; casting the root throws ClassCastException
      // if it is not a RelativeLayout.
      return new EvFragmentCompositionAnswerTypeVideoBinding((RelativeLayout) rootView, imgDelet,
          ivFilmVideo, ivLocalVideo, llVideoChoose, llVideoFilm, rlDelet, rlVideo, videoPlayView);
    }
    // Maps the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
