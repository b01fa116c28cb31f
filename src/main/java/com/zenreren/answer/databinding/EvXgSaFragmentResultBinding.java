/*
 * Binds the result screen whose RelativeLayout root contains only two included sections, a score
 * panel and an answer sheet. bind finds each include's root view by id and passes it to that
 * section's own bind, so a successful result holds fully resolved nested bindings.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvXgSaFragmentResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EvXgSaLayoutResultBinding IncludeA;

  @NonNull
  public final EvXgSaLayoutResultAnswerSheetBinding IncludeB;

  private EvXgSaFragmentResultBinding(@NonNull RelativeLayout rootView,
      @NonNull EvXgSaLayoutResultBinding IncludeA,
      @NonNull EvXgSaLayoutResultAnswerSheetBinding IncludeB) {
    this.rootView = rootView;
    this.IncludeA = IncludeA;
    this.IncludeB = IncludeB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvXgSaFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvXgSaFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ev_xg_sa_fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvXgSaFragmentResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IncludeA;
      View IncludeA = rootView.findViewById(id);
      if (IncludeA == null) {
        break missingId;
      }
      // A missing view inside the first include surfaces as that nested class's exception before
      // IncludeB is even looked up.
      EvXgSaLayoutResultBinding binding_IncludeA = EvXgSaLayoutResultBinding.bind(IncludeA);

      id = R.id.IncludeB;
      View IncludeB = rootView.findViewById(id);
      if (IncludeB == null) {
        break missingId;
      }
      EvXgSaLayoutResultAnswerSheetBinding binding_IncludeB = EvXgSaLayoutResultAnswerSheetBinding.bind(IncludeB);

      // The RelativeLayout cast is the last step, so a root of another type fails here with
      // ClassCastException after both includes were bound.
      return new EvXgSaFragmentResultBinding((RelativeLayout) rootView, binding_IncludeA,
          binding_IncludeB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
