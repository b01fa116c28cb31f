/*
 * Runs one listen-and-repeat sentence drill as a timed state machine. The stages are a
 * three-second countdown, playback of the sentence audio, a drip cue, a recorded spoken answer
 * that gets scored, and a three-second result display; a failed answer leads to a second
 * listen-and-answer round. trainState holds the current stage. When a stage's timer finishes it
 * sets the next stage and calls resumeTrain, which first calls pauseTrain to dispose every timer
 * and cancel recording, then starts the stage named by trainState. onPause and onResume use the
 * same pair, so a paused drill restarts its current stage from the beginning.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.listenRepeat.child;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.android.tu.loadingdialog.LoadingDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.listenRepeat.KlgListenRepeatFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

public class KlgListenRepeatChildFragment extends BaseKlgFragment {
    private KlgTrainModelData trainModelData;
    private KlgMediaManager klgMediaManager;

    /**
     * When false, the result layouts keep the alert text INVISIBLE; resetTrainStyle clears it for
     * a sentence already passed and sets it when a fresh attempt begins.
     */
    private boolean isShowResultAlert;
    /**
     * Tells the voice timer whether playback was already started; false means it must still seek
     * to 0 and start once the media reports prepared.
     */
    private boolean isMediaPrepared;
    /**
     * Each stage keeps its own subscription so pauseTrain can dispose all five before resumeTrain
     * starts another stage.
     */
    private Disposable threeTimeCountDisposable;
    private Disposable recorderAnswerDisposable;
    private Disposable resultTimeCountDisposable;
    private Disposable dripDisposable;
    private Disposable voiceCountDisposable;
    /**
     * Non-cancelable dialog shown while a stopped recording waits for its score; closed by the
     * score callback, the error callback or a cancelling stop.
     */
    private LoadingDialog evaluationDialog;

    private ImageView img_complete;//成功失败图标
    private CountTimeView countTimeView;//倒计时
    private TextView tv_englishContent;//例句
    private TextView tv_hidden;   //例句 遮盖
    private RelativeLayout rl_countTime;
    private RelativeLayout rl_recorder;
    private RelativeLayout rl_soundWave;
    private TextView tv_resultAlert;
    private KlgTrainSentenceUnitInfo sentenceUnitInfo;
    private TextView tv_readTime;
    private TextView tv_giveUp;

    private enum TrainState {THREESECOND,FIRSTLISTENPLAY,FIRSTDRIPSOUND,FIRSTANSWER,FIRSTRESULT,
        SECONDLISTENPLAY,SECONDDRIPSOUND,SECONDANSWER,SECONDRESULT}
    /**
     * Starts at SECONDRESULT, but resetTrainStyle replaces it in initView as soon as a sentence is
     * bound.
     */
    private TrainState trainState = TrainState.SECONDRESULT;

    /**
     * Milliseconds elapsed in the preparation countdown, advanced by 20 per tick.
     */
    private int threeTimeCount = 0;
    /**
     * Milliseconds of silence since the last loud volume reading; -1 means silence is not being
     * counted at all.
     */
    private int autoStopTime = -1;
    /**
     * Milliseconds during which the volume read 5 or more while answering.
     */
    private int answerTime = 0;
    /**
     * Milliseconds since the answer began, drawn on donutProgress whose max is the answer time
     * limit.
     */
    private int recorderAnswerProgress;
    private int resultTimeCount = 0;
    private int voicePlayTimeCount = 0;

    private DonutProgress donutProgress;

    /**
     * Stores the index under "position"; initView uses it to pick the sentence from the parent's
     * list, so content appears only when this fragment is nested in KlgListenRepeatFragment.
     */
    public static Fragment getInstance(int index) {
        Fragment fragment = new KlgListenRepeatChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops media, timers and recording, so a stage cut short here is started again
        // from its beginning by onResume.
        pauseTrain();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTrain();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_listen_repeat;
    }

    @Override
    protected void initView(View view) {
        // Created before the argument checks, so pauseTrain and onDestroy find a media manager
        // even when no sentence is bound.
        klgMediaManager = new KlgMediaManager(getContext());
        if (getArguments() == null) return;
        int index = getArguments().getInt("position");
        if (getParentFragment() instanceof KlgListenRepeatFragment) {
            KlgListenRepeatFragment parentFragment = (KlgListenRepeatFragment) getParentFragment();
            trainModelData = parentFragment.getTrainModelData();
            if (trainModelData != null) {
                sentenceUnitInfo = trainModelData.getSentenceTrainInfoList().get(index);
            }
        }
        // Without a sentence no views are bound; countTimeView then stays null, which makes
        // resumeTrain return at once.
        if(sentenceUnitInfo == null) return;
        // Audio preparation begins here; startVoicePlayTimeCountDown waits for isPrepared before
        // playing.
        klgMediaManager.setUpMedia(sentenceUnitInfo.getVoicePath(),null);
        tv_hidden = view.findViewById(R.id.tv_hidden);
        tv_englishContent = view.findViewById(R.id.tv_content);
        tv_englishContent.setMovementMethod(new ScrollingMovementMethod());
        rl_countTime = view.findViewById(R.id.rl_count_time);
        view.findViewById(R.id.tv_repeat_time).setVisibility(View.GONE);
        countTimeView = view.findViewById(R.id.counttime_view);
        tv_resultAlert = view.findViewById(R.id.tv_spell_memory_write_alert);
        donutProgress = view.findViewById(R.id.donut_progress);
        view.findViewById(R.id.img_recorder).setOnClickListener(this);
        img_complete = view.findViewById(R.id.img_complete_logo);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        rl_soundWave = view.findViewById(R.id.rl_sound_wave);
        ImageView track01 = view.findViewById(R.id.img_track01);
        ImageView track02 = view.findViewById(R.id.img_track02);
        ImageView track03 = view.findViewById(R.id.img_track03);
        ImageView track04 = view.findViewById(R.id.img_track04);
        // Only tracks visible at bind time get their frame animation started.
        volumeAnimationControl(track01);
        volumeAnimationControl(track02);
        volumeAnimationControl(track03);
        volumeAnimationControl(track04);
        tv_readTime = view.findViewById(R.id.tv_read_player_time);
        tv_giveUp = view.findViewById(R.id.tv_pass_train);
        tv_giveUp.setOnClickListener(this);
        tv_giveUp.setText(R.string.klg_train_again);
        // The ring's max is the answer time limit, in the same units that recorderAnswerProgress
        // grows by 20 each tick.
        donutProgress.setMax(sentenceUnitInfo.getAnswerTotalTime());
        convertView.findViewById(R.id.tv_end_record).setOnClickListener(this);
        // Picks the first stage and layout from the sentence's stored pass state; timers start
        // later in onResume.
        resetTrainStyle();
    }

    /**
     * Clears the background and starts the frame animation held as the image's drawable; null or
     * non-visible images are left alone. The drawable must be an AnimationDrawable or the cast
     * throws.
     */
    private void volumeAnimationControl(ImageView imageView){
        if(imageView == null) return;
        if(imageView.getVisibility() != View.VISIBLE) return;
        imageView.setBackground(null);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    /**
     * Builds the coloured sentence inside fromCallable and sets it on tv_englishContent. If the
     * sentence passed as a whole, every word gets the quality colour; otherwise each word is
     * coloured by its own pass flag, which onEvaluationCallBack fills from per-word scores. Words
     * are joined by one space, added only once the builder already holds text.
     */
    private void showSentenceStyle() {
        Observable.fromCallable(() -> {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            for (KlgTrainSentenceUnitBean bean : sentenceUnitInfo.getSentenceUnitBeanList()) {
                if (!TextUtils.isEmpty(spannableStringBuilder)) {
                    spannableStringBuilder.append(" ");
                }
                SpannableString spannableWord = new SpannableString(bean.getContent());
                if (sentenceUnitInfo.isPass()) {
                    spannableWord.setSpan(new ForegroundColorSpan(tv_englishContent.getResources().getColor(R.color.klg_quality_color)), 0, spannableWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!bean.isPass()) {
                    spannableWord.setSpan(new ForegroundColorSpan(tv_englishContent.getResources().getColor(R.color.klg_unquality_color)), 0, spannableWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableWord.setSpan(new ForegroundColorSpan(tv_englishContent.getResources().getColor(R.color.klg_main_txt_color)), 0, spannableWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableStringBuilder.append(spannableWord);
            }
            return spannableStringBuilder;
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(spannableStringBuilder -> tv_englishContent.setText(spannableStringBuilder), throwable -> {});
    }

    /**
     * A passed sentence goes straight to a result stage: passType 1 shows the first-result layout,
     * any other value the second. An unpassed sentence goes to THREESECOND with the sentence
     * covered, every control hidden, ring and countdown at zero and the prepare prompt shown. Only
     * state and layout change here; timers start when resumeTrain runs.
     */
    public void resetTrainStyle(){
        if(sentenceUnitInfo == null) return;
        if (sentenceUnitInfo.isPass()) {
            isShowResultAlert = false;
            if (sentenceUnitInfo.getPassType() == 1) {
                trainState = TrainState.FIRSTRESULT;
                showFirstResultStyle();
            }else{
                trainState = TrainState.SECONDRESULT;
                showSecondResultStyle();
            }
        } else {
            trainState = TrainState.THREESECOND;
            isShowResultAlert = true;
            tv_englishContent.setVisibility(View.GONE);
            tv_hidden.setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
            rl_soundWave.setVisibility(View.GONE);
            rl_recorder.setVisibility(View.GONE);
            rl_countTime.setVisibility(View.GONE);
            tv_giveUp.setVisibility(View.GONE);
            donutProgress.setProgress(0);
            countTimeView.setAngle(0, 3000);
            tv_resultAlert.setText(R.string.klg_repeat_prepare);
            tv_resultAlert.setTextColor(0xff333333);
            img_complete.setVisibility(View.GONE);
            countTimeView.setVisibility(View.VISIBLE);
            tv_resultAlert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout after the first answer: the sentence is revealed with its word colours, and the icon
     * and alert colour show pass or fail. The give-up button, relabelled klg_pass_train, appears
     * only on a fail, and its click calls completeTrain.
     */
    private void showFirstResultStyle(){
        boolean isPass = sentenceUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        tv_resultAlert.setText(isPass?sentenceUnitInfo.getPassAlertContent():sentenceUnitInfo.getUnPassAlertContent());
        showSentenceStyle();
        tv_englishContent.setVisibility(View.VISIBLE);
        tv_hidden.setVisibility(View.GONE);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(sentenceUnitInfo.isPass()?R.mipmap.klg_icon_train_complete:R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(sentenceUnitInfo.isPass() ? 0xff2abf04 : 0xffff6600);
        tv_resultAlert.setVisibility(isShowResultAlert ? View.VISIBLE : View.INVISIBLE);
        tv_giveUp.setVisibility(isPass?View.GONE:View.VISIBLE);
        tv_giveUp.setText(R.string.klg_pass_train);
    }

    /**
     * Same reveal for the second answer, using the second-round alert texts; the give-up button's
     * text is left as it was.
     */
    private void showSecondResultStyle(){
        boolean isPass = sentenceUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        tv_resultAlert.setText(isPass?sentenceUnitInfo.getPassSecondAlertContent():sentenceUnitInfo.getUnPassSecondAlertContent());
        tv_giveUp.setVisibility(View.GONE);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(isPass?R.mipmap.klg_icon_train_complete:R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xff2abf04 : 0xffff6600);
        tv_resultAlert.setVisibility(isShowResultAlert ? View.VISIBLE : View.INVISIBLE);
        tv_giveUp.setVisibility(isPass?View.GONE:View.VISIBLE);
        tv_englishContent.setVisibility(View.VISIBLE);
        tv_hidden.setVisibility(View.GONE);
        showSentenceStyle();
    }

    /**
     * Hides the countdown, shows the sound wave with the play time reset to zero, and covers the
     * sentence again, including after a first round that had revealed it.
     */
    private void showVoicePlayStyle(){
        rl_countTime.setVisibility(View.GONE);
        rl_soundWave.setVisibility(View.VISIBLE);
        String timeStr = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(0));
        tv_readTime.setText(timeStr);
        tv_englishContent.setVisibility(View.GONE);
        tv_hidden.setVisibility(View.VISIBLE);
    }

    /**
     * Stops all that a stage may have started: media, all five timers, short sounds and recording.
     * Recording is stopped through stopEvaluation(true), which also closes any wait dialog.
     */
    private void pauseTrain(){
        if(klgMediaManager != null){
            klgMediaManager.pause();
        }
        if(threeTimeCountDisposable != null){
            threeTimeCountDisposable.dispose();
        }
        if(recorderAnswerDisposable != null){
            recorderAnswerDisposable.dispose();
        }
        if(resultTimeCountDisposable != null){
            resultTimeCountDisposable.dispose();
        }
        if(dripDisposable != null){
            dripDisposable.dispose();
        }
        if(voiceCountDisposable != null){
            voiceCountDisposable.dispose();
        }
        KlgTrainHelper.stopShortSoundPlay(getActivity());
        stopEvaluation(true);
        // For an unpassed sentence the countdown and recorder panels are hidden while paused; a
        // passed sentence keeps its result layout. The null check covers a fragment whose views
        // were never bound.
        if(sentenceUnitInfo != null && !sentenceUnitInfo.isPass()) {
            if (rl_countTime != null) {
                rl_countTime.setVisibility(View.GONE);
                rl_recorder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for every stage change. It does nothing until views are bound, no guide map is
     * pending and the model allows training. It then calls pauseTrain, so the previous stage's
     * timers and recording are gone before the stage named by trainState starts.
     */
    public void resumeTrain(){
        if(trainModelData == null) return;
        if(countTimeView == null) return;
        if(trainModelData.isEnableShowGuideMap()){
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        if(!trainModelData.isEnableTrain()){
            return;
        }
        pauseTrain();
        switch (trainState){
            case THREESECOND:
                // The layout is reset first so a repeat of this stage starts from the covered
                // sentence.
                resetTrainStyle();
                startThreeTimeCountDown();
                break;
            case FIRSTLISTENPLAY:
            case SECONDLISTENPLAY:
                showVoicePlayStyle();
                startVoicePlayTimeCountDown();
                break;
            case FIRSTDRIPSOUND:
            case SECONDDRIPSOUND:
                startDripSound();
                break;
            case FIRSTANSWER:
            case SECONDANSWER:
                startRecordAnswerTimeCountDown();
                break;
            case FIRSTRESULT:
                showFirstResultStyle();
                startRecordResultTimeCountDown();
                break;
            case SECONDRESULT:
                showSecondResultStyle();
                startRecordResultTimeCountDown();
                break;
        }
    }

    /** 训练开始前的三秒准备倒计时 **/
    private void startThreeTimeCountDown(){
        rl_countTime.setVisibility(View.VISIBLE);
        threeTimeCount = 0;
        // First tick after 100 ms, then every 20 ms, each adding 20 to threeTimeCount. A tick
        // sound plays at 0, 1000 and 2000, and at 3000 the countdown hides and the drip cue plays.
        // Counts 3020 to 3460 do nothing; at 3480, the first multiple of 20 at or above 3470, the
        // stage moves to FIRSTLISTENPLAY.
        threeTimeCountDisposable = Observable.interval(100, 20,TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if(threeTimeCount < 3000){
                        if (threeTimeCount % 1000 == 0) {
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        countTimeView.setAngle(threeTimeCount,3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    }else if(threeTimeCount == 3000){
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    }else if(threeTimeCount >= 3470){
                        threeTimeCountDisposable.dispose();
                        trainState = TrainState.FIRSTLISTENPLAY;
                        resumeTrain();
                    }
                    threeTimeCount += 20;
                },throwable -> {});
    }

    /** 用户回答问题 的倒计时与录音 **/
    private void startRecordAnswerTimeCountDown(){
        // Recording starts before the timer, so the volume readings below belong to this
        // recording.
        startEvaluation();
        rl_countTime.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.VISIBLE);
        recorderAnswerProgress = 0;
        // -1 keeps silence uncounted until the first loud reading sets it to 0.
        autoStopTime = -1;
        answerTime = 0;
        donutProgress.setProgress(0);
        recorderAnswerDisposable = Observable.interval(0,20,TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // Ends at the time limit, or once more than 60000 ms of silence follow
                        // more than 500 ms of speech (at least 520 in 20 ms steps). This check
                        // runs before the tick's volume update, so it sees the previous tick's
                        // counters. Stopping without cancel shows the wait dialog, and the score
                        // then arrives through onRecordEnd.
                        if (recorderAnswerProgress >= sentenceUnitInfo.getAnswerTotalTime() || (autoStopTime > 60000 && answerTime > 500)) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                    }
                    float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation((int)volume);
                    // A reading under 5 counts as silence. Example: 300 ms of speech followed by
                    // quiet brings autoStopTime to 60000 with answerTime 300, so it resets to -1
                    // and only new speech or the time limit ends the answer. After 600 ms of
                    // speech, silence instead passes 60000 and stops the recording at 60020.
                    if (volume < 5f) {
                        if (autoStopTime >= 0) {
                            autoStopTime += 20;
                        }
                        if (answerTime < 400 && autoStopTime == 60000) {
                            autoStopTime = -1;
                        }
                    } else {
                        autoStopTime = 0;
                        answerTime += 20;
                    }

                        },throwable -> {});
    }

    /** 录音结束后，成功/失败 的提示 倒计时 **/
    private void startRecordResultTimeCountDown(){
        resultTimeCount = 0;
        // Draws the ring over 3000 ms, starting after 100 ms. At 3000 a passed sentence ends the
        // drill through completeTrain. A failed one goes to SECONDLISTENPLAY, whichever round
        // produced the result.
        resultTimeCountDisposable = Observable.interval(100, 20,TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount,3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    if(resultTimeCount >= 3000){
                        resultTimeCountDisposable.dispose();
                        if(sentenceUnitInfo.isPass()){
                            completeTrain();
                        }else{
                            trainState = TrainState.SECONDLISTENPLAY;
                            resumeTrain();
                        }
                    }
                    resultTimeCount += 20;
                },throwable -> {});
    }

    private void startVoicePlayTimeCountDown(){
        // If the audio is ready, playback starts now; otherwise the flag lets the timer start it
        // on the first tick where the media is prepared.
        if(klgMediaManager.isPrepared()) {
            klgMediaManager.seekTo(0);
            klgMediaManager.start();
            isMediaPrepared = true;
        }else{
            isMediaPrepared = false;
        }
        voicePlayTimeCount = 0;
        voiceCountDisposable = Observable.interval(0, 20,TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    // Ticks before preparation, and the tick that starts playback, do not advance
                    // the counter, so elapsed time is measured from the actual start.
                    if(!klgMediaManager.isPrepared()) return;
                    if(!isMediaPrepared && klgMediaManager.isPrepared()){
                        klgMediaManager.seekTo(0);
                        klgMediaManager.start();
                        isMediaPrepared = true;
                        return;
                    }
                    voicePlayTimeCount += 20;
                    // The label changes once per whole second; for example, at 1000 ms it shows 1
                    // second through KlgTimeUtils.
                    if(voicePlayTimeCount % 1000 == 0){
                        String timeStr = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(voicePlayTimeCount/1000));
                        tv_readTime.setText(timeStr);
                    }
                    // The stage lasts at least 2000 ms and ends on the first tick past the voice
                    // duration. A duration of 1500 still waits until 2000, while 3010 ends at
                    // 3020.
                    if(voicePlayTimeCount >= 2000){
                        if(voicePlayTimeCount > sentenceUnitInfo.getVoiceDuration()){
                            voiceCountDisposable.dispose();
                            // The round is carried only by trainState, so the drip stage continues
                            // the same round.
                            if(trainState == TrainState.FIRSTLISTENPLAY){
                                trainState = TrainState.FIRSTDRIPSOUND;
                            }else{
                                trainState = TrainState.SECONDDRIPSOUND;
                            }
                            resumeTrain();
                        }
                    }
                },throwable -> {});
    }

    /**
     * Plays the drip cue, hides the sound wave and after 470 ms moves to the answer stage of the
     * same round.
     */
    private void startDripSound(){
        KlgTrainHelper.startDripSound(getActivity());
        rl_soundWave.setVisibility(View.GONE);
        dripDisposable = Observable.timer(470,TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if(trainState == TrainState.FIRSTDRIPSOUND){
                        trainState = TrainState.FIRSTANSWER;
                    }else{
                        trainState = TrainState.SECONDANSWER;
                    }
                    resumeTrain();
                },throwable -> {});
    }


    /**
     * Starts recording against the sentence's evaluation text with 0 as the second argument; only
     * the end and error callbacks do anything.
     */
    private void startEvaluation(){
        Log.e("startEvaluation", "评阅内容："+ sentenceUnitInfo.getEvaluationContent());
        // onRecordEnd scores the answer. An error while waiting for the score restarts the answer.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(sentenceUnitInfo.getEvaluationContent(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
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
            public void onRecordEnd(int score, String recordPath, LgEvaluateObj evaluateObj) {
                onEvaluationCallBack(score, evaluateObj);
            }

            @Override
            public void onRecordError(String errorMessage) {
                Log.e("onRecordError", "error:" + errorMessage);
                // The restart happens only while the wait dialog is up, which means the answer had
                // already been stopped for scoring; otherwise the error is only logged.
                Observable.just(0)
                        .compose(NetworkTransformer.commonSchedulers())
                        .as(RxLife.as(KlgListenRepeatChildFragment.this))
                        .subscribe(integer -> {
                            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                                evaluationDialog.dismiss();
                                resumeTrain();
                            }
                        }, throwable -> {});
            }
        });
    }

    /**
     * With isCancel true it calls stopRecord(false) and closes any wait dialog. With false it
     * calls stopRecord(true) and shows a new non-cancelable wait dialog, replacing the stored
     * reference, which the score or error callback later closes.
     */
    private void stopEvaluation(boolean isCancel) {
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isCancel);
        if (!isCancel) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = builder.create();
            evaluationDialog.show();
        }else{
            if(evaluationDialog != null && evaluationDialog.isShowing()){
                evaluationDialog.dismiss();
            }
        }
    }

    /**
     * A total at or above SCORE_QUALITY passes. On a fail, per-word pass flags are copied by
     * position, but only when there are no more scored words than sentence units. For example, 5
     * scored words and 6 units mark units 0 to 4 and leave unit 5 as it was. Test mode forces a
     * pass.
     */
    private void onEvaluationCallBack(int score, LgEvaluateObj obj) {
        Observable.fromCallable(() -> {
            int isPass = (score >= KlgConstant.SCORE_QUALITY ? 1 : 0);
            List<EvaluateWord> scoreWords = obj.getResult().getWords();
            List<KlgTrainSentenceUnitBean> unitBeans = sentenceUnitInfo.getSentenceUnitBeanList();
            if (isPass == 0 && scoreWords.size() <= unitBeans.size()) {
                for (int i = 0; i < scoreWords.size(); i++) {
                    EvaluateWord word = scoreWords.get(i);
                    boolean wordPass = word.getScores().getOverall() >= KlgConstant.SCORE_QUALITY;
                    KlgTrainSentenceUnitBean bean = unitBeans.get(i);
                    bean.setPass(wordPass);
                }
            }
            if (KlgManager.isTest) {
                isPass = 1;
            }
            // passType records the round: the first answer stores 1 or 0, the second 2 or 0, and
            // resetTrainStyle later uses it to choose the first- or second-result layout.
            if (trainState == TrainState.FIRSTANSWER) {
                trainState = TrainState.FIRSTRESULT;
                sentenceUnitInfo.setPassType(isPass);
            } else {
                trainState = TrainState.SECONDRESULT;
                sentenceUnitInfo.setPassType(isPass != 0 ? 2 : 0);
            }
            sentenceUnitInfo.setTrainScore(score);
            trainModelData.setHasTrained(true);
            sentenceUnitInfo.setPass((isPass != 0));
            // The parent is told only after the sentence's score and pass flags are set.
            KlgTrainHelper.updateModelPassState(getParentFragment());
            return 0;
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(integer -> {
                    // The result sound plays before resumeTrain starts the result stage. On an
                    // error the dialog is closed and whatever stage trainState now holds is run
                    // again.
                    if (evaluationDialog != null && evaluationDialog.isShowing()) evaluationDialog.dismiss();
                    KlgTrainHelper.startResultSound(getActivity(), sentenceUnitInfo.isPass());
                    resumeTrain();
                },throwable -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) evaluationDialog.dismiss();
                    resumeTrain();
                });
    }

    /**
     * Asks the parent to start the next sentence; under any other parent nothing happens.
     */
    private void completeTrain(){
        Log.e("repeat","child completeTrain 自动开始下一个训练");
        if(getParentFragment() instanceof KlgListenRepeatFragment){
            ((KlgListenRepeatFragment) getParentFragment()).autoStartNextTrain();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the base class's time value are dropped before super.onClick
        // runs.
        if (System.currentTimeMillis() - time < 500) return;
        super.onClick(v);
        if(v.getId() == R.id.tv_pass_train){
            // Stops this drill and restores its stored layout before handing over to the next
            // sentence.
            pauseTrain();
            resetTrainStyle();
            completeTrain();
        }else if(v.getId() == R.id.tv_end_record){
            // Ends the answer early, the same way the time limit does; the wait dialog then stays
            // until scoring replies, and the button hides itself.
            recorderAnswerDisposable.dispose();
            stopEvaluation(false);
            v.setVisibility(View.GONE);
        }else if(v.getId() == R.id.img_recorder){
            recorderAnswerDisposable.dispose();
            stopEvaluation(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in initView.
        if (klgMediaManager != null) {
            klgMediaManager.release();
        }
    }
}
