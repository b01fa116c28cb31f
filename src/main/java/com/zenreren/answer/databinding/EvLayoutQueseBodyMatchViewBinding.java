/*
 * Builds a typed holder for the matched question-body layout, exposing its audio child and its
 * body text. inflate builds the tree and passes the root to bind. bind resolves both views by id
 * and returns a binding, or stops at the first missing one and throws with its resource name.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.ChildAudioView;

/**
 * Binds the ChildAudioView and the body text of R.layout.ev_layout_quese_body_match_view. Both
 * must exist, or bind throws.
 */
public final class EvLayoutQueseBodyMatchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChildAudioView childAudioView;

  @NonNull
  public final TextView tvQueseBody;

  private EvLayoutQueseBodyMatchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ChildAudioView childAudioView, @NonNull TextView tvQueseBody) {
    this.rootView = rootView;
    this.childAudioView = childAudioView;
    this.tvQueseBody = tvQueseBody;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutQueseBodyMatchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutQueseBodyMatchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_layout_quese_body_match_view, parent, false);
    // Set attachToParent only with a non-null parent; the root was inflated unattached and is
    // added here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutQueseBodyMatchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The audio view is checked first, so if both views are absent the message names
      // child_audio_view.
      id = R.id.child_audio_view;
      ChildAudioView childAudioView = (ChildAudioView) rootView.findViewById(id);
      if (childAudioView == null) {
        break missingId;
      }

      id = R.id.tv_quese_body;
      TextView tvQueseBody = (TextView) rootView.findViewById(id);
      if (tvQueseBody == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a RelativeLayout.
      return new EvLayoutQueseBodyMatchViewBinding((RelativeLayout) rootView, childAudioView,
          tvQueseBody);
    }
    // Reached only through a break; id is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
