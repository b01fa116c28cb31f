/*
 * Holds direct references to the views of the match-question training screen: a NestedScrollView
 * root with two buttons and a MatchQueseBodyView. Both inflate overloads funnel into bind, which
 * resolves every child by id. It either returns a fully populated instance or throws, so callers
 * never see a null field.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.combinationView.MatchQueseBodyView;

public final class EvTempFragmentMatchAnswerQueseTrainingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final MatchQueseBodyView queseBodyView;

  private EvTempFragmentMatchAnswerQueseTrainingBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btn2, @NonNull Button btnAnswer, @NonNull MatchQueseBodyView queseBodyView) {
    this.rootView = rootView;
    this.btn2 = btn2;
    this.btnAnswer = btnAnswer;
    this.queseBodyView = queseBodyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EvTempFragmentMatchAnswerQueseTrainingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvTempFragmentMatchAnswerQueseTrainingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens through addView below instead,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ev_temp_fragment_match_answer_quese_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvTempFragmentMatchAnswerQueseTrainingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first absent view's id.
    // If btn2 exists but btn_answer does not, the error names btn_answer and quese_body_view is
    // never looked up.
    missingId: {
      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_answer;
      Button btnAnswer = rootView.findViewById(id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.quese_body_view;
      MatchQueseBodyView queseBodyView = rootView.findViewById(id);
      if (queseBodyView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // NestedScrollView, such as a child instead of the layout root.
      return new EvTempFragmentMatchAnswerQueseTrainingBinding((NestedScrollView) rootView, btn2,
          btnAnswer, queseBodyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
