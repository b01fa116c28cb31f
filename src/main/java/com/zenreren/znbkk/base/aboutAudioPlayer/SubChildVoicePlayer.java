/*
 * Plays one audio clip from a URL with a play/pause icon and a SeekBar that shows progress. The
 * constructor wires the click and SeekBar listeners, creates the MediaPlayer and starts a Timer.
 * Every 50 ms, while audio plays and the bar is not pressed, the Timer posts a refresh to a
 * Handler that scales the position into the bar's range. The first click shows the loading image
 * and prepares on a worker thread, which then starts playback, calls initFirstPlay and posts to
 * handlerX to show the pause icon. stop() cancels the Timer and releases the player, and the
 * progress Handler then returns early.
 */
package com.zenreren.znbkk.base.aboutAudioPlayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.zenreren.znbkk.base.R;
import com.zenreren.znbkk.base.utils.ToastUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SubChildVoicePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Message code for a progress refresh. The handler also reads code 1 (address error toast) and
     * code 2 (reset after completion), and handlerX reads 0 as "show pause icon".
     */
    private static final int COMPLETED = 0;
    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final ImageView ivPlay;
    /**
     * The Timer and its task are each created at most once by startTime, and cancelled and set to
     * null by stop.
     */
    private Timer mTimer;
    private TimerTask timerTask;
    private boolean isPrepare = false;
    private Context context;
    private final String musicUrl;
    private PlayListener playListener;
    /**
     * When true, the bar and icon are reset half a second after playback completes.
     */
    private boolean isSeekBackStart = true;

    public boolean isPrepare() {
        return isPrepare;
    }

    public void setPrepare(boolean prepare) {
        isPrepare = prepare;
    }

    /**
     * @param context         上下文
     * @param seekBar         显示音乐进度的SeekBar
     * @param musicUrl        音频播放地址
     * @param ivPlay          播放暂停按钮
     * @param isSeekBackStart 是否在播放完毕时回到初始化位置
     */
    public SubChildVoicePlayer(Context context, SeekBar seekBar, final String musicUrl, final ImageView ivPlay, boolean isSeekBackStart, PlayListener playListener) {
        this.context = context;
        this.seekBar = seekBar;
        this.musicUrl = musicUrl;
        this.ivPlay = ivPlay;
        this.isSeekBackStart = isSeekBackStart;
        //播放暂停按钮点击监听
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前是否处于load图（如果不校验这个，会出现多次点击，按钮会一直保持load图）
                boolean isLoad = ivPlay.getDrawable().getCurrent()
                        .getConstantState()
                        .equals(context.getDrawable(R.mipmap.ic_music_loading).getConstantState());
                if (isLoad) return;
                // The loading image makes the check above ignore clicks until it is replaced: by
                // onPrepared, by the pause icon posted from playUrl, or by play(), pause() or
                // rePlay().
                ivPlay.setImageResource(R.drawable.music_loading);
                // When prepared, playback is left to the listener's onStartPlay; otherwise a
                // worker thread prepares the clip and starts it.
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
        });
        //监听播放时回调函数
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
        // The bar is disabled here and again in onPrepared, and nothing in this class enables it,
        // so its listener reacts mostly to programmatic progress changes.
        startTime();
        seekBar.setEnabled(false);
        this.playListener = playListener;

    }

    /**
     * 开启定时器，用来更新SeekBar进度
     */
    private void startTime() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {//定时进行SeekBar进度更新，每50毫秒更新进度
                    // Runs on the Timer's own thread, so it only posts a message and leaves the
                    // view updates to the handler.
                    if (mediaPlayer == null) return;
                    if (mediaPlayer.isPlaying() && !seekBar.isPressed()) {
                        handler.sendEmptyMessage(COMPLETED);
                    }
                }
            };
            // First run is immediate, then one every 50 ms.
            mTimer.schedule(timerTask, 0, 50);
        }
    }

    /**
     * 暂停和继续播放，从当前位置开始
     */
    public void play() {
        // Does nothing until prepared. It resumes from the current position with the pause icon,
        // or pauses through pause().
        if (isPrepare) {
            if (!mediaPlayer.isPlaying()) {
                //继续播放
                mediaPlayer.start();
                ivPlay.setImageResource(R.mipmap.icon_subchild_music_pause);
            } else {
                //暂停
                pause();
            }
        }
    }

    /**
     * 回到开头
     */
    public void rePlay() {
        // Rewinds the player and the bar and shows the play icon, but does not pause a clip that
        // is playing.
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
    }

    /**
     * Runs on a worker thread. After the blocking prepare() it starts playback and calls
     * initFirstPlay from this thread. What 0 then makes handlerX switch to the pause icon on the
     * handler's thread. An exception is printed and leaves isPrepare false, so the next click
     * retries.
     */
    private void playUrl(String url) {
        try {
            //加载前重置
            mediaPlayer.reset();
            //设置播放路径
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playListener.initFirstPlay();
            Message message = new Message();
            message.what = 0;
            handlerX.sendMessage(message);


        } catch (IllegalArgumentException | SecurityException | IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新进度条
     */
    public void refreshProgress() {
        // Only seeks the player. The bar follows on the next timer tick, and only while audio is
        // playing.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
                mediaPlayer.pause();
            }
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // After this the player is null; the progress handler returns early for any message still
        // queued.
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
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
    public void onPrepared(MediaPlayer mp) {
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
        isPrepare = true;
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        setPrepare(true);
        seekBar.setEnabled(false);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Fills the bar first. With isSeekBackStart, message 2 resets the bar to 0 and the icon to
        // play 500 ms later.
        seekBar.setProgress(seekBar.getMax());
        if (isSeekBackStart) {
            handler.sendEmptyMessageDelayed(2, 500);
        }
        ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
        playListener.onFinishPlay();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        //缓冲进度百分比
        seekBar.setSecondaryProgress(percent);
    }

    /**
     * SeekBar监听器
     */
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds, applied when tracking stops.
         */
        int progress;

        /**
         * 滚动进度改变时候调用
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Converts bar units to milliseconds: with max 100 and duration 80000 ms, progress 25
            // gives 25 * 80000 / 100 = 20000. This also runs for programmatic setProgress calls
            // such as timer refreshes.
            this.progress = progress * mediaPlayer.getDuration() / seekBar.getMax();
        }


        /**
         * 手指按住的时候调用
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * 滚动停止的时候调用
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks to the milliseconds computed from the last progress change.
            mediaPlayer.seekTo(progress);

        }
    }

    // 更新进度条
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                Log.e("mediaplayAAA", "mediaPlayer=====null");
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            switch (msg.what) {
                case COMPLETED://更新SeekBar进度
                    // The guard skips the update while the duration is unknown or 0, which avoids
                    // division by zero. Example: max 100, position 30000, duration 120000 gives
                    // 100 * 30000 / 120000 = 25.
                    if (duration > 0) {
                        // 计算百分比
                        long pos = seekBar.getMax() * position / duration;
                        seekBar.setProgress((int) pos);
                    }
                    break;
                case 1://音频地址出错提示
                    ToastUtils.showShort("音频地址出错，无法获取音频资源");
                    break;
                case 2:
                    //播放完后回到起始位置
                    seekBar.setProgress(0);
                    ivPlay.setImageResource(R.mipmap.icon_subchild_music_play);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only what 0 is handled here; it switches to the pause icon after playUrl starts playback
     * from its worker thread.
     */
    private Handler handlerX = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETED:
                    ivPlay.setImageResource(R.mipmap.icon_subchild_music_pause);
                default:
                    break;

            }
        }
    };


    /**
     * initFirstPlay is called on playUrl's worker thread after the first start. onStartPlay is
     * called on clicks once prepared, and onFinishPlay on completion.
     */
    public interface PlayListener {
        void onStartPlay();

        void onFinishPlay();

        void initFirstPlay();

    }

}
