/*
 * Gives typed access to the three buttons of the dialog_head_photopick layout, whose root must be
 * a LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * checks every view before the private constructor runs, so a returned binding never holds a null
 * field. When a view is absent, bind throws a NullPointerException that names the first missing
 * id.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.widget.BamButton;

public final class DialogHeadPhotopickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BamButton BtnCancel;

  @NonNull
  public final Button BtnOpenPhoto;

  @NonNull
  public final Button BtnTakePhoto;

  private DialogHeadPhotopickBinding(@NonNull LinearLayout rootView, @NonNull BamButton BtnCancel,
      @NonNull Button BtnOpenPhoto, @NonNull Button BtnTakePhoto) {
    this.rootView = rootView;
    this.BtnCancel = BtnCancel;
    this.BtnOpenPhoto = BtnOpenPhoto;
    this.BtnTakePhoto = BtnTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadPhotopickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout_ attributes of the layout root produce no LayoutParams. Use
    // the three-argument overload when those attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadPhotopickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent build LayoutParams for root. It also
    // keeps the returned view as the layout root, not the parent, which bind needs. Attaching is
    // left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_head_photopick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadPhotopickBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named.
    int id;
    missingId: {
      // These ids come from com.zenreren.login.R, not com.zenreren.aikfc.R. The layout's views must
      // carry ids that resolve to those values, or bind reports them missing.
      id = com.zenreren.login.R.id.BtnCancel;
      BamButton BtnCancel = rootView.findViewById(com.zenreren.login.R.id.BtnCancel);
      if (BtnCancel == null) {
        break missingId;
      }

      id = com.zenreren.login.R.id.BtnOpenPhoto;
      Button BtnOpenPhoto = rootView.findViewById(com.zenreren.login.R.id.BtnOpenPhoto);
      if (BtnOpenPhoto == null) {
        break missingId;
      }

      id = com.zenreren.login.R.id.BtnTakePhoto;
      Button BtnTakePhoto = rootView.findViewById(com.zenreren.login.R.id.BtnTakePhoto);
      if (BtnTakePhoto == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogHeadPhotopickBinding((LinearLayout) rootView, BtnCancel, BtnOpenPhoto,
          BtnTakePhoto);
    }
    // getResourceName returns the package:type/entry form of the id. It throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
