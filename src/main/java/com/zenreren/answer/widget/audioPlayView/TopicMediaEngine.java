/*
 * Plays audio through a MediaManager and turns its player events into IAudioCallback calls.
 * setUpMedia must come first, because it stores the callback and registers the listener. start
 * then launches a Timer that every 100 ms moves to the UI thread and reports the buffered and
 * played positions. Stop, pause, completion, both error events and release all cancel that timer.
 * The buffering listener leaves the latest percent and duration in fields that the timer reads.
 */
package com.zenreren.answer.widget.audioPlayView;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.zenreren.answer.manager.MediaManager;
import com.zenreren.ai.test.base.lib.Global;

import java.util.Timer;
import java.util.TimerTask;

public class TopicMediaEngine implements MediaEngine {

    private IAudioCallback iAudioCallback;

    private MediaManager mediaManager;

    /**
     * The last buffering percent and the duration read with it, written by the buffering listener
     * and read by the timer task.
     */
    private int lastBuffer;
    private int lastDuration;


    public TopicMediaEngine(Context context){
        mediaManager = new MediaManager(context);
    }

    @Override
    public void setUpMedia(String url, final IAudioCallback iAudioCallback) {
        Log.e("aaa","播放音频："+url);
        this.iAudioCallback = iAudioCallback;
        mediaManager.setUpMedia(url, new MediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                // Preparation only notifies play(); the progress timer starts only through
                // start().
                if (iAudioCallback != null){
                    iAudioCallback.play();
                }
            }

            @Override
            public void onStartError() {
                Log.e("aaaa","onStartError");
                pauseTimer();
                if (iAudioCallback != null){
                    iAudioCallback.onError();
                }
            }

            @Override
            public void onPausePlay() {
                // Unlike onStopPlay, this only stops progress updates and does not notify the
                // callback.
                Log.e("aaaa","onPausePlay");
                pauseTimer();
            }

            @Override
            public void onStopPlay() {
                Log.e("aaaa","onStopPlay");
                pauseTimer();
                if (iAudioCallback != null){
                    iAudioCallback.pause();
                }
            }

            @Override
            public void onComplete() {
                pauseTimer();
                if (iAudioCallback != null){
                    // Completion maps to reset() rather than pause().
                    iAudioCallback.reset();
                }
            }

            @Override
            public void onSourceError() {
                Log.e("aaaa","onSourceError");
                pauseTimer();
                if (iAudioCallback != null){
                    iAudioCallback.onError();
                }
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.e("cccc","正在缓冲："+percent +"时长："+mediaManager.getDuring());
                lastBuffer = percent;
                lastDuration = mediaManager.getDuring();
            }
        });
    }

    @Override
    public void start() {
        startTimer();
        mediaManager.start();
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        pauseTimer();
        mediaManager.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaManager.isPlay();
    }

    @Override
    public void seekTo(int position) {
        mediaManager.seekTo(position);
    }

    @Override
    public boolean isReadyToPlay() {
        Log.e("aaaa","音频准备好可以播放了吗："+mediaManager.isPrepared());
        return mediaManager.isPrepared();
    }

    @Override
    public void release() {
        pauseTimer();
        mediaManager.release();
    }


    @Override
    public void speed(float speed) {
        mediaManager.setPlaySpeed(speed);
    }

    private Timer progressTimer;
    private TimerTask mTimerTask;

    private void initTimer(){
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Global.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaManager != null && iAudioCallback != null){
                            // Reports only while playing with a known positive duration, so ticks
                            // before preparation or while paused send nothing.
                            if (mediaManager.isPlay() && mediaManager.getDuring()>0){
                                // Converts the buffer percent into a position in the duration's
                                // units: 45 percent of 200,000 gives 200,000 * 45 / 100 = 90,000.
                                iAudioCallback.onLoading(lastDuration * lastBuffer / 100, mediaManager.getDuring());
                                iAudioCallback.updateProgress(mediaManager.getCurrentPosition(),mediaManager.getDuring());
                            }

                        }
                    }
                });
            }
        };
        progressTimer = new Timer();
    }

    private void destroyTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so each start discards the old timer
     * and task and builds new ones; the first run comes after 100 ms, then one every 100 ms.
     */
    private void startTimer() {
        Log.e("aaaa","startTimer...");
        destroyTimer();
        initTimer();
        progressTimer.schedule(mTimerTask, 100, 100);
    }

    /**
     * Cancels without clearing the fields, so the dead Timer stays until destroyTimer replaces it
     * on the next start.
     */
    private void pauseTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }
}
