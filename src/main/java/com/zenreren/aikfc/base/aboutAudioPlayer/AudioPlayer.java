/*
 * Plays one audio file through a private MediaPlayer and keeps a play/pause image, a SeekBar and
 * two mm:ss labels in step with it. The constructor wires the listeners and starts asynchronous
 * preparation. When preparation ends, the button is enabled and clicked in code, so playback
 * starts on its own. Each start creates a 50 ms Timer that copies the player position into the
 * SeekBar and, on the UI thread, into the current-time label; updates are skipped while the user
 * drags. Pausing stores the SeekBar progress as the resume point, completion resets it to zero,
 * and destoryAudio releases the player and cancels the timer.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenreren.aikfc.base.R;
import com.zenreren.base.thirdpayment.view.BamImageView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer extends MediaPlayer {
    //设置当前进度条是否发生改变
    private boolean isSeekBarChanging;
    //当前的位置
    private int currentPosition;
    /**
     * Used only to post label updates from the timer thread onto the UI thread.
     */
    private AppCompatActivity activity;
    private BamImageView play_pause;
    private SeekBar seekBar;
    private TextView musicLength;
    private TextView musicCur;
    /**
     * Formats millisecond counts as minutes and seconds: 125000 ms prints as "02:05", and minutes
     * wrap past an hour, so 3700000 ms prints as "01:40".
     */
    private SimpleDateFormat format;  // “mm:ss”

    //子音频监听，当父音频播放，子音频停止
    public static ParentAudioListener mParentAudioListener;

    /**
     * Field initializers, including the internal MediaPlayer, run before this body, so
     * initMediaPlayer can already use them.
     */
    public AudioPlayer(AppCompatActivity activity, BamImageView play_pause, SeekBar seekBar, TextView musicCur, TextView musicLength, final String audioPath) {
        //1、获取实例
        this.activity = activity;
        this.play_pause = play_pause;
        this.seekBar = seekBar;
        this.musicLength= musicLength;
        this.musicCur= musicCur;
        // Needed because the field initializer sets this flag to true; with it false, starting
        // playback never calls the child-stop callback.
        isHaveChildAudio=false;
        format= new SimpleDateFormat("mm:ss");
        // A millisecond count is formatted as a time after the epoch, so UTC keeps the local zone
        // offset out of the shown minutes.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        initMediaPlayer(audioPath);
    }


    /**
     * Called each time a player built with a listener starts playback.
     */
    public interface ParentAudioListener{
//        如果有子音频，则进行回调
        void onStopChildAudioPlayer();
    }

    /**
     * Unlike the other constructor, this one keeps isHaveChildAudio at its initial true, so every
     * start calls the listener. The listener goes into a static field, so the last player built
     * this way sets it for all instances.
     */
    public AudioPlayer(AppCompatActivity activity, BamImageView play_pause, SeekBar seekBar, TextView musicCur, TextView musicLength, final String audioPath, ParentAudioListener parentAudioListener) {
        //1、获取实例
        this.activity = activity;
        this.play_pause = play_pause;
        this.seekBar = seekBar;
        this.musicLength= musicLength;
        this.musicCur= musicCur;
        mParentAudioListener=parentAudioListener;
        format= new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        initMediaPlayer(audioPath);
    }

    /**
     * All playback goes through this separate instance; the MediaPlayer this class extends is
     * never prepared or started here.
     */
    private MediaPlayer mediaPlayer=new MediaPlayer();

    /**
     * If a call such as setDataSource throws, the exception is only printed and the steps after it
     * are skipped, so the prepared, completion and click listeners may never be set.
     */
    private void initMediaPlayer(String audioPath) {
        try {
            //3、进度条的调节事件
            seekBar.setOnSeekBarChangeListener(new MySeekBar());

            //2、设置要播放的文件的路径
            mediaPlayer.setDataSource(audioPath);
            // Preparation finishes in the background; playback begins only when the prepared
            // listener below clicks the button.
            mediaPlayer.prepareAsync(); //prepare之后自动播放
            //设置播放结束后，设置是否继续播放，true表示重新播放，false不播放
            mediaPlayer.setLooping(false);

            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 当prepare完成后，该方法触发，在这里我们播放音频
                    seekBar.setMax(mediaPlayer.getDuration()); //音频的时间长度为进度条的最大进度值
                    musicLength.setText(format.format(mediaPlayer.getDuration()));
                    musicCur.setText("00:00");
                    // Re-enables the button disabled at the end of setup, then clicks it to run
                    // the start branch of the click handler.
                    play_pause.setClickable(true);
                    play_pause.performClick();
                }
            });


            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The next click then starts from the beginning; the timer keeps running, but
                    // the label stops changing because the player is not playing.
                    currentPosition = 0;
                    mediaPlayer.seekTo(0);
                    musicCur.setText("00:00");
                    play_pause.setImageResource(R.mipmap.aibk_audioplayer_play);
                }
            });

            //播放按钮的点击事件
            play_pause.setOnClickListener(new View.OnClickListener() {    //图片的切换
                @Override
                public void onClick(View v) {
                    if (!mediaPlayer.isPlaying()) {    //没有播放
                        mediaPlayer.start();  //开始播放
                        //让MediaPlayer按照指定的时间开始进行播放。
                        mediaPlayer.seekTo(currentPosition);
                        // Cancelling the old timer first keeps two tasks from writing the same
                        // views.
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        timer.schedule(new TimerTask() { //让进度条和音频时长实现同步
                            @Override
                            public void run() {
                                 //拖动进度条时不更新进度
                                if (!isSeekBarChanging) {
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition()); //SeekBar的当前位置
                                    activity.runOnUiThread(updateUI);
                                }
                            }
                            Runnable updateUI=new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because the player can pause
                                    // or be released between the post and this run.
                                    if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                                        musicCur.setText(""+format.format(mediaPlayer.getCurrentPosition()));
                                    }
                                }
                            };
                        }, 0, 50);

                        play_pause.setImageResource(R.mipmap.aibk_audioplayer_pause);

                        //如果有子音频，则先滞空子音频的播放
                        if(isHaveChildAudio){
                            // The listener comes from the static field, so a player built with the
                            // second constructor must have supplied a non-null one.
                            mParentAudioListener.onStopChildAudioPlayer();
                        }

                    } else {     //正在播放时
                        // The resume point is taken from the SeekBar, which the timer last set, so
                        // it can lag the true position by up to 50 ms.
                        mediaPlayer.pause();
                        //返回当前位置
                        currentPosition = seekBar.getProgress();
                        play_pause.setImageResource(R.mipmap.aibk_audioplayer_play);
                    }
                }
            });
            // Stops clicks before preparation finishes; onPrepared turns clicking back on.
            play_pause.setClickable(false);

        } catch (Exception e) {
            //音频文件的路径错误，出现错误
            e.printStackTrace();
        }
    }

    private Timer timer;
    /**
     * Holds off timer updates while the thumb is held and seeks the player only once the user lets
     * go.
     */
    public class MySeekBar implements SeekBar.OnSeekBarChangeListener {
        //  当控制条的值，发生改变是，触发该方法！
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        //当开始触摸时，触发该方法
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            //如果开始控制value改变位置，设置"是否改变位置变量"为true
            isSeekBarChanging = true;

        }

        //    当停止触摸，触发该方法
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeekBarChanging = false;
            mediaPlayer.seekTo(seekBar.getProgress()); //设置当前播放的位置
        }
    }

    /**
     * Starts true; only the first constructor turns it off.
     */
    private boolean isHaveChildAudio = true;
    /**
     * 当Activity退出时
     * 释放MediaPlayer
     */
    public void destoryAudio() {
        // Raising the drag flag makes any timer tick that still runs skip its SeekBar and label
        // updates.
        isSeekBarChanging=true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // After this, pauseAudio does nothing because of its null check.
            mediaPlayer=null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 暂停音频播放
     */
    public void pauseAudio() {
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            // Pauses through the button's click handler, so the resume point and icon update just
            // as for a user tap.
            play_pause.performClick();
        }
    }

    //设置播放速度
    public boolean setPlaySpeed(float speed) {
        // PlaybackParams needs API 23, so older devices get false; after destoryAudio the null
        // player makes the call throw, which is caught and also returns false.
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
