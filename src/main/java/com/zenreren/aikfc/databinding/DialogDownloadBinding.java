/*
 * Binds the download dialog layout: a CardView root holding a CirclePercentBar and an info
 * TextView. Inflate builds the tree detached and passes its root to bind. Bind resolves both views
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenreren.aikfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.aikfc.R;
import com.zenreren.aikfc.base.view.CirclePercentBar;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CirclePercentBar pb;

  @NonNull
  public final TextView tvInfo;

  private DialogDownloadBinding(@NonNull CardView rootView, @NonNull CirclePercentBar pb,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so the returned root is the CardView itself. When
    // attachToParent is true, parent must be non-null because addView is called directly on it.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // This id is taken from com.zenreren.login.R, not this module's R, so the layout must use that
      // id for the progress bar.
      id = com.zenreren.login.R.id.pb;
      CirclePercentBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // tv_info comes from this module's R, unlike pb, so a failure here reports a name from this
      // module's resources.
      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a CardView.
      return new DialogDownloadBinding((CardView) rootView, pb, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
