/*
 * Gives typed access to the button and the text view of the ev_fragment_not_docking layout, whose
 * root is a RelativeLayout. The inflate overloads create the tree and pass it to bind, which looks
 * up both children by id. bind fails with the name of the first missing child, and the button is
 * checked before the text view.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentNotDockingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final TextView tvTest;

  private EvFragmentNotDockingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTest,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentNotDockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentNotDockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always receives the
    // inflated root itself. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ev_fragment_not_docking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentNotDockingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id whose search returned
    // null.
    missingId: {
      id = R.id.btn_test;
      Button btnTest = rootView.findViewById(id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new EvFragmentNotDockingBinding((RelativeLayout) rootView, btnTest, tvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
