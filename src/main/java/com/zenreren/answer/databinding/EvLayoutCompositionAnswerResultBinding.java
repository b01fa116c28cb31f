/*
 * Binds the ev_layout_composition_answer_result layout, a RelativeLayout root, to a holder
 * exposing an AnswerAnalysisView, an image, a RecyclerView, a LinearLayout, eleven text views,
 * four ViewStubs and a nested binding for the included score section. Construction goes through
 * bind: the inflate overloads inflate the layout and call it. bind resolves every child by id in a
 * fixed order and delegates the scoreLayout subtree to EvLayoutScoreReviewBinding.bind. The first
 * absent id aborts with a NullPointerException naming it, so no partially filled holder is
 * returned.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;

public final class EvLayoutCompositionAnswerResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final ImageView imgScanner;

  @NonNull
  public final RecyclerView recyclerViewContinue;

  @NonNull
  public final LinearLayout rlMyAnswer;

  /**
   * Holds the binding built for the included score layout rather than its root view; that binding
   * is created from the view found under R.id.scoreLayout.
   */
  @NonNull
  public final EvLayoutScoreReviewBinding scoreLayout;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDes;

  @NonNull
  public final TextView tvChildAnswerCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentDes;

  @NonNull
  public final TextView tvCommentsLook;

  @NonNull
  public final TextView tvGreateAns;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvMyAnswerDes;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvScoreDes;

  /**
   * The four stub fields keep the ViewStub objects found at bind time; inflating a stub removes it
   * from the hierarchy, so afterwards the field points at a detached stub and the inflated content
   * comes back as the return value of inflate.
   */
  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingAudio;

  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingPicture;

  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingTxt;

  @NonNull
  public final ViewStub viewstubCompositionAnswerLookingVideo;

  private EvLayoutCompositionAnswerResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerAnalysisView answerAnalysisView, @NonNull ImageView imgScanner,
      @NonNull RecyclerView recyclerViewContinue, @NonNull LinearLayout rlMyAnswer,
      @NonNull EvLayoutScoreReviewBinding scoreLayout, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerDes, @NonNull TextView tvChildAnswerCount,
      @NonNull TextView tvComment, @NonNull TextView tvCommentDes, @NonNull TextView tvCommentsLook,
      @NonNull TextView tvGreateAns, @NonNull TextView tvMyAnswer, @NonNull TextView tvMyAnswerDes,
      @NonNull TextView tvMyScore, @NonNull TextView tvScoreDes,
      @NonNull ViewStub viewstubCompositionAnswerLookingAudio,
      @NonNull ViewStub viewstubCompositionAnswerLookingPicture,
      @NonNull ViewStub viewstubCompositionAnswerLookingTxt,
      @NonNull ViewStub viewstubCompositionAnswerLookingVideo) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.imgScanner = imgScanner;
    this.recyclerViewContinue = recyclerViewContinue;
    this.rlMyAnswer = rlMyAnswer;
    this.scoreLayout = scoreLayout;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDes = tvAnswerDes;
    this.tvChildAnswerCount = tvChildAnswerCount;
    this.tvComment = tvComment;
    this.tvCommentDes = tvCommentDes;
    this.tvCommentsLook = tvCommentsLook;
    this.tvGreateAns = tvGreateAns;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerDes = tvMyAnswerDes;
    this.tvMyScore = tvMyScore;
    this.tvScoreDes = tvScoreDes;
    this.viewstubCompositionAnswerLookingAudio = viewstubCompositionAnswerLookingAudio;
    this.viewstubCompositionAnswerLookingPicture = viewstubCompositionAnswerLookingPicture;
    this.viewstubCompositionAnswerLookingTxt = viewstubCompositionAnswerLookingTxt;
    this.viewstubCompositionAnswerLookingVideo = viewstubCompositionAnswerLookingVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutCompositionAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutCompositionAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false gives the root parent's layout params without
    // adding it; the manual addView below runs only when attachToParent is true, and it needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.ev_layout_composition_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutCompositionAnswerResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup below follows one pattern: set id, search the tree, and on null break to the
    // throw after this block with id still naming the failed view. The order of lookups therefore
    // decides which id is reported when several are missing; for example, if both tv_answer and
    // tv_score_des are absent, only tv_answer is named and the search stops there.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.img_scanner;
      ImageView imgScanner = rootView.findViewById(id);
      if (imgScanner == null) {
        break missingId;
      }

      id = R.id.recycler_view_continue;
      RecyclerView recyclerViewContinue = rootView.findViewById(id);
      if (recyclerViewContinue == null) {
        break missingId;
      }

      id = R.id.rl_my_answer;
      LinearLayout rlMyAnswer = rootView.findViewById(id);
      if (rlMyAnswer == null) {
        break missingId;
      }

      // scoreLayout is first checked as a plain View so that an absent include is reported under
      // this layout's own id before the nested binding is attempted.
      id = R.id.scoreLayout;
      View scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }
      // The included subtree is bound by EvLayoutScoreReviewBinding.bind on the found view; this
      // happens before the remaining text views are checked, so it runs even when a later lookup
      // fails.
      EvLayoutScoreReviewBinding binding_scoreLayout = EvLayoutScoreReviewBinding.bind(scoreLayout);

      id = R.id.tv_answer;
      TextView tvAnswer = rootView.findViewById(id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_des;
      TextView tvAnswerDes = rootView.findViewById(id);
      if (tvAnswerDes == null) {
        break missingId;
      }

      id = R.id.tv_child_answer_count;
      TextView tvChildAnswerCount = rootView.findViewById(id);
      if (tvChildAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_des;
      TextView tvCommentDes = rootView.findViewById(id);
      if (tvCommentDes == null) {
        break missingId;
      }

      id = R.id.tv_comments_look;
      TextView tvCommentsLook = rootView.findViewById(id);
      if (tvCommentsLook == null) {
        break missingId;
      }

      id = R.id.tv_greate_ans;
      TextView tvGreateAns = rootView.findViewById(id);
      if (tvGreateAns == null) {
        break missingId;
      }

      id = R.id.tv_my_answer;
      TextView tvMyAnswer = rootView.findViewById(id);
      if (tvMyAnswer == null) {
        break missingId;
      }

      id = R.id.tv_my_answer_des;
      TextView tvMyAnswerDes = rootView.findViewById(id);
      if (tvMyAnswerDes == null) {
        break missingId;
      }

      id = R.id.tv_my_score;
      TextView tvMyScore = rootView.findViewById(id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tv_score_des;
      TextView tvScoreDes = rootView.findViewById(id);
      if (tvScoreDes == null) {
        break missingId;
      }

      // A ViewStub leaves the hierarchy once inflated, so these four lookups return a ViewStub
      // only for stubs that have not yet been inflated.
      id = R.id.viewstub_composition_answer_looking_audio;
      ViewStub viewstubCompositionAnswerLookingAudio = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingAudio == null) {
        break missingId;
      }

      id = R.id.viewstub_composition_answer_looking_picture;
      ViewStub viewstubCompositionAnswerLookingPicture = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingPicture == null) {
        break missingId;
      }

      id = R.id.viewstub_composition_answer_looking_txt;
      ViewStub viewstubCompositionAnswerLookingTxt = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingTxt == null) {
        break missingId;
      }

      id = R.id.viewstub_composition_answer_looking_video;
      ViewStub viewstubCompositionAnswerLookingVideo = rootView.findViewById(id);
      if (viewstubCompositionAnswerLookingVideo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout for the holder, and getRoot() later returns that same
      // object.
      return new EvLayoutCompositionAnswerResultBinding((RelativeLayout) rootView, answerAnalysisView,
          imgScanner, recyclerViewContinue, rlMyAnswer, binding_scoreLayout, tvAnswer, tvAnswerDes,
          tvChildAnswerCount, tvComment, tvCommentDes, tvCommentsLook, tvGreateAns, tvMyAnswer,
          tvMyAnswerDes, tvMyScore, tvScoreDes, viewstubCompositionAnswerLookingAudio,
          viewstubCompositionAnswerLookingPicture, viewstubCompositionAnswerLookingTxt,
          viewstubCompositionAnswerLookingVideo);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
