/*
 * Plays one audio source at a time through a single Android MediaPlayer and reports progress and
 * failures to an OnPlayListener. Playback needs setUpMedia first: it tidies the path, creates or
 * resets the player and starts asynchronous preparation, and start only plays once the prepared
 * callback has set isPrepared. start also requests transient audio focus once, and a focus loss
 * posts pause to the main thread. Seeks and speed changes share one single-thread executor and the
 * volatile mIsSeekComplete flag, and release abandons focus, shuts the executor down and frees the
 * player.
 */
package com.zenreren.klgcourseware.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mellevia.stu.dialoglib.VipPermissionUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KlgMediaManager {

    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private boolean isPause;
    private boolean isPrepared;
    private WeakReference<OnPlayListener> mListener;

    private volatile boolean mIsSeekComplete = true;
    private ExecutorService mSingleExecutor;

    /**
     * The application context is kept rather than the caller's; with a null context both mContext
     * and the executor stay null, so start skips the audio focus steps.
     */
    public KlgMediaManager(Context context) {

      if (context == null) {
        return;
      }
      mContext = context.getApplicationContext();
      mSingleExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Read by the error listener: onStartError fires only while this is false.
     */
    private boolean isStoped;
    public void setUpMedia(String musicSource, final OnPlayListener listener) {
      Log.e("aaaaaaaaa", "music:" + musicSource);
      isPause = false;
      isStoped = false;
      // Held weakly for pause and the empty-source case, while the player lambdas below capture
      // the listener parameter directly.
      mListener = new WeakReference<>(listener);
      if (TextUtils.isEmpty(musicSource)) {
        if (null != mListener.get()) {
          mListener.get().onSourceError();
        }
        return;
      }
      if (musicSource.length() > 8) {
        //将路径切成头部和尾部
        String startStr = musicSource.substring(0, 8);
        String endStr = musicSource.substring(8);
        //对 路径尾部 进行正则表达式匹配  然后将 "/" 。
        Pattern pattern1 = Pattern.compile("[/]+");
        Matcher matcher = pattern1.matcher(endStr);
        while (matcher.find()) {
          endStr = endStr.replace(matcher.group(), "/");
        }
        musicSource = startStr + endStr;
      }
      Log.e("aaaa", "music 转换后的url:" + musicSource);
      // The buffering and error listeners are installed only when the player is created, so they
      // keep the listener from that first call even after later calls pass a different one.
      if (mMediaPlayer == null) {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.reset();
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) ->  {
          if (listener != null) {
            listener.onBufferingUpdate(mMediaPlayer, percent);
          }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
          mMediaPlayer.reset();
          if (listener != null) {
            if(!isStoped){
              listener.onStartError();
            }
          }

          return true;
        });
      } else {
        mMediaPlayer.reset();
      }
//      设置音频
      isPrepared = false;
      // isPrepared is cleared before the new source loads, so start, seekTo and the getters ignore
      // the player until onPrepared runs.
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      mMediaPlayer.setOnCompletionListener(mp -> {
        if (listener != null) {
          // The rewind is queued on the executor before onComplete is sent, so a later start plays
          // from the beginning.
          seekTo(0);
          listener.onComplete();
        }
      });
      try {
        mMediaPlayer.setDataSource(musicSource);
        mMediaPlayer.prepareAsync();
      } catch (Exception e) {
        e.printStackTrace();
        if (listener != null) {
          listener.onSourceError();
        }
      }

      mMediaPlayer.setOnPreparedListener(mp -> {

        isPrepared = true;
        if (listener != null) {
          // If pause ran during preparation, onPrepare is held back, but isPrepared is still set
          // so a later start can play.
          if (!isPause) {
            listener.onPrepare();
          }
        }
      });

      mMediaPlayer.setOnSeekCompleteListener(mp -> {
        mIsSeekComplete = true;
      });
    }

    private boolean isStop;
    private AudioManager.OnAudioFocusChangeListener mFocusListener;
    public void start() {
      if (mMediaPlayer != null && isPrepared) {
        isPause = false;
        try{
          mMediaPlayer.start();
        }catch (Exception e){
          e.printStackTrace();
        }

      }
      if (mContext == null) {
        return;
      }

      // Audio focus is requested only once; isStop is cleared again by AUDIOFOCUS_LOSS or by
      // release. This part runs even when the player was not prepared.
      if(isStop){
        return;
      }
      isStop = true;

      Log.e("aaaa", "AudioManager,AudioManager,AudioManager,AudioManager,AudioManager" );
      //获取系统的AudioManager
      AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
      //请求焦点
      mFocusListener = (focusChange) -> {

        if(focusChange == AudioManager.AUDIOFOCUS_LOSS){
          isStop = false;
          if(mContext != null){
            if(mContext.getMainLooper() != null){
              new Handler(mContext.getMainLooper()).post(this::pause);
            }

          }
        }
        Log.e("aaaaaaaaa", "onAudioFocusChange,onAudioFocusChange,onAudioFocusChange:" + focusChange);

          };
      audioManager.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
      Log.e("aaaa", "AudioManager,AudioManager,AudioManager,AudioManager,AudioManager22" );
    }

    /**
     * isPause is set even when nothing is playing, so repeated calls do nothing until start or
     * setUpMedia clears it; onPausePlay fires only if the player really was playing.
     */
    public void pause() {
      if (isPause) {
        return;
      }
      isPause = true;

      if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
        mMediaPlayer.pause();
        if (mListener != null && mListener.get() != null) {
          mListener.get().onPausePlay();
        }
      }
    }

    /**
     * Steps go in this order: focus is abandoned, the executor is shut down with shutdownNow
     * (queued seeks and speed changes are dropped), then the player is freed.
     */
    public void release() {
      if (mFocusListener != null && mContext != null) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(mFocusListener);
        mFocusListener = null;
      }
      isStop = false;
      if(mSingleExecutor != null && !mSingleExecutor .isShutdown()){
        mSingleExecutor.shutdownNow();
        mSingleExecutor = null;
      }

      if (mMediaPlayer != null) {
        isPause = false;
        mMediaPlayer.release();
        mMediaPlayer = null;
      }
    }

    /**
     * The seek runs later on the executor and is skipped if the player is not prepared by then;
     * mIsSeekComplete stays false until onSeekComplete.
     */
    public void seekTo(final int progress) {

      Runnable task = () -> {
        if (mMediaPlayer != null && isPrepared) {
          mIsSeekComplete = false;
          mMediaPlayer.seekTo(progress);
        }
      };
      mSingleExecutor.execute(task);
    }

    public boolean isPause() {
      return isPause;
    }

    public boolean isPrepared() {
      return isPrepared;
    }

    public boolean isPlay() {
      if (mMediaPlayer != null) {
        return mMediaPlayer.isPlaying();
      }
      return false;
    }

    /**
     * Returns the duration in milliseconds, or 0 until the current source is prepared.
     */
    public int getDuring() {
      if (mMediaPlayer != null && isPrepared) {
        return mMediaPlayer.getDuration();
      }
      return 0;
    }

    public int getCurrentPosition() {
      if (mMediaPlayer != null && isPrepared) {
        return mMediaPlayer.getCurrentPosition();
      }
      return 0;
    }

    public interface OnPlayListener {
        void onPrepare();

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onComplete();

        void onSourceError();

        void onStartError();
        void onPausePlay();

        void onResumePlay();

        void onStopPlay();
    }

    /**
     * 更改播放速度
     * @param playSpeed 播放速度
     */
    public void changePlaySpeed(float playSpeed) {

      // Runs only above API level N and after prepare. The speed change happens on the executor
      // and is skipped while a seek is pending, and errors are only printed.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && isPrepared){
        try{

          mSingleExecutor.execute(() -> {
            try {
              long time = System.currentTimeMillis();
              if(mIsSeekComplete){
                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(playSpeed));
              }
            }catch (Exception e){
              e.printStackTrace();
            }

          });
        }catch (Exception e){
          Log.e("aaaa", "IllegalStateException:"+e.toString() );
        }
      }
    }

    /**
     * Not tied to playback: it passes the given context and callback to
     * VipPermissionUtils.showVipLimitDialog.
     */
    public void showVipPayForDialog(Context context, VipPermissionUtils.VipPerssionCancelCallBack cancelCallBack) {
      VipPermissionUtils.showVipLimitDialog(context, 1, cancelCallBack);
    }
}
