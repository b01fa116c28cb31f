/*
 * Exposes the views of the aibk_activity_same_analysis layout as final typed fields and offers
 * static factories that inflate that layout or bind a view already built from it. The inflate
 * overloads end in ViewDataBinding.inflateInternal with this layout id, and the bind overloads end
 * in ViewDataBinding's bind. The overloads without a component use DataBindingUtil's default one.
 * The fields are set only by the protected constructor, which a concrete subclass calls with the
 * views it located.
 */
package com.zenreren.aikfc.testreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenreren.base.thirdpayment.view.BamImageView;
import com.zenreren.aikfc.testreview.R;

public abstract class AibkActivitySameAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final BamImageView BtnAnswerSheet;

  @NonNull
  public final BamImageView BtnBack;

  @NonNull
  public final BamImageView BtnFav;

  @NonNull
  public final BamImageView BtnNote;

  @NonNull
  public final RelativeLayout RlQuesInfor;

  @NonNull
  public final TextView TvPaperName;

  @NonNull
  public final TextView TvQuesIndex;

  @NonNull
  public final LinearLayout llTopControlView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final FrameLayout sameFrameLayout;

  /**
   * Parameter order differs from the field declaration order only in putting sameFrameLayout last;
   * a subclass must pass each view in the matching position.
   */
  protected AibkActivitySameAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BamImageView BtnAnswerSheet, BamImageView BtnBack, BamImageView BtnFav,
      BamImageView BtnNote, RelativeLayout RlQuesInfor, TextView TvPaperName, TextView TvQuesIndex,
      LinearLayout llTopControlView, RelativeLayout rlToolbar, FrameLayout sameFrameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BtnAnswerSheet = BtnAnswerSheet;
    this.BtnBack = BtnBack;
    this.BtnFav = BtnFav;
    this.BtnNote = BtnNote;
    this.RlQuesInfor = RlQuesInfor;
    this.TvPaperName = TvPaperName;
    this.TvQuesIndex = TvQuesIndex;
    this.llTopControlView = llTopControlView;
    this.rlToolbar = rlToolbar;
    this.sameFrameLayout = sameFrameLayout;
  }

  @NonNull
  public static AibkActivitySameAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkActivitySameAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and adds the result to it only when attachToRoot is true.
    return ViewDataBinding.<AibkActivitySameAnalysisBinding>inflateInternal(inflater, R.layout.aibk_activity_same_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static AibkActivitySameAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and delegates to the form without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AibkActivitySameAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<AibkActivitySameAnalysisBinding>inflateInternal(inflater, R.layout.aibk_activity_same_analysis, null, false, component);
  }

  public static AibkActivitySameAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AibkActivitySameAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an aibk_activity_same_analysis view; the result is cast to this binding
    // type.
    return (AibkActivitySameAnalysisBinding)bind(component, view, R.layout.aibk_activity_same_analysis);
  }
}
