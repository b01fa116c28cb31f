/*
 * Plays one recorded clip from a URL with a MediaPlayer and runs a ripple frame animation on the
 * given ImageView while it plays. The constructor creates the player, registers this object for
 * prepared and completion events and prepares the URL on a worker thread. onPrepared then marks
 * the clip ready. Clicks on the image either start the animation and call onStartPlay, or retry
 * preparation with the animation shown. Every lifecycle callback it overrides pauses and rewinds.
 * DestoryRecordAudio stops and releases the player and sets the field to null.
 */
package com.zenreren.znbkk.base.aboutAudioPlayer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenreren.znbkk.base.R;

import java.io.IOException;

public class RecordAudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, DefaultLifecycleObserver {

    /**
     * Created in the constructor and set to null by DestoryRecordAudio; pauseRecordAudio checks
     * for that null before using it.
     */
    public MediaPlayer mediaPlayer;
    private final ImageView ivPlay;
    /**
     * Set to true only in onPrepared. It gates play() and decides whether a click starts the
     * animation or prepares again.
     */
    private boolean isPrepare = false;
    private Context context;
    /**
     * Drawable loaded by the latest startAnim, kept so stopAnim can stop it; stays null until the
     * first start.
     */
    private AnimationDrawable animationDrawable;
    private PlayListener playListener;

    /**
     * All four lifecycle callbacks here, including onResume, only pause and rewind through
     * pauseRecordAudio; none of them releases the player.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        pauseRecordAudio();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        pauseRecordAudio();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        pauseRecordAudio();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        pauseRecordAudio();
    }

    /**
     * 开始动画
     */
    private void startAnim() {
        ivPlay.clearAnimation();
        // A new AnimationDrawable is loaded on each call, so the animation begins at its first
        // frame. This touches the view, so playUrl posts it to the UI thread.
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.aibk_anim_record_ripple);
        ivPlay.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * 停止动画
     */
    private void stopAnim() {
        // Does nothing before the first startAnim. Selecting frame 0 leaves the icon on its first
        // frame rather than wherever the animation stopped.
        if (animationDrawable != null) {
            animationDrawable.stop();
            ivPlay.clearAnimation();
            //恢复到第一帧
            animationDrawable.selectDrawable(0);
        }
    }

    /**
     * @param context  上下文
     * @param musicUrl 音频播放地址
     */
    public RecordAudioPlayer(final Context context, final String musicUrl, final ImageView ivPlay, PlayListener playListener) {
        this.context = context;
        this.ivPlay = ivPlay;
        this.playListener = playListener;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            //设置播放的资源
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
        //播放暂停按钮点击监听
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前是否处于load图（如果不校验这个，会出现多次点击，按钮会一直保持load图）
                boolean isLoad = ivPlay.getDrawable().getCurrent()
                        .getConstantState()
                        .equals(context.getDrawable(R.mipmap.ic_music_loading).getConstantState());
                if (isLoad) return;
                // When prepared, only the animation and the listener's onStartPlay are triggered
                // here; otherwise preparation is retried with the animation shown.
                if (isPrepare) {
                    startAnim();
                    playListener.onStartPlay();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            playUrl(musicUrl, true);
                        }
                    }).start();
                }

            }
        });

    }

    /**
     * 暂停和继续播放
     */
    public void play() {
        // Ignored until onPrepared has run. When playing it goes through pauseRecordAudio, which
        // also rewinds to 0; otherwise it starts the animation and playback.
        if (!isPrepare) return;
        //如果正在播放
        if (mediaPlayer.isPlaying()) {
            pauseRecordAudio();
        } else {// 暂停状态
            startAnim();
            mediaPlayer.start();
        }
    }

    public void rePlay() {
        // Only moves the position to the start; the playing state and the animation are left
        // unchanged.
        mediaPlayer.seekTo(0);
    }

    /**
     * Runs on a worker thread because prepare() blocks. An exception is printed and leaves
     * isPrepare false, so a later click tries again.
     */
    private void playUrl(String url, Boolean showAnim) {
        try {
            if (showAnim) {
                ivPlay.post(new Runnable() {
                    @Override
                    public void run() {
                        startAnim();
                    }
                });
            }
            //加载前重置
            mediaPlayer.reset();
            //设置播放路径
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();

        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public void pauseRecordAudio() {
        // Returns early once the player is released or when it is not playing. Pausing also seeks
        // to 0, so the next start plays from the beginning.
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            stopAnim();
            mediaPlayer.seekTo(0);
            mediaPlayer.pause();
        }
    }

    /**
     * 销毁
     */
    public void DestoryRecordAudio() {
        //停止动画
        stopAnim();
        //释放资源
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Setting the field to null lets pauseRecordAudio, and the lifecycle callbacks that
            // call it, return early after release.
            mediaPlayer = null;
        }


    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only marks the clip ready and rewinds; playback itself is not started here.
        isPrepare = true;
        //seekTo() 跳转到指定位置
        mediaPlayer.seekTo(0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopAnim();
        playListener.onFinishPlay();
    }

    /**
     *  音频倍速播放
     *
     * @param speed 播放倍速
     * @return 是否设置成功
     */
    public boolean setPlaySpeed(float speed) {
        boolean transition = false;
        // PlaybackParams needs API 23 (M). Below that the method returns false without touching
        // the player. An exception thrown by the player is logged and also reported as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams pp = mediaPlayer.getPlaybackParams();
                pp.setSpeed(speed);
                mediaPlayer.setPlaybackParams(pp);
                transition = true;
            } catch (Exception e) {
                Log.e("TAG", "setPlaySpeed: ",e );
                transition = false;
            }
        }
        return transition;
    }

    /**
     * onStartPlay is called when the image is clicked after preparation; onFinishPlay is called
     * when playback completes.
     */
    public interface PlayListener {
        void onStartPlay();

        void onFinishPlay();
    }

}
