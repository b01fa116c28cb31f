/*
 * Binds the views of the writing-answer result layout, whose root is a RelativeLayout, into one
 * object of final fields. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up every required child by ID and wraps the score subtree in its own
 * EvLayoutScoreReviewBinding. It then either returns a complete binding or throws, naming the
 * first ID it could not find.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;
import com.zenreren.answer.widget.combinationView.ChildAudioView;

public final class EvLayoutWritingAnswerResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final ChildAudioView childAudioView;

  @NonNull
  public final ImageView imgScanner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a nested binding rather than a plain View, so the score subtree's children are reached
   * through this field's own fields.
   */
  @NonNull
  public final EvLayoutScoreReviewBinding scoreLayout;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvAnswerDes;

  @NonNull
  public final TextView tvMyAnswer;

  @NonNull
  public final TextView tvMyAnswerDes;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvScoreDes;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private EvLayoutWritingAnswerResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerAnalysisView answerAnalysisView, @NonNull ChildAudioView childAudioView,
      @NonNull ImageView imgScanner, @NonNull RecyclerView recyclerView,
      @NonNull EvLayoutScoreReviewBinding scoreLayout, @NonNull TextView tvAnswer,
      @NonNull TextView tvAnswerDes, @NonNull TextView tvMyAnswer, @NonNull TextView tvMyAnswerDes,
      @NonNull TextView tvMyScore, @NonNull TextView tvScoreDes) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.childAudioView = childAudioView;
    this.imgScanner = imgScanner;
    this.recyclerView = recyclerView;
    this.scoreLayout = scoreLayout;
    this.tvAnswer = tvAnswer;
    this.tvAnswerDes = tvAnswerDes;
    this.tvMyAnswer = tvMyAnswer;
    this.tvMyAnswerDes = tvMyAnswerDes;
    this.tvMyScore = tvMyScore;
    this.tvScoreDes = tvScoreDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutWritingAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no parent, and its own layout
    // attributes are not turned into params; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutWritingAnswerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes become params suited to it, but attaching
    // is always left to the addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ev_layout_writing_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutWritingAnswerResultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup returns null and the block is left, it still holds
    // the ID of the view that was missing.
    int id;
    // Each break leaves this labeled block, skipping the return and reaching the exception after
    // it. Lookups run in the listed order, so only the first absent view is reported: if both
    // tv_answer and tv_my_score are absent, the message names tv_answer.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.child_audio_view;
      ChildAudioView childAudioView = rootView.findViewById(id);
      if (childAudioView == null) {
        break missingId;
      }

      id = R.id.img_scanner;
      ImageView imgScanner = rootView.findViewById(id);
      if (imgScanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scoreLayout;
      // Looked up as a plain View because only its subtree matters here; it is handed to the
      // nested binding's bind on the next line.
      View scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }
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

      // The cast requires the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException instead of the missing-ID message.
      return new EvLayoutWritingAnswerResultBinding((RelativeLayout) rootView, answerAnalysisView,
          childAudioView, imgScanner, recyclerView, binding_scoreLayout, tvAnswer, tvAnswerDes,
          tvMyAnswer, tvMyAnswerDes, tvMyScore, tvScoreDes);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
