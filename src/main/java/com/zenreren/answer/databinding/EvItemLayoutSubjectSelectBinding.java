/*
 * Binds a subject-select item whose root RelativeLayout is also exposed as rlContent, alongside
 * the subject text view. inflate builds the root detached and may add it to the parent. bind takes
 * the root as rlContent, looks up tvSubject, and throws naming the id if it is missing.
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

public final class EvItemLayoutSubjectSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvSubject;

  private EvItemLayoutSubjectSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvItemLayoutSubjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvItemLayoutSubjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_item_layout_subject_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvItemLayoutSubjectSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rlContent needs no lookup because it is the root view itself, so rlContent and getRoot()
      // return the same object; id is still unassigned here, but the only break comes after it is
      // set.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      return new EvItemLayoutSubjectSelectBinding((RelativeLayout) rootView, rlContent, tvSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
