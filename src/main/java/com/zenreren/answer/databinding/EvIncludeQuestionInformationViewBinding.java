/*
 * Wraps the ev_include_question_information_view layout, a LinearLayout root with one TextView
 * child, TvSourceFrom. Both inflate overloads inflate detached, attach the root to the parent when
 * asked, and pass it to bind. bind looks up the TextView and throws a NullPointerException with
 * its resource name when it is missing.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvIncludeQuestionInformationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TvSourceFrom;

  private EvIncludeQuestionInformationViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TvSourceFrom) {
    this.rootView = rootView;
    this.TvSourceFrom = TvSourceFrom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvIncludeQuestionInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvIncludeQuestionInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation and the view is added by hand; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ev_include_question_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvIncludeQuestionInformationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it returns null, the break leaves id set to TvSourceFrom for the
      // message.
      id = R.id.TvSourceFrom;
      TextView TvSourceFrom = rootView.findViewById(id);
      if (TvSourceFrom == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new EvIncludeQuestionInformationViewBinding((LinearLayout) rootView, TvSourceFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the resolved resource name, so the message shows which view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
