/*
 * Exposes the views of the activity_personal_signature layout, whose root is a LinearLayout, as
 * typed final fields. inflate turns the layout resource into views and calls bind. bind looks up
 * the text field, the back icon, the top bar, the done text and the count text in that order. The
 * first lookup that returns null ends the search with a NullPointerException naming its id.
 * Otherwise it builds the binding from all five.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class ActivityPersonalSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EdtSignature;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final RelativeLayout RlTopbar;

  @NonNull
  public final TextView TvDone;

  @NonNull
  public final TextView TvWordCount;

  /**
   * Private, so each instance has passed bind's null checks for all five children.
   */
  private ActivityPersonalSignatureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EdtSignature, @NonNull ImageView IvBack,
      @NonNull RelativeLayout RlTopbar, @NonNull TextView TvDone,
      @NonNull TextView TvWordCount) {
    this.rootView = rootView;
    this.EdtSignature = EdtSignature;
    this.IvBack = IvBack;
    this.RlTopbar = RlTopbar;
    this.TvDone = TvDone;
    this.TvWordCount = TvWordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so any layout parameters it needs come from wherever it is
    // later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted, then adds the root below, so bind always
    // receives the layout's own root and not the parent. That step needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.EdtSignature;
      EditText EdtSignature = rootView.findViewById(R.id.EdtSignature);
      if (EdtSignature == null) {
        break missingId;
      }

      // IvBack resolves through the base module's R, while the other four ids come from this
      // module's R.
      id = com.zenreren.aikfc.base.R.id.IvBack;
      ImageView IvBack = rootView.findViewById(com.zenreren.aikfc.base.R.id.IvBack);
      if (IvBack == null) {
        break missingId;
      }

      id = R.id.RlTopbar;
      RelativeLayout RlTopbar = rootView.findViewById(R.id.RlTopbar);
      if (RlTopbar == null) {
        break missingId;
      }

      id = R.id.TvDone;
      TextView TvDone = rootView.findViewById(R.id.TvDone);
      if (TvDone == null) {
        break missingId;
      }

      id = R.id.TvWordCount;
      TextView TvWordCount = rootView.findViewById(R.id.TvWordCount);
      if (TvWordCount == null) {
        break missingId;
      }

      // Casting the root requires the layout's root element to be a LinearLayout.
      return new ActivityPersonalSignatureBinding((LinearLayout) rootView, EdtSignature, IvBack,
          RlTopbar, TvDone, TvWordCount);
    }
    // Reports the resource name of the first missing view, not a numeric id. Later missing views
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
