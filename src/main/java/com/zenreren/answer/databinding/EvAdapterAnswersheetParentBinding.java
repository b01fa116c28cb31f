/*
 * Wraps the ev_adapter_answersheet_parent layout, whose LinearLayout root holds a RecyclerView and
 * a TextView. inflate builds the view tree and passes its root to bind. bind looks up both views
 * in a fixed order and throws if either is absent, so a constructed instance never holds a null
 * view.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvAdapterAnswersheetParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView RvAnswerSheetChild;

  @NonNull
  public final TextView TvTypeInfor;

  private EvAdapterAnswersheetParentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView RvAnswerSheetChild, @NonNull TextView TvTypeInfor) {
    this.rootView = rootView;
    this.RvAnswerSheetChild = RvAnswerSheetChild;
    this.TvTypeInfor = TvTypeInfor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvAdapterAnswersheetParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvAdapterAnswersheetParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand. Passing attachToParent as
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ev_adapter_answersheet_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvAdapterAnswersheetParentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out to the throw. Only when both views are found does the
    // block return.
    missingId: {
      id = R.id.RvAnswerSheetChild;
      RecyclerView RvAnswerSheetChild = rootView.findViewById(id);
      if (RvAnswerSheetChild == null) {
        break missingId;
      }

      // id is overwritten before each lookup. If both views were absent, the exception would name
      // RvAnswerSheetChild, because it is checked first.
      id = R.id.TvTypeInfor;
      TextView TvTypeInfor = rootView.findViewById(id);
      if (TvTypeInfor == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new EvAdapterAnswersheetParentBinding((LinearLayout) rootView, RvAnswerSheetChild,
          TvTypeInfor);
    }
    // Turns the id of the view that was not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
