/*
 * Binds ev_dialog_level_up, a RelativeLayout root, to an ImageView, an inner RelativeLayout, a
 * TextView and a FireworksView from the base view package. bind looks the four ids up in
 * declaration order and returns a binding holding all of them, or throws naming the first id that
 * has no view. The inflate overloads create the tree, optionally attach it and then run bind.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.view.FireworksView;

public final class EvDialogLevelUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView IvScoreBadge;

  @NonNull
  public final RelativeLayout RlLevelView;

  @NonNull
  public final TextView TvLevelUpMessage;

  @NonNull
  public final FireworksView ViewGif;

  private EvDialogLevelUpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView IvScoreBadge, @NonNull RelativeLayout RlLevelView,
      @NonNull TextView TvLevelUpMessage, @NonNull FireworksView ViewGif) {
    this.rootView = rootView;
    this.IvScoreBadge = IvScoreBadge;
    this.RlLevelView = RlLevelView;
    this.TvLevelUpMessage = TvLevelUpMessage;
    this.ViewGif = ViewGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvDialogLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_dialog_level_up, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvDialogLevelUpBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.IvScoreBadge;
      ImageView IvScoreBadge = rootView.findViewById(id);
      if (IvScoreBadge == null) {
        break missingId;
      }

      id = R.id.RlLevelView;
      RelativeLayout RlLevelView = rootView.findViewById(id);
      if (RlLevelView == null) {
        break missingId;
      }

      id = R.id.TvLevelUpMessage;
      TextView TvLevelUpMessage = rootView.findViewById(id);
      if (TvLevelUpMessage == null) {
        break missingId;
      }

      id = R.id.ViewGif;
      // A view at ViewGif that is not a FireworksView makes this assignment throw
      // ClassCastException, not the missing-view error.
      FireworksView ViewGif = rootView.findViewById(id);
      if (ViewGif == null) {
        break missingId;
      }

      return new EvDialogLevelUpBinding((RelativeLayout) rootView, IvScoreBadge, RlLevelView,
          TvLevelUpMessage, ViewGif);
    }
    // Example: with IvScoreBadge and RlLevelView found but TvLevelUpMessage absent, id still holds
    // R.id.TvLevelUpMessage, so that name is reported and ViewGif is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
