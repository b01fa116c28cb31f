/*
 * Binds a score panel whose LinearLayout root holds a dots progress bar, a score-change layout and
 * nine further views: three CountNumberView counters including TvCorrectRate, one
 * ShapeCornerBgView and five TextViews. bind resolves eleven ids in a fixed order and either
 * returns a binding holding all of them or throws a NullPointerException naming the first missing
 * resource. Both inflate overloads end in bind, so every instance, however it is made, has all
 * fields set.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.CountNumberView;
import com.zenreren.aikfc.base.widget.DilatingDotsProgressBar;
import com.zenreren.answer.widget.ShapeCornerBgView;

public final class EvXgSaLayoutResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DilatingDotsProgressBar DotProgressBar;

  @NonNull
  public final LinearLayout LlScoreChangeView;

  /**
   * Unlike EvXgPaLayoutResultBinding, this panel has no TvMyScore, TvFullScore, TvSlash or unit
   * labels. Code shared between the two panels must not assume those fields exist.
   */
  @NonNull
  public final CountNumberView TvCorrectRate;

  /**
   * Typed as ShapeCornerBgView, so bind's findViewById assignment would throw ClassCastException
   * if the layout used another widget at this id.
   */
  @NonNull
  public final ShapeCornerBgView TvPaperDuration;

  @NonNull
  public final CountNumberView TvScoreChange1;

  @NonNull
  public final CountNumberView TvScoreChange2;

  @NonNull
  public final TextView TvScoreSymbols1;

  @NonNull
  public final TextView TvScoreSymbols2;

  @NonNull
  public final TextView TvScoreTitle1;

  @NonNull
  public final TextView TvScoreTitle2;

  @NonNull
  public final TextView TvSymbols;

  private EvXgSaLayoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull DilatingDotsProgressBar DotProgressBar, @NonNull LinearLayout LlScoreChangeView,
      @NonNull CountNumberView TvCorrectRate, @NonNull ShapeCornerBgView TvPaperDuration,
      @NonNull CountNumberView TvScoreChange1, @NonNull CountNumberView TvScoreChange2,
      @NonNull TextView TvScoreSymbols1, @NonNull TextView TvScoreSymbols2,
      @NonNull TextView TvScoreTitle1, @NonNull TextView TvScoreTitle2,
      @NonNull TextView TvSymbols) {
    this.rootView = rootView;
    this.DotProgressBar = DotProgressBar;
    this.LlScoreChangeView = LlScoreChangeView;
    this.TvCorrectRate = TvCorrectRate;
    this.TvPaperDuration = TvPaperDuration;
    this.TvScoreChange1 = TvScoreChange1;
    this.TvScoreChange2 = TvScoreChange2;
    this.TvScoreSymbols1 = TvScoreSymbols1;
    this.TvScoreSymbols2 = TvScoreSymbols2;
    this.TvScoreTitle1 = TvScoreTitle1;
    this.TvScoreTitle2 = TvScoreTitle2;
    this.TvSymbols = TvSymbols;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgSaLayoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null as the parent, so the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgSaLayoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // null.
    View root = inflater.inflate(R.layout.ev_xg_sa_layout_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgSaLayoutResultBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so on a break id identifies exactly the view that
    // failed. For example, if only TvSymbols is absent, ten lookups pass and the message names
    // TvSymbols.
    missingId: {
      id = R.id.DotProgressBar;
      DilatingDotsProgressBar DotProgressBar = rootView.findViewById(id);
      if (DotProgressBar == null) {
        break missingId;
      }

      id = R.id.LlScoreChangeView;
      LinearLayout LlScoreChangeView = rootView.findViewById(id);
      if (LlScoreChangeView == null) {
        break missingId;
      }

      id = R.id.TvCorrectRate;
      CountNumberView TvCorrectRate = rootView.findViewById(id);
      if (TvCorrectRate == null) {
        break missingId;
      }

      id = R.id.TvPaperDuration;
      ShapeCornerBgView TvPaperDuration = rootView.findViewById(id);
      if (TvPaperDuration == null) {
        break missingId;
      }

      id = R.id.TvScoreChange1;
      CountNumberView TvScoreChange1 = rootView.findViewById(id);
      if (TvScoreChange1 == null) {
        break missingId;
      }

      id = R.id.TvScoreChange2;
      CountNumberView TvScoreChange2 = rootView.findViewById(id);
      if (TvScoreChange2 == null) {
        break missingId;
      }

      id = R.id.TvScoreSymbols1;
      TextView TvScoreSymbols1 = rootView.findViewById(id);
      if (TvScoreSymbols1 == null) {
        break missingId;
      }

      id = R.id.TvScoreSymbols2;
      TextView TvScoreSymbols2 = rootView.findViewById(id);
      if (TvScoreSymbols2 == null) {
        break missingId;
      }

      id = R.id.TvScoreTitle1;
      TextView TvScoreTitle1 = rootView.findViewById(id);
      if (TvScoreTitle1 == null) {
        break missingId;
      }

      id = R.id.TvScoreTitle2;
      TextView TvScoreTitle2 = rootView.findViewById(id);
      if (TvScoreTitle2 == null) {
        break missingId;
      }

      id = R.id.TvSymbols;
      TextView TvSymbols = rootView.findViewById(id);
      if (TvSymbols == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups, and both rootView and the value
      // returned by getRoot are this same object.
      return new EvXgSaLayoutResultBinding((LinearLayout) rootView, DotProgressBar,
          LlScoreChangeView, TvCorrectRate, TvPaperDuration, TvScoreChange1, TvScoreChange2,
          TvScoreSymbols1, TvScoreSymbols2, TvScoreTitle1, TvScoreTitle2, TvSymbols);
    }
    // Reached only through a break from the block above; a successful bind returns before this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
