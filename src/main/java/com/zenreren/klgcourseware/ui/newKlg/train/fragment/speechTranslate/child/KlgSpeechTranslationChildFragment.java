/*
 * Runs the practice for one sentence of a spoken-translation drill. It shows the Chinese text,
 * records the learner's spoken English, has the speech engine score it, and colours the English
 * answer by the result. A TrainState value drives the cycle: wait, beep, first answer, first
 * result; on failure it plays the reference audio, then beep, second answer, second result. Each
 * phase runs an Rx timer or callback that sets the next state and calls resumeTrain, which cancels
 * every running timer and starts the phase for the current state. Lifecycle pause and resume reuse
 * pauseTrain and resumeTrain, so an interrupted phase starts again from its beginning. The
 * sentence comes from the parent KlgSpeechTranslationFragment by position, and scoring results are
 * written back into that shared data.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.speechTranslate.child;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.speechTranslate.KlgSpeechTranslationFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.ui.widget.FlexibleUnderLineSpan;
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

/**
 * @describe: 音译翻译-【子】
 */
public class KlgSpeechTranslationChildFragment  extends BaseKlgFragment {

    /**
     * States are listed in the order one round passes through them. After either result, a pass
     * leads to completeTrain and a fail leads to SOUNDPLAY, so a failed second round loops back to
     * audio, beep and answer again.
     */
    private enum  TrainState{
        //等待开始作答
        WAITSTART,
        //第一遍滴声
        FIRSTDRIPSOUND,
        //第一遍作答中
        FIRSTANSWER,
        //第一遍作答结果
        FIRSTRESULT,
        //第二遍音频播放
        SOUNDPLAY,
        //第二遍滴声
        SECONDDRIPSOUND,
        //第二遍作答中
        SECONDANSWER,
        //第二遍作答结果
        SECONDRESULT,
    }

    /**
     * Created in initView and released in onDestroy; it holds the reference recording played
     * during SOUNDPLAY.
     */
    private KlgMediaManager klgMediaManager;
    /**
     * Tells whether playback has been started for the current SOUNDPLAY phase, so the tick loop
     * can start it once, as soon as the media becomes ready.
     */
    private boolean isMediaPrepared;

    /**
     * Both objects are shared with the parent fragment; onEvaluationCallBack writes scores and
     * pass flags into them directly.
     */
    private KlgTrainModelData trainModelData;
    private KlgTrainSentenceUnitInfo sentenceUnitInfo;

    private TextView tv_resultAlert, tv_giveUp,tv_trainState;
    private TextView tv_translation;//中文翻译
    private TextView tv_englishContent;//英文答案
    private View view_line;
    /** 展示倒计时 **/
    private RelativeLayout rl_countTime;
    /** 音频播放时间 **/
    private RelativeLayout rl_soundWave; private TextView tv_readTime;
    /** 中间倒计时 **/
    private CountTimeView countTimeView;
    private DonutProgress donutProgress;
    //录音
    private RelativeLayout rl_recorder;
    private ImageView img_complete;//完成标志

    /**
     * recorderAnswerProgress counts milliseconds of the current answer phase and grows by 20 on
     * each tick of recorderAnswerDisposable.
     */
    private Disposable recorderAnswerDisposable;
    private int recorderAnswerProgress;

    /**离开说话的停留时间**/
    private int autoStopTime= -1;
    /**有声作答时长**/
    private int answerTime= 0;

    /**
     * voicePlayTimeCount counts milliseconds since audio playback actually started, in 20 ms
     * steps.
     */
    private Disposable voiceCountDisposable; private int voicePlayTimeCount;
    private Disposable dripDisposable;

    /**
     * The single source that resumeTrain dispatches on; every phase transition writes it before
     * calling resumeTrain.
     */
    private TrainState trainState = TrainState.WAITSTART;

    /**作答结果提示是否显示**/
    private  boolean isShowResultAlert;

    //结果倒计时
    private Disposable resultTimeCountDisposable;
    /**
     * Milliseconds elapsed in the 3000 ms result countdown, which also sets the angle of
     * countTimeView.
     */
    private int resultTimeCount;

    /**
     * Non-cancelable wait dialog shown from the moment recording stops until the score callback or
     * an error dismisses it.
     */
    private LoadingDialog evaluationDialog;

    /**
     * The position stored here is read back in initView as the index of this fragment's sentence
     * in the parent's sentence list.
     */
    public static Fragment getInstance(int position){
        Fragment fragment = new KlgSpeechTranslationChildFragment();
        Bundle bundle= new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops all timers and cancels any recording in progress, so nothing keeps running while the
     * page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseTrain();
    }

    /**
     * Restarts whichever phase trainState names.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeTrain();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (klgMediaManager != null)  klgMediaManager.release();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_speech_translation;
    }

    /**
     * If the arguments or the sentence are missing, it returns before any view is bound;
     * pauseTrain and resumeTrain check sentenceUnitInfo and countTimeView for this case.
     */
    @Override
    protected void initView(View view) {
        klgMediaManager = new KlgMediaManager(getContext());

        if (getArguments() == null) return;
        int position = getArguments().getInt("position");
        if (getParentFragment() instanceof KlgSpeechTranslationFragment) {
            trainModelData = ((KlgSpeechTranslationFragment) getParentFragment()).getTrainModelData();

            if (trainModelData != null){
                sentenceUnitInfo = trainModelData.getSentenceTrainInfoList().get(position);
            }
        }

        if (sentenceUnitInfo == null) return;
        // Loads the reference audio now, so it is usually prepared by the time the SOUNDPLAY phase
        // asks for it.
        klgMediaManager.setUpMedia(sentenceUnitInfo.getVoicePath(), null);

        tv_translation = view.findViewById(R.id.tv_translation);
        tv_translation.setText(Html.fromHtml(sentenceUnitInfo.getChineseContent()));

        tv_englishContent = view.findViewById(R.id.tv_content);
        view_line = view.findViewById(R.id.view_line);

        rl_countTime =  view.findViewById(R.id.rl_count_time);
        rl_soundWave =  view.findViewById(R.id.rl_sound_wave);


        view.findViewById(R.id.tv_repeat_time).setVisibility(View.GONE);
        countTimeView =  view.findViewById(R.id.counttime_view);
        tv_resultAlert = view.findViewById(R.id.tv_spell_memory_write_alert);
        donutProgress = view.findViewById(R.id.donut_progress);
        ImageView img_recorder =  view.findViewById(R.id.img_recorder);
        img_recorder.setOnClickListener(this);
        img_complete = view.findViewById(R.id.img_complete_logo);
        rl_recorder = view.findViewById(R.id.rl_recorder);

        ImageView img_track01 = view.findViewById(R.id.img_track01);
        ImageView img_track02 = view.findViewById(R.id.img_track02);
        ImageView img_track03 = view.findViewById(R.id.img_track03);
        ImageView img_track04 = view.findViewById(R.id.img_track04);

        // Starts the frame animations of the four volume bars; only bars that are visible are
        // started.
        volumeAnimationControl(img_track01);
        volumeAnimationControl(img_track02);
        volumeAnimationControl(img_track03);
        volumeAnimationControl(img_track04);

        tv_readTime = view.findViewById(R.id.tv_read_player_time);
        tv_giveUp = view.findViewById(R.id.tv_pass_train); tv_giveUp.setOnClickListener(this);
        tv_giveUp.setText(R.string.klg_pass_train);
        donutProgress.setMax(sentenceUnitInfo.getAnswerTotalTime());

        // The same tv_end_record view is the "start answering" button while waiting and shows the
        // elapsed recording time while answering.
        convertView.findViewById(R.id.tv_end_record).setOnClickListener(this);
        tv_trainState = convertView.findViewById(R.id.tv_end_record);

        // Chooses the starting state: a sentence already passed goes straight to its result
        // display, otherwise it waits for the learner to start.
        resetTrainStyle();
    }

    /**
     * The cast requires the image's drawable to be an AnimationDrawable; the background is cleared
     * first so only the animated frames show.
     */
    private void volumeAnimationControl(ImageView img) {
        if (img != null && img.getVisibility() == View.VISIBLE) {
            img.setBackground(null);
            AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * 作答句子样式刷新
     */
    private void showSentenceStyle() {
        // Builds the coloured answer text through NetworkTransformer.commonSchedulers, and sets it
        // on tv_englishContent in the subscriber.
        Observable.fromCallable(() -> {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    for (KlgTrainSentenceUnitBean unitBean : sentenceUnitInfo.getSentenceUnitBeanList()) {
                        // Puts a single space between units, never before the first one.
                        if (!TextUtils.isEmpty(spannableStringBuilder)) {
                            spannableStringBuilder.append(" ");
                        }
                        String tempContent = unitBean.getContent();
                        SpannableString temSpannable = new SpannableString(tempContent);
                        // When the whole sentence passed, every unit gets the quality colour.
                        // Otherwise each unit is coloured by its own flag: for example, units "I"
                        // (pass) and "go" (fail) give "I" in the main text colour and "go" in the
                        // unqualified colour.
                        if (sentenceUnitInfo.isPass()) {
                            temSpannable.setSpan(new ForegroundColorSpan(tv_englishContent.getResources().getColor(R.color.klg_quality_color)),
                                    0, temSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            if (unitBean.isPass()) {
                                temSpannable.setSpan(new ForegroundColorSpan(tv_englishContent.getResources().getColor(R.color.klg_main_txt_color)),
                                        0, temSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                temSpannable.setSpan(new ForegroundColorSpan(tv_englishContent.getResources().getColor(R.color.klg_unquality_color)),
                                        0, temSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        spannableStringBuilder.append(temSpannable);
                    }
                    // One underline span covers the whole sentence; its colour is then replaced
                    // according to the sentence's pass state.
                    FlexibleUnderLineSpan sourceSpan = new FlexibleUnderLineSpan(tv_englishContent,
                            ContextCompat.getColor(tv_englishContent.getContext(), R.color.klg_color_error),
                            2.0f, 0.0f, 5.0f, getResources().getDimension(R.dimen.klg_train_space_extra));
                    sourceSpan.setColor(ContextCompat.getColor(tv_englishContent.getContext(),sentenceUnitInfo.isPass() ? R.color.klg_quality_color : R.color.klg_unquality_color));
                    spannableStringBuilder.setSpan(sourceSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    return spannableStringBuilder;
                })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(spannableStringBuilder -> {
                    // On error nothing is shown, so the English text keeps its previous
                    // visibility.
                    tv_englishContent.setText(spannableStringBuilder);
                    tv_englishContent.setVisibility(View.VISIBLE);
                }, throwable -> {

                });
    }

    //***************************************************训练流程控制*********************************************************************************************

    public void resetTrainStyle(){
        // A passed sentence with passType 1 shows the first-round result, and any other passType
        // shows the second-round result. isShowResultAlert is false here so that revisiting a
        // finished sentence hides the alert text.
        if (sentenceUnitInfo == null) return;

        if (sentenceUnitInfo.isPass()){
            isShowResultAlert = false;
            if (sentenceUnitInfo.getPassType() == 1){
                trainState = TrainState.FIRSTRESULT;
                showFirstResultStyle();
            }else {
                trainState = TrainState.SECONDRESULT;
                showSecondResultStyle();
            }
            tv_resultAlert.setVisibility(View.INVISIBLE);
        }else {
            // For an unpassed sentence it restores the initial layout: translation and recorder
            // visible, answer hidden, countdown ring emptied.
            trainState = TrainState.WAITSTART;
            isShowResultAlert = true;

            tv_englishContent.setVisibility(View.GONE);
            tv_translation.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);

            rl_recorder.setVisibility(View.VISIBLE);
            rl_countTime.setVisibility(View.GONE);

            tv_giveUp.setVisibility(View.GONE);
            donutProgress.setProgress(0);
            donutProgress.setVisibility(View.INVISIBLE);

            // Sets the ring to zero out of the same 3000 ms total used by
            // startRecordResultTimeCountDown.
            countTimeView.setAngle(0, 3000);
            tv_resultAlert.setText(R.string.klg_translation_prepare);
            tv_resultAlert.setTextColor(0XFF333333);

            img_complete.setVisibility(View.GONE);
            countTimeView.setVisibility(View.VISIBLE);

            tv_trainState.setText("点击开始作答");
            tv_trainState.setTextColor(0XFF666666);

            view_line.setBackgroundColor(0XFF666666);
            view_line.setVisibility(View.VISIBLE);

            tv_trainState.setVisibility(View.VISIBLE);
            tv_resultAlert.setVisibility(View.VISIBLE);

            Log.e("123221","重置了:");
        }
    }

    /**
     * The alert text, icon and colour follow sentenceUnitInfo.isPass(); the skip button appears
     * only after a failed attempt.
     */
    private void showFirstResultStyle() {
        boolean result = sentenceUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);

        rl_countTime.setVisibility(View.VISIBLE);rl_recorder.setVisibility(View.GONE);

        tv_resultAlert.setText(result?sentenceUnitInfo.getPassAlertContent():sentenceUnitInfo.getUnPassAlertContent());
        showSentenceStyle();tv_englishContent.setVisibility(View.VISIBLE);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(result ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(result ? 0XFF2ABF04 : 0XFFFF6600);

        // Hidden when the sentence was already passed before this page was opened; see
        // resetTrainStyle.
        tv_resultAlert.setVisibility(isShowResultAlert?View.VISIBLE:View.INVISIBLE);
        tv_giveUp.setVisibility(result ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_pass_train);
        view_line.setVisibility(View.GONE);
    }

    /**
     * Same layout as the first result, but it uses the second-round alert texts. The GONE set on
     * tv_giveUp below is then overridden by the pass-dependent visibility.
     */
    private void showSecondResultStyle() {
        boolean passResult = sentenceUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);

        rl_countTime.setVisibility(View.VISIBLE); rl_recorder.setVisibility(View.GONE);

        tv_resultAlert.setText(passResult?sentenceUnitInfo.getPassSecondAlertContent():sentenceUnitInfo.getUnPassSecondAlertContent());
        tv_giveUp.setVisibility(View.GONE);

        img_complete.setVisibility(View.VISIBLE); countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(passResult ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(passResult ? 0XFF2ABF04 : 0XFFFF6600);

        tv_resultAlert.setVisibility(isShowResultAlert?View.VISIBLE:View.INVISIBLE);
        tv_giveUp.setVisibility(passResult ? View.GONE : View.VISIBLE);

        tv_englishContent.setVisibility(View.VISIBLE); view_line.setVisibility(View.GONE);
        showSentenceStyle();
    }

    /**
     * Swaps the countdown for the sound-wave area, resets the play-time label to zero seconds, and
     * hides the English answer while the reference audio plays.
     */
    private void showVoicePlayStyle() {
        rl_countTime.setVisibility(View.GONE); rl_soundWave.setVisibility(View.VISIBLE);
        String result = String.format(getString(R.string.klg_sentence_play_time),KlgTimeUtils.getTimeMinAndSecond(0));
        tv_readTime.setText(result);
        tv_englishContent.setVisibility(View.GONE);
        view_line.setVisibility(View.VISIBLE);
    }

    /** 暂停句子训练 **/
    public void pauseTrain(){
        // Called on lifecycle pause and at the start of every resumeTrain, so a new phase never
        // runs alongside an old timer. stopEvaluation(true) discards the recording without scoring
        // it.
        if (sentenceUnitInfo == null) return;
        if (recorderAnswerDisposable != null) recorderAnswerDisposable.dispose();
        if (resultTimeCountDisposable != null) resultTimeCountDisposable.dispose();
        if (dripDisposable != null) dripDisposable.dispose();
        if (voiceCountDisposable != null) voiceCountDisposable.dispose();
        KlgTrainHelper.stopShortSoundPlay(getActivity());
        stopEvaluation(true);
    }

    /** 恢复句子训练 **/
    public void resumeTrain(){
        // The guide map takes priority: while it is enabled no phase is started.
        if (trainModelData == null) return;
        if (countTimeView == null)return;

        if (trainModelData.isEnableShowGuideMap()){
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        if (!trainModelData.isEnableTrain())return;
        // Cancels whatever the previous phase left running before starting the next one; for
        // example, the drip timer that just fired leads here.
        pauseTrain();

        switch (trainState){
            case WAITSTART:
                resetTrainStyle();
                break;
            case FIRSTDRIPSOUND:
            case SECONDDRIPSOUND:
                startDripSound();
                break;
            case SOUNDPLAY:
                showVoicePlayStyle();
                startVoicePlayTimeCountDown();
                break;
            case FIRSTANSWER:
            case SECONDANSWER:
                startRecordAnswerTimeCountDown();
                break;
            // Both result states redraw their layout and run the 3 s countdown that decides the
            // next step.
            case FIRSTRESULT:
                showFirstResultStyle();
                Log.e("123221","visible:"+(tv_englishContent.getVisibility()==View.VISIBLE));
                startRecordResultTimeCountDown();
                break;
            case SECONDRESULT:
                showSecondResultStyle();
                startRecordResultTimeCountDown();
                break;
        }
    }

    /** 启动点击了开始作答 **/
    private void startRecordAnswerTimeCountDown() {
        // Starts engine recording first, then ticks every 20 ms to track elapsed time, volume and
        // silence.
        startEvaluation();
        rl_countTime.setVisibility(View.GONE); rl_recorder.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.VISIBLE);
        recorderAnswerProgress = 0;
        autoStopTime = -1;
        answerTime = 0;
        tv_trainState.setText(KlgTimeUtils.getTimeMinAndSecond(0));
        tv_trainState.setTextColor(0XFFD0D0D0);
        // RxLife disposes this subscription at ON_PAUSE; pauseTrain also disposes it explicitly.
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    recorderAnswerProgress += 20;
                    if (tv_trainState != null) {
                        rl_recorder.setVisibility(View.VISIBLE);
                        // 最长作答五分钟，或说话后静音超过60秒自动结束
                        if (recorderAnswerProgress >= 300000
                                || (autoStopTime > 60000 && answerTime > 500)) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                        // 1000 is a multiple of 20, so the label updates on every 50th tick, once
                        // per whole second.
                        if (recorderAnswerProgress % 1000 == 0) {
                            tv_trainState.setText(KlgTimeUtils.getTimeMinAndSecond(recorderAnswerProgress / 1000));
                        }
                    }
                    // The engine's current input volume drives both the bar animation and the
                    // silence detection below.
                    float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume() ;

                    audioAnimation( (int) volume);
                    // Below volume 5 counts as silence. autoStopTime is -1 until the first voiced
                    // tick; after that, each silent tick adds 20 and each voiced tick resets it to
                    // 0 and adds 20 to answerTime.
                    if (volume < 5) {
                        if (autoStopTime >= 0)
                            autoStopTime += 20;
                        // autoStopTime rises by exactly 20 from 0, so it equals 60000 on one tick.
                        // If less than 400 ms of voice came before it, the silence counter is
                        // disarmed and the answer does not end on silence.
                        if (answerTime < 400 && autoStopTime == 60000) {
                            autoStopTime = -1;
                        }
                    } else {
                        autoStopTime = 0;
                        answerTime += 20;
                    }
                }, throwable -> {

                });
    }

    /**
     * The first tick comes after 100 ms, then one every 20 ms. The ring is drawn at 0, 20, …,
     * 3000, so 151 ticks, before the count is checked and increased.
     */
    private void startRecordResultTimeCountDown(){
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    // When the 3000 ms have passed, a passed sentence moves on to the next
                    // training and a failed one enters SOUNDPLAY.
                    if (resultTimeCount >= 3000) {
                        resultTimeCountDisposable.dispose();
                        if (sentenceUnitInfo.isPass()){
                            completeTrain();
                        }else {
                            trainState = TrainState.SOUNDPLAY;
                            resumeTrain();
                        }
                    }
                    resultTimeCount = resultTimeCount + 20;
                }, throwable -> {

                });
    }

    private void startVoicePlayTimeCountDown(){
        // If the media is already prepared, playback restarts from position zero now; otherwise
        // the tick loop starts it later.
        if (klgMediaManager.isPrepared()){
            klgMediaManager.seekTo(0);
            klgMediaManager.start();
            isMediaPrepared = true;
        } else {
            isMediaPrepared = false;
        }

        voicePlayTimeCount = 0;
        voiceCountDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    // Ticks that arrive before the media is prepared do nothing, so the play-time
                    // count begins only once audio can play.
                    if (!klgMediaManager.isPrepared()) return;
                    // Starts playback on the first ready tick and skips counting that tick.
                    if (!isMediaPrepared && klgMediaManager.isPrepared()) {
                        klgMediaManager.seekTo(0);
                        klgMediaManager.start();
                        isMediaPrepared = true;
                        return;
                    }
                    voicePlayTimeCount = voicePlayTimeCount + 20;
                    if (voicePlayTimeCount % 1000 == 0) {
                        String result = String.format(getString(R.string.klg_sentence_play_time),KlgTimeUtils.getTimeMinAndSecond(voicePlayTimeCount / 1000));
                        tv_readTime.setText(result);
                    }
                    // The phase lasts at least 2000 ms and until the count passes
                    // getVoiceDuration(). For example, a duration of 1500 ends at 2000, and a
                    // duration of 3210 ends at 3220.
                    if (voicePlayTimeCount >= 2000 && voicePlayTimeCount > sentenceUnitInfo.getVoiceDuration()) {
                        //进入第二词滴声
                        voiceCountDisposable.dispose();
                        trainState = TrainState.SECONDDRIPSOUND;
                        resumeTrain();
                    }
                }, throwable -> {

                });
    }

    /** 开启滴声 **/
    private void startDripSound(){
        // Plays the beep and waits 470 ms before the answer phase starts. Any state other than
        // FIRSTDRIPSOUND moves to SECONDANSWER.
        KlgTrainHelper.startDripSound(getActivity());
        rl_soundWave.setVisibility(View.GONE);
        dripDisposable = Observable.timer(470, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(state->{
                    if (trainState == TrainState.FIRSTDRIPSOUND){
                        trainState = TrainState.FIRSTANSWER;
                    }else {
                        trainState = TrainState.SECONDANSWER;
                    }
                    resumeTrain();
                }, throwable -> {

                });
    }

    private void startEvaluation(){
        Log.e("startEvaluation", "评阅内容：" +  sentenceUnitInfo.getEvaluationContent());
        // The evaluation text is the reference the engine scores against; only onRecordEnd and
        // onRecordError act on results.
        ZenrerenSkEgnManager.getInstance(getContext())
                .startRecord(sentenceUnitInfo.getEvaluationContent(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {

                    @Override
                    public void onRecording(int quality, int timeElapsed) {
                    }

                    @Override
                    public void onRecordStart() {
                    }

                    @Override
                    public void onRecordStop() {

                    }

                    @Override
                    public void onRecordEnd(int score, String recordPath, LgEvaluateObj lgEvaluateObj) {
                        onEvaluationCallBack(score, lgEvaluateObj);
                    }

                    @Override
                    public void onRecordError(String errorMessage) {
                        Log.e("onRecordError", "error:" + errorMessage);
                        // This reacts only when the wait dialog is showing, which means the
                        // learner had already stopped. resumeTrain then restarts the current
                        // answer phase, so recording begins again.
                        Observable.just(0)
                                .compose(NetworkTransformer.commonSchedulers())
                                .as(RxLife.as(KlgSpeechTranslationChildFragment.this))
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
     * A cancel stops the engine with the inverse flag and dismisses any wait dialog. A normal stop
     * shows the wait dialog until onEvaluationCallBack or onRecordError closes it.
     */
    private void stopEvaluation(boolean isCancel){
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isCancel);
        if (!isCancel) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = builder.create();
            evaluationDialog.show();
        }else if (evaluationDialog!= null && evaluationDialog.isShowing()){
            evaluationDialog.dismiss();
        }
    }

    /** 解析句子结果 **/
    private void onEvaluationCallBack(int finalResult, LgEvaluateObj evaluateObj){
        // A score of KlgConstant.SCORE_QUALITY or more passes. On a fail, engine words are matched
        // to sentence units by index, and only when there are no more words than units.
        Observable.fromCallable(()->{
            int isPass = finalResult >= KlgConstant.SCORE_QUALITY?1:0;

            List<EvaluateWord> listEvaluateWord = (evaluateObj != null && evaluateObj.getResult() != null)
                    ? evaluateObj.getResult().getWords() : null;

            List<KlgTrainSentenceUnitBean> unitBeanList = sentenceUnitInfo.getSentenceUnitBeanList();
            if(isPass == 0 && listEvaluateWord != null && listEvaluateWord.size() <= unitBeanList.size()){
                for (int i = 0; i < listEvaluateWord.size(); i++) {
                    EvaluateWord evaluateWord = listEvaluateWord.get(i);
                    KlgTrainSentenceUnitBean unitBean = unitBeanList.get(i);
                    unitBean.setPass(evaluateWord.getScores().getOverall() >= KlgConstant.SCORE_QUALITY);
                }
            }

            // The state is read here to choose the round: after the first answer passType becomes
            // 0 or 1, after the second it becomes 0 or 2. resetTrainStyle later uses these values.
            if ((trainState == TrainState.FIRSTANSWER)) {
                trainState = TrainState.FIRSTRESULT;
                sentenceUnitInfo.setPassType(isPass);
            }else {
                trainState = TrainState.SECONDRESULT;
                sentenceUnitInfo.setPassType(isPass == 0? 0: 2);
            }
            // KlgManager.isTest forces a pass after passType has already been recorded.
            isPass = KlgManager.isTest ? 1 : isPass;

            sentenceUnitInfo.setTrainScore(finalResult);
            // Records the score, marks the model as trained and the sentence as passed or not,
            // then asks KlgTrainHelper to update the parent's pass state.
            trainModelData.setHasTrained(true);sentenceUnitInfo.setPass(isPass != 0);
            KlgTrainHelper.updateModelPassState(getParentFragment());
            return 0;
        }).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(count ->{
                    // After the dialog is dismissed, the result sound plays and resumeTrain shows
                    // the result state set above. On error the state may be unchanged, so
                    // resumeTrain repeats the current phase.
                    if (evaluationDialog != null && evaluationDialog.isShowing()) evaluationDialog.dismiss();
                    KlgTrainHelper.startResultSound(getActivity(), sentenceUnitInfo.isPass());
                    resumeTrain();
                }, throwable -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) evaluationDialog.dismiss();
                    resumeTrain();
                });
    }

    /** 完成句子训练 **/
    private void completeTrain(){
        // Starting the next sentence is handed to the parent fragment, which owns the list of
        // sentences.
        if (getParentFragment() instanceof KlgSpeechTranslationFragment){
            ((KlgSpeechTranslationFragment) getParentFragment()).autoStartNextTrain();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come within 500 ms of time are ignored.
        if (System.currentTimeMillis() - time < 500) return;

        super.onClick(v);
        // Skip cancels everything, restores this sentence's layout, and moves on to the next
        // sentence.
        if (v.getId() == R.id.tv_pass_train){// 跳过
            pauseTrain();
            resetTrainStyle();
            completeTrain();
        }else if(v.getId() == R.id.tv_end_record){
            // The start button works only while waiting; in any other state the tap is ignored.
            if (trainState == TrainState.WAITSTART){
                trainState = TrainState.FIRSTDRIPSOUND;
                resumeTrain();
            }

        }else if (v.getId() == R.id.img_recorder){//开始或结束录音
            // While answering, a tap stops the answer timer and requests scoring. While waiting,
            // it starts the first round, and in any other state it does nothing.
            if (trainState == TrainState.FIRSTANSWER || trainState == TrainState.SECONDANSWER){
                recorderAnswerDisposable.dispose();
                stopEvaluation(false);
            }else {
                if (trainState == TrainState.WAITSTART){
                    trainState = TrainState.FIRSTDRIPSOUND;
                    resumeTrain();
                }
            }
        }
    }
//***************************************************训练流程控制*********************************************************************************************
}
