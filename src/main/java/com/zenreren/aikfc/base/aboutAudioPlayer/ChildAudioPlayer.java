/*
 * Plays one clip from a URL or path when the user taps an ImageView, showing a speaker animation
 * while it plays and reporting first play, starts and finishes to a listener. The first tap loads
 * the source on a new thread with a blocking prepare and starts it. Once the prepared callback
 * sets isPrepare, taps toggle between playing and a pause that rewinds to the start. As a
 * lifecycle observer it makes the same rewinding pause on the owner's resume, pause, stop and
 * destroy, and DestoryChildAudio releases the player for good.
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

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenreren.aikfc.base.R;

import java.io.IOException;

public class ChildAudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, DefaultLifecycleObserver {
    public MediaPlayer mediaPlayer;
    /**
     * Becomes true only in onPrepared; until then taps start a load instead.
     */
    private boolean isPrepare=false;
    /**
     * Stops a second tap from starting another load thread; it is reset only when loading fails,
     * so a later tap can retry.
     */
    private volatile boolean isLoading=false;
    private AnimationDrawable animationDrawable;
    private Context context;
    private final ImageView ivPlay;

    private void startAnim() {
        ivPlay.clearAnimation();
        animationDrawable = (AnimationDrawable) context.getResources().getDrawable(R.drawable.anim_laba);
        ivPlay.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void stopAnim() {
        if(animationDrawable!=null){
            animationDrawable.stop();
            ivPlay.clearAnimation();
            animationDrawable.selectDrawable(0);
        }
    }

    public ChildAudioPlayer(Context context, final String musicUrl, final ImageView ivPlay, PlayListener playListener) {
        this.context=context;
        this.ivPlay = ivPlay;
        //播放按钮的点击事件
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the view's current drawable matches the loading icon.
                if(ivPlay.getDrawable().getCurrent().getConstantState().equals(context.getDrawable(R.mipmap.ic_music_loading).getConstantState())){
//                    加载中时不响应点击

                }else {
                    if(isPrepare){
                        if (mediaPlayer.isPlaying()) {    //正在播放
                            pauseChildAudio();
                        } else {
                            startAnim();
                            mediaPlayer.start();
                            // Unlike play(), resuming from a tap also tells the listener that
                            // playback started.
                            playListener.onStartPlay();
                        }
                    }else if(!isLoading){
                        isLoading=true;
                        startAnim();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Loading runs off the UI thread because prepare blocks until the
                                // source is ready.
                                playUrl(musicUrl);
                            }
                        }).start();
                    }
                }
            }
        });

        try {
            // 创建mediaplayer对象
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置准备完成和播放结束的监听
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.playListener=playListener;
    }

    /**
     * The same toggle as a tap but without onStartPlay; it does nothing before preparation.
     */
    public void play(){
        if(isPrepare){
            if (mediaPlayer.isPlaying()) {    //正在播放
                pauseChildAudio();
            } else {
                startAnim();
                mediaPlayer.start();
            }
        }
    }

//    子音频重播
    public void rePlay(){
        // Only moves to the start and leaves the playing or paused state as it is.
        mediaPlayer.seekTo(0);
    }

    private void playUrl(String filePath) {
        try {
            // Reset returns the player to idle, so a data source can be set even after an earlier
            // attempt.
            mediaPlayer.reset();// 重置音频对象
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Runs on the loading thread, not the UI thread.
            playListener.initFirstPlay();
        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            // Clearing the flag lets a later tap try again.
            isLoading=false;
            e.printStackTrace();
        }
    }

    public interface PlayListener{
        void initFirstPlay();

        void onStartPlay();

        void onFinishPlay();
    }

    private PlayListener playListener;

    public void pauseChildAudio() {
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    stopAnim();
                    // Rewinds before pausing, so resuming restarts the clip from the beginning.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.pause();
                }
    }

    public void DestoryChildAudio(){
        stopAnim();
        if (mediaPlayer != null) {
            try {
                // stop can throw in some player states; the exception is caught so that release
                // still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // After this, pauseChildAudio does nothing because of its null check.
            mediaPlayer=null;
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        pauseChildAudio();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        pauseChildAudio();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Resuming the owner also rewinds and pauses, so playback never carries across a pause and
        // resume of the owner.
        pauseChildAudio();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        pauseChildAudio();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepare=true;
        //回到音频开头
        mediaPlayer.seekTo(0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // isPrepare stays true, so the next tap plays again without reloading.
        stopAnim();
        playListener.onFinishPlay();
    }

    //设置播放速度
    public boolean setPlaySpeed(float speed) {
        // PlaybackParams needs API 23; below that, or if the player is already released and the
        // call throws, the result is false.
        if (Build.VERSION.SDK_INT < 23) return false;
        try {
            PlaybackParams oldPP = mediaPlayer.getPlaybackParams();
            oldPP.setSpeed(speed);
            mediaPlayer.setPlaybackParams(oldPP);
            return true;
        } catch (Exception e) {
            Log.e("TAG", "setPlaySpeed: ", e);
            return false;
        }
    }
}
