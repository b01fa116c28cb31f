/*
 * Binds the activity_personal_setting layout, a LinearLayout holding a back icon, a top bar and
 * two rows, to typed fields. inflate creates the view tree, optionally adds it to a parent, and
 * then calls bind. bind resolves each child in a fixed order and stops at the first missing one,
 * throwing with that view's resource name. Success therefore means all four fields refer to real
 * views.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

public final class ActivityPersonalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final RelativeLayout RlCancelAccount;

  @NonNull
  public final RelativeLayout RlChangePassword;

  @NonNull
  public final RelativeLayout RlTopbar;

  /**
   * Private, so a binding only exists after bind has found every view.
   */
  private ActivityPersonalSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView IvBack, @NonNull RelativeLayout RlCancelAccount,
      @NonNull RelativeLayout RlChangePassword, @NonNull RelativeLayout RlTopbar) {
    this.rootView = rootView;
    this.IvBack = IvBack;
    this.RlCancelAccount = RlCancelAccount;
    this.RlChangePassword = RlChangePassword;
    this.RlTopbar = RlTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root. A caller sets this as content, not the individual fields.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below instead of by the inflater, so the inflate call
    // always passes false. The root still takes layout parameters from a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      // The back icon's id comes from the base module's resources, so the layout must declare it
      // with that shared id.
      id = com.zenreren.aikfc.base.R.id.IvBack;
      ImageView IvBack = rootView.findViewById(com.zenreren.aikfc.base.R.id.IvBack);
      if (IvBack == null) {
        break missingId;
      }

      // The two rows are RelativeLayouts. A view with one of these ids but a different class in
      // the layout would fail at this assignment with ClassCastException.
      id = R.id.RlCancelAccount;
      RelativeLayout RlCancelAccount = rootView.findViewById(R.id.RlCancelAccount);
      if (RlCancelAccount == null) {
        break missingId;
      }

      id = R.id.RlChangePassword;
      RelativeLayout RlChangePassword = rootView.findViewById(R.id.RlChangePassword);
      if (RlChangePassword == null) {
        break missingId;
      }

      id = R.id.RlTopbar;
      RelativeLayout RlTopbar = rootView.findViewById(R.id.RlTopbar);
      if (RlTopbar == null) {
        break missingId;
      }

      return new ActivityPersonalSettingBinding((LinearLayout) rootView, IvBack, RlCancelAccount,
          RlChangePassword, RlTopbar);
    }
    // By this point id names the check that broke out. For example, if RlChangePassword is absent,
    // the message names RlChangePassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
