/*
 * Runs one fast-reading pronunciation attempt in three steps: a three-second countdown, a timed
 * recording scored by the speech engine, and a three-second result screen. pronounceState selects
 * the step. resumeTrain is where every step starts: it first calls pauseTrain to stop timers,
 * recording and sounds, then starts the step for the current state. The countdown and the engine's
 * score callback advance the state and call resumeTrain again. The result timer then either
 * completes the model or rewinds to the countdown and asks the parent
 * KlgWordPronunciationFragment, which also supplies the shared data in onCreate, for its next
 * step.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.adapter.FastCharacterAdapter;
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

public class KlgFastReadPronunciationFragment extends BaseKlgFragment {


    /**
     * The steps of one attempt, in order; resumeTrain switches on this value to decide which step
     * to start.
     */
    public enum PronounceState {
        THREESECOND,
        FASTREAD,
        RESULT
    }

    private PronounceState pronounceState = PronounceState.THREESECOND;
    private KlgTrainModelData trainModelData;


    protected ImageView img_pause;
    protected FastCharacterAdapter fastCharacterRyAdapter;
    private DonutProgress donutProgress;
    /**
     * Milliseconds recorded so far in the current answer. Each timer tick adds 20, and the value
     * is shown on donutProgress.
     */
    private int recorderAnswerProgress;

    private RelativeLayout rl_countTime;
    private CountTimeView countTimeView;
    private TextView tv_giveUpTrain;
    private TextView tv_alert;
    private ImageView img_completeLogo;
    private RelativeLayout rl_recorder;

    private LinearLayout rl_fast;
    private View view_fastShadow;
    private TextView tv_syllableFast;
    private KlgTrainPronunciationInfo pronunciationInfo;

    public static Fragment getInstance() {
        return new KlgFastReadPronunciationFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are whatever the parent's getters return, so the score and pass flag written
        // later land in that object. With any other parent both fields stay null and training
        // never starts.
        if (getParentFragment() instanceof KlgWordPronunciationFragment) {
            this.trainModelData = ((KlgWordPronunciationFragment) getParentFragment()).getTrainModelData();
            this.pronunciationInfo = ((KlgWordPronunciationFragment) getParentFragment()).getPronunciationInfo();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_reading_fast_train;
    }

    @Override
    protected void initView(View view) {
        // Without pronunciation data no view is looked up. The view fields then stay null, and
        // resumeTrain and resetFastPronunciationStyle stop at their null checks.
        if (pronunciationInfo == null) {
            return;
        }

        view_fastShadow = view.findViewById(R.id.view_shadow_fast);
        rl_fast = view.findViewById(R.id.rl_fast);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_fast);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        fastCharacterRyAdapter = new FastCharacterAdapter(getContext(), pronunciationInfo.getFastPronunciationList());
        recyclerView.setAdapter(fastCharacterRyAdapter);
        img_pause = view.findViewById(R.id.img_pause);
        donutProgress = view.findViewById(R.id.donut_progress);
        donutProgress.setProgress(0);
        donutProgress.setMax(pronunciationInfo.getSlowRepeatTrainTotalTime());
        rl_recorder = view.findViewById(R.id.rl_recorder);
        tv_syllableFast = view.findViewById(R.id.tv_syllable_fast);
        tv_syllableFast.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));
        // createFromAsset throws when the font cannot be loaded; the error is only logged and the
        // text keeps its default typeface.
        try {
            Typeface fontFromAsset = Typeface.createFromAsset(view.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_syllableFast.setTypeface(fontFromAsset);
        } catch (Exception e) {
            Log.e("faYin", "error:" + e);
        }
        rl_countTime = view.findViewById(R.id.rl_count_time);
        countTimeView = view.findViewById(R.id.counttime_view);
        img_completeLogo = view.findViewById(R.id.img_complete_logo);
        tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = view.findViewById(R.id.tv_pass_train);
        // Only the give-up text is registered as a click source; onClick handles it.
        tv_giveUpTrain.setOnClickListener(this);

        resetFastPronunciationStyle();

        view.findViewById(R.id.img_alert_slow).setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen restarts the current step from its beginning, because
        // resumeTrain stops everything first.
        resumeTrain();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTrain();
    }



    public void resetFastPronunciationStyle() {
        // rl_recorder is null until initView has run with data, so calls made before that are
        // ignored.
        if (rl_recorder == null) {
            return;
        }

        img_pause.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        // Replaces the limit set in initView. It is the same fastRepeatTrainTotalTime at which the
        // answer timer stops, so the ring is full when recording ends.
        donutProgress.setMax(pronunciationInfo.getFastRepeatTrainTotalTime());
        countTimeView.setVisibility(View.VISIBLE);
        img_completeLogo.setVisibility(View.GONE);

        // Resetting the look also rewinds the attempt to the countdown step.
        pronounceState = PronounceState.THREESECOND;
        fastCharacterRyAdapter.setTrainModel(true);
        fastCharacterRyAdapter.changeRepeat(-1);


        rl_countTime.setVisibility(View.GONE);
        tv_alert.setText(R.string.klg_start_phonetic_train_alert);
        tv_alert.setTextColor(0xFF333333);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        tv_syllableFast.setTextColor(0xFFFFFFFF);
        view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);

    }

    /**
     * 显示音标发音测试结果
     */
    private void showPronunciationResult() {

        // Pass or fail decides the text, its colour (green or orange), the logo and the background
        // pair set below.
        tv_alert.setText(trainModelData.isPass() ? trainModelData.getPassAlertContent() : trainModelData.getUnPassAlertContent());
        rl_recorder.setVisibility(View.GONE);
        img_completeLogo.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_completeLogo.setImageResource(trainModelData.isPass() ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_alert.setTextColor(trainModelData.isPass() ? 0xFF2ABF04 : 0xFFFF6600);
        if (trainModelData.isPass()) {
            rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
            view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        } else {
            // A fail also shows the give-up text, which onClick turns into completeTrain, and
            // colours the phonetic red.
            fastCharacterRyAdapter.changeRepeat(0);
            rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
            view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            tv_giveUpTrain.setVisibility(View.VISIBLE);
            tv_syllableFast.setTextColor(0xFFFF0000);
        }
    }

    /**
     * Handles for the three timers. The start methods are called only from resumeTrain, after
     * pauseTrain has disposed all three, so at most one timer runs at a time.
     */
    private Disposable threeTimeCountDisposable;
    private Disposable recorderAnswerDisposable;
    private Disposable resultTimeCountDisposable;

    /**
     * Elapsed milliseconds of the countdown and result timers; each tick adds 20.
     */
    private int threeTimeCount = 0;
    private int resultTimeCount = 0;

    /**
     * 恢复训练
     */
    public void resumeTrain() {
        if (trainModelData == null) {
            return;
        }
        if (countTimeView == null) {
            return;
        }

        // While the guide is enabled, no step starts; the guide is shown again on every resume.
        if (trainModelData.isEnableShowGuideMap()) {
            //显示GUIDE页面
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        // If training is not enabled, the screen keeps its current look and no timer runs.
        if (!trainModelData.isEnableTrain()) {
            return;
        }

        // Stop timers, recording and sound first, so a restarted step never runs alongside an old
        // timer or recording.
        pauseTrain();
        switch (pronounceState) {
            case THREESECOND:
                // The countdown always starts from the initial look, because an earlier attempt
                // may have left result styling behind.
                resetFastPronunciationStyle();
                startThreeTimeCountDown();
                break;
            case FASTREAD:
                // Resuming in FASTREAD starts a new recording with progress back at 0; pauseTrain
                // already cancelled the interrupted recording.
                startRecordAnswerTimeCountDown();
                break;
            case RESULT:
                // 结果页面
                showPronunciationResult();
                // The result is shown again and its three-second wait starts over from zero.
                startRecordResultTimeCountDown();
                break;
        }

    }

    /**
     * 暂停训练
     */
    public void pauseTrain() {
        //停止倒计时
        if (threeTimeCountDisposable != null) {
            threeTimeCountDisposable.dispose();
        }
        if (recorderAnswerDisposable != null) {
            recorderAnswerDisposable.dispose();
        }
        if (resultTimeCountDisposable != null) {
            resultTimeCountDisposable.dispose();
        }
        // Cancels the recording without asking for a score, and closes any waiting dialog.
        stopEvaluation(true);
        KlgTrainHelper.stopShortSoundPlay(getActivity());
        Log.e("123333", "KlgFastReadPronunciationFragment:pauseTrain");
    }


    /**
     * 开启三秒倒计时
     */
    private void startThreeTimeCountDown() {
        threeTimeCount = 0;
        // The first tick comes after 100 ms, then one every 20 ms. RxLife also ends the
        // subscription at this fragment's ON_PAUSE event.
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    // threeTimeCount runs 0, 20, 40 and so on. The tick sound plays at 0, 1000 and
                    // 2000 while the dial fills toward 3000.
                    if (threeTimeCount < 3000) {
                        if (threeTimeCount % 1000 == 0) {
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        this.countTimeView.setAngle(threeTimeCount, 3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        // At exactly 3000 the dial is hidden and the drip sound plays. Counts 3020
                        // to 3460 do nothing, leaving a short gap before recording.
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3000 + 470) {
                        // Counts are multiples of 20, so the first count that reaches 3470 is
                        // 3480, on the 175th tick, about 100 + 174 × 20 = 3580 ms after start. The
                        // step then becomes FASTREAD and resumeTrain starts recording.
                        threeTimeCountDisposable.dispose();
                        pronounceState = PronounceState.FASTREAD;
                        resumeTrain();
                    }
                    threeTimeCount += 20;
                }, throwable -> {
                });
    }


    /**
     * 开始回答阶段计时
     */
    private void startRecordAnswerTimeCountDown() {
        // Recording begins here. It ends either when this timer reaches its limit or when
        // pauseTrain cancels it.
        startEvaluation();
        recorderAnswerProgress = 0;
        fastCharacterRyAdapter.changeRepeat(Integer.MAX_VALUE);

        // The first tick comes at once, then one every 20 ms.
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // With a limit of 3000 ms, for example, the 150th tick reaches 3000, stops
                        // the timer and asks the engine for a score. The score arrives later
                        // through onEvaluationCallBack.
                        if (recorderAnswerProgress >= pronunciationInfo.getFastRepeatTrainTotalTime()) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                    }


                    // Reads the engine's current volume on every tick, including the last, and
                    // hands it to audioAnimation.
                    int volume = (int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation(volume);
                }, throwable -> {
                });
    }


    /**
     * 开始倒计时，显示结果三秒钟后进行下一步自动状态
     */
    private void startRecordResultTimeCountDown() {

        resultTimeCount = 0;
        // Same 100 ms delay and 20 ms step as the countdown. The dial fills from 0 to 3000, and
        // the 151st tick (count 3000) ends the wait about 100 + 150 × 20 = 3100 ms after start.
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    this.countTimeView.setAngle(resultTimeCount, 3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    if (resultTimeCount >= 3000) {
                        resultTimeCountDisposable.dispose();

                        // A pass finishes the model. A fail rewinds this fragment to the countdown
                        // and lets the parent load its next step, which replaces this fragment.
                        if (trainModelData.isPass()) {
                            //测试通过
                            completeTrain();
                        } else {
                            //未通过，进入下一个训练状态
                            Log.e("123333", "112424235");
                            pronounceState = PronounceState.THREESECOND;
                            KlgPronunciationHelper.gotoNextTrainState(getParentFragment());
                        }
                    }
                    resultTimeCount += 20;
                }, throwable -> {
                });
    }


    private LoadingDialog evaluationDialog;


    /**
     * 开始评测
     */
    private void startEvaluation() {
        // Only onRecordEnd and onRecordError lead anywhere, and both end in onEvaluationCallBack.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(pronunciationInfo.getKlgName(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecording(int volum, int timer) {

            }

            @Override
            public void onRecordEnd(int currentScore, String recordPath, LgEvaluateObj lgEvaluateObj) {
                onEvaluationCallBack(currentScore);
            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onRecordError(String message) {
                Log.e("faYin", "record error:" + message);
                // A recording error is scored as 0, so the attempt still reaches the result step.
                onEvaluationCallBack(0);
            }
        });
    }


    private void stopEvaluation(boolean cancel) {
        // stopRecord gets true when a score is wanted (cancel is false) and false when the
        // recording is cancelled.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!cancel);

        // The dialog cannot be cancelled by the user; it stays up until onEvaluationCallBack or a
        // later cancel dismisses it.
        if (!cancel) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = builder.create();
            evaluationDialog.show();
        } else {
            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
        }
    }


    private void onEvaluationCallBack(int currentScore) {
        // The callable writes the score, pass flag and trained flag into the shared model and sets
        // RESULT. On success the subscriber closes the dialog, plays the pass or fail sound, and
        // calls resumeTrain to show the result step.
        Observable.fromCallable(() -> {
            trainModelData.setTrainScore(currentScore);
            pronounceState = PronounceState.RESULT;
            // A pass needs a score strictly above KlgConstant.SCORE_QUALITY, so a score equal to
            // it fails. KlgManager.isTest forces a pass.
            boolean isPass = trainModelData.getTrainScore() > KlgConstant.SCORE_QUALITY;
            if (KlgManager.isTest) isPass = true;
            trainModelData.setPass(isPass);
            trainModelData.setHasTrained(true);
            return 0;
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(integer -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
                    resumeTrain();
                }, throwable -> {
                });


    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of time are dropped before super.onClick runs.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_pass_train) {
            // Giving up ends the model at once, without the result wait.
            completeTrain();
        }
    }


    private void completeTrain() {
        // Puts the view back to its countdown look and state, then reports the model's training
        // complete to the activity.
        resetFastPronunciationStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }

}
