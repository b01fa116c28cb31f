/*
 * Binds ev_dialog_pc, a LinearLayout holding three TextViews and an EditText, to typed fields.
 * bind looks up cancelBtn, ensureBtn, et and totalScoreTv in that order and throws naming the
 * first one that is absent; otherwise it wraps them with the root. Both inflate overloads end in
 * bind.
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
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvDialogPcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so a Button or any other TextView subclass in the layout satisfies the
   * cast in bind.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView ensureBtn;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView totalScoreTv;

  private EvDialogPcBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView ensureBtn, @NonNull EditText et, @NonNull TextView totalScoreTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ensureBtn = ensureBtn;
    this.et = et;
    this.totalScoreTv = totalScoreTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvDialogPcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvDialogPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ev_dialog_pc, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvDialogPcBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ensureBtn;
      TextView ensureBtn = rootView.findViewById(id);
      if (ensureBtn == null) {
        break missingId;
      }

      id = R.id.et;
      // An id that resolves to a plain TextView rather than an EditText fails this assignment with
      // ClassCastException.
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.totalScoreTv;
      TextView totalScoreTv = rootView.findViewById(id);
      if (totalScoreTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new EvDialogPcBinding((LinearLayout) rootView, cancelBtn, ensureBtn, et,
          totalScoreTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
