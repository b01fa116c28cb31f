/*
 * Plays one audio clip when its horn area is tapped, animating the horn icon while playback runs.
 * The first tap creates a MediaManager and prepares the path set by setAudioPath, and playback
 * starts once it is prepared; later taps pause or resume the same player. Taps within 500 ms of
 * the last accepted one are dropped. Taps also do nothing when the task control bean is missing or
 * disables answering, which changeUIStyle shows by dimming the horn. Detaching pauses and releases
 * the player and clears the callback.
 */
package com.zenreren.answer.widget.combinationView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenreren.answer.R;
import com.zenreren.answer.helper.ToastHelper;
import com.zenreren.answer.manager.MediaManager;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.widget.audioPlayView.AudioPlayCallBack;

public class ChildAudioView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "ChildAudioView";

    /**
     * Holds the time of the last accepted tap, for the 500 ms check in onClick.
     */
    private long subTime; //由于预防重复点击
    private MediaManager mediaManager;
    private String audioPath;
    private ImageView img_horn;
    private AudioPlayCallBack callBack;
    /**
     * Set after a load or start failure so the next tap prepares again instead of showing the
     * loading toast; cleared once preparation succeeds.
     */
    private boolean isError;

    public ChildAudioView(Context context) {
        super(context);
        init(context);
    }

    public ChildAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChildAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ev_layout_child_audio_view, this);
        findViewById(R.id.rl_horn).setOnClickListener(this);
        img_horn = findViewById(R.id.img_horn);
        changeUIStyle();
    }

    public void setAudioPath(String audioPath) {
        if (audioPath == null) {
            Log.e(TAG, "child is null");
            return;
        }
        // The path is read only when preparing, so changing it after a successful prepare does not
        // change what plays.
        this.audioPath = audioPath;

    }

    public void setAudioTxt(int audioTxt) {
        TextView textView = findViewById(R.id.tv_audio);
        try {
            // audioTxt is a string resource id; a bad id throws, and the exception is caught and
            // printed.
            textView.setText(audioTxt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pause() {
        Log.e(TAG, "pause");
        if (mediaManager != null) {
            mediaManager.pause();
        }
        showPlayState(false);
    }

    /**
     * Nulls the manager so the next tap builds and prepares a new one.
     */
    public void release() {
        if (mediaManager != null) {
            mediaManager.release();
            mediaManager = null;
        }

        callBack = null;
    }


    @Override
    public void onClick(View v) {
        if ((System.currentTimeMillis() - subTime) < 500) {
            return;
        }
        subTime = System.currentTimeMillis();

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        if (taskControlBean.getEnableAnwer() == 0) {
            return;
        }

        // A manager that exists but is not prepared, with no error recorded, means a tap arrived
        // before onPrepare; the loading toast is shown and nothing else happens.
        if (mediaManager != null && !mediaManager.isPrepared() && !isError) {
            Log.e("播放", "还未准备好。。。");
            ToastHelper.showAudioLoadingToast(getContext());
            return;
        }
        if (mediaManager != null && mediaManager.isPlay()) {
            showPlayState(false);
            mediaManager.pause();
        } else {
            // The callback hears about playback before it starts.
            if (callBack != null) {
                callBack.onAudioPlay();
            }
            startPlayRecordSound();
            showPlayState(true);

        }
    }


    public void stopMediaPlay() {

        if (mediaManager != null) {
            showPlayState(false);
            mediaManager.pause();
        }
    }


    private void showPlayState(boolean showPlayState) {
        // Calls from other threads are ignored, so the icon only changes on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (img_horn == null || img_horn.getVisibility() != VISIBLE) {
            return;
        }
        // The icon's drawable must be an AnimationDrawable. Stopping also resets it to frame 0,
        // the idle look.
        if (showPlayState) {
            img_horn.setBackground(null);
            ((AnimationDrawable) img_horn.getDrawable()).start();
        } else {
            ((AnimationDrawable) img_horn.getDrawable()).stop();
            ((AnimationDrawable) img_horn.getDrawable()).selectDrawable(0);
        }
    }



    //播放音频
    private void startPlayRecordSound() {
        if (getContext() == null) {
            return;
        }

        if (mediaManager == null) {
            mediaManager = new MediaManager(getContext());
        }
        String url = audioPath;
        // A prepared player resumes where it was paused; otherwise setUpMedia loads the path and
        // onPrepare starts it.
        if (mediaManager.isPrepared()) {
            mediaManager.start();

        } else {
            mediaManager.setUpMedia(url, new MediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    isError = false;
                    // release may have nulled the manager before preparation finished.
                    if (mediaManager != null) {
                        mediaManager.start();
                    }
                }

                @Override
                public void onPausePlay() {

                }

                @Override
                public void onStopPlay() {

                }

                @Override
                public void onSourceError() {
                    ToastHelper.showAudioLoadErrorToast(getContext());
                    showPlayState(false);
                    isError = true;
                }

                @Override
                public void onStartError() {
                    ToastHelper.showAudioLoadErrorToast(getContext());
                    showPlayState(false);
                    isError = true;

                }

                @Override
                public void onComplete() {
                    showPlayState(false);
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.e(TAG, "onBufferingUpdate:" + percent);
                }
            });
        }
    }


    public void setCallBack(AudioPlayCallBack callBack) {
        this.callBack = callBack;
    }

    public void changeUIStyle() {
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if(taskControlBean ==null){
            return;
        }
        int enableAnwer = taskControlBean.getEnableAnwer();
        View rl_horn = findViewById(R.id.rl_horn);
        if (enableAnwer == 0) {
            rl_horn.setAlpha(0.3f);
        }else{
            rl_horn.setAlpha(1f);
        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // pause resets the icon first, and then release frees the player.
        pause();
        release();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
