/*
 * Gives typed access to the RecyclerView and QueseBodyView inside the ev_view_option layout, whose
 * root must be a ConstraintLayout. Both inflate overloads inflate without attaching, add the root
 * to parent when asked, and then hand it to bind. bind looks up option_rv and then tv_child, and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.QueseBodyView;

public final class EvViewOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionRv;

  @NonNull
  public final QueseBodyView tvChild;

  private EvViewOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionRv, @NonNull QueseBodyView tvChild) {
    this.rootView = rootView;
    this.optionRv = optionRv;
    this.tvChild = tvChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvViewOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvViewOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps root as the layout's own root, whereas
    // attaching here would make inflate return the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ev_view_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvViewOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    // Each failed lookup breaks out with id still naming that view. For example, if option_rv is
    // found but tv_child is absent, the message carries tv_child's resource name.
    missingId: {
      id = R.id.option_rv;
      RecyclerView optionRv = rootView.findViewById(id);
      if (optionRv == null) {
        break missingId;
      }

      id = R.id.tv_child;
      QueseBodyView tvChild = rootView.findViewById(id);
      if (tvChild == null) {
        break missingId;
      }

      return new EvViewOptionBinding((ConstraintLayout) rootView, optionRv, tvChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
