/*
 * Holds direct references to the views of the tutor list item layout: a RelativeLayout root with a
 * LinearLayout, two TextViews and an ImageView. Callers get an instance in one of two ways. They
 * can call inflate, which builds the layout and then hands its root to bind, or they can call bind
 * on a view that is already inflated. Bind checks that every required view exists before the
 * constructor stores them, so each public field is non-null once an instance exists.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class AdapterItemTutorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LlView1;

  @NonNull
  public final TextView TvTutorEvaluation;

  @NonNull
  public final TextView TvTutorName;

  @NonNull
  public final ImageView ivIcon;

  private AdapterItemTutorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LlView1, @NonNull TextView TvTutorEvaluation,
      @NonNull TextView TvTutorName, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.LlView1 = LlView1;
    this.TvTutorEvaluation = TvTutorEvaluation;
    this.TvTutorName = TvTutorName;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTutorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the returned View is the item root
    // itself, while parent still supplies matching layout params. Attaching is then done by hand,
    // which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTutorBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.LlView1;
      LinearLayout LlView1 = rootView.findViewById(id);
      if (LlView1 == null) {
        break missingId;
      }

      id = R.id.TvTutorEvaluation;
      TextView TvTutorEvaluation = rootView.findViewById(id);
      if (TvTutorEvaluation == null) {
        break missingId;
      }

      id = R.id.TvTutorName;
      TextView TvTutorName = rootView.findViewById(id);
      if (TvTutorName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new AdapterItemTutorBinding((RelativeLayout) rootView, LlView1, TvTutorEvaluation,
          TvTutorName, ivIcon);
    }
    // Only a break reaches this point, so id holds the first lookup that failed. For example, if
    // LlView1 and TvTutorEvaluation are found but TvTutorName is not, the message names
    // TvTutorName's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
