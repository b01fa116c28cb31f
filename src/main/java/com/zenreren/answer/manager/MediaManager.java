/*
 * Plays one audio URL through a single Android MediaPlayer that is reused across sources.
 * setUpMedia collapses repeated slashes after the first eight characters, resets or creates the
 * player and prepares it asynchronously. The prepared callback sets isPrepared, which start,
 * seekTo, setPlaySpeed and the position getters all check. start plays and requests transient
 * audio focus, and a permanent focus loss posts pause to the main thread. Seeks and speed changes
 * run in call order on a single-thread executor, and speed changes are skipped while a seek is in
 * flight. After release, setUpMedia must run again before seekTo or setPlaySpeed, because only it
 * recreates the executor.
 */
package com.zenreren.answer.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaManager {
    /**
     * 表示是否异步准备 MediaPlayer 完成，如果是异步准备完成，prepareAsync 是异步的，所以准备完成的标志位是在监听中触发的
     */
    private boolean isPrepared;
    /**
     * isStop is true while start holds an audio focus request, not when playback is stopped;
     * isPause is also set by pause before the player has prepared, which then suppresses
     * onPrepare.
     */
    private boolean isPause,isStop,isStoped;
    private ExecutorService mSingleExecutor;
    private MediaPlayer mMediaPlayer;
    /**
     * The manager itself does not keep the listener alive, but the completion and prepared lambdas
     * capture the listener argument directly.
     */
    private WeakReference<OnPlayListener> mListener;
    /**
     * 判断播放器的seek操作（跳转到某一位置）是否完成,默认可以跳转
     */
    private volatile boolean mIsSeekComplete=true;
    private Context mContext;
    private AudioManager.OnAudioFocusChangeListener mFocusListener;

    public MediaManager(Context mContext) {
        // The application context is kept so the manager holds no reference to an Activity; it is
        // later used for the audio service and the main looper.
        this.mContext = mContext.getApplicationContext();
        mSingleExecutor = Executors.newSingleThreadExecutor();
    }

    public void setUpMedia(String url, OnPlayListener listener) {
        isPause=false;
        isStoped=false;
        mListener = new WeakReference<>(listener);
        if (mSingleExecutor==null){
            mSingleExecutor = Executors.newSingleThreadExecutor();
        }
        if(TextUtils.isEmpty(url)){
            // An empty or null URL reports onSourceError and leaves the player and its prepared
            // state untouched.
            mListener.get().onSourceError();
            return ;
        }
        if(url.length()>8){
            String beforeUrl = url.substring(0,8);
            String afterUrl = url.substring(8);
            String regEx="[/]+";
            Pattern p=Pattern.compile(regEx);
            Matcher mat=p.matcher(afterUrl);
            while (mat.find()) {
                afterUrl=afterUrl.replace(mat.group(),"/");
            }
            url=beforeUrl+afterUrl;
        }
        Log.e("aaaa","music 转换后的url:"+url);
        // The buffering and error listeners are attached only when the player is first created, so
        // they read the listener passed to the latest call.
        if (mMediaPlayer==null){
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.reset();
            mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                OnPlayListener current = mListener.get();
                if (current!=null){
                    current.onBufferingUpdate(mMediaPlayer,percent);
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // The reset returns the player to the idle state, and returning true marks the
                // error handled, so the completion listener is not called for it.
                mMediaPlayer.reset();
                OnPlayListener current = mListener.get();
                //不能好开始播放报错
                if(current!=null&&!isStoped){
                    current.onStartError();
                }
                return true;
            });
        }else {
            // A reused player must be back in the idle state before setDataSource accepts a new
            // URL.
            mMediaPlayer.reset();
        }
       // Until the new source's prepared callback fires, start, seekTo, setPlaySpeed and the
       // position getters ignore the player.
       isPrepared =false;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (listener!=null){
                // The rewind is queued on the executor, so it runs only if isPrepared is still
                // true by then; the listener hears onComplete straight away.
                seekTo(0);
                listener.onComplete();
            }
        });
        //准备网络资源播放
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A setDataSource or prepareAsync failure, such as a malformed URL, is reported as
            // onSourceError and no prepared callback follows.
            if (listener!=null){
                listener.onSourceError();
            }
        }


        mMediaPlayer.setOnPreparedListener(mp -> {
            isPrepared =true;
            // If pause ran while preparing, the player is marked ready but onPrepare is withheld.
            if (listener!=null&&!isPause){
                listener.onPrepare();
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(mp ->
                mIsSeekComplete=true
        );
    }

    public void start() {
        // Before preparation this does not start playback, yet the focus request below still runs.
        if (mMediaPlayer!=null&&isPrepared){
            isPause=false;
            try {
                mMediaPlayer.start();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if(mContext==null){
            return;
        }
        // Audio focus is requested only once, until a permanent focus loss, stop or release clears
        // isStop.
        if(isStop){
            return;
        }
        isStop=true;
        Log.e("aaaa","AudioManager,AudioManager,AudioManager,AudioManager,AudioManager");
        AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        mFocusListener =
            focusChange -> {
                // Only a permanent loss reacts; transient losses are just logged. Clearing isStop
                // lets the next start request focus again, and pause is posted to the main looper.
                if (focusChange== AudioManager.AUDIOFOCUS_LOSS) {
                    isStop=false;
                    if(mContext!=null&&mContext.getMainLooper()!=null){
                        new Handler(mContext.getMainLooper()).post(this::pause);
                    }

                }
                Log.e("aaaaaaaaa","onAudioFocusChange,onAudioFocusChange,onAudioFocusChange:"+focusChange);
            };
        am.requestAudioFocus(
            mFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        );
        Log.e("aaaa","AudioManager,AudioManager,AudioManager,AudioManager,AudioManager22");
    }

    /**
     * 暂停 播放
     */
    public void pause() {
        // Repeated calls are no-ops until start, setUpMedia, stop or release clears isPause;
        // onPausePlay fires only if the player was actually playing.
        if(isPause){
            return;
        }
        isPause=true;
        if (mMediaPlayer!=null&&mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();


            if (mListener!=null){
                mListener.get().onPausePlay();
            }
        }
    }

    /**
     * 释放  播放
     */
    public void release() {
        // Focus is given up first, so a release also clears the focus state that start depends on.
        abandonAudioFocus();
        if (mSingleExecutor!=null&&!mSingleExecutor.isShutdown()){
            // Drops queued seek and speed tasks. After this the executor is null until setUpMedia
            // creates a new one.
            mSingleExecutor.shutdownNow();
            mSingleExecutor = null;
        }
        if (mMediaPlayer!=null){
            isPause=false;
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void seekTo(final int seek){
        // Tasks run in call order; isPrepared is checked when the task runs, not when it is
        // queued, and mIsSeekComplete stays false until the player reports the seek done.
        mSingleExecutor.execute(() -> {
            if (mMediaPlayer!=null&& isPrepared){
                mIsSeekComplete=false;
                mMediaPlayer.seekTo(seek);
            }
        });
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Description 是否播放
     */
    public boolean isPlay() {
        // Returns false when no player exists, for example after release.
        if (mMediaPlayer!=null){
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public int getDuring(){
        // Returns the player's duration in milliseconds, or 0 before preparation or after stop.
        if (mMediaPlayer!=null&& isPrepared){
            return mMediaPlayer.getDuration();
        }
        return 0;
    }


    public int getCurrentPosition(){
        if (mMediaPlayer!=null&& isPrepared){
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Description 停止播放
     */
    public void stop() {
        if (mMediaPlayer!=null){
            // A stopped player must be prepared again, so isPrepared is cleared; start then does
            // nothing until setUpMedia runs.
            mMediaPlayer.stop();
            isPause=false;
            Log.e("music","音频重置了");
            isPrepared =false;
        }
        abandonAudioFocus();
    }

    private void abandonAudioFocus() {
        if (mFocusListener!=null){
            AudioManager am = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(mFocusListener);
            mFocusListener = null;
        }
        // Cleared even when no listener was registered, so the next start always requests focus.
        isStop=false;
    }
    public void setPlaySpeed(final float playSpeed){
        // Runs only above API level N; earlier versions ignore the call, and isPrepared is checked
        // at call time.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
            if (isPrepared){
                try {
                    mSingleExecutor.execute(() -> {
                        try {
                            // A speed change that reaches the executor while a seek is still
                            // pending is dropped, not retried.
                            if (mIsSeekComplete){
                                mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                            }
                        }catch (Exception e){
                            Log.e("aaaa","IllegalStateException:"+e);
                        }
                    });
                }catch (Exception e){
                    Log.e("aaaa","IllegalStateException:"+e);
                }

            }
        }
    }



    public interface OnPlayListener {

        //准备开始播放
        void onPrepare();

        //缓存
        void onBufferingUpdate(MediaPlayer mediaPlayer, int duration);

        //暂停调用
        void onPausePlay();

        //结束播放
        void onStopPlay();

        //音频地址异常
        void onSourceError();

        /**
         * Called after the error listener has reset the player.
         */
        void onStartError();

        //播放完成
        void onComplete();
    }
}
