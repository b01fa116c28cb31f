/*
 * Binds the ev_fragment_passage_dictation_answer_type_pencil layout, a RelativeLayout holding one
 * EditText. inflate builds the tree and delegates to bind, which finds the edit text by id and
 * throws with its resource name if it is absent.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentPassageDictationAnswerTypePencilBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edittext;

  private EvFragmentPassageDictationAnswerTypePencilBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edittext) {
    this.rootView = rootView;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentPassageDictationAnswerTypePencilBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentPassageDictationAnswerTypePencilBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false here. Attaching happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_fragment_passage_dictation_answer_type_pencil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentPassageDictationAnswerTypePencilBinding bind(@NonNull View rootView) {
    int id;
    // There is only one required child, so a break here can only mean the EditText was not found.
    missingId: {
      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even though
      // the EditText was found.
      return new EvFragmentPassageDictationAnswerTypePencilBinding((RelativeLayout) rootView,
          edittext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
