/*
 * Plays one audio source from a URL and keeps a play/pause icon, a seek bar and a time label in
 * step with it. The constructor starts a background thread that builds the MediaPlayer and
 * prepares it asynchronously. onPrepared then shows the duration, attaches the seek listener and
 * starts a 50 ms timer. The timer posts to a Handler, which moves the bar and label. play()
 * toggles start and pause, and onCompletion can reset the display to the start after 1.5 s. The
 * mediaPlayer field is shared by all these paths, and each path checks it for null because
 * onError, stop and destoryMediaPlayer set it to null.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.utils.TimeUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {
    /**
     * Format string from resources, always filled with two formatted times: the current position
     * and then the total duration.
     */
    private final String time;
    private final TextView tv_time;
    private final SeekBar seekBar;
    private final String musicUrl;
    private final ImageView ivPlay;

    public boolean isPrepare() {
        return isPrepare;
    }

    public void setPrepare(boolean prepare) {
        isPrepare = prepare;
    }

    /**
     * Set only by onPrepared; play() does nothing until it is true, and stop() does not clear it.
     */
    private boolean isPrepare = false;
    /**
     * Decides whether the seek bar is enabled once preparation finishes; the bar stays disabled
     * before that.
     */
    private boolean isSeek = true;
    /**
     * When true, onCompletion schedules message 2, which puts the bar and label back at zero 1.5 s
     * after the end.
     */
    private boolean isSeekBackStart = true;
    /**
     * Gates the icon tap: when false, tapping the icon does not call onStartPlay.
     */
    private boolean isBtnPlayClickAble = false;
    private Timer mTimer;
    private PlayListener playListener;

    /**
     * Null before preparation begins, after an error and after stop(); a new instance is made on
     * each playPrepareAsync call.
     */
    public MediaPlayer mediaPlayer;
    public VoicePlayer(SeekBar seekBar, String musicUrl, TextView tv_time, ImageView ivPlay, boolean isBtnPlayClickAble, boolean isSeek, boolean isSeekBackStart, PlayListener playListener) {
        time = seekBar.getContext().getResources().getString(R.string.listen_voice);
        this.tv_time = tv_time;
        this.seekBar = seekBar;
        this.musicUrl = musicUrl;
        this.ivPlay = ivPlay;
        this.isBtnPlayClickAble = isBtnPlayClickAble;
        this.isSeek = isSeek;
        this.isSeekBackStart = isSeekBackStart;
        // Tapping the icon only notifies the listener; starting playback is left to whoever
        // handles onStartPlay, for example by calling play().
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getBtnPlayClickAble()) {
                    playListener.onStartPlay();
                }
            }
        });
        seekBar.setEnabled(false);
        //开启子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                playPrepareAsync(musicUrl);
            }
        }).start();
        this.playListener = playListener;
    }

    public boolean getBtnPlayClickAble() {
        return isBtnPlayClickAble;
    }

    public void setBtnPlayClickAble(boolean btnPlayClickAble) {
        isBtnPlayClickAble = btnPlayClickAble;
    }

    /**
     * 开启定时器更新进度条
     */
    private void startTime() {
        // Created lazily and reused, so calling this again while a task exists schedules nothing
        // new.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    if (mediaPlayer == null) return;
                    // Updates are skipped while the user holds the bar, so a drag in progress is
                    // not overwritten by the playback position.
                    if (isPrepare && mediaPlayer.isPlaying() && !seekBar.isPressed()) {
                        handler.sendEmptyMessage(0);
                    }
                }
            };
            // Starts at once and repeats every 50 ms until stop() cancels it.
            mTimer.schedule(timerTask, 0, 50);
        }
    }

    public void play() {
        // The same call starts playback when paused and pauses it when playing, switching the icon
        // to pause on start.
        if (isPrepare) {
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    ivPlay.setImageResource(R.mipmap.ic_music_pause);
                } else {
                    pause();
                }
            }
        }
    }

    /**
     * Rewinds to 0 and resets the display to 0 and the play icon without starting playback;
     * mediaPlayer must be non-null here.
     */
    public void rePlay() {
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        String playTime = TimeUtils.getTimeType1FromMillis(0);
        tv_time.setText(String.format(time, playTime, TimeUtils.getTimeType1FromMillis(mediaPlayer.getDuration())));
        ivPlay.setImageResource(R.mipmap.ic_music_play);
    }

    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // The icon change goes through messageHandler, so it is applied on the thread that
                // created this object rather than on the caller's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msgs = new Message();
                        msgs.what = 1;
                        messageHandler.sendMessage(msgs);
                    }
                }).start();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int i, int i1) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion; later calls see the null player and do nothing.
        mediaPlayer.release();
        mediaPlayer = null;
        return true;
    }

    /**
     * Releases the timer and the player; to play again, playPrepareAsync must be called to build a
     * new player.
     */
    public void stop() {
        ivPlay.setImageResource(R.mipmap.ic_music_play);
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {// MediaPlayer异步加载数据完毕调用此方法
        if (mediaPlayer != null) {
            String playTime = TimeUtils.getTimeType1FromMillis(0);
            tv_time.setText(String.format(time, playTime, TimeUtils.getTimeType1FromMillis(mediaPlayer.getDuration())));
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
            startTime();
        }
        ivPlay.setImageResource(R.mipmap.ic_music_play);
        isPrepare = true;
        setPrepare(true);
        seekBar.setEnabled(isSeek);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) { // 播放完成时
        if (mediaPlayer != null) {
            seekBar.setProgress(seekBar.getMax());
            // Both times show the full duration, so the label reads as finished, for example 02:00
            // of 02:00 for a 120000 ms clip.
            tv_time.setText(String.format(time, TimeUtils.getTimeType1FromMillis(mediaPlayer.getDuration()), TimeUtils.getTimeType1FromMillis(mediaPlayer.getDuration())));
            if (isSeekBackStart) {
                handler.sendEmptyMessageDelayed(2, 1500);
            }
        }
        ivPlay.setImageResource(R.mipmap.ic_music_play);
        playListener.onFinishPlay();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {// 加入缓冲流的数据
        // The buffered percentage, 0 to 100, is written as-is to the secondary progress.
        seekBar.setSecondaryProgress(percent);
    }

    /**
     * 异步准备语音，准备完成后不会自动播放
     */
    public void playPrepareAsync(String musicUrl) {
        // A null URL leaves the current player, if any, untouched.
        if (musicUrl == null) {
            return;
        }
        try {
            // Any previous player is torn down first, so only one instance is ever held.
            destoryMediaPlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setDataSource(musicUrl);
            // Returns at once; onPrepared or onError reports the outcome, and a failure in
            // setDataSource is only logged.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.e("playPrepareAsync", "IllegalArgumentException" + "无法播放" + musicUrl);
        } catch (IOException e) {
            Log.e("playPrepareAsync", "IOException" + "无法播放" + musicUrl);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("playPrepareAsync", "Exception" + "无法播放" + musicUrl);
        }
    }

    public void destoryMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                // The listeners are detached before reset and release, so the old instance cannot
                // call back into this object; any exception from the teardown is swallowed.
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 更新进度条
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) return;
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            String playTime = TimeUtils.getTimeType1FromMillis(position);
            switch (msg.what) {
                case 0:
                    if (duration > 0) {
                        // Maps milliseconds onto the bar's scale: with max 100, position 30000 and
                        // duration 120000, progress is 100 * 30000 / 120000 = 25.
                        long pos = seekBar.getMax() * position / duration;
                        seekBar.setProgress((int) pos);
                        tv_time.setText(String.format(time, playTime, TimeUtils.getTimeType1FromMillis(mediaPlayer.getDuration())));
                    }
                    break;
                // Message 2 is the delayed reset sent by onCompletion.
                case 2:
                    seekBar.setProgress(0);
                    String startTime = TimeUtils.getTimeType1FromMillis(0);
                    tv_time.setText(String.format(time, startTime, TimeUtils.getTimeType1FromMillis(mediaPlayer.getDuration())));
                    ivPlay.setImageResource(R.mipmap.ic_music_play);
                    break;
            }
        }
    };

    // 拖动条变化事件
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (mediaPlayer == null) return;
            // Converts bar units back to milliseconds: progress 25 with max 100 and duration
            // 120000 gives 30000 ms. It runs on every change, user or not, but only the value held
            // at release is used.
            this.progress = progress * mediaPlayer.getDuration() / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (mediaPlayer == null) return;
            // Seeking happens once, when the finger lifts, not on each step of the drag.
            mediaPlayer.seekTo(progress);
        }
    }

    private TimerTask timerTask;
    private Handler messageHandler = new MyHandler();

    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 comes from pause() and restores the play icon.
                case 1:
                    ivPlay.setImageResource(R.mipmap.ic_music_play);
                    break;
            }
        }
    }

    /**
     * onStartPlay fires on an icon tap while tapping is enabled; onFinishPlay fires when playback
     * completes.
     */
    public interface PlayListener {
        public void onStartPlay();

        public void onFinishPlay();
    }
}
