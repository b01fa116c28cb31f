/*
 * Drives a MediaPlayer for one audio URL with a play/pause icon and a SeekBar. Clicking the icon
 * when it is not showing the loading image shows music_loading and then either notifies the
 * listener if prepared, or prepares and starts playback on a new thread. A Timer fires every 50 ms
 * and, while playing and the bar is not pressed, sends UPDATE_PROGRESS to handler, which maps the
 * position onto the bar. Messages 1 and 2 report a bad URL and reset the bar and icon, while
 * handlerX switches the icon to pause once playback starts. stop cancels the timer and releases
 * the player.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.utils.ToastUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SubChildVoicePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    private Context context;
    public MediaPlayer mediaPlayer;
    private Timer mTimer;
    private TimerTask timerTask;
    private final SeekBar seekBar;
    private final String musicUrl;
    private final ImageView ivPlay;
    /**
     * Set by onPrepared; while false, clicks prepare and start from the URL.
     */
    private boolean isPrepare = false;
    /**
     * When true, completion schedules message 2 after 500 ms, returning the bar to 0 and the icon
     * to play.
     */
    private boolean isSeekBackStart = true;
    private static final int UPDATE_PROGRESS = 0;
    /**
     * Built without a Looper argument, so messages run on the looper of the thread that builds
     * this object.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                switch (msg.what) {
                    case UPDATE_PROGRESS:

                        if (duration > 0) {
                            // Scales milliseconds onto the bar's range, e.g. max 100, position
                            // 30000 and duration 120000 give 100 × 30000 / 120000 = 25.
                            long pos = seekBar.getMax() * position / duration;
                            seekBar.setProgress((int) pos);
                        }
                        break;
                    case 1:
                        ToastUtils.showShort("音频地址出错，无法获取音频资源");
                        break;
                    // Also sent after a failed prepare, to clear the loading image so later clicks
                    // are accepted.
                    case 2:
                        seekBar.setProgress(0);
                        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
                        break;
                }
            } else {
                // Messages that arrive after stop() has cleared mediaPlayer are dropped with a
                // log.
                Log.e("mediaplayAAA", "mediaPlayer=====null");
            }

        }
    };

    private PlayListener playListener;

    public interface PlayListener {
        void onStartPlay();

        void onFinishPlay();

        /**
         * Called from the background thread in playUrl right after the first start.
         */
        void initFirstPlay();
    }

    public boolean isPrepare() {
        return isPrepare;
    }

    public void setPrepare(boolean prepare) {
        isPrepare = prepare;
    }

    public SubChildVoicePlayer(Context context, SeekBar seekBar, String musicUrl, ImageView ivPlay, final boolean isSeekBackStart, final PlayListener playListener) {
        this.context = context;
        this.seekBar = seekBar;
        this.musicUrl = musicUrl;
        this.ivPlay = ivPlay;
        this.isSeekBackStart = isSeekBackStart;
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the current image is ic_music_loading, compared by constant state.
                // When prepared, only onStartPlay is called; the player itself is not started
                // here.
                if (!ivPlay.getDrawable().getCurrent().getConstantState().equals(context.getDrawable(R.mipmap.ic_music_loading).getConstantState())) {
                    ivPlay.setImageResource(R.drawable.music_loading);
                    if (isPrepare) {
                        playListener.onStartPlay();
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                playUrl(musicUrl);
                            }
                        }).start();
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timer runs from construction until stop(), whether or not audio is playing.
        startTime();
        // The bar stays disabled, and onPrepared disables it again, so dragging only works if the
        // caller enables it.
        this.seekBar.setEnabled(false);
        this.playListener = playListener;
    }


    private void startTime() {
        // The null checks keep repeated calls from scheduling a second task.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Skipped while the bar is pressed so the timer does not move it under the
                    // user's finger.
                    if (mediaPlayer.isPlaying() && !seekBar.isPressed()) {
                        handler.sendEmptyMessage(UPDATE_PROGRESS); //发送消息
                    }
                }
            };
            mTimer.schedule(timerTask, 0, 50);
        }
    }

    /**
     * Does nothing until prepared; otherwise it toggles between start and pause.
     */
    public void play() {
        if (isPrepare) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                ivPlay.setImageResource(R.mipmap.icon_subchild_music_pause);
            } else {
                pause();
            }
        }
    }

    /**
     * Rewinds and shows the play icon without pausing the player.
     */
    public void rePlay() {
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
    }

    /**
     * Runs on a background thread: prepare blocks until the source loads, then playback starts at
     * once.
     */
    private void playUrl(String videoUrl) {
        try {
            mediaPlayer.reset();// 把各项参数恢复到初始状态
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playListener.initFirstPlay();
            // The icon change goes through handlerX so the view is touched on that handler's
            // thread.
            Message msg = new Message();
            msg.what = 0;
            handlerX.sendMessage(msg);
        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            e.printStackTrace();
            // Shows the error toast, then resets the bar and icon.
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Seeks only; the bar follows on the next timer tick if playing.
     */
    public void refreshProgress() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
                mediaPlayer.pause();
            }
        }
    }

    /**
     * 销毁时停止播放
     */
    public void stop() {
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
        // The timer is cancelled before the player is released; the task also returns early once
        // mediaPlayer is null.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Shares the thread of the object's builder, like handler, and only handles message 0.
     */
    private Handler handlerX = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ivPlay.setImageResource(R.mipmap.icon_subchild_music_pause);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Shows the play icon with the bar at 0 and disabled; playback is not started here.
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
        isPrepare = true;
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        setPrepare(true);
        seekBar.setEnabled(false);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Fills the bar so it shows the end even if the last timer tick came earlier.
        seekBar.setProgress(seekBar.getMax());
        if (isSeekBackStart) {
            handler.sendEmptyMessageDelayed(2, 500);
        }
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
        playListener.onFinishPlay();

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // 网络文件加载过程 可拖动时间条的实时进度情况
        seekBar.setSecondaryProgress(bufferingProgress);
    }

    // 拖动条拖动时
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Seek target in milliseconds, used when the touch ends.
         */
        int p;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Maps the bar back to milliseconds, e.g. max 100, duration 120000 and progress 25
            // give 30000. It also runs on the timer's own progress updates, but only the value at
            // touch end is used.
            p = progress * mediaPlayer.getDuration() / bar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mediaPlayer.seekTo(p);
        }
    }
}
