/*
 * Wraps view_empty_dignosis, which has no child views looked up by id, so the binding holds only
 * its ConstraintLayout root. Both inflate overloads pass the inflated view to bind, which skips
 * all id checks and goes straight to the constructor.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

import java.util.Objects;

public final class ViewEmptyDignosisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewEmptyDignosisBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDignosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDignosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only on request. Requesting it with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_empty_dignosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDignosisBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would give a binding
    // whose getRoot returns null. Here it throws NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    return new ViewEmptyDignosisBinding((ConstraintLayout) rootView);
  }
}
