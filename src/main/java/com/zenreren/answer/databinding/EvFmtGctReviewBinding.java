/*
 * Binds the ev_fmt_gct_review layout, whose root is a NestedScrollView, to typed fields for a flow
 * layout, a frame layout and two text views. inflate builds the layout and passes its root to
 * bind. bind uses the root directly as dsv and looks up the other four views by id in order. It
 * throws an exception naming the first id it fails to find.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.ChildFlowLayout;

public final class EvFmtGctReviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final NestedScrollView dsv;

  @NonNull
  public final ChildFlowLayout fl;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLeader;

  private EvFmtGctReviewBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView dsv,
      @NonNull ChildFlowLayout fl, @NonNull FrameLayout flLayout, @NonNull TextView tvIndex,
      @NonNull TextView tvLeader) {
    this.rootView = rootView;
    this.dsv = dsv;
    this.fl = fl;
    this.flLayout = flLayout;
    this.tvIndex = tvIndex;
    this.tvLeader = tvLeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFmtGctReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFmtGctReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only shapes the root's layout params; attaching
    // is decided separately.
    View root = inflater.inflate(R.layout.ev_fmt_gct_review, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFmtGctReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The cast cannot cause the missing-view exception, but a root that is not a NestedScrollView
    // throws a ClassCastException here.
    missingId: {
      // The root view itself is the dsv scroll view.
      NestedScrollView dsv = (NestedScrollView) rootView;

      // Example: with fl present and fl_layout absent, the break fires right after id becomes
      // R.id.fl_layout, so the message names fl_layout.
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

      return new EvFmtGctReviewBinding((NestedScrollView) rootView, dsv, fl, flLayout, tvIndex,
          tvLeader);
    }
    // The last id tried is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
