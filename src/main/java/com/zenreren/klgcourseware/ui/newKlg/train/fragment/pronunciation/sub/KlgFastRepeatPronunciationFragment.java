/*
 * Runs one fast-repeat pronunciation drill as a staged sequence driven by fastRepeatState: an
 * optional three-second countdown, playback of the model sound with a 3-2-1 counter, a timed
 * recording that is scored, and a result screen. The result screen either completes the model or
 * hands control back to the parent fragment. Each stage is an Rx interval timer that, when done,
 * sets the next state and calls resumeTrain. resumeTrain first cancels every timer and the
 * recording through pauseTrain, then starts the stage for the current state from its beginning.
 * Training data is shared with the parent KlgWordPronunciationFragment and read in onCreate, so
 * nothing runs until onCreate has found that parent; pausing keeps the state, so resuming restarts
 * the interrupted stage rather than continuing it.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub;

import android.graphics.Color;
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

import com.android.tu.loadingdialog.LoadingDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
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

import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

public class KlgFastRepeatPronunciationFragment extends BaseKlgFragment {

    private DonutProgress donutProgress;

    private LinearLayout ll_soundTrack;
    private RelativeLayout rl_recorder, rl_countTime;
    private CountTimeView countTimeView;
    private TextView tv_alert, tv_syllable, tv_repeatTime, tv_giveUpTrain;
    private ImageView img_completeLogo;
    private KlgTrainModelData trainModelData;
    private KlgTrainPronunciationInfo pronunciationInfo;
    /**
     * Stage counters: threeTimeCount and resultTimeCount hold elapsed milliseconds in 20 ms steps,
     * voicePlayTimeCount holds the seconds still to show (3 down to 0), and recorderAnswerProgress
     * holds elapsed recording milliseconds compared against getFastRepeatTrainTotalTime.
     */
    private int recorderAnswerProgress, threeTimeCount, voicePlayTimeCount, resultTimeCount;
    /**
     * Handles of the four stage timers; pauseTrain disposes whichever are set, and each timer also
     * disposes itself when its stage ends.
     */
    private Disposable recorderAnswerDisposable, threeTimeCountDisposable, voiceCountDisposable, resultTimeCountDisposable;
    /**
     * Non-cancelable wait dialog shown while the recording is being scored; dismissed by the score
     * callback or by a cancel through pauseTrain.
     */
    private LoadingDialog evaluationDialog;
    /**
     * Current stage; resumeTrain dispatches on it, so whatever it holds when the fragment pauses
     * decides which stage restarts on resume.
     */
    private FastRepeatState fastRepeatState;
    private View view_shadowSlow;

    /**
     * No arguments are passed; the data comes from the parent fragment in onCreate.
     */
    public static Fragment getInstance() {
        return new KlgFastRepeatPronunciationFragment();
    }

    public KlgFastRepeatPronunciationFragment() {
        // Starting in SOUNDPALY means the first resume goes straight to voice playback; the
        // three-second countdown runs only when the state is THREESECOND.
        fastRepeatState = FastRepeatState.SOUNDPALY;
        threeTimeCount = 0;
        voicePlayTimeCount = 0;
        resultTimeCount = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment parentFragment = getParentFragment();
        // When the parent is of any other type both fields stay null, and initView and resumeTrain
        // then return without doing anything.
        if (parentFragment instanceof KlgWordPronunciationFragment) {
            KlgWordPronunciationFragment wordPronunciationFragment = (KlgWordPronunciationFragment) parentFragment;
            trainModelData = wordPronunciationFragment.getTrainModelData();
            pronunciationInfo = trainModelData.getPronunciationInfo();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_fast_repeat_train;
    }

    @Override
    protected void initView(View view) {
        // Without pronunciation data no view is looked up, so every view field stays null;
        // resetFastRepeatTrainStyle and resumeTrain check for that.
        if (pronunciationInfo == null)
            return;
        view_shadowSlow = view.findViewById(R.id.view_shadow_slow);

        tv_syllable = view.findViewById(R.id.tv_syllable);
        tv_syllable.setText(pronunciationInfo.getKlgName());

        TextView tv_syllableSlow = view.findViewById(R.id.tv_syllable_slow);
        tv_syllableSlow.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));
        //播放声音动画控制
        ll_soundTrack = view.findViewById(R.id.ll_sound_track);
        ImageView img_track01 = view.findViewById(R.id.img_track01);
        ImageView img_track02 = view.findViewById(R.id.img_track02);
        ImageView img_track03 = view.findViewById(R.id.img_track03);
        ImageView img_track04 = view.findViewById(R.id.img_track04);
        // All four track animations start here and keep running while hidden; ll_soundTrack
        // visibility alone decides when they are seen.
        volumeAnimationControl(img_track01, true);
        volumeAnimationControl(img_track02, true);
        volumeAnimationControl(img_track03, true);
        volumeAnimationControl(img_track04, true);

        tv_repeatTime = view.findViewById(R.id.tv_repeat_time);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        donutProgress = view.findViewById(R.id.donut_progress);
        // The donut's maximum equals the recording time limit, so the millisecond progress added
        // in startRecordAnswerTimeCountDown fills it exactly when recording stops.
        donutProgress.setMax(pronunciationInfo.getFastRepeatTrainTotalTime());
        rl_countTime = view.findViewById(R.id.rl_count_time);
        countTimeView = view.findViewById(R.id.counttime_view);
        img_completeLogo = view.findViewById(R.id.img_complete_logo);

        tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = view.findViewById(R.id.tv_pass_train);
        // The give-up button stays hidden until a failed result shows it in
        // showPronunciationResult.
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        tv_giveUpTrain.setOnClickListener(this);
        resetFastRepeatTrainStyle();
        // Typeface.createFromAsset throws when the font asset cannot be loaded; the catch leaves
        // the default typeface in place.
        try {
            tv_syllableSlow.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "klg_droid_sans_bold.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels recording and every timer; the stage kept in fastRepeatState is restarted by
        // onResume.
        pauseTrain();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTrain();
    }

    //声音动画控制
    private void volumeAnimationControl(ImageView imageView, boolean isStart) {
        // Only visible views are touched, and the image drawable must be an AnimationDrawable or
        // the cast throws ClassCastException. Stopping puts back a static background and rewinds
        // to the first frame so the track looks idle.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            if (isStart) {
                imageView.setBackground(null);
                ((AnimationDrawable) imageView.getDrawable()).start();
            } else {
                imageView.setBackgroundResource(R.drawable.klg_volume_cyan_3);
                ((AnimationDrawable) imageView.getDrawable()).stop();
                ((AnimationDrawable) imageView.getDrawable()).selectDrawable(0);
            }
        }
    }


    //首先重置跟读音效训练音效UI样式
    private void resetFastRepeatTrainStyle() {
        // rl_recorder is null when initView returned early or has not run, in which case no view
        // can be styled.
        if (rl_recorder == null)
            return;
        // Resetting also rewinds the stage to sound playback, so completeTrain leaves the fragment
        // ready to start again from playback.
        fastRepeatState = FastRepeatState.SOUNDPALY;
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setProgress(0);

        tv_repeatTime.setVisibility(View.GONE);
        ll_soundTrack.setVisibility(View.GONE);
        tv_syllable.setTextColor(Color.parseColor("#aae3f5"));

        donutProgress.setVisibility(View.VISIBLE);
        rl_countTime.setVisibility(View.GONE);

        // Restores the normal background, shadow and white phonetic text that a failed result
        // turns yellow and red.
        convertView.findViewById(R.id.rl_slow).setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadowSlow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        TextView tv_syllableSlow = convertView.findViewById(R.id.tv_syllable_slow);
        tv_syllableSlow.setTextColor(Color.parseColor("#ffffff"));
    }

    private void showPronunciationResult() {

        // Text, logo, alert colour and backgrounds all follow trainModelData.isPass(), which
        // onEvaluationCallBack set before the RESULT stage started.
        tv_alert.setText(trainModelData.isPass() ?
                trainModelData.getPassAlertContent() : trainModelData.getUnPassAlertContent());
        rl_recorder.setVisibility(View.GONE);
        img_completeLogo.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_completeLogo.setImageResource(trainModelData.isPass() ?
                R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_alert.setTextColor(trainModelData.isPass() ? -13975804 : -39424);
        if (trainModelData.isPass()) {
            convertView.findViewById(R.id.rl_slow).setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
            view_shadowSlow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        } else {
            convertView.findViewById(R.id.rl_slow).setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
            view_shadowSlow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            // Only on failure can the user skip the model; tapping it reaches completeTrain
            // through onClick.
            tv_giveUpTrain.setVisibility(View.VISIBLE);
            tv_syllable.setTextColor(Color.parseColor("#ff0000"));
            TextView tv_syllableSlow = convertView.findViewById(R.id.tv_syllable_slow);
            tv_syllableSlow.setTextColor(Color.parseColor("#ff0000"));
        }
    }


    public void resumeTrain() {
        // Each guard stops the stage machine without changing fastRepeatState, so a later call
        // picks up the same stage.
        if (trainModelData == null)
            return;
        if (countTimeView == null)
            return;
        // While the guide map is enabled the guide is shown instead and no stage runs.
        if (trainModelData.isEnableShowGuideMap()) {
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        if (!trainModelData.isEnableTrain())
            return;
        // Cancelling everything first keeps two stage timers or two recordings from running at
        // once, since each stage ends by calling resumeTrain again.
        pauseTrain();
        switch (fastRepeatState) {
            case THREESECOND:
                // THREESECOND starts from a clean layout before its countdown; the other stages
                // keep what the previous stage left on screen.
                resetFastRepeatTrainStyle();
                startThreeTimeCountDown();
                break;
            case SOUNDPALY:
                startVoicePlayCountDown();
                break;
            case FASTREPEAT:
                startRecordAnswerTimeCountDown();
                break;
            case RESULT:
                showPronunciationResult();
                startRecordResultTimeCountDown();
                break;
        }
    }

    public void pauseTrain() {
        // Passing true cancels the recording without scoring and dismisses the wait dialog if it
        // is showing.
        stopEvaluation(true);
        if (threeTimeCountDisposable != null) threeTimeCountDisposable.dispose();
        if (voiceCountDisposable != null) voiceCountDisposable.dispose();
        if (recorderAnswerDisposable != null) recorderAnswerDisposable.dispose();
        if (voiceCountDisposable != null) voiceCountDisposable.dispose();
        if (resultTimeCountDisposable != null) resultTimeCountDisposable.dispose();
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    //3秒读觉答时间
    private void startThreeTimeCountDown() {
        // Ticks every 20 ms after a 100 ms delay, adding 20 per tick, so the count passes through
        // 0, 20, ... and hits 3000 exactly.
        threeTimeCount = 0;
        int period = 20;
        threeTimeCountDisposable = Observable.interval(100, period, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (threeTimeCount < 3000) {
                        // A tick sound plays on the counts 0, 1000 and 2000, one per second, while
                        // the dial angle follows the count out of 3000.
                        if (threeTimeCount % 1000 == 0)
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        countTimeView.setAngle(threeTimeCount, 3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        // Exactly at 3000 the countdown hides and a drip sound plays; the counts
                        // between 3000 and the next branch do nothing.
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3000 + 470) {
                        // The first count at or above 3470 is 3480, leaving about 480 ms for the
                        // drip before sound playback starts.
                        threeTimeCountDisposable.dispose();
                        fastRepeatState = FastRepeatState.SOUNDPALY;
                        resumeTrain();
                    }
                    threeTimeCount += period;
                }, throwable -> {
                });

    }

    //倒计时播放语音
    private void startVoicePlayCountDown() {
        ll_soundTrack.setVisibility(View.VISIBLE);
        tv_repeatTime.setVisibility(View.VISIBLE);
        // The voice is started once before the counter; the counter only shows seconds and
        // switches stage, it does not wait for the playback to finish.
        KlgPronunciationHelper.startPlayRepeatVoice(getParentFragment());

        int period = 1000;//间隔
        // The first tick fires immediately, so 3, 2 and 1 show at 0, 1 and 2 seconds and the stage
        // switches at 3 seconds when the count reaches 0.
        voicePlayTimeCount = 3;
        voiceCountDisposable = Observable.interval(0, period, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (voicePlayTimeCount == 0) {
                        voiceCountDisposable.dispose();
                        //播放语音完毕后开启跟读录音
                        fastRepeatState = FastRepeatState.FASTREPEAT;
                        resumeTrain();
                        return;
                    }
                    String content = String.format(getString(R.string.klg_repeat_time_count), voicePlayTimeCount);
                    SpannableString spannableString = new SpannableString(content);
                    // Colours only the character at index 2 of the formatted text, using the same
                    // colour value as the failed alert text.
                    spannableString.setSpan(new ForegroundColorSpan(-39424), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_repeatTime.setText(spannableString);
                    voicePlayTimeCount--;
                }, throwable -> {
                });
    }

    //开始录音倒计时
    private void startRecordAnswerTimeCountDown() {
        tv_repeatTime.setVisibility(View.GONE);
        ll_soundTrack.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.VISIBLE);
        tv_syllable.setTextColor(-16757528);
        // Recording and the progress timer start together; the recording is submitted for scoring
        // by the timer when the limit is reached, not by the recorder.
        startEvaluation();

        recorderAnswerProgress = 0;
        int period = 20; //间隔
        recorderAnswerDisposable = Observable.interval(0, period, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    // Progress rises 20 per 20 ms tick, so with a total time of 3000 the limit is
                    // reached on the 150th tick, about 3 seconds in.
                    recorderAnswerProgress += period;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // On reaching the limit the timer ends and stopEvaluation(false) submits
                        // the recording and shows the wait dialog; the stage then waits for the
                        // score callback, not for this timer.
                        if (recorderAnswerProgress >= pronunciationInfo.getFastRepeatTrainTotalTime()) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                    }
                    // The live recording volume drives audioAnimation on every tick, including
                    // ticks when donutProgress is null.
                    int volume = (int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation(volume);
                }, throwable -> {
                });
    }

    //开始结果时间
    private void startRecordResultTimeCountDown() {
        // Same timing as the three-second countdown: 100 ms delay, 20 ms ticks, and a dial that
        // fills over 3000 ms.
        resultTimeCount = 0;
        int period = 20;
        resultTimeCountDisposable = Observable.interval(100, period, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    if (resultTimeCount >= 3000) {
                        resultTimeCountDisposable.dispose();
                        // A pass completes the model; a failure rewinds this fragment to sound
                        // playback and lets the parent fragment move to its next training state.
                        if (trainModelData.isPass()) {
                            completeTrain();
                        } else {
                            fastRepeatState = FastRepeatState.SOUNDPALY;
                            KlgPronunciationHelper.gotoNextTrainState(getParentFragment());
                        }
                    }
                    resultTimeCount += period;
                }, throwable -> {
                });
    }


    //开启录音评测
    private void startEvaluation() {
        // The listener reacts only to the end and error callbacks; both lead to
        // onEvaluationCallBack.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(pronunciationInfo.getKlgName(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecording(int volumn, int poss) {

            }

            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onRecordEnd(int score, String filePath, LgEvaluateObj evaluateObj) {
                onEvaluationCallBack(score);
            }

            @Override
            public void onRecordError(String code) {
                // An error is passed on as a score of 0, so it takes the same scoring path as a
                // real result.
                onEvaluationCallBack(0);
            }
        });
    }


    //停止录音评测
    private void stopEvaluation(boolean isCancel) {
        // stopRecord receives the inverse of isCancel. A cancel only dismisses a dialog already
        // showing, while a submit builds a new non-cancelable wait dialog that stays until the
        // score callback dismisses it.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isCancel);
        if (!isCancel) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = builder.create();
            evaluationDialog.show();
        } else if (evaluationDialog != null && evaluationDialog.isShowing())
            evaluationDialog.dismiss();

    }

    //调用评测结果回调
    private void onEvaluationCallBack(int score) {
        Observable.fromCallable(() -> {
            // The state becomes RESULT before any UI update, so a resume after this point shows
            // the result rather than recording again.
            fastRepeatState = FastRepeatState.RESULT;
            // The final score blends 60% of this attempt with 40% of the stored slow-repeat score;
            // for example 80 now and 50 stored gives 48 + 20 = 68.
            trainModelData.setTrainScore(score * 0.6f + pronunciationInfo.getSlowRepeatScore() * 0.4f);
            // In test mode every attempt passes; otherwise the blended score must be strictly
            // greater than KlgConstant.SCORE_QUALITY.
            trainModelData.setPass(KlgManager.isTest ? true : (trainModelData.getTrainScore() > KlgConstant.SCORE_QUALITY));
            // Overwriting the stored score after the blend means the blend above used the earlier
            // value, and the next attempt blends with this one.
            pronunciationInfo.setSlowRepeatScore(score);//保存当前得分
            return 0;
        }).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(result -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing())
                        evaluationDialog.dismiss();
                    KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
                    // With the state now RESULT, resumeTrain shows the result screen and starts
                    // its 3-second timer.
                    resumeTrain();
                }, throwable -> {
                });
    }

    //放弃训练，完成当前模型
    @Override
    public void onClick(View v) {
        // Taps within 500 ms of time are ignored before the base handler runs.
        if (System.currentTimeMillis() - time < 500)
            return;
        super.onClick(v);
        if (v.getId() == R.id.tv_pass_train) {
            // Giving up completes the model the same way a pass does, with no change to the score.
            completeTrain();
        }
    }

    //完成自主训练
    private void completeTrain() {
        resetFastRepeatTrainStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }

    //快速跟读训练状态对应值
    public enum FastRepeatState {
        /**
         * Declared in stage order; the usual run goes SOUNDPALY, FASTREPEAT, RESULT, with
         * THREESECOND leading into SOUNDPALY when it is used.
         */
        THREESECOND, SOUNDPALY, FASTREPEAT, RESULT
    }

}
