/*
 * Wraps the ev_adapter_answersheet_child layout, whose RelativeLayout root holds one required
 * AppCompatTextView. inflate builds the view tree and then calls bind, which finds the text view
 * by id and throws if it is absent. Any instance that is created therefore holds non-null views.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvAdapterAnswersheetChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView TvSortIndex;

  private EvAdapterAnswersheetChildBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView TvSortIndex) {
    this.rootView = rootView;
    this.TvSortIndex = TvSortIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvAdapterAnswersheetChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvAdapterAnswersheetChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. The parent still supplies
    // layout parameters, and if attachToParent is true while parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ev_adapter_answersheet_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvAdapterAnswersheetChildBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves this labeled block and falls through to the throw below. Returning from
    // inside the block is the success path.
    missingId: {
      // id always holds the id looked up last, so the error message names the view that was not
      // found.
      id = R.id.TvSortIndex;
      AppCompatTextView TvSortIndex = rootView.findViewById(id);
      if (TvSortIndex == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws.
      return new EvAdapterAnswersheetChildBinding((RelativeLayout) rootView, TvSortIndex);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
