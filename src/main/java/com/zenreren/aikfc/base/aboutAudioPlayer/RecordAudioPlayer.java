/*
 * Plays one recording URL with a MediaPlayer and ties it to a ripple animation on a given
 * ImageView. The constructor starts a blocking prepare on a background thread, and onPrepared
 * marks the player ready; after that, play toggles between start and a pause that rewinds.
 * Clicking the image either starts the animation and notifies the listener once prepared, or
 * retries preparing with the animation shown. Completion stops the animation and calls
 * onFinishPlay; lifecycle callbacks only pause, while DestoryRecordAudio releases the player.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenreren.aikfc.base.R;

import java.io.IOException;

public class RecordAudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, DefaultLifecycleObserver {
    private Context context;
    public MediaPlayer mediaPlayer;
    private final ImageView ivPlay;
    /**
     * Set only by onPrepared; until then play() does nothing and clicks retry the prepare.
     */
    private boolean isPrepare = false;
    private AnimationDrawable animationDrawable;
    private PlayListener playListener;

    public interface PlayListener {
        void onStartPlay();

        void onFinishPlay();
    }

    private void startAnim() {
        ivPlay.clearAnimation();
        // A new drawable is loaded on each start, so stopAnim acts on the most recent one.
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.aibk_anim_record_ripple);
        ivPlay.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void stopAnim() {
        // Does nothing before the first startAnim.
        if (animationDrawable != null) {
            animationDrawable.stop();
            ivPlay.clearAnimation();
            animationDrawable.selectDrawable(0);
        }
    }

    public RecordAudioPlayer(Context context, String musicUrl, ImageView imageView, PlayListener playListener) {
        this.context = context;
        this.ivPlay = imageView;

        this.playListener = playListener;

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            // prepare() blocks while the URL loads, so it runs off the calling thread.
            if (!isPrepare) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        playUrl(musicUrl, false);
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while the image shows ic_music_loading, compared by constant
                // state. When prepared, a click starts only the animation and the callback; it
                // does not start mediaPlayer.
                if (!imageView.getDrawable().getCurrent().getConstantState().equals(context.getDrawable(R.mipmap.ic_music_loading).getConstantState())) {
                    if (isPrepare) {
                        startAnim();
                        playListener.onStartPlay();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Not yet prepared: prepare again, this time with the animation
                                // on.
                                playUrl(musicUrl, true);
                            }
                        }).start();
                    }
                }
            }
        });
    }

    /**
     * Does nothing until prepared. If playing it pauses and rewinds; otherwise it starts with the
     * animation.
     */
    public void play() {
        if (isPrepare) {
            if (mediaPlayer.isPlaying()) {
                pauseRecordAudio();
            } else {
                startAnim();
                mediaPlayer.start();
            }
        }
    }

    public void rePlay() {
        // Seeks only; the playing or paused state is unchanged.
        mediaPlayer.seekTo(0);
    }

    private void playUrl(String videoUrl, Boolean startAnim) {
        try {
            if (startAnim) {
                // This runs on a background thread, so the view is touched via post.
                ivPlay.post(new Runnable() {
                    @Override
                    public void run() {
                        startAnim();
                    }
                });
            }
            // reset lets setDataSource run again after an earlier or failed prepare.
            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare();
        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            // Failures are only logged; isPrepare stays false, so the next click retries.
            e.printStackTrace();
        }
    }

    public void pauseRecordAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopAnim();
                // Rewinding before pausing makes a later play() start from the beginning.
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
            }
        }
    }

    public void DestoryRecordAudio() {
        // 播放器使用完成
        stopAnim();
        if (mediaPlayer != null) {
            try {
                // stop() can throw IllegalStateException in some player states; it is caught so
                // release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Every lifecycle callback here only pauses; DestoryRecordAudio must be called to free the
     * player.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        pauseRecordAudio();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        pauseRecordAudio();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        pauseRecordAudio();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        pauseRecordAudio();
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepare = true;
        // Prepared but not started; playback waits for play().
        this.mediaPlayer.seekTo(0);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        stopAnim();
        playListener.onFinishPlay();
    }


    public boolean setPlaySpeed(float speed) {
        // PlaybackParams need API 23. Returns false below that or when the player rejects the
        // change.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            boolean isSuccess;
            try {
                PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                playbackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(playbackParams);
                isSuccess = true;
            } catch (Exception e) {
                Log.e("TAG", "setPlaySpeed: ", e);
                isSuccess = false;
            }
            return isSuccess;
        }
        return false;
    }
}
