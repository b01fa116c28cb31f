/*
 * Holds typed references to the eighteen views of the activity_personal_basic_information layout
 * under a LinearLayout root: a MaterialButton, a CircleImageView, two ImageViews, six
 * RelativeLayouts and eight TextViews. Both inflate overloads inflate that layout and pass the
 * tree to bind. bind looks up each view in a fixed order and stops at the first one not found. It
 * builds the holder through the private constructor only once all eighteen are present, and the
 * fields are final, so they are never reassigned.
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

import com.google.android.material.button.MaterialButton;
import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.widget.CircleImageView;

public final class ActivityPersonalBasicInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton BtnLogOut;

  @NonNull
  public final CircleImageView CIvHead;

  /**
   * Unlike every other view here, bind resolves this one with the ID class of the base package
   * rather than R, so the view in the layout must carry that ID.
   */
  @NonNull
  public final ImageView IvBack;

  @NonNull
  public final ImageView IvRightArrow1;

  @NonNull
  public final RelativeLayout RlHeadSetting;

  @NonNull
  public final RelativeLayout RlInvitationIDSetting;

  @NonNull
  public final RelativeLayout RlLearnBookSetting;

  @NonNull
  public final RelativeLayout RlSchoolBingSetting;

  @NonNull
  public final RelativeLayout RlSignatureSetting;

  @NonNull
  public final RelativeLayout RlTopbar;

  @NonNull
  public final TextView TvA;

  @NonNull
  public final TextView TvInvitationIDBind;

  @NonNull
  public final TextView TvLearnBookBind;

  @NonNull
  public final TextView TvSchoolBind;

  @NonNull
  public final TextView TvSignature;

  @NonNull
  public final TextView TvUserGrade;

  @NonNull
  public final TextView TvUserID;

  @NonNull
  public final TextView TvUserName;

  /**
   * Parameters come in long runs of the same type, six RelativeLayouts then eight TextViews.
   * Swapping two arguments in the bind call still compiles and silently wires the wrong view to a
   * field, so the order here and the argument order there must match one to one.
   */
  private ActivityPersonalBasicInformationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton BtnLogOut, @NonNull CircleImageView CIvHead,
      @NonNull ImageView IvBack, @NonNull ImageView IvRightArrow1,
      @NonNull RelativeLayout RlHeadSetting, @NonNull RelativeLayout RlInvitationIDSetting,
      @NonNull RelativeLayout RlLearnBookSetting, @NonNull RelativeLayout RlSchoolBingSetting,
      @NonNull RelativeLayout RlSignatureSetting, @NonNull RelativeLayout RlTopbar,
      @NonNull TextView TvA, @NonNull TextView TvInvitationIDBind,
      @NonNull TextView TvLearnBookBind, @NonNull TextView TvSchoolBind,
      @NonNull TextView TvSignature, @NonNull TextView TvUserGrade, @NonNull TextView TvUserID,
      @NonNull TextView TvUserName) {
    this.rootView = rootView;
    this.BtnLogOut = BtnLogOut;
    this.CIvHead = CIvHead;
    this.IvBack = IvBack;
    this.IvRightArrow1 = IvRightArrow1;
    this.RlHeadSetting = RlHeadSetting;
    this.RlInvitationIDSetting = RlInvitationIDSetting;
    this.RlLearnBookSetting = RlLearnBookSetting;
    this.RlSchoolBingSetting = RlSchoolBingSetting;
    this.RlSignatureSetting = RlSignatureSetting;
    this.RlTopbar = RlTopbar;
    this.TvA = TvA;
    this.TvInvitationIDBind = TvInvitationIDBind;
    this.TvLearnBookBind = TvLearnBookBind;
    this.TvSchoolBind = TvSchoolBind;
    this.TvSignature = TvSignature;
    this.TvUserGrade = TvUserGrade;
    this.TvUserID = TvUserID;
    this.TvUserName = TvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityPersonalBasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. With attachToParent true it must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_personal_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBasicInformationBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing ID is reported.
    int id;
    // The eighteen lookups run top to bottom, and id always holds the ID being searched, so the
    // first miss decides the message. For example, with RlTopbar and TvA both absent, only
    // RlTopbar is reported, because the block is left before TvA is tried.
    missingId: {
      id = R.id.BtnLogOut;
      MaterialButton BtnLogOut = rootView.findViewById(id);
      if (BtnLogOut == null) {
        break missingId;
      }

      id = R.id.CIvHead;
      CircleImageView CIvHead = rootView.findViewById(id);
      if (CIvHead == null) {
        break missingId;
      }

      id = com.zenreren.aikfc.base.R.id.IvBack;
      ImageView IvBack = rootView.findViewById(id);
      if (IvBack == null) {
        break missingId;
      }

      id = R.id.IvRightArrow1;
      ImageView IvRightArrow1 = rootView.findViewById(id);
      if (IvRightArrow1 == null) {
        break missingId;
      }

      id = R.id.RlHeadSetting;
      RelativeLayout RlHeadSetting = rootView.findViewById(id);
      if (RlHeadSetting == null) {
        break missingId;
      }

      id = R.id.RlInvitationIDSetting;
      RelativeLayout RlInvitationIDSetting = rootView.findViewById(id);
      if (RlInvitationIDSetting == null) {
        break missingId;
      }

      id = R.id.RlLearnBookSetting;
      RelativeLayout RlLearnBookSetting = rootView.findViewById(id);
      if (RlLearnBookSetting == null) {
        break missingId;
      }

      id = R.id.RlSchoolBingSetting;
      RelativeLayout RlSchoolBingSetting = rootView.findViewById(id);
      if (RlSchoolBingSetting == null) {
        break missingId;
      }

      id = R.id.RlSignatureSetting;
      RelativeLayout RlSignatureSetting = rootView.findViewById(id);
      if (RlSignatureSetting == null) {
        break missingId;
      }

      id = R.id.RlTopbar;
      RelativeLayout RlTopbar = rootView.findViewById(id);
      if (RlTopbar == null) {
        break missingId;
      }

      id = R.id.TvA;
      TextView TvA = rootView.findViewById(id);
      if (TvA == null) {
        break missingId;
      }

      id = R.id.TvInvitationIDBind;
      TextView TvInvitationIDBind = rootView.findViewById(id);
      if (TvInvitationIDBind == null) {
        break missingId;
      }

      id = R.id.TvLearnBookBind;
      TextView TvLearnBookBind = rootView.findViewById(id);
      if (TvLearnBookBind == null) {
        break missingId;
      }

      id = R.id.TvSchoolBind;
      TextView TvSchoolBind = rootView.findViewById(id);
      if (TvSchoolBind == null) {
        break missingId;
      }

      id = R.id.TvSignature;
      TextView TvSignature = rootView.findViewById(id);
      if (TvSignature == null) {
        break missingId;
      }

      id = R.id.TvUserGrade;
      TextView TvUserGrade = rootView.findViewById(id);
      if (TvUserGrade == null) {
        break missingId;
      }

      id = R.id.TvUserID;
      TextView TvUserID = rootView.findViewById(id);
      if (TvUserID == null) {
        break missingId;
      }

      id = R.id.TvUserName;
      TextView TvUserName = rootView.findViewById(id);
      if (TvUserName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout. The argument list must stay
      // in the constructor's parameter order.
      return new ActivityPersonalBasicInformationBinding((LinearLayout) rootView, BtnLogOut,
          CIvHead, IvBack, IvRightArrow1, RlHeadSetting, RlInvitationIDSetting, RlLearnBookSetting,
          RlSchoolBingSetting, RlSignatureSetting, RlTopbar, TvA, TvInvitationIDBind,
          TvLearnBookBind, TvSchoolBind, TvSignature, TvUserGrade, TvUserID, TvUserName);
    }
    // getResourceName converts the int ID into a readable package:type/name string. If the ID has
    // no resource entry, it throws Resources.NotFoundException instead of producing the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
