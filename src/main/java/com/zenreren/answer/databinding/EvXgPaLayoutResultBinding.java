/*
 * Binds the score panel of the paper result screen. Its LinearLayout root holds a dots progress
 * bar, score layouts, a center RelativeLayout and many labels, among them three CountNumberView
 * counters and a ShapeCornerBgView for the duration. bind checks sixteen child ids in a fixed
 * order and builds the object only when every one resolves; otherwise it throws a
 * NullPointerException carrying the resource name of the first id not found. The inflate overloads
 * only create the view tree and defer to bind.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.CountNumberView;
import com.zenreren.aikfc.base.widget.DilatingDotsProgressBar;
import com.zenreren.answer.widget.ShapeCornerBgView;

public final class EvXgPaLayoutResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DilatingDotsProgressBar DotProgressBar;

  @NonNull
  public final LinearLayout LlScoreChangeView;

  @NonNull
  public final LinearLayout LlScoreInforView;

  @NonNull
  public final RelativeLayout RlCenterView;

  @NonNull
  public final TextView TvFullScore;

  /**
   * Declared as CountNumberView rather than TextView, so code using this field gets that widget's
   * own API. A layout entry of another type at this id would make the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final CountNumberView TvMyScore;

  /**
   * Typed as ShapeCornerBgView, so any handling of this view goes through that class, whatever the
   * Tv prefix suggests.
   */
  @NonNull
  public final ShapeCornerBgView TvPaperDuration;

  /**
   * The numbered fields (ScoreChange, ScoreSymbols, ScoreTitle and Unit, each with 1 and 2) are
   * separate ids. This class ties nothing together by number, so each one must be present in the
   * layout on its own.
   */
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
  public final TextView TvSlash;

  @NonNull
  public final TextView TvUnit1;

  @NonNull
  public final TextView TvUnit2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private EvXgPaLayoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull DilatingDotsProgressBar DotProgressBar, @NonNull LinearLayout LlScoreChangeView,
      @NonNull LinearLayout LlScoreInforView, @NonNull RelativeLayout RlCenterView,
      @NonNull TextView TvFullScore, @NonNull CountNumberView TvMyScore,
      @NonNull ShapeCornerBgView TvPaperDuration, @NonNull CountNumberView TvScoreChange1,
      @NonNull CountNumberView TvScoreChange2, @NonNull TextView TvScoreSymbols1,
      @NonNull TextView TvScoreSymbols2, @NonNull TextView TvScoreTitle1,
      @NonNull TextView TvScoreTitle2, @NonNull TextView TvSlash, @NonNull TextView TvUnit1,
      @NonNull TextView TvUnit2) {
    this.rootView = rootView;
    this.DotProgressBar = DotProgressBar;
    this.LlScoreChangeView = LlScoreChangeView;
    this.LlScoreInforView = LlScoreInforView;
    this.RlCenterView = RlCenterView;
    this.TvFullScore = TvFullScore;
    this.TvMyScore = TvMyScore;
    this.TvPaperDuration = TvPaperDuration;
    this.TvScoreChange1 = TvScoreChange1;
    this.TvScoreChange2 = TvScoreChange2;
    this.TvScoreSymbols1 = TvScoreSymbols1;
    this.TvScoreSymbols2 = TvScoreSymbols2;
    this.TvScoreTitle1 = TvScoreTitle1;
    this.TvScoreTitle2 = TvScoreTitle2;
    this.TvSlash = TvSlash;
    this.TvUnit1 = TvUnit1;
    this.TvUnit2 = TvUnit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgPaLayoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgPaLayoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the order inflate, then
    // addView, then bind. The parent argument must be non-null when attaching.
    View root = inflater.inflate(R.layout.ev_xg_pa_layout_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgPaLayoutResultBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen checks run top to bottom and the first null breaks out. A layout missing both
    // TvSlash and TvUnit2, for example, reports only TvSlash.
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

      id = R.id.LlScoreInforView;
      LinearLayout LlScoreInforView = rootView.findViewById(id);
      if (LlScoreInforView == null) {
        break missingId;
      }

      id = R.id.RlCenterView;
      RelativeLayout RlCenterView = rootView.findViewById(id);
      if (RlCenterView == null) {
        break missingId;
      }

      id = R.id.TvFullScore;
      TextView TvFullScore = rootView.findViewById(id);
      if (TvFullScore == null) {
        break missingId;
      }

      id = R.id.TvMyScore;
      CountNumberView TvMyScore = rootView.findViewById(id);
      if (TvMyScore == null) {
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

      id = R.id.TvSlash;
      TextView TvSlash = rootView.findViewById(id);
      if (TvSlash == null) {
        break missingId;
      }

      id = R.id.TvUnit1;
      TextView TvUnit1 = rootView.findViewById(id);
      if (TvUnit1 == null) {
        break missingId;
      }

      id = R.id.TvUnit2;
      TextView TvUnit2 = rootView.findViewById(id);
      if (TvUnit2 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root is cast to LinearLayout here, so
      // a root of another type fails with ClassCastException even though every child was found.
      return new EvXgPaLayoutResultBinding((LinearLayout) rootView, DotProgressBar,
          LlScoreChangeView, LlScoreInforView, RlCenterView, TvFullScore, TvMyScore,
          TvPaperDuration, TvScoreChange1, TvScoreChange2, TvScoreSymbols1, TvScoreSymbols2,
          TvScoreTitle1, TvScoreTitle2, TvSlash, TvUnit1, TvUnit2);
    }
    // getResourceName gives the full package:type/name form of id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
