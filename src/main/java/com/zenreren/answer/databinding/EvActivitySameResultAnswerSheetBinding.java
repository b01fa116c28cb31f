/*
 * Holds typed references to the eleven views of the ev_activity_same_result_answer_sheet layout
 * and supplies static factories that inflate it or attach to an existing view from it. All
 * factories end in ViewDataBinding with the same layout id. The concrete subclass supplies the
 * views positionally to the protected constructor, which only stores them. Callers fill in the
 * score, paper name and messages through the public fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.CountNumberView;

public abstract class EvActivitySameResultAnswerSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final ImageView IvPassPicture;

  @NonNull
  public final LinearLayout LlPassMessage;

  @NonNull
  public final RelativeLayout RlScoreView1;

  @NonNull
  public final RelativeLayout RlTopbar;

  @NonNull
  public final RecyclerView RvAnswerSheetParent;

  /**
   * This field is typed as CountNumberView, not TextView, so callers use that class's API on it.
   */
  @NonNull
  public final CountNumberView TvMyScoreRate;

  @NonNull
  public final TextView TvPaperName;

  @NonNull
  public final TextView TvPassMessage1;

  @NonNull
  public final TextView TvPassMessage2;

  @NonNull
  public final TextView TvPercentSign;

  /**
   * Two ImageViews, two RelativeLayouts and three plain TextViews share types. Swapping arguments
   * within one of those groups compiles but binds the wrong view, so the subclass's slot order is
   * what keeps them matched.
   */
  protected EvActivitySameResultAnswerSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView IvBack, ImageView IvPassPicture, LinearLayout LlPassMessage,
      RelativeLayout RlScoreView1, RelativeLayout RlTopbar, RecyclerView RvAnswerSheetParent,
      CountNumberView TvMyScoreRate, TextView TvPaperName, TextView TvPassMessage1,
      TextView TvPassMessage2, TextView TvPercentSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.IvBack = IvBack;
    this.IvPassPicture = IvPassPicture;
    this.LlPassMessage = LlPassMessage;
    this.RlScoreView1 = RlScoreView1;
    this.RlTopbar = RlTopbar;
    this.RvAnswerSheetParent = RvAnswerSheetParent;
    this.TvMyScoreRate = TvMyScoreRate;
    this.TvPaperName = TvPaperName;
    this.TvPassMessage1 = TvPassMessage1;
    this.TvPassMessage2 = TvPassMessage2;
    this.TvPercentSign = TvPercentSign;
  }

  /**
   * Uses the default component. When attachToRoot is true, the inflated tree is added to root.
   */
  @NonNull
  public static EvActivitySameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvActivitySameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout by its resource id and lets the base class build the concrete binding.
    return ViewDataBinding.<EvActivitySameResultAnswerSheetBinding>inflateInternal(inflater, R.layout.ev_activity_same_result_answer_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static EvActivitySameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvActivitySameResultAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EvActivitySameResultAnswerSheetBinding>inflateInternal(inflater, R.layout.ev_activity_same_result_answer_sheet, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout, through the default component.
   */
  public static EvActivitySameResultAnswerSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvActivitySameResultAnswerSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed on ev_activity_same_result_answer_sheet.
    return (EvActivitySameResultAnswerSheetBinding)bind(component, view, R.layout.ev_activity_same_result_answer_sheet);
  }
}
