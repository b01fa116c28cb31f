/*
 * Plays one audio source at a time through a single reused MediaPlayer, from either a path string
 * or an AssetFileDescriptor, and reports events to an OnPlayListener. setUpMedia resets the player
 * and starts asynchronous preparation, and the prepared callback then sets isPrepared; before
 * that, start and changePlaySpeed do nothing. start, pause, seekTo and speed changes run in order
 * on one background executor, while resume and stop act on the calling thread. release shuts down
 * both the executor and the player.
 */
package com.zenreren.klgcourseware.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KlgLocalMediaManager {
    private MediaPlayer mMediaPlayer;
    /**
     * Set by pause and cleared by start, resume, stop, release and each setUpMedia. While it is
     * true, a finished preparation does not call onPrepare.
     */
    private boolean isPause;
    private boolean isPrepared;
    /**
     * Set by stop and cleared by setUpMedia. While it is true, player errors are not reported
     * through onStartError.
     */
    private boolean isStoped;
    private OnPlayListener mListener;
    private ExecutorService mSingleExecutor;
    /**
     * False from the moment a seek is issued until the player reports the seek complete, and
     * changePlaySpeed skips its change during that time. It is volatile because the seek-complete
     * callback and the executor thread both write it.
     */
    private volatile boolean mIsSeekComplete = true;
    private long time;
    protected Toast mToast;

    private AlertDialog vipPayForDialog;

    public KlgLocalMediaManager(Context context) {
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        mSingleExecutor = Executors.newSingleThreadExecutor();
    }

    public KlgLocalMediaManager() {
        mSingleExecutor = Executors.newSingleThreadExecutor();
    }

    //上一次卡顿开始的时间戳，便于计算卡顿时间
    private long mLastBufferingStartTime = -1;
    //音视频缓冲事件监听
    private MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                //开始缓冲
                mLastBufferingStartTime = System.currentTimeMillis();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                //结束缓冲
                mLastBufferingStartTime = -1;
            }
            return true;
        }
    };

    /**
     * An empty or null path reports onSourceError through the new listener and leaves the player
     * untouched, so that listener must not be null in this case.
     */
    public void setUpMedia(final String path, final OnPlayListener listener) {
        isPause = false;
        isStoped = false;
        this.mListener = listener;
        if (TextUtils.isEmpty(path)) {
            mListener.onSourceError();
            return;
        }
        // The buffering, seek and error listeners are installed only when the player is first
        // created, so they keep calling the listener passed on that first call. Later calls
        // replace only the completion and prepared listeners.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener != null) {
                        listener.onBufferingUpdate(mp, percent);
                    }
                }
            });
            mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    mIsSeekComplete = true;
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    if (listener != null && !isStoped) {
                        listener.onStartError();
                    }
                    return true;
                }
            });
            mMediaPlayer.setOnInfoListener(mOnInfoListener);

        } else {
            mMediaPlayer.reset();
        }

        isPrepared = false;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });

        final MediaPlayer player = mMediaPlayer;
        // setDataSource and prepareAsync run on a new thread, so this method returns before the
        // source is opened. An IOException there is reported as onSourceError.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    player.setDataSource(path);
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onSourceError();
                    }
                } catch (IllegalStateException e) {
                    // The player was released or set up again before the source was set.
                    e.printStackTrace();
                }
            }
        }.start();

        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                // If pause was called before preparation finished, the player is marked prepared
                // but onPrepare is not sent, so playback waits for an explicit start.
                if (listener != null && !isPause) {
                    listener.onPrepare();
                }
            }
        });
    }

    /**
     * Follows the same steps as the path variant, but sets the source and starts preparation on
     * the calling thread. No info listener is installed, so buffering is not tracked for this
     * source. A null descriptor reports onSourceError directly through listener.
     */
    public void setUpMedia(final AssetFileDescriptor afd, final OnPlayListener listener) {
        isPause = false;
        isStoped = false;

        this.mListener = listener;
        if (afd == null) {
            listener.onSourceError();
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener != null) {
                        listener.onBufferingUpdate(mp, percent);
                    }
                }
            });
            mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    mIsSeekComplete = true;
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    if (listener != null && !isStoped) {
                        listener.onStartError();
                    }
                    return true;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        isPrepared = false;
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        // Any exception from setting the descriptor, not only an IOException, is reported as
        // onSourceError.
        try {
            mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            if (mMediaPlayer != null) {
                mMediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onSourceError();
            }
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPrepared = true;
                    if (listener != null && !isPause) {
                        listener.onPrepare();
                    }
                }
            });
        }

    }

    public void start() {
        if (mMediaPlayer == null || !isPrepared) {
            return;
        }
        isPause = false;
        // The task runs on the executor, so it is ordered after any earlier pause or seek that is
        // still queued.
        mSingleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mMediaPlayer.start();
            }
        });
    }

    public void pause() {
        // The flag is set even when nothing is playing, which keeps onPrepare from firing for a
        // source that is still preparing.
        isPause = true;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mSingleExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mMediaPlayer.pause();
                }
            });
            if (mListener != null) {
                mListener.onPausePlay();
            }
        }
    }

    /**
     * Acts only after pause. It starts the player on the calling thread rather than the executor,
     * so it can run before a pause task that is still queued.
     */
    public void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
            if (mListener != null) {
                mListener.onResumePlay();
            }
        }
    }

    public void release() {
        // shutdownNow drops queued tasks, and the field becomes null. Because start and seekTo
        // rely on this executor, they need a new instance after release.
        if (mSingleExecutor != null && !mSingleExecutor.isShutdown()) {
            mSingleExecutor.shutdownNow();
            mSingleExecutor = null;
        }
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            isPause = false;
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            // Setting isStoped keeps later player errors from reaching onStartError until the next
            // setUpMedia. Clearing isPrepared makes start ignored and the position getters return
            // 0.
            isStoped = true;
            mMediaPlayer.stop();
            isPause = false;
            isPrepared = false;
            if (mListener != null) {
                mListener.onStopPlay();
            }
        }
    }

    public void seekTo(final int msec) {

        // isPrepared is checked when the task runs on the executor, not when it is queued.
        mSingleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mMediaPlayer != null && isPrepared) {
                    mIsSeekComplete = false;
                    mMediaPlayer.seekTo(msec);
                }
            }
        });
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


    public void changePlaySpeed(final float speed) {

        // Does nothing on API level 24 (N) or lower, or before preparation. A speed of 1.5
        // requested at those times is dropped, not stored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N || !isPrepared) {
            return;
        }
        // The try covers only handing the task to the executor. Exceptions thrown inside run on
        // the executor thread are not caught here.
        try {
            mSingleExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis();
                    // While a seek is pending, the speed change is skipped and is not retried.
                    if (mIsSeekComplete)
                        mMediaPlayer.setPlaybackParams(mMediaPlayer.getPlaybackParams().setSpeed(speed));
                }
            });
        } catch (Exception e) {
            Log.e("aaaa", "IllegalStateException:" + e.toString());
        }
    }

    /**
     * onSourceError follows an empty path, a null descriptor or a failure while setting the
     * source. onStartError follows player errors while not stopped. The pause, resume and stop
     * callbacks follow the matching manager methods.
     */
    public interface OnPlayListener {
        void onPrepare();

        void onComplete();

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void onSourceError();

        void onStartError();

        void onPausePlay();

        void onResumePlay();

        void onStopPlay();
    }

}
