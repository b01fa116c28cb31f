/*
 * Holds typed references to the views of the activity_personal_cancel_account layout under a
 * LinearLayout root: two EditTexts, an ImageView, a RelativeLayout and a ShapeCornerBgView. The
 * inflate overloads inflate that layout and pass the tree to bind. bind finds all five views by ID
 * and throws on the first one missing, so a built instance never holds a null field.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.control.ShapeCornerBgView;

public final class ActivityPersonalCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EdtInputPasswordF;

  @NonNull
  public final EditText EdtInputPasswordS;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final RelativeLayout RlTopbar;

  /**
   * Typed as a ShapeCornerBgView, not a TextView, despite the Tv prefix, so callers get only what
   * that class offers.
   */
  @NonNull
  public final ShapeCornerBgView TvCancelAccount;

  /**
   * EdtInputPasswordF and EdtInputPasswordS share a type, so swapping them here or in bind
   * compiles but crosses the two fields.
   */
  private ActivityPersonalCancelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EdtInputPasswordF, @NonNull EditText EdtInputPasswordS,
      @NonNull ImageView IvBack, @NonNull RelativeLayout RlTopbar,
      @NonNull ShapeCornerBgView TvCancelAccount) {
    this.rootView = rootView;
    this.EdtInputPasswordF = EdtInputPasswordF;
    this.EdtInputPasswordS = EdtInputPasswordS;
    this.IvBack = IvBack;
    this.RlTopbar = RlTopbar;
    this.TvCancelAccount = TvCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalCancelAccountBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // The first missing view wins. With both password fields present but IvBack absent, id still
    // holds the IvBack ID when the block is left, and RlTopbar and TvCancelAccount are never
    // looked up.
    missingId: {
      id = R.id.EdtInputPasswordF;
      EditText EdtInputPasswordF = rootView.findViewById(id);
      if (EdtInputPasswordF == null) {
        break missingId;
      }

      id = R.id.EdtInputPasswordS;
      EditText EdtInputPasswordS = rootView.findViewById(id);
      if (EdtInputPasswordS == null) {
        break missingId;
      }

      // Resolved from the base package's ID class rather than R, as in the basic-information
      // binding.
      id = com.zenreren.aikfc.base.R.id.IvBack;
      ImageView IvBack = rootView.findViewById(id);
      if (IvBack == null) {
        break missingId;
      }

      id = R.id.RlTopbar;
      RelativeLayout RlTopbar = rootView.findViewById(id);
      if (RlTopbar == null) {
        break missingId;
      }

      id = R.id.TvCancelAccount;
      ShapeCornerBgView TvCancelAccount = rootView.findViewById(id);
      if (TvCancelAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPersonalCancelAccountBinding((LinearLayout) rootView, EdtInputPasswordF,
          EdtInputPasswordS, IvBack, RlTopbar, TvCancelAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
