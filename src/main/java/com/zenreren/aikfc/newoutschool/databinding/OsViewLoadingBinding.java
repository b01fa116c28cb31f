/*
 * Holds direct references to the four child views of the os_view_loading layout, whose root is a
 * ConstraintLayout, with no observable state or dirty tracking. bind looks each child up by id and
 * fails fast on the first one missing, and both inflate overloads inflate the layout and then call
 * bind.
 */
package com.zenreren.aikfc.newoutschool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.newoutschool.R;

public final class OsViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoadingView;

  @NonNull
  public final TextView tvPaperNum;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final View vBg;

  private OsViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoadingView, @NonNull TextView tvPaperNum, @NonNull TextView tvRemind,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivLoadingView = ivLoadingView;
    this.tvPaperNum = tvPaperNum;
    this.tvRemind = tvRemind;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.os_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a miss breaks out with id still naming that
    // view, and only the first missing view is reported.
    missingId: {
      id = R.id.iv_loading_view;
      ImageView ivLoadingView = (ImageView) rootView.findViewById(id);
      if (ivLoadingView == null) {
        break missingId;
      }

      id = R.id.tv_paper_num;
      TextView tvPaperNum = (TextView) rootView.findViewById(id);
      if (tvPaperNum == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = (TextView) rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new OsViewLoadingBinding((ConstraintLayout) rootView, ivLoadingView, tvPaperNum,
          tvRemind, vBg);
    }
    // Turns the numeric id into its resource name so that the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
