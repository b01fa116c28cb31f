/*
 * Holds typed references to the views of the activity_help layout: a top bar, two ScaleButtons, a
 * title TextView and a WebView, all inside a LinearLayout root. Each inflate overload inflates
 * that layout and passes the tree to bind. bind resolves every view by ID before the private
 * constructor runs, so a built instance never holds a null view.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.widget.ScaleButton;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTopbar;

  @NonNull
  public final ScaleButton sbtnAgree;

  @NonNull
  public final ScaleButton sbtnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wv;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTopbar,
      @NonNull ScaleButton sbtnAgree, @NonNull ScaleButton sbtnBack, @NonNull TextView tvTitle,
      @NonNull WebView wv) {
    this.rootView = rootView;
    this.rlTopbar = rlTopbar;
    this.sbtnAgree = sbtnAgree;
    this.sbtnBack = sbtnBack;
    this.tvTitle = tvTitle;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it, while attaching stays a
    // separate step. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // findViewById searches the root and its descendants. On the first miss the block is left with
    // id naming that view. If rl_topbar and sbtn_agree exist but sbtn_back does not, the error
    // names sbtn_back and the remaining views go unchecked.
    missingId: {
      id = R.id.rl_topbar;
      RelativeLayout rlTopbar = rootView.findViewById(id);
      if (rlTopbar == null) {
        break missingId;
      }

      id = R.id.sbtn_agree;
      ScaleButton sbtnAgree = rootView.findViewById(id);
      if (sbtnAgree == null) {
        break missingId;
      }

      id = R.id.sbtn_back;
      ScaleButton sbtnBack = rootView.findViewById(id);
      if (sbtnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHelpBinding((LinearLayout) rootView, rlTopbar, sbtnAgree, sbtnBack,
          tvTitle, wv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. An ID
    // with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
