/*
 * Binds ev_dialog_layout_fill_answer, a LinearLayout root holding a single ViewPager2, so callers
 * can reach the pager directly. With only one required child, bind checks it inline and throws at
 * once instead of tracking the last looked-up id.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zenreren.answer.R;

public final class EvDialogLayoutFillAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewpager2;

  private EvDialogLayoutFillAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvDialogLayoutFillAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvDialogLayoutFillAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_dialog_layout_fill_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves views inflated here and ones obtained elsewhere, so both get
    // identical checks.
    return bind(root);
  }

  @NonNull
  public static EvDialogLayoutFillAnswerBinding bind(@NonNull View rootView) {
    int id = R.id.viewpager2;
    ViewPager2 viewpager2 = rootView.findViewById(id);
    if (viewpager2 == null) {
      // The message carries the full resource name, one ending in id/viewpager2, and is built only
      // when the pager is absent.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new EvDialogLayoutFillAnswerBinding((LinearLayout) rootView, viewpager2);
  }
}
