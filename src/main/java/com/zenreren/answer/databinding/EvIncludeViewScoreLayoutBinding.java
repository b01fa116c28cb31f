/*
 * Looks up five views inside a caller-supplied parent and keeps them as final fields, with the
 * parent itself serving as the root. inflate adds the layout's views straight into that parent and
 * then calls bind on it. bind searches the parent's subtree by id and, if any id is absent, throws
 * an exception that names it.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

import java.util.Objects;

public final class EvIncludeViewScoreLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvLookAnswer;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewShadow;

  private EvIncludeViewScoreLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvLookAnswer, @NonNull View viewBottom, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rlBottom = rlBottom;
    this.tvLookAnswer = tvLookAnswer;
    this.viewBottom = viewBottom;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EvIncludeViewScoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null: the two-argument inflate attaches the layout's views to it and
    // returns no standalone root, so the binding has nothing else to wrap.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.ev_include_view_score_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EvIncludeViewScoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id holding the first id, in this
    // fixed order, that was not found; that value is what the message below reports.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_look_answer;
      TextView tvLookAnswer = rootView.findViewById(id);
      if (tvLookAnswer == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      return new EvIncludeViewScoreLayoutBinding((View) rootView, frameLayout, rlBottom,
          tvLookAnswer, viewBottom, viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
