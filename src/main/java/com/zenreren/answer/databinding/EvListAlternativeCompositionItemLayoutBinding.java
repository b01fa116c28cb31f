/*
 * Binds the single tv_order text view of an item layout whose root is a LinearLayout. inflate
 * builds the tree and passes it to bind, which either returns the binding or throws, naming the
 * missing ID.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvListAlternativeCompositionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrder;

  private EvListAlternativeCompositionItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvListAlternativeCompositionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvListAlternativeCompositionItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by inflate, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ev_list_alternative_composition_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvListAlternativeCompositionItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      // Reached only when tv_order was found; the root must also be a LinearLayout, or this cast
      // throws.
      return new EvListAlternativeCompositionItemLayoutBinding((LinearLayout) rootView, tvOrder);
    }
    // Since tv_order is the only lookup, id can only hold R.id.tv_order here, so that is the name
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
