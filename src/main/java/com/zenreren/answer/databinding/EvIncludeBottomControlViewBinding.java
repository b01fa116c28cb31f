/*
 * Binds the ev_include_bottom_control_view layout: four ScaleButtons, four ShadowContainers, and
 * the root LinearLayout, which is exposed twice, as rootView and as LlWrongBottomControl. The
 * inflate overloads inflate detached, optionally attach the root to the parent, and call bind.
 * bind checks the eight child IDs in order with findViewById, builds the binding only when all are
 * found, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.aikfc.base.widget.ScaleButton;
import com.zenreren.aikfc.base.widget.ShadowContainer;

public final class EvIncludeBottomControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleButton BtnSameQuesDark;

  @NonNull
  public final ScaleButton BtnSameQuesLight;

  @NonNull
  public final ScaleButton BtnWrongTutorDark;

  @NonNull
  public final ScaleButton BtnWrongTutorLight;

  /**
   * This is the same view object as rootView; bind assigns it from the root instead of looking it
   * up by ID.
   */
  @NonNull
  public final LinearLayout LlWrongBottomControl;

  @NonNull
  public final ShadowContainer ScWrongSmaeQuesDark;

  @NonNull
  public final ShadowContainer ScWrongSmaeQuesLight;

  @NonNull
  public final ShadowContainer ScWrongTutorDark;

  @NonNull
  public final ShadowContainer ScWrongTutorLight;

  private EvIncludeBottomControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull ScaleButton BtnSameQuesDark, @NonNull ScaleButton BtnSameQuesLight,
      @NonNull ScaleButton BtnWrongTutorDark, @NonNull ScaleButton BtnWrongTutorLight,
      @NonNull LinearLayout LlWrongBottomControl, @NonNull ShadowContainer ScWrongSmaeQuesDark,
      @NonNull ShadowContainer ScWrongSmaeQuesLight, @NonNull ShadowContainer ScWrongTutorDark,
      @NonNull ShadowContainer ScWrongTutorLight) {
    this.rootView = rootView;
    this.BtnSameQuesDark = BtnSameQuesDark;
    this.BtnSameQuesLight = BtnSameQuesLight;
    this.BtnWrongTutorDark = BtnWrongTutorDark;
    this.BtnWrongTutorLight = BtnWrongTutorLight;
    this.LlWrongBottomControl = LlWrongBottomControl;
    this.ScWrongSmaeQuesDark = ScWrongSmaeQuesDark;
    this.ScWrongSmaeQuesLight = ScWrongSmaeQuesLight;
    this.ScWrongTutorDark = ScWrongTutorDark;
    this.ScWrongTutorLight = ScWrongTutorLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvIncludeBottomControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvIncludeBottomControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked, so the parent still shapes the
    // layout params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ev_include_bottom_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvIncludeBottomControlViewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes the ID about to be looked up; a break leaves it naming the
    // failed one. For example, a missing BtnWrongTutorDark exits after both BtnSameQues buttons
    // were found, and the message names BtnWrongTutorDark.
    missingId: {
      id = R.id.BtnSameQuesDark;
      ScaleButton BtnSameQuesDark = rootView.findViewById(id);
      if (BtnSameQuesDark == null) {
        break missingId;
      }

      id = R.id.BtnSameQuesLight;
      ScaleButton BtnSameQuesLight = rootView.findViewById(id);
      if (BtnSameQuesLight == null) {
        break missingId;
      }

      id = R.id.BtnWrongTutorDark;
      ScaleButton BtnWrongTutorDark = rootView.findViewById(id);
      if (BtnWrongTutorDark == null) {
        break missingId;
      }

      id = R.id.BtnWrongTutorLight;
      ScaleButton BtnWrongTutorLight = rootView.findViewById(id);
      if (BtnWrongTutorLight == null) {
        break missingId;
      }

      // The root itself is this LinearLayout, so it needs no findViewById or null check and does
      // not touch id; a root of another type throws ClassCastException here.
      LinearLayout LlWrongBottomControl = (LinearLayout) rootView;

      // The ShadowContainer lookups run after the root cast, so a wrong root type fails before any
      // of them is tried.
      id = R.id.ScWrongSmaeQuesDark;
      ShadowContainer ScWrongSmaeQuesDark = rootView.findViewById(id);
      if (ScWrongSmaeQuesDark == null) {
        break missingId;
      }

      id = R.id.ScWrongSmaeQuesLight;
      ShadowContainer ScWrongSmaeQuesLight = rootView.findViewById(id);
      if (ScWrongSmaeQuesLight == null) {
        break missingId;
      }

      id = R.id.ScWrongTutorDark;
      ShadowContainer ScWrongTutorDark = rootView.findViewById(id);
      if (ScWrongTutorDark == null) {
        break missingId;
      }

      // This is the last of the eight ID checks; getting past it means every child field below is
      // non-null.
      id = R.id.ScWrongTutorLight;
      ShadowContainer ScWrongTutorLight = rootView.findViewById(id);
      if (ScWrongTutorLight == null) {
        break missingId;
      }

      // rootView and LlWrongBottomControl both receive the same root object.
      return new EvIncludeBottomControlViewBinding((LinearLayout) rootView, BtnSameQuesDark,
          BtnSameQuesLight, BtnWrongTutorDark, BtnWrongTutorLight, LlWrongBottomControl,
          ScWrongSmaeQuesDark, ScWrongSmaeQuesLight, ScWrongTutorDark, ScWrongTutorLight);
    }
    // The message uses the resource name of the last ID tried, which is the one that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
