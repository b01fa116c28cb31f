/*
 * Shows one word assemble question whose prompt is audio: it plays the word's voice file through
 * KlgMediaManager and lists the choices below it. isAlive is true only between a resume that shows
 * no guide and the next pause. Playback starts when the media is prepared and isAlive is true, or
 * on a later resume if the media is prepared and not finished, with one retry 1.5 s later. While
 * audio plays, the trumpet icon cycles through four frames every 200 ms, and tapping it toggles
 * play and pause. onPause stops sound and animation, and onDestroy releases the player.
 */
package com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgDbConstant;
import com.zenreren.klgcourseware.entity.newKlg.assemble.KlgAssembleWordTrainBean;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.KlgWordAssembleTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.result.assembleTrain.adapter.KlgAssembleSelectionAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class KlgWordSoundSelectionsFragment extends BaseKlgFragment {

    private KlgAssembleWordTrainBean wordTrainBean;
    private KlgMediaManager mMediaManager;
    /**
     * Set by the onPrepare callback; together with isComplete it decides whether onResume starts
     * playback.
     */
    private boolean isPrepared;
    /**
     * Set by onComplete; once true, only a tap on the trumpet plays the audio again.
     */
    private boolean isComplete;
    private ImageView mImgTrumpet;
    /**
     * Frame counter for the trumpet animation, reset to 0 whenever the animation starts or stops.
     */
    private int loadImgIndex = 0;
    /**
     * Disposed before each new animation starts, so at most one frame ticker runs.
     */
    private Disposable mRxLifecycleDispos ;
    /**
     * Gates autoplay in onPrepare, so audio that finishes loading while the fragment is paused or
     * a guide is up stays silent until onResume.
     */
    private  boolean isAlive ;


    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgWordSoundSelectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewId() {

        return R.layout.klg_fragment_assemble_selection_sound;
    }


    @Override
    protected void initView(View convertView) {


        // Reset each time the view is built, so a rebuilt view does not reuse the old playback
        // state.
        isPrepared = false;//是否加载完毕
        isComplete = false;//是否播放完毕

        // Created before the argument check, so onDestroy has a manager to release even when
        // initView returns early.
        mMediaManager = new KlgMediaManager(getContext());

        if (getArguments() == null) return;
        int position = getArguments().getInt("position");

        if (getActivity() instanceof KlgWordAssembleTrainActivity) {
            wordTrainBean = ((KlgWordAssembleTrainActivity) getActivity()).getWordTrain(position);
        }
        if (wordTrainBean == null) return;


        //选项列表
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new KlgAssembleSelectionAdapter(wordTrainBean));


        //播放音频
        mMediaManager.setUpMedia(wordTrainBean.getKlgVoicePath(), new KlgMediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                isPrepared = true;
                // If the fragment is not alive, only isPrepared is recorded, and onResume starts
                // the audio later.
                if (isAlive) {
                    mMediaManager.start();
                    startSoundPlayAnimation();
                }
            }

            @Override
            public void onStartError() {

            }

            @Override
            public void onSourceError() {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mPlayer, int percent) {

            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onPausePlay() {

            }

            @Override
            public void onResumePlay() {

            }

            @Override
            public void onComplete() {
                // pauseSoundPlay then stops the ticker and puts the icon back to its first frame.
                isComplete = true;
                pauseSoundPlay();

            }
        });


        mImgTrumpet = convertView.findViewById(R.id.img_trumpet);
        mImgTrumpet.setOnClickListener(v -> {
            // Taps within 500 ms of the last accepted tap are ignored.
            if (System.currentTimeMillis() - time < 500L) return;
            time = System.currentTimeMillis();
            // Taps do nothing until the media is prepared.
            if (!mMediaManager.isPrepared()) return;
            if (mMediaManager.isPlay()) {
                pauseSoundPlay();
            } else {
                startSoundPlay();
            }

        });


    }


    /**
     * 暂停播放
     */
    private void pauseSoundPlay() {
        // Pauses the audio, stops the frame ticker and shows the resting icon; each step checks
        // for null, so it can run before initView has set everything.
        if (mMediaManager != null) {
            mMediaManager.pause();
        }
        if (mRxLifecycleDispos!=null) {
            mRxLifecycleDispos.dispose();
        }
        if (mImgTrumpet != null) {
            mImgTrumpet.setImageResource(R.drawable.klg_volume_new_play_1);
        }
        loadImgIndex = 0;

    }

    /**
     * 开始播放
     */
    private void startSoundPlay() {
        if (mMediaManager != null) {
            mMediaManager.start();
        }
        startSoundPlayAnimation();
    }

    /**
     * 播放动画
     */
    private void startSoundPlayAnimation() {
        if (mRxLifecycleDispos!=null) {
            mRxLifecycleDispos.dispose();
        }

        loadImgIndex = 0;
       // Ticks every 200 ms, the first after 200 ms, on the main thread so the ImageView can be
       // updated; RxLife disposes it at ON_PAUSE.
       mRxLifecycleDispos = Observable.interval(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    loadImgIndex++;
                    int currentResId = R.drawable.klg_volume_new_play_1;
                    // Frames follow index % 4: ticks 1, 2, 3, 4 show play_2, play_3, play_4 and
                    // then play_1 (the default for 0), one loop every 800 ms.
                    switch (loadImgIndex % 4) {
                        case 1:
                            currentResId = R.drawable.klg_volume_new_play_2;
                            break;
                        case 2:
                            currentResId = R.drawable.klg_volume_new_play_3;
                            break;
                        case 3:
                            currentResId = R.drawable.klg_volume_new_play_4;
                            break;
                    }
                    if (mImgTrumpet != null) {
                        mImgTrumpet.setImageResource(currentResId);
                    }

                }, throwable -> {

                });


    }


    public void showAnimation() {
        convertView.findViewById(R.id.ll_root).startAnimation(shakeAnimation(2));
    }

    /**
     * 动画
     */
    public static Animation shakeAnimation(int CycleTimes) {
        Animation translateAnimation = new TranslateAnimation(0, 30, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setRepeatCount(1);
        translateAnimation.setDuration(200);
        return translateAnimation;
    }


    @Override
    public void onResume() {
        super.onResume();
        //显示引导蒙板
        if (showTrainGuideMap())return;

        isAlive=true;

        // Resumes playback after a pause if the audio loaded but did not finish.
        if (isPrepared && !isComplete) {
            mMediaManager.start();
            startSoundPlayAnimation();
            // A second attempt in case the player is not yet able to play, such as when the screen
            // wakes.
            waitOneSecondPlay();
        }
    }

    /**
     * 息屏过后唤醒 需要等mediaPlay处于播放状态才可以将图片设置成播放,或者当前是播放状态
     */
    private void waitOneSecondPlay() {
        // Bound to ON_PAUSE, so a pause within 1.5 s cancels it; it starts play only if the media
        // is prepared, not already playing and not finished.
        Single.timer(1500 , TimeUnit.MILLISECONDS)
                .as(RxLife.as(this , Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (mMediaManager==null)return;
                    if (!mMediaManager.isPrepared())return;//判断是否可以播放
                    if (mMediaManager.isPlay())return;//判断是否正在播放
                    if (isComplete)return;//是否已经播放完毕
                    mMediaManager.start();
                    startSoundPlayAnimation();
                },throwable -> {

                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing so that a late onPrepare cannot start playback while the fragment
        // is paused.
        isAlive = false;
        pauseSoundPlay();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaManager != null) {
            // Frees the media player; the manager is not used after this.
            mMediaManager.release();
        }

    }


    /**
     * 是否显示引导蒙版
     */
    private boolean showTrainGuideMap() {
        // Returns true once past these checks, even if the host is not
        // KlgWordAssembleTrainActivity; returns false when the bean is null or the guide flag is
        // already set.
        if (wordTrainBean == null) return false;
        if (convertView.getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).getBoolean(KlgDbConstant.SP_ALERT_WORD_ASSEMBLE_TRAIN, false)) {
            return false;
        }
        int[] location = new int[2];
        View itemView = convertView.findViewById(R.id.recycler_view);
        itemView.getLocationOnScreen(location);
        String tipContent;
        if (wordTrainBean.getTrainType() == 1) {
            tipContent = wordTrainBean.getEnglishContentList().get(0);
        } else {
            tipContent = wordTrainBean.getChineseContentList().get(0);
        }
        if (getActivity() instanceof KlgWordAssembleTrainActivity) {
            ((KlgWordAssembleTrainActivity) getActivity()).showAssembleGuideMap(location[1], tipContent);
        }
        return true;
    }
}
