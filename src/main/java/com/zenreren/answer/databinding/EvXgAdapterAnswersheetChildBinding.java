/*
 * Gives typed access to the single AppCompatTextView TvSortIndex of
 * ev_xg_adapter_answersheet_child, whose root must be a RelativeLayout. inflate inflates without
 * attaching, adds the root to parent only when asked, and passes it to bind. bind throws a
 * NullPointerException with the resource name of TvSortIndex if that view is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvXgAdapterAnswersheetChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView TvSortIndex;

  private EvXgAdapterAnswersheetChildBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView TvSortIndex) {
    this.rootView = rootView;
    this.TvSortIndex = TvSortIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgAdapterAnswersheetChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgAdapterAnswersheetChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is nullable, but with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.ev_xg_adapter_answersheet_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgAdapterAnswersheetChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    missingId: {
      // The lookup searches rootView and its descendants.
      id = R.id.TvSortIndex;
      AppCompatTextView TvSortIndex = rootView.findViewById(id);
      if (TvSortIndex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new EvXgAdapterAnswersheetChildBinding((RelativeLayout) rootView, TvSortIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
