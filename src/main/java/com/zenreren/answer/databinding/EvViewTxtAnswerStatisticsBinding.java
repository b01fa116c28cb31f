/*
 * Gives typed access to the EditText and TextView of ev_view_txt_answer_statistics, whose root
 * must be a RelativeLayout. inflate inflates the layout detached, optionally adds the root to
 * parent, and passes it to bind. bind finds edittext and then tv_answer_count, and reports the
 * first absent one by resource name in a NullPointerException.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvViewTxtAnswerStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final TextView tvAnswerCount;

  private EvViewTxtAnswerStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edittext, @NonNull TextView tvAnswerCount) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.tvAnswerCount = tvAnswerCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvViewTxtAnswerStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvViewTxtAnswerStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards by hand, not through inflate, keeps root as the layout root that bind
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.ev_view_txt_answer_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvViewTxtAnswerStatisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Breaking out of the block with id unchanged means the message names the first missing view;
    // for example, an absent edittext is reported even if tv_answer_count is also absent.
    missingId: {
      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      return new EvViewTxtAnswerStatisticsBinding((RelativeLayout) rootView, edittext,
          tvAnswerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
