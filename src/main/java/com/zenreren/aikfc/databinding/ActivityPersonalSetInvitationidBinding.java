/*
 * Holds typed references to the views of the activity_personal_set_invitationid layout, whose root
 * is a LinearLayout. inflate builds the tree from that resource and hands it to bind. bind checks
 * the edit box, the back icon, the top bar and the done text in that order, and throws on the
 * first one missing. A returned binding therefore has every field non-null.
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

public final class ActivityPersonalSetInvitationidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText EdtInvitationID;

  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final RelativeLayout RlTopbar;

  @NonNull
  public final TextView TvDone;

  /**
   * Private, so bind is the only way to create an instance, and only after all four lookups have
   * succeeded.
   */
  private ActivityPersonalSetInvitationidBinding(@NonNull LinearLayout rootView,
      @NonNull EditText EdtInvitationID, @NonNull ImageView IvBack,
      @NonNull RelativeLayout RlTopbar, @NonNull TextView TvDone) {
    this.rootView = rootView;
    this.EdtInvitationID = EdtInvitationID;
    this.IvBack = IvBack;
    this.RlTopbar = RlTopbar;
    this.TvDone = TvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSetInvitationidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSetInvitationidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is added by hand below only when asked. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_personal_set_invitationid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSetInvitationidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.EdtInvitationID;
      EditText EdtInvitationID = rootView.findViewById(R.id.EdtInvitationID);
      if (EdtInvitationID == null) {
        break missingId;
      }

      // Unlike the other ids here, this one comes from the base module's R class.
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

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityPersonalSetInvitationidBinding((LinearLayout) rootView, EdtInvitationID,
          IvBack, RlTopbar, TvDone);
    }
    // Converts the numeric id of the first view not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
