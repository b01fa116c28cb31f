/*
 * Wraps the audio-answer layout in a typed holder of its views. The inflate methods build the tree
 * from ev_fragment_composition_answer_type_audio and pass its root to bind. bind finds thirteen
 * child views by id, reuses the root itself as llParent, and hands them all to the private
 * constructor. Every field is final and set once, so a binding stays tied to the tree it was made
 * from. Because bind throws at the first id it cannot find, a returned binding never holds a null
 * view.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;

public final class EvFragmentCompositionAnswerTypeAudioBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and llParent refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomHeight;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imgMicrophoneRecording;

  @NonNull
  public final View leftLine;

  /**
   * Not looked up by id: bind sets it to the root cast to LinearLayout, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final View pointCenter;

  @NonNull
  public final View rightLine;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvClearAnswer;

  @NonNull
  public final TextView tvMyAudio;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  /**
   * Private, so each instance comes from bind, which has already checked every argument for null.
   */
  private EvFragmentCompositionAnswerTypeAudioBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomHeight, @NonNull EditText edittext,
      @NonNull ImageView imgMicrophoneRecording, @NonNull View leftLine,
      @NonNull LinearLayout llParent, @NonNull View pointCenter, @NonNull View rightLine,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvAnswerCount, @NonNull TextView tvAsk,
      @NonNull TextView tvClearAnswer, @NonNull TextView tvMyAudio, @NonNull View viewEnd,
      @NonNull View viewStart) {
    this.rootView = rootView;
    this.bottomHeight = bottomHeight;
    this.edittext = edittext;
    this.imgMicrophoneRecording = imgMicrophoneRecording;
    this.leftLine = leftLine;
    this.llParent = llParent;
    this.pointCenter = pointCenter;
    this.rightLine = rightLine;
    this.rlBottom = rlBottom;
    this.tvAnswerCount = tvAnswerCount;
    this.tvAsk = tvAsk;
    this.tvClearAnswer = tvClearAnswer;
    this.tvMyAudio = tvMyAudio;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypeAudioBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no layout params from a container;
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so inflate returns the layout's own root rather than parent; parent is
    // still passed so the root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.ev_fragment_composition_answer_type_audio, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvFragmentCompositionAnswerTypeAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that failed.
    // Checks run in field order, so when several views are absent only the first is reported: if
    // both left_line and tv_ask are missing, the message names left_line.
    missingId: {
      id = R.id.bottom_height;
      View bottomHeight = rootView.findViewById(id);
      if (bottomHeight == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = rootView.findViewById(id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.img_microphone_recording;
      ImageView imgMicrophoneRecording = rootView.findViewById(id);
      if (imgMicrophoneRecording == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a LinearLayout, a ClassCastException is
      // thrown here, after bottom_height through left_line have been checked but before
      // point_center onward, and no missing-id message is built.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.point_center;
      View pointCenter = rootView.findViewById(id);
      if (pointCenter == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = rootView.findViewById(id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_answer_count;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = rootView.findViewById(id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_clear_answer;
      TextView tvClearAnswer = rootView.findViewById(id);
      if (tvClearAnswer == null) {
        break missingId;
      }

      id = R.id.tv_my_audio;
      TextView tvMyAudio = rootView.findViewById(id);
      if (tvMyAudio == null) {
        break missingId;
      }

      id = R.id.view_end;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.view_start;
      View viewStart = rootView.findViewById(id);
      if (viewStart == null) {
        break missingId;
      }

      // The root is cast again for the root field and is the same object as llParent.
      return new EvFragmentCompositionAnswerTypeAudioBinding((LinearLayout) rootView, bottomHeight,
          edittext, imgMicrophoneRecording, leftLine, llParent, pointCenter, rightLine, rlBottom,
          tvAnswerCount, tvAsk, tvClearAnswer, tvMyAudio, viewEnd, viewStart);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name so the message shows which view the layout lacks. This String may
    // share the label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
