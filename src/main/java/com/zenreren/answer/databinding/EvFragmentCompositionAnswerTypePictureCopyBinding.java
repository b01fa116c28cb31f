/*
 * Binds the picture-copy answer layout, a LinearLayout root holding a text field, a clear-text row
 * and its label, a RecyclerView, an answer count, an alert text and a spacer view. inflate creates
 * the tree and passes its root to bind. bind finds all seven children by id, in field order,
 * before the constructor stores them. If any child is missing, bind throws and no binding is
 * built, so callers can use every field without null checks.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentCompositionAnswerTypePictureCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final LinearLayout llClearTxt;

  /**
   * Found by the id recyclerView, not recycler_view as in the continuation and answer-sheet
   * bindings, so the layout must use this exact id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvClearTxt;

  @NonNull
  public final TextView tvPictureAnswerAlert;

  /**
   * A plain View found by id view_12dp; only its presence is checked, not its class.
   */
  @NonNull
  public final View view12dp;

  private EvFragmentCompositionAnswerTypePictureCopyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittext, @NonNull LinearLayout llClearTxt,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAnswerCount,
      @NonNull TextView tvClearTxt, @NonNull TextView tvPictureAnswerAlert, @NonNull View view12dp) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.llClearTxt = llClearTxt;
    this.recyclerView = recyclerView;
    this.tvAnswerCount = tvAnswerCount;
    this.tvClearTxt = tvClearTxt;
    this.tvPictureAnswerAlert = tvPictureAnswerAlert;
    this.view12dp = view12dp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePictureCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePictureCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToParent false so the inflated root, not the parent, comes back; a true flag
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_type_picture_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypePictureCopyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view in field
    // order; with tv_clear_txt and view_12dp both absent, only tv_clear_txt is reported.
    missingId: {
      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.ll_clear_txt;
      LinearLayout llClearTxt = rootView.findViewById(id);
      if (llClearTxt == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_clear_txt;
      TextView tvClearTxt = rootView.findViewById(id);
      if (tvClearTxt == null) {
        break missingId;
      }

      id = R.id.tv_picture_answer_alert;
      TextView tvPictureAnswerAlert = rootView.findViewById(id);
      if (tvPictureAnswerAlert == null) {
        break missingId;
      }

      id = R.id.view_12dp;
      View view12dp = rootView.findViewById(id);
      if (view12dp == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new EvFragmentCompositionAnswerTypePictureCopyBinding((LinearLayout) rootView, edittext,
          llClearTxt, recyclerView, tvAnswerCount, tvClearTxt, tvPictureAnswerAlert, view12dp);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
