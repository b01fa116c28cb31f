/*
 * Binds the second result panel, a ConstraintLayout with two bubble layouts, a badge and loading
 * image, several linear and relative containers, score and index text views, two sets of four
 * progress views and a loading reminder text view. inflate creates the tree and passes the root to
 * bind, and bind is the only place an instance is constructed. bind checks twenty-six ids one
 * after another and gives up at the first missing one. A returned binding therefore always holds a
 * non-null reference for every field.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.xujiaji.happybubble.BubbleLayout;

public final class EvFragmentResultBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BlChangeCognitive and BlChangeEstimate come from the happybubble library's BubbleLayout, so
   * the views under these ids must be of that class.
   */
  @NonNull
  public final BubbleLayout BlChangeCognitive;

  @NonNull
  public final BubbleLayout BlChangeEstimate;

  @NonNull
  public final ImageView IvLoadingCognitive;

  @NonNull
  public final ImageView IvScoreBadge;

  @NonNull
  public final LinearLayout LlBadgeView;

  @NonNull
  public final LinearLayout LlCognitiveView;

  @NonNull
  public final LinearLayout LlEstimateGradeView;

  @NonNull
  public final LinearLayout LlLoadingCognitive;

  @NonNull
  public final RelativeLayout RlGrayCircleBg;

  @NonNull
  public final RelativeLayout RlScaleCognitive;

  @NonNull
  public final RelativeLayout RlScaleEstimate;

  @NonNull
  public final TextView TvChangeCognitive;

  @NonNull
  public final TextView TvChangeEstimate;

  @NonNull
  public final TextView TvCognitiveIndex;

  @NonNull
  public final TextView TvEstimateScore;

  @NonNull
  public final TextView TvScoreRankIndex;

  @NonNull
  public final TextView TvScoreRankName;

  /**
   * The eight progress fields are typed as plain View, so the layout can use any widget class for
   * them without causing a cast failure in bind.
   */
  @NonNull
  public final View ViewCognitionProgress1;

  @NonNull
  public final View ViewCognitionProgress2;

  @NonNull
  public final View ViewCognitionProgress3;

  @NonNull
  public final View ViewCognitionProgress4;

  @NonNull
  public final View ViewEstimateProgress1;

  @NonNull
  public final View ViewEstimateProgress2;

  @NonNull
  public final View ViewEstimateProgress3;

  @NonNull
  public final View ViewEstimateProgress4;

  /**
   * Unlike the other fields, this one is named in camel case because it comes from the snake_case
   * id tv_loading_remind.
   */
  @NonNull
  public final TextView tvLoadingRemind;

  /**
   * Twenty-six child parameters are passed positionally, many of them sharing a type. The argument
   * list in bind has to follow exactly this order, or views would silently land in the wrong
   * fields.
   */
  private EvFragmentResultBBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout BlChangeCognitive, @NonNull BubbleLayout BlChangeEstimate,
      @NonNull ImageView IvLoadingCognitive, @NonNull ImageView IvScoreBadge,
      @NonNull LinearLayout LlBadgeView, @NonNull LinearLayout LlCognitiveView,
      @NonNull LinearLayout LlEstimateGradeView, @NonNull LinearLayout LlLoadingCognitive,
      @NonNull RelativeLayout RlGrayCircleBg, @NonNull RelativeLayout RlScaleCognitive,
      @NonNull RelativeLayout RlScaleEstimate, @NonNull TextView TvChangeCognitive,
      @NonNull TextView TvChangeEstimate, @NonNull TextView TvCognitiveIndex,
      @NonNull TextView TvEstimateScore, @NonNull TextView TvScoreRankIndex,
      @NonNull TextView TvScoreRankName, @NonNull View ViewCognitionProgress1,
      @NonNull View ViewCognitionProgress2, @NonNull View ViewCognitionProgress3,
      @NonNull View ViewCognitionProgress4, @NonNull View ViewEstimateProgress1,
      @NonNull View ViewEstimateProgress2, @NonNull View ViewEstimateProgress3,
      @NonNull View ViewEstimateProgress4, @NonNull TextView tvLoadingRemind) {
    this.rootView = rootView;
    this.BlChangeCognitive = BlChangeCognitive;
    this.BlChangeEstimate = BlChangeEstimate;
    this.IvLoadingCognitive = IvLoadingCognitive;
    this.IvScoreBadge = IvScoreBadge;
    this.LlBadgeView = LlBadgeView;
    this.LlCognitiveView = LlCognitiveView;
    this.LlEstimateGradeView = LlEstimateGradeView;
    this.LlLoadingCognitive = LlLoadingCognitive;
    this.RlGrayCircleBg = RlGrayCircleBg;
    this.RlScaleCognitive = RlScaleCognitive;
    this.RlScaleEstimate = RlScaleEstimate;
    this.TvChangeCognitive = TvChangeCognitive;
    this.TvChangeEstimate = TvChangeEstimate;
    this.TvCognitiveIndex = TvCognitiveIndex;
    this.TvEstimateScore = TvEstimateScore;
    this.TvScoreRankIndex = TvScoreRankIndex;
    this.TvScoreRankName = TvScoreRankName;
    this.ViewCognitionProgress1 = ViewCognitionProgress1;
    this.ViewCognitionProgress2 = ViewCognitionProgress2;
    this.ViewCognitionProgress3 = ViewCognitionProgress3;
    this.ViewCognitionProgress4 = ViewCognitionProgress4;
    this.ViewEstimateProgress1 = ViewEstimateProgress1;
    this.ViewEstimateProgress2 = ViewEstimateProgress2;
    this.ViewEstimateProgress3 = ViewEstimateProgress3;
    this.ViewEstimateProgress4 = ViewEstimateProgress4;
    this.tvLoadingRemind = tvLoadingRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentResultBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentResultBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent passed but attachToRoot false, the inflated root gets layout params sized for
    // parent without joining it. addView then attaches it on request, so a null parent with
    // attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.ev_fragment_result_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentResultBBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow the field declaration order. The first id that comes back null jumps
    // straight past the constructor call to the error path, and the rest are not looked up.
    missingId: {
      id = R.id.BlChangeCognitive;
      // Each findViewById searches rootView and its descendants, so these ids may sit at any depth
      // under the ConstraintLayout.
      BubbleLayout BlChangeCognitive = rootView.findViewById(id);
      if (BlChangeCognitive == null) {
        break missingId;
      }

      id = R.id.BlChangeEstimate;
      BubbleLayout BlChangeEstimate = rootView.findViewById(id);
      if (BlChangeEstimate == null) {
        break missingId;
      }

      id = R.id.IvLoadingCognitive;
      ImageView IvLoadingCognitive = rootView.findViewById(id);
      if (IvLoadingCognitive == null) {
        break missingId;
      }

      id = R.id.IvScoreBadge;
      ImageView IvScoreBadge = rootView.findViewById(id);
      if (IvScoreBadge == null) {
        break missingId;
      }

      id = R.id.LlBadgeView;
      LinearLayout LlBadgeView = rootView.findViewById(id);
      if (LlBadgeView == null) {
        break missingId;
      }

      id = R.id.LlCognitiveView;
      LinearLayout LlCognitiveView = rootView.findViewById(id);
      if (LlCognitiveView == null) {
        break missingId;
      }

      id = R.id.LlEstimateGradeView;
      LinearLayout LlEstimateGradeView = rootView.findViewById(id);
      if (LlEstimateGradeView == null) {
        break missingId;
      }

      id = R.id.LlLoadingCognitive;
      LinearLayout LlLoadingCognitive = rootView.findViewById(id);
      if (LlLoadingCognitive == null) {
        break missingId;
      }

      id = R.id.RlGrayCircleBg;
      RelativeLayout RlGrayCircleBg = rootView.findViewById(id);
      if (RlGrayCircleBg == null) {
        break missingId;
      }

      id = R.id.RlScaleCognitive;
      RelativeLayout RlScaleCognitive = rootView.findViewById(id);
      if (RlScaleCognitive == null) {
        break missingId;
      }

      id = R.id.RlScaleEstimate;
      RelativeLayout RlScaleEstimate = rootView.findViewById(id);
      if (RlScaleEstimate == null) {
        break missingId;
      }

      id = R.id.TvChangeCognitive;
      TextView TvChangeCognitive = rootView.findViewById(id);
      if (TvChangeCognitive == null) {
        break missingId;
      }

      id = R.id.TvChangeEstimate;
      TextView TvChangeEstimate = rootView.findViewById(id);
      if (TvChangeEstimate == null) {
        break missingId;
      }

      id = R.id.TvCognitiveIndex;
      TextView TvCognitiveIndex = rootView.findViewById(id);
      if (TvCognitiveIndex == null) {
        break missingId;
      }

      id = R.id.TvEstimateScore;
      TextView TvEstimateScore = rootView.findViewById(id);
      if (TvEstimateScore == null) {
        break missingId;
      }

      id = R.id.TvScoreRankIndex;
      TextView TvScoreRankIndex = rootView.findViewById(id);
      if (TvScoreRankIndex == null) {
        break missingId;
      }

      id = R.id.TvScoreRankName;
      TextView TvScoreRankName = rootView.findViewById(id);
      if (TvScoreRankName == null) {
        break missingId;
      }

      // The four cognition progress views are checked 1 to 4, so if all are missing the message
      // reports ViewCognitionProgress1.
      id = R.id.ViewCognitionProgress1;
      View ViewCognitionProgress1 = rootView.findViewById(id);
      if (ViewCognitionProgress1 == null) {
        break missingId;
      }

      id = R.id.ViewCognitionProgress2;
      View ViewCognitionProgress2 = rootView.findViewById(id);
      if (ViewCognitionProgress2 == null) {
        break missingId;
      }

      id = R.id.ViewCognitionProgress3;
      View ViewCognitionProgress3 = rootView.findViewById(id);
      if (ViewCognitionProgress3 == null) {
        break missingId;
      }

      id = R.id.ViewCognitionProgress4;
      View ViewCognitionProgress4 = rootView.findViewById(id);
      if (ViewCognitionProgress4 == null) {
        break missingId;
      }

      // The estimate progress views follow the same 1 to 4 order after all the cognition views, so
      // a missing ViewEstimateProgress1 is reported only when every cognition view was found.
      id = R.id.ViewEstimateProgress1;
      View ViewEstimateProgress1 = rootView.findViewById(id);
      if (ViewEstimateProgress1 == null) {
        break missingId;
      }

      id = R.id.ViewEstimateProgress2;
      View ViewEstimateProgress2 = rootView.findViewById(id);
      if (ViewEstimateProgress2 == null) {
        break missingId;
      }

      id = R.id.ViewEstimateProgress3;
      View ViewEstimateProgress3 = rootView.findViewById(id);
      if (ViewEstimateProgress3 == null) {
        break missingId;
      }

      id = R.id.ViewEstimateProgress4;
      View ViewEstimateProgress4 = rootView.findViewById(id);
      if (ViewEstimateProgress4 == null) {
        break missingId;
      }

      // The id and the field name differ here: R.id.tv_loading_remind is looked up and stored as
      // tvLoadingRemind.
      id = R.id.tv_loading_remind;
      TextView tvLoadingRemind = rootView.findViewById(id);
      if (tvLoadingRemind == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after every child lookup succeeded. A layout
      // with a different root type therefore fails with a ClassCastException, not the missing-view
      // exception.
      return new EvFragmentResultBBinding((ConstraintLayout) rootView, BlChangeCognitive,
          BlChangeEstimate, IvLoadingCognitive, IvScoreBadge, LlBadgeView, LlCognitiveView,
          LlEstimateGradeView, LlLoadingCognitive, RlGrayCircleBg, RlScaleCognitive, RlScaleEstimate,
          TvChangeCognitive, TvChangeEstimate, TvCognitiveIndex, TvEstimateScore, TvScoreRankIndex,
          TvScoreRankName, ViewCognitionProgress1, ViewCognitionProgress2, ViewCognitionProgress3,
          ViewCognitionProgress4, ViewEstimateProgress1, ViewEstimateProgress2, ViewEstimateProgress3,
          ViewEstimateProgress4, tvLoadingRemind);
    }
    // This line is reached only through a break, so id always holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // catching a missing-layout problem have to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
