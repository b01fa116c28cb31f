/*
 * Binds the first result panel, a ConstraintLayout holding class score rows, score and score-rate
 * text views, a used-time view and a CountNumberView for the user's own score. Callers use inflate
 * to build the tree or bind to wrap an existing one. bind checks eleven ids in declaration order
 * and only constructs the object when every one is found, so each public field is non-null on a
 * returned instance.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.CountNumberView;

public final class EvFragmentResultABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names match the layout ids exactly, including the capitalised first letter, because
   * each field is named after the id it is looked up with.
   */
  @NonNull
  public final LinearLayout LlClassScore;

  @NonNull
  public final LinearLayout LlScoreRateTitleView;

  @NonNull
  public final TextView TvClassAverageScore;

  @NonNull
  public final TextView TvClassHighestScore;

  @NonNull
  public final TextView TvClassRank;

  @NonNull
  public final TextView TvFullScore;

  /**
   * TvMyScore is typed as CountNumberView, not TextView, so the view with that id in the layout
   * must be a CountNumberView.
   */
  @NonNull
  public final CountNumberView TvMyScore;

  @NonNull
  public final TextView TvMyScoreRate;

  @NonNull
  public final TextView TvMyScoreRateTitle;

  @NonNull
  public final TextView TvSlash;

  @NonNull
  public final TextView TvUseTime;

  /**
   * The parameter order here must match the argument order in bind, because all but one of the
   * child parameters share the TextView or LinearLayout type and a swapped pair would still
   * compile.
   */
  private EvFragmentResultABinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LlClassScore, @NonNull LinearLayout LlScoreRateTitleView,
      @NonNull TextView TvClassAverageScore, @NonNull TextView TvClassHighestScore,
      @NonNull TextView TvClassRank, @NonNull TextView TvFullScore,
      @NonNull CountNumberView TvMyScore, @NonNull TextView TvMyScoreRate,
      @NonNull TextView TvMyScoreRateTitle, @NonNull TextView TvSlash,
      @NonNull TextView TvUseTime) {
    this.rootView = rootView;
    this.LlClassScore = LlClassScore;
    this.LlScoreRateTitleView = LlScoreRateTitleView;
    this.TvClassAverageScore = TvClassAverageScore;
    this.TvClassHighestScore = TvClassHighestScore;
    this.TvClassRank = TvClassRank;
    this.TvFullScore = TvFullScore;
    this.TvMyScore = TvMyScore;
    this.TvMyScoreRate = TvMyScoreRate;
    this.TvMyScoreRateTitle = TvMyScoreRateTitle;
    this.TvSlash = TvSlash;
    this.TvUseTime = TvUseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentResultABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentResultABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent for layout params only. Attaching is left to addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_fragment_result_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentResultABinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup. After a break, id is the first id whose view was
    // missing. If TvFullScore and TvUseTime are both absent, the message names TvFullScore because
    // it is checked sixth and TvUseTime last.
    missingId: {
      id = R.id.LlClassScore;
      LinearLayout LlClassScore = rootView.findViewById(id);
      if (LlClassScore == null) {
        break missingId;
      }

      id = R.id.LlScoreRateTitleView;
      LinearLayout LlScoreRateTitleView = rootView.findViewById(id);
      if (LlScoreRateTitleView == null) {
        break missingId;
      }

      id = R.id.TvClassAverageScore;
      TextView TvClassAverageScore = rootView.findViewById(id);
      if (TvClassAverageScore == null) {
        break missingId;
      }

      id = R.id.TvClassHighestScore;
      TextView TvClassHighestScore = rootView.findViewById(id);
      if (TvClassHighestScore == null) {
        break missingId;
      }

      id = R.id.TvClassRank;
      TextView TvClassRank = rootView.findViewById(id);
      if (TvClassRank == null) {
        break missingId;
      }

      id = R.id.TvFullScore;
      TextView TvFullScore = rootView.findViewById(id);
      if (TvFullScore == null) {
        break missingId;
      }

      id = R.id.TvMyScore;
      // findViewById is generic, so this assignment makes the lookup return a CountNumberView. A
      // view of another class under this id causes a ClassCastException, not the missing-view
      // exception.
      CountNumberView TvMyScore = rootView.findViewById(id);
      if (TvMyScore == null) {
        break missingId;
      }

      id = R.id.TvMyScoreRate;
      TextView TvMyScoreRate = rootView.findViewById(id);
      if (TvMyScoreRate == null) {
        break missingId;
      }

      id = R.id.TvMyScoreRateTitle;
      TextView TvMyScoreRateTitle = rootView.findViewById(id);
      if (TvMyScoreRateTitle == null) {
        break missingId;
      }

      id = R.id.TvSlash;
      TextView TvSlash = rootView.findViewById(id);
      if (TvSlash == null) {
        break missingId;
      }

      id = R.id.TvUseTime;
      TextView TvUseTime = rootView.findViewById(id);
      if (TvUseTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws a ClassCastException after
      // all the lookups have succeeded.
      return new EvFragmentResultABinding((ConstraintLayout) rootView, LlClassScore,
          LlScoreRateTitleView, TvClassAverageScore, TvClassHighestScore, TvClassRank, TvFullScore,
          TvMyScore, TvMyScoreRate, TvMyScoreRateTitle, TvSlash, TvUseTime);
    }
    // getResourceName gives the full resource name for id, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
