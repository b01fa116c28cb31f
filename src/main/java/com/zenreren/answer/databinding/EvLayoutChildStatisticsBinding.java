/*
 * Gives typed access to the three text views of the ev_layout_child_statistics layout under its
 * RelativeLayout root. The inflate overloads funnel into bind, which resolves tv_alert,
 * tv_countdown and tv_total_child in that order. It builds the holder only when all three exist.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvLayoutChildStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTotalChild;

  private EvLayoutChildStatisticsBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAlert,
      @NonNull TextView tvCountdown, @NonNull TextView tvTotalChild) {
    this.rootView = rootView;
    this.tvAlert = tvAlert;
    this.tvCountdown = tvCountdown;
    this.tvTotalChild = tvTotalChild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvLayoutChildStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvLayoutChildStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attach is forced to false; a true
    // attachToParent then adds the root by hand and requires parent to be non-null.
    View root = inflater.inflate(R.layout.ev_layout_child_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvLayoutChildStatisticsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's id, so
    // the thrown message names the first missing view; for example, if tv_alert exists but
    // tv_countdown does not, the message carries tv_countdown's resource name and tv_total_child
    // is never searched.
    missingId: {
      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_total_child;
      TextView tvTotalChild = rootView.findViewById(id);
      if (tvTotalChild == null) {
        break missingId;
      }

      return new EvLayoutChildStatisticsBinding((RelativeLayout) rootView, tvAlert, tvCountdown,
          tvTotalChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
