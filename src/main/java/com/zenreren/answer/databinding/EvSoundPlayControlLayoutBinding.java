/*
 * Binds the sound playback control, whose RelativeLayout root holds load and play-state images, a
 * seek bar, text views for count, enable, progress time, sound name and speed, and a
 * VoiceWaveView. bind looks up each child in a fixed order and throws, naming the first absent ID.
 * The rl_sound entry is not looked up but taken from the root, so getRoot and rlSound return one
 * object.
 */
package com.zenreren.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenreren.answer.R;
import com.zenreren.answer.widget.VoiceWaveView;

public final class EvSoundPlayControlLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLoad;

  @NonNull
  public final ImageView imgPlayState;

  @NonNull
  public final LinearLayout llSoundPlay;

  @NonNull
  public final RelativeLayout rlBorder;

  /**
   * Never looked up by ID: bind assigns the root itself here, so this field and getRoot refer to
   * the same view.
   */
  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final TextView tvSoundName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final VoiceWaveView voiceWaveView5;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded.
   */
  private EvSoundPlayControlLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLoad, @NonNull ImageView imgPlayState,
      @NonNull LinearLayout llSoundPlay, @NonNull RelativeLayout rlBorder,
      @NonNull RelativeLayout rlSound, @NonNull SeekBar seekBar, @NonNull TextView tvCount,
      @NonNull TextView tvEnable, @NonNull TextView tvProgressTime, @NonNull TextView tvSoundName,
      @NonNull TextView tvSpeed, @NonNull VoiceWaveView voiceWaveView5) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.imgPlayState = imgPlayState;
    this.llSoundPlay = llSoundPlay;
    this.rlBorder = rlBorder;
    this.rlSound = rlSound;
    this.seekBar = seekBar;
    this.tvCount = tvCount;
    this.tvEnable = tvEnable;
    this.tvProgressTime = tvProgressTime;
    this.tvSoundName = tvSoundName;
    this.tvSpeed = tvSpeed;
    this.voiceWaveView5 = voiceWaveView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvSoundPlayControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvSoundPlayControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ev_sound_play_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvSoundPlayControlLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it names the view that was missing.
    int id;
    // Lookups run in the listed order: img_load, img_playState, ll_sound_play, rl_border, then the
    // rest. A layout missing both seekBar and tv_speed reports seekBar.
    missingId: {
      id = R.id.img_load;
      ImageView imgLoad = rootView.findViewById(id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.img_playState;
      ImageView imgPlayState = rootView.findViewById(id);
      if (imgPlayState == null) {
        break missingId;
      }

      id = R.id.ll_sound_play;
      LinearLayout llSoundPlay = rootView.findViewById(id);
      if (llSoundPlay == null) {
        break missingId;
      }

      id = R.id.rl_border;
      RelativeLayout rlBorder = rootView.findViewById(id);
      if (rlBorder == null) {
        break missingId;
      }

      // The root view itself is the rl_sound layout
      RelativeLayout rlSound = (RelativeLayout) rootView;

      // The root assignment above leaves id at rl_border and cannot fail, so rl_sound is never
      // named in the message; tracking resumes here with seekBar.
      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = rootView.findViewById(id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = rootView.findViewById(id);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_sound_name;
      TextView tvSoundName = rootView.findViewById(id);
      if (tvSoundName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.voiceWaveView5;
      VoiceWaveView voiceWaveView5 = rootView.findViewById(id);
      if (voiceWaveView5 == null) {
        break missingId;
      }

      // rootView fills two arguments, the private root and rlSound. A root that is not a
      // RelativeLayout has already failed at the earlier cast, before this line.
      return new EvSoundPlayControlLayoutBinding((RelativeLayout) rootView, imgLoad, imgPlayState,
          llSoundPlay, rlBorder, rlSound, seekBar, tvCount, tvEnable, tvProgressTime, tvSoundName,
          tvSpeed, voiceWaveView5);
    }
    // Turns the last ID tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
