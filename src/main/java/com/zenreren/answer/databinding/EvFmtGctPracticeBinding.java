/*
 * Binds the ev_fmt_gct_practice layout, whose root is a NestedScrollView, to typed fields for a
 * flow layout, a frame layout and two text views. inflate creates the layout and passes its root
 * to bind. bind takes the root itself as dsv, then looks up four children by id. It throws an
 * exception naming the first id that is missing.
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

public final class EvFmtGctPracticeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both arguments.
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

  private EvFmtGctPracticeBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView dsv, @NonNull ChildFlowLayout fl, @NonNull FrameLayout flLayout,
      @NonNull TextView tvIndex, @NonNull TextView tvLeader) {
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
  public static EvFmtGctPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFmtGctPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachToRoot is false
    // here.
    View root = inflater.inflate(R.layout.ev_fmt_gct_practice, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, so parent must then be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFmtGctPracticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // dsv needs no lookup, so it never triggers the missing-view exception. A root of any other
    // type fails the cast with a ClassCastException instead.
    missingId: {
      // The root view itself is the dsv scroll view.
      NestedScrollView dsv = (NestedScrollView) rootView;

      // id gets its first value here, because dsv set none. Example: if fl is absent, id holds
      // R.id.fl at the break, so the message names fl.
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

      return new EvFmtGctPracticeBinding((NestedScrollView) rootView, dsv, fl, flLayout, tvIndex,
          tvLeader);
    }
    // The resource name of the last id tried goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
