/*
 * Binds item_personal_center and exposes its image view iv and text view tv. Callers either
 * inflate through one of the two overloads or bind a view that is already inflated. Every path
 * ends in bind, which fails at once if either child is missing and otherwise wraps the
 * ConstraintLayout root.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;

/**
 * Holds the icon and text of item_personal_center. Both ids come from com.zenreren.login.R, not this
 * module's R.
 */
public final class ItemPersonalCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private ItemPersonalCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from this module's R, while bind below looks up the child ids
    // through the other R class. The view is not attached during inflation, and attaching with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_personal_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // iv is checked before tv, so when both are missing only iv is named in the exception.
      ImageView iv = rootView.findViewById(com.zenreren.login.R.id.iv);
      if (iv == null) {
        id = com.zenreren.login.R.id.iv;
        break missingId;
      }
      TextView tv = rootView.findViewById(com.zenreren.login.R.id.tv);
      if (tv == null) {
        id = com.zenreren.login.R.id.tv;
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemPersonalCenterBinding((ConstraintLayout) rootView, iv, tv);
    }
    // The message carries the full resource name of whichever id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
