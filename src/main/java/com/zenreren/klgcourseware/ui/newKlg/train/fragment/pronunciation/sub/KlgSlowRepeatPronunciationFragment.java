/*
 * Runs a slow-repeat pronunciation drill in three phases: a three-second countdown, three
 * one-second beats while the repeat audio plays, then a recording window with a progress ring that
 * steps the highlighted character. The phase is kept in slowRepeatState, so onResume and each
 * finished phase both go through resumeTrain, which first cancels any running timer and then
 * starts the timer for the current phase. Each phase timer changes the state and calls resumeTrain
 * again to move on. When the recording engine reports back, the score is stored, the state returns
 * to the countdown and control passes to the parent fragment.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.adapter.SlowCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.KlgPronunciationHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.KlgWordPronunciationFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.UniCodeUtils;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

/**
 * 发音地图-慢速重复界面
 */
public class KlgSlowRepeatPronunciationFragment extends BaseKlgFragment {

    private SlowCharacterAdapter mAdapter;
    private KlgTrainModelData trainModelData; //训练数据
    private KlgTrainPronunciationInfo pronunciationInfo; //发音习得信息

    private RelativeLayout rl_countTime; //训练前倒计时
    private CountTimeView countTimeView;

    private LinearLayout ll_soundTrack;

    private TextView tv_repeatTime; //跟读次数
    private RelativeLayout rl_recorder; //录音
    private DonutProgress donutProgress; //进度条
    private TextView tv_alert; //提示语

    public static Fragment getInstance(){
        return new KlgSlowRepeatPronunciationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Training data comes only from a KlgWordPronunciationFragment parent; under any other
        // parent both fields stay null, and initView and resumeTrain return early.
        if (getParentFragment() instanceof KlgWordPronunciationFragment){
            trainModelData = ((KlgWordPronunciationFragment) getParentFragment()).getTrainModelData();
            pronunciationInfo = trainModelData.getPronunciationInfo();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_slow_repeat_train;
    }

    @Override
    protected void initView(View convertView) {
        if (trainModelData == null){
            return;
        }
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view_slow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        // The adapter lists the slow-pronunciation characters, while the recording phase
        // highlights positions taken from getSlowTrainBeans end indexes.
        mAdapter = new SlowCharacterAdapter(getContext(), pronunciationInfo.getSlowPronunciationList(),1);
        recyclerView.setAdapter(mAdapter);
        TextView tv_syllable = convertView.findViewById(R.id.tv_syllable_slow);
        tv_syllable.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));

        ll_soundTrack = convertView.findViewById(R.id.ll_sound_track);
        ImageView img_track01 = convertView.findViewById(R.id.img_track01);
        ImageView img_track02 = convertView.findViewById(R.id.img_track02);
        ImageView img_track03 = convertView.findViewById(R.id.img_track03);
        ImageView img_track04 = convertView.findViewById(R.id.img_track04);
        volumeAnimationControl(img_track01,true);
        volumeAnimationControl(img_track02,true);
        volumeAnimationControl(img_track03,true);
        volumeAnimationControl(img_track04,true);

        tv_repeatTime = convertView.findViewById(R.id.tv_repeat_time);
        rl_recorder = convertView.findViewById(R.id.rl_recorder);

        donutProgress = convertView.findViewById(R.id.donut_progress);
        // The ring's maximum matches the recording phase, where recorderAnswerProgress grows by 20
        // per tick and stops at this same total.
        donutProgress.setMax(pronunciationInfo.getSlowRepeatTrainTotalTime());
        rl_countTime = convertView.findViewById(R.id.rl_count_time);
        countTimeView = convertView.findViewById(R.id.counttime_view);
        tv_alert = convertView.findViewById(R.id.tv_spell_memory_write_alert);

        TextView tv_passTrain = convertView.findViewById(R.id.tv_pass_train);
        tv_passTrain.setVisibility(View.INVISIBLE);
        tv_passTrain.setOnClickListener(this);

        //使用模块内的字体
        try {
            Typeface mTypeface = Typeface.createFromAsset(convertView.getContext().getAssets(),"klg_droid_sans_bold.ttf");
            tv_syllable.setTypeface(mTypeface);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Leaves every phase widget hidden so nothing shows until resumeTrain starts a phase.
        resetSlowRepeatTrainStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timers are bound to ON_PAUSE, so each resume has to start the current phase again.
        resumeTrain();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTrain();
    }

    //音量动画控制
    protected void volumeAnimationControl(ImageView img,boolean isStart){
        // Acts only on a non-null image that is itself VISIBLE; the image's drawable must be an
        // AnimationDrawable or the cast fails. Stopping puts back a static background and rewinds
        // to frame 0.
        if (img != null && img.getVisibility() == View.VISIBLE) {
            if (isStart){
                img.setBackground(null);
                ((AnimationDrawable) img.getDrawable()).start();
            }
            else {
                img.setBackgroundResource(R.drawable.klg_volume_cyan_3);
                ((AnimationDrawable) img.getDrawable()).stop();
                ((AnimationDrawable) img.getDrawable()).selectDrawable(0);
            }
        }
    }

    private Disposable threeTimeCountDisposable;
    private Disposable voiceCountDisposable;
    private Disposable recorderAnswerDisposable;
    private int threeTimeCount = 0;
    private int voicePlayTimeCount = 0;
    private int recorderAnswerProgress;
    /**
     * Kept across pause and resume, so a paused drill restarts the same phase from the beginning
     * of that phase.
     */
    private SlowRepeatState slowRepeatState = SlowRepeatState.THREESECOND;

    public enum SlowRepeatState{
        THREESECOND,  //三秒进入过程
        SOUNDPALY,   //播放三次过程
        SLOWREPEAT   //录音过程
    }

    private void resetSlowRepeatTrainStyle(){
        // A null recorder view means initView has not run or returned early, so there is nothing
        // to reset.
        if (rl_recorder == null) {
            return;
        }
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setProgress(0);
        tv_repeatTime.setVisibility(View.GONE);
        ll_soundTrack.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        // Passes -1 to the adapter in place of a character end index.
        mAdapter.changeRepeat(-1);
        rl_countTime.setVisibility(View.GONE);
        tv_alert.setText(R.string.klg_start_repeat_train_alert);
    }

    //继续训练
    public void resumeTrain(){
        if (trainModelData == null) {
            return;
        }
        // countTimeView is set only in initView, so this stops a resume that comes before the
        // views exist.
        if (countTimeView == null){
            return;
        }
        // While the guide map is enabled, it is shown and no phase starts.
        if (trainModelData.isEnableShowGuideMap()){
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        if (!trainModelData.isEnableTrain()){
            return;
        }
        // Cancels the previous timer and recording first, so two phase timers never run at the
        // same time.
        pauseTrain();
        switch (slowRepeatState){
            case THREESECOND:
                resetSlowRepeatTrainStyle();
                startThreeTimeCountDown();
                break;
            case SOUNDPALY:
                startVoicePlayCountDown();
                break;
            case SLOWREPEAT:
                startRecordAnswerTimeCountDown();
                break;
        }
    }

    //暂停训练
    public void pauseTrain(){
        //结束测评
        stopEvaluation(true);
        if (threeTimeCountDisposable != null){
            threeTimeCountDisposable.dispose();
        }
        if (voiceCountDisposable != null){
            voiceCountDisposable.dispose();
        }
        if (recorderAnswerDisposable != null){
            recorderAnswerDisposable.dispose();
        }
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    //3秒过程
    private void startThreeTimeCountDown(){
        // The first tick comes after 100 ms and later ticks every 20 ms, each adding 20 to the
        // count. Counts 0, 1000 and 2000 each play one countdown cue. At 3000 the countdown hides
        // and the drip plays. 3470 is never hit exactly, so the move on happens at 3480, about 3.6
        // s after the start.
        threeTimeCount = 0;
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (threeTimeCount < 3000) {
                        if (threeTimeCount%1000 == 0){
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        countTimeView.setAngle(threeTimeCount,3000);
                        // Same view as rl_countTime, looked up again on each tick.
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    }
                    else if(threeTimeCount == 3000){
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    }
                    else if(threeTimeCount >= 3470){
                        // Disposes before resumeTrain so the pauseTrain inside it does not find
                        // this timer still running.
                        threeTimeCountDisposable.dispose();
                        slowRepeatState = SlowRepeatState.SOUNDPALY;
                        resumeTrain();
                    }
                    threeTimeCount += 20;
                },throwable -> {

                });
    }

    //播放跟读音频
    private void startVoicePlayCountDown(){
        ll_soundTrack.setVisibility(View.VISIBLE);
        tv_repeatTime.setVisibility(View.VISIBLE);
        KlgPronunciationHelper.startPlayRepeatVoice(getParentFragment());
        // The first tick fires at once. Ticks 0 to 2 show 3, 2 and 1, and tick 3 moves to
        // recording, so the beats last about three seconds. The audio is started once before the
        // beats.
        voicePlayTimeCount = 3;
        voiceCountDisposable = Observable.interval(0,1000, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (voicePlayTimeCount == 0){
                        voiceCountDisposable.dispose();
                        slowRepeatState = SlowRepeatState.SLOWREPEAT;
                        resumeTrain();
                    }
                    else {
                        String text = String.format(getString(R.string.klg_repeat_time_count), voicePlayTimeCount);
                        SpannableString spannableString = new SpannableString(text);
                        // Only the character at index 2 of the formatted text gets the color.
                        spannableString.setSpan(new ForegroundColorSpan(0xFFFF6600),2,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_repeatTime.setText(spannableString);
                        voicePlayTimeCount--;
                    }
                },throwable -> {

                });
    }

    private void startRecordAnswerTimeCountDown(){
        tv_repeatTime.setVisibility(View.GONE);
        ll_soundTrack.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.VISIBLE);
        // Recording starts before the timer so the timer's end can stop a session that is already
        // running.
        startEvaluation();

        pronounceTrainIndex = 0;
        recorderAnswerProgress = 0;
        recorderAnswerDisposable = Observable
                .interval(0,20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    // Progress goes up before it is checked, so the first tick at 0 ms already
                    // reads 20.
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        if (recorderAnswerProgress >= pronunciationInfo.getSlowRepeatTrainTotalTime()) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                        else {
                            List<SpellCharacterBean> slowCharacterBeanList = pronunciationInfo.getSlowTrainBeans();
                            // Splits the total time evenly across the slow beans. For example, a
                            // total of 3000 with three beans gives 1000 each: progress 20 to 980
                            // selects bean 0, 1000 to 1980 bean 1, 2000 to 2980 bean 2, and 3000
                            // ends the phase.
                            int lengthTime = pronunciationInfo.getSlowRepeatTrainTotalTime() / slowCharacterBeanList.size();
                            int currentIndex = (int) (recorderAnswerProgress / lengthTime);
                            mAdapter.changeRepeat(slowCharacterBeanList.get(currentIndex).getEndIndex());
                            if (currentIndex != pronounceTrainIndex){
                                pronounceTrainIndex++;
                            }
                        }
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        if (recorderAnswerProgress >= pronunciationInfo.getSlowRepeatTrainTotalTime()){
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                    }
                    // Runs on every tick, including after the phase ends, and feeds the engine's
                    // current volume to audioAnimation.
                    int volume = (int)ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation(volume);
                },throwable -> {

                });

    }

    private int pronounceTrainIndex;

    //开始录音
    private void startEvaluation(){
        // Only onRecordEnd and onRecordError lead anywhere. An error counts as score 0, so the
        // drill still moves on.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(pronunciationInfo.getKlgName(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecording(int i, int i1) {

            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onRecordEnd(int score, String recordPath, LgEvaluateObj lgEvaluateObj) {
                onEvaluationCallBack(score);
            }

            @Override
            public void onRecordError(String s) {
                onEvaluationCallBack(0);
            }
        });
    }

    //结束录音
    private void stopEvaluation(boolean isCancel){
        // Passes the inverse of isCancel to the engine. pauseTrain passes true, and the normal end
        // of recording passes false.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isCancel);
    }

    //录音结束
    private void onEvaluationCallBack(int level){
        // The state reset and score store run inside the callable. The parent's move to the next
        // state runs only in the subscriber, and both are bound to ON_PAUSE, so a pause before
        // delivery drops the move on.
        Observable.fromCallable(() -> {
            // Resets the state so the next resume starts a fresh three-second cycle, and stores
            // the engine's overall score as the slow repeat score.
            slowRepeatState = SlowRepeatState.THREESECOND;
            pronunciationInfo.setSlowRepeatScore(level);
            return 0;
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(o -> {
                    KlgPronunciationHelper.gotoNextTrainState(getParentFragment());
                },throwable -> {

                });
    }
}
