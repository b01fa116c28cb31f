/*
 * Binds the ev_fmt_gct_analysis layout, whose root is a RelativeLayout, to typed fields. The
 * fields cover custom widgets, two scroll containers, a drawee image, several text views and one
 * nested binding for an included sub-layout. inflate creates the layout and hands the root to
 * bind. bind checks twelve ids in a fixed order, wraps the included view in its own binding, and
 * either returns the finished binding or throws an exception naming the first id it could not
 * find. Views inside the included layout are reached through includeCenter, not through this
 * class's own fields.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreren.answer.R;
import com.zenreren.answer.widget.ChildFlowLayout;
import com.zenreren.answer.widget.EvScrollView;
import com.zenreren.aikfc.base.widget.SplitView;
import com.zenreren.answer.widget.combinationView.AnswerAnalysisView;

/**
 * The constructor is private, so only bind creates instances, and it passes a value for every
 * field only after the null checks succeed.
 */
public final class EvFmtGctAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnswerAnalysisView answerAnalysisView;

  @NonNull
  public final NestedScrollView dsv;

  @NonNull
  public final ChildFlowLayout fl;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * This field holds a separate binding object, not a view; it is built from the view found under
   * include_center.
   */
  @NonNull
  public final EvIncludeCenterHandlerViewBinding includeCenter;

  @NonNull
  public final EvScrollView scrollview;

  @NonNull
  public final SimpleDraweeView sdv;

  @NonNull
  public final SplitView splitView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLeader;

  private EvFmtGctAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull AnswerAnalysisView answerAnalysisView, @NonNull NestedScrollView dsv,
      @NonNull ChildFlowLayout fl, @NonNull FrameLayout flLayout,
      @NonNull EvIncludeCenterHandlerViewBinding includeCenter,
      @NonNull EvScrollView scrollview, @NonNull SimpleDraweeView sdv,
      @NonNull SplitView splitView, @NonNull TextView tv, @NonNull TextView tvAnalyze,
      @NonNull TextView tvIndex, @NonNull TextView tvLeader) {
    this.rootView = rootView;
    this.answerAnalysisView = answerAnalysisView;
    this.dsv = dsv;
    this.fl = fl;
    this.flLayout = flLayout;
    this.includeCenter = includeCenter;
    this.scrollview = scrollview;
    this.sdv = sdv;
    this.splitView = splitView;
    this.tv = tv;
    this.tvAnalyze = tvAnalyze;
    this.tvIndex = tvIndex;
    this.tvLeader = tvLeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFmtGctAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFmtGctAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root while attachToRoot stays false; any
    // attaching happens below.
    View root = inflater.inflate(R.layout.ev_fmt_gct_analysis, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFmtGctAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block straight to the throw, and no partial
    // binding is ever built.
    missingId: {
      id = R.id.answer_analysis_view;
      AnswerAnalysisView answerAnalysisView = rootView.findViewById(id);
      if (answerAnalysisView == null) {
        break missingId;
      }

      id = R.id.dsv;
      NestedScrollView dsv = rootView.findViewById(id);
      if (dsv == null) {
        break missingId;
      }

      id = R.id.fl;
      ChildFlowLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      // The whole view found here is handed to the nested binding's bind, which resolves the
      // included children itself.
      id = R.id.include_center;
      View includeCenter = rootView.findViewById(id);
      if (includeCenter == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it raises is thrown before
      // scrollview and the ids after it are checked.
      EvIncludeCenterHandlerViewBinding binding_includeCenter = EvIncludeCenterHandlerViewBinding.bind(includeCenter);

      id = R.id.scrollview;
      EvScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sdv;
      SimpleDraweeView sdv = rootView.findViewById(id);
      if (sdv == null) {
        break missingId;
      }

      id = R.id.split_view;
      SplitView splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      // Example: if every earlier view is found but tv is absent, id holds R.id.tv at the break,
      // so the message names tv.
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_analyze;
      TextView tvAnalyze = rootView.findViewById(id);
      if (tvAnalyze == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. The nested binding is passed in place of the raw
      // include_center view.
      return new EvFmtGctAnalysisBinding((RelativeLayout) rootView, answerAnalysisView, dsv, fl,
          flLayout, binding_includeCenter, scrollview, sdv, splitView, tv, tvAnalyze, tvIndex,
          tvLeader);
    }
    // The id left in place by the last lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
