/*
 * Binds the ev_fmt_gct_wrong layout, whose root is a LinearLayout, to typed fields. The fields
 * cover an image button, two nested scroll views, a flow layout, three frame layouts, a
 * RelativeLayout, a split view, two text views and a nested binding for an included sub-layout.
 * inflate creates the layout and passes the root to bind. bind checks twelve ids in a fixed order
 * and builds the included binding as soon as that view is found. It returns the finished binding
 * or throws an exception naming the first id that is missing.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.ChildFlowLayout;
import com.zenreren.aikfc.base.widget.SplitView;

/**
 * The constructor is private, so instances come only from bind, after all twelve lookups have
 * succeeded.
 */
public final class EvFmtGctWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton CenterHandler;

  @NonNull
  public final NestedScrollView dsv;

  @NonNull
  public final ChildFlowLayout fl;

  @NonNull
  public final FrameLayout flIndex;

  @NonNull
  public final FrameLayout flItemAnswer;

  @NonNull
  public final FrameLayout flLayout;

  /**
   * This holds a binding object built from the view with id include, not the view itself.
   */
  @NonNull
  public final EvIncludeBottomControlViewBinding include;

  @NonNull
  public final NestedScrollView nsvAnalysis;

  @NonNull
  public final RelativeLayout rlSplit;

  @NonNull
  public final SplitView splitView;

  @NonNull
  public final TextView tvAnalyze;

  @NonNull
  public final TextView tvLeader;

  private EvFmtGctWrongBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton CenterHandler, @NonNull NestedScrollView dsv, @NonNull ChildFlowLayout fl,
      @NonNull FrameLayout flIndex, @NonNull FrameLayout flItemAnswer,
      @NonNull FrameLayout flLayout, @NonNull EvIncludeBottomControlViewBinding include,
      @NonNull NestedScrollView nsvAnalysis, @NonNull RelativeLayout rlSplit,
      @NonNull SplitView splitView, @NonNull TextView tvAnalyze, @NonNull TextView tvLeader) {
    this.rootView = rootView;
    this.CenterHandler = CenterHandler;
    this.dsv = dsv;
    this.fl = fl;
    this.flIndex = flIndex;
    this.flItemAnswer = flItemAnswer;
    this.flLayout = flLayout;
    this.include = include;
    this.nsvAnalysis = nsvAnalysis;
    this.rlSplit = rlSplit;
    this.splitView = splitView;
    this.tvAnalyze = tvAnalyze;
    this.tvLeader = tvLeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFmtGctWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFmtGctWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // attaching it.
    View root = inflater.inflate(R.layout.ev_fmt_gct_wrong, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFmtGctWrongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup leaves this labeled block early, and control falls through to the throw with
    // id still holding the failed id.
    missingId: {
      // Example: if CenterHandler is missing, the break fires on this very first lookup and the
      // message names CenterHandler.
      id = R.id.CenterHandler;
      ImageButton CenterHandler = rootView.findViewById(id);
      if (CenterHandler == null) {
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

      id = R.id.fl_index;
      FrameLayout flIndex = rootView.findViewById(id);
      if (flIndex == null) {
        break missingId;
      }

      id = R.id.fl_item_answer;
      FrameLayout flItemAnswer = rootView.findViewById(id);
      if (flItemAnswer == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.include;
      // The view under include is looked up as a plain View and handed to the nested binding,
      // which resolves its own children.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before nsv_analysis and the later ids, so any exception it raises
      // comes first.
      EvIncludeBottomControlViewBinding binding_include = EvIncludeBottomControlViewBinding.bind(include);

      id = R.id.nsv_analysis;
      NestedScrollView nsvAnalysis = rootView.findViewById(id);
      if (nsvAnalysis == null) {
        break missingId;
      }

      id = R.id.rl_split;
      RelativeLayout rlSplit = rootView.findViewById(id);
      if (rlSplit == null) {
        break missingId;
      }

      id = R.id.split_view;
      SplitView splitView = rootView.findViewById(id);
      if (splitView == null) {
        break missingId;
      }

      id = R.id.tv_analyze;
      TextView tvAnalyze = rootView.findViewById(id);
      if (tvAnalyze == null) {
        break missingId;
      }

      id = R.id.tv_leader;
      TextView tvLeader = rootView.findViewById(id);
      if (tvLeader == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. binding_include replaces the raw include view in
      // the field.
      return new EvFmtGctWrongBinding((LinearLayout) rootView, CenterHandler, dsv, fl, flIndex,
          flItemAnswer, flLayout, binding_include, nsvAnalysis, rlSplit, splitView, tvAnalyze,
          tvLeader);
    }
    // The resource name of the id that failed becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
