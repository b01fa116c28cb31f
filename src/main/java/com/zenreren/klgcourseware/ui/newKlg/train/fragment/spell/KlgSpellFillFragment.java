/*
 * Runs a timed spell-fill drill for one training model in three phases: a three-second countdown
 * with tick sounds, a recording phase that reveals the word's hidden characters one by one while
 * speech is evaluated, and a two-second result phase. The phase is held in spellState, and
 * resumeTrain is the single dispatcher: it cancels any running timer, then starts the countdown
 * for the current phase. Each countdown advances spellState when it ends and calls resumeTrain
 * again, so the phases chain THREESECOND, TRAINING, RESULT, then either completion or back to
 * THREESECOND. onEvaluationCallBack receives the evaluation result, scores the characters, sets
 * pass and result type on the shared model data, and moves to RESULT. Pausing the fragment
 * disposes every timer and stops recording; resuming restarts the current phase from its
 * beginning.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSpellReadInfo;
import com.zenreren.klgcourseware.ui.adapter.FillSpellCharacterAdapter;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

public class KlgSpellFillFragment extends BaseKlgFragment {


    private RecyclerView mRecyclerView;
    private FillSpellCharacterAdapter mAdapter;
    private ImageView img_pause;
    private RelativeLayout rl_recorder, rl_result;
    private LinearLayout rl_spell;
    private TextView tv_trainAgain, tv_giveUpTrain, tv_alert;
    private CountTimeView countTimeView;
    private LoadingDialog evaluationDialog;
    private ImageView img_completeLogo;

    private List<SpellCharacterBean> spellTrainData;
    private KlgTrainModelData trainModelData;
    private KlgTrainSpellReadInfo spellReadInfo;

    /**
     * The three timer subscriptions. pauseTrain disposes all of them, and RxLife also binds each
     * one to ON_PAUSE, so no tick continues after the fragment pauses.
     */
    private Disposable threeTimeCountDisposable, resultTimeCountDisposable, recorderAnswerDisposable;
    private DonutProgress donutProgress;

    /**
     * Elapsed recording time, stepped by 20 each tick and compared directly with the train total
     * time and unit time, so all three share one unit.
     */
    private int recorderAnswerProgress;
    /**
     * showIndex counts reveal steps in the recording phase, and -1 means none has started.
     * threeTimeCount and resultTimeCount are the elapsed milliseconds of the other two countdowns.
     */
    private int showIndex = -1, threeTimeCount = 0, resultTimeCount = 0;

    private int position;

    /**
     * Starts at THREESECOND, so the first resumeTrain begins with the countdown.
     */
    private SpellState spellState = SpellState.THREESECOND;

    /**
     * The position is kept in the arguments so initView can look up the same model again when the
     * fragment is recreated.
     */
    public static Fragment getInstance(int position) {
        final Bundle args = new Bundle();
        args.putInt("position", position);
        final Fragment fragment = new KlgSpellFillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }

    @Override
    protected void initView(View convertView) {
        // With no arguments no view is bound, so countTimeView stays null and resumeTrain returns
        // early.
        if (getArguments() == null) {
            return;
        }
        position = getArguments().getInt("position");
        // When the helper returns null, trainModelData and spellTrainData stay null and the empty
        // layout is shown.
        KlgTrainModelData tempTrainModelData= KlgTrainHelper.getTrainModelData(getActivity(), position);
        if (tempTrainModelData != null) {
            this.trainModelData = tempTrainModelData;
            spellReadInfo = this.trainModelData.getSpellReadInfo();
            spellTrainData = spellReadInfo.getSpellTrainData();
        }
        if (spellTrainData == null || spellTrainData.size() == 0) {
            showEmptyLayout();
        } else {
            showData(convertView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTrain();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTrain();
    }

    /**
     * Binds the main layout, which happens only when spell data exists. Every view the timers
     * touch is assigned here, which is why resetSpellTrainStyle and showSpellTrainResult first
     * check rl_recorder for null.
     */
    private void showData(View convertView) {
        final ViewStub viewstub_main_data = convertView.findViewById(R.id.viewstub_main_data);
        if (viewstub_main_data != null) {
            // After a ViewStub inflates it leaves the hierarchy, so a later lookup returns null
            // and the stub is not inflated twice.
            viewstub_main_data.inflate();
        }
        mRecyclerView = convertView.findViewById(R.id.recycler_view_spell);
        rl_spell = convertView.findViewById(R.id.rl_spell);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FillSpellCharacterAdapter(getContext(), spellTrainData);
        mAdapter.setTrainModel(true, false);
        mRecyclerView.setAdapter(mAdapter);
        final TextView tv_us_phonetic = convertView.findViewById(R.id.tv_us_phonetic);
        tv_us_phonetic.setText(spellReadInfo.getPhonetic());
        // A missing or unreadable font asset is only logged, and the phonetic keeps its default
        // typeface.
        try {
            Typeface typeFace = Typeface.createFromAsset(convertView.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_us_phonetic.setTypeface(typeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView tv_meaning = convertView.findViewById(R.id.tv_meaning);
        tv_meaning.setText(Html.fromHtml(spellReadInfo.getMeaning()));
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());
        donutProgress = convertView.findViewById(R.id.donut_progress);

        img_pause = convertView.findViewById(R.id.img_pause);
        rl_recorder = convertView.findViewById(R.id.rl_recorder);
        rl_result = convertView.findViewById(R.id.rl_spell_result);
        img_pause.setOnClickListener(this);
        donutProgress.setProgress(0);
        // The donut's maximum is the whole recording time, so progress set in milliseconds fills
        // the donut exactly when recording ends.
        donutProgress.setMax(spellReadInfo.getTrainTotalTime());
        rl_recorder.setVisibility(View.GONE);
        tv_trainAgain = convertView.findViewById(R.id.tv_btn_left);
        tv_trainAgain.setText(R.string.klg_read_again);
        countTimeView = convertView.findViewById(R.id.counttime_view);
        tv_alert = convertView.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = convertView.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setOnClickListener(this);
        img_completeLogo = convertView.findViewById(R.id.img_complete_logo);

        convertView.findViewById(R.id.img_alert).setVisibility(View.GONE);
        ((ImageView) convertView.findViewById(R.id.img_alert)).setImageResource(R.mipmap.klg_more_spellblank);

        // Puts the views into their pre-countdown look. The countdown itself is started by
        // resumeTrain.
        resetSpellTrainStyle();
    }

    /**
     * 再次模仿读音或者重新开启整个训练
     */
    public void resetSpellTrainStyle() {
        // rl_recorder is null when the empty layout was shown, and then there is nothing bound to
        // reset.
        if (rl_recorder == null) {
            return;
        }
        // Always forces THREESECOND. A caller that needs another phase must set it again
        // afterwards, as resumeTrain does for TRAINING.
        spellState = SpellState.THREESECOND;
        img_pause.setVisibility(View.GONE);
        mAdapter.setTrainModel(true, false);
        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        convertView.findViewById(R.id.view_shadow).setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        tv_alert.setText(R.string.klg_start_spell_fill_train_alert);
        tv_alert.setTextColor(0xff333333);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        // Clearing every train flag lets the next recording phase reveal hidden characters from
        // the first one again.
        for (SpellCharacterBean spellCharacterBean : spellTrainData) {
            spellCharacterBean.setTrain(false);
        }
        showIndex = -1;
    }

    /**
     * 显示训练结果或者失败标示
     */
    private void showSpellTrainResult() {
        if (null == rl_recorder)
            return;
        rl_recorder.setVisibility(View.GONE);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        countTimeView.setAngle(0, 2000);
        img_completeLogo.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        // A pass selects the complete icon and green text. A failure selects the error icon,
        // orange text and the give-up button.
        img_completeLogo.setImageResource(trainModelData.isPass() ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_alert.setTextColor(trainModelData.isPass() ? 0xff2ABF04 : 0xffff6600);
        if (trainModelData.isPass()) {
            tv_alert.setText(trainModelData.getPassAlertContent());
        } else {
            tv_giveUpTrain.setVisibility(View.VISIBLE);
            // Result type 0 (a middle word failed) uses the first failure message. Any other type
            // uses the second.
            tv_alert.setText(trainModelData.getTrainResultType() == 0 ? trainModelData.getUnPassAlertContent() : trainModelData.getUnPassAlertContent1());
        }
    }

    /**
     * With withCenter, the list scrolls eight items past the current index so upcoming characters
     * stay in view. Near the end it targets size instead. For example, index 1 of 12 items leaves
     * 11, which is more than 8, so it scrolls to 9, while index 5 leaves 7, so it targets 12.
     * Without withCenter it jumps back to the first item.
     */
    protected void scrollIndex(RecyclerView recyclerView, int currentTrainIndex, int size, boolean withCenter) {
        if (withCenter) {
            if (size - currentTrainIndex > 8) {
                recyclerView.smoothScrollToPosition(currentTrainIndex + 8);
            } else {
                recyclerView.smoothScrollToPosition(size);
            }
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 开启3S的倒计时，采用20ms为间隔
     */
    private void startThreeTimeCountDown() {
        // Ticks start 100 ms after subscription, and 20 is added after the checks. Counts 0, 1000
        // and 2000 play the second sound, so it sounds three times before the drip at 3000.
        threeTimeCount = 0;
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(along -> {
                        if (threeTimeCount < 3000) {
                            if (threeTimeCount % 1000 == 0) {
                                KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                            }
                            countTimeView.setAngle(threeTimeCount, 3000);
                            convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                        } else if (threeTimeCount == 3000) {
                            //开始录音的滴声
                            convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                            KlgTrainHelper.startDripSound(getActivity());
                        } else if (threeTimeCount >= 3470) {
                            // Counts are multiples of 20, so this first holds at 3480, about half
                            // a second after the drip. The state must already be TRAINING when
                            // resumeTrain runs, because resumeTrain dispatches on it to start
                            // recording.
                            threeTimeCountDisposable.dispose();
                            spellState= SpellState.TRAINING;
                            resumeTrain();
                        }
                        threeTimeCount += 20;

                }, throwable -> {

                });
    }

    /**
     * 开启录音答题的倒计时，采用20ms为间隔，按单位时间依次切换到下一个待拼写的字符
     */
    private void startRecordAnswerTimeCountDown() {
        // Recording starts before the first tick, so the engine is listening for the whole answer
        // window.
        startEvaluation();
        recorderAnswerProgress = 0;
        showIndex = 0;
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(along -> {
                    // Progress is incremented before it is compared, so the first tick at 20
                    // already exceeds 0 times the unit time and reveals the first hidden
                    // character.
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // The last 3000 of the total reveal nothing, and the adapter gets -2
                        // instead. With a unit time of 1000 and a total of 8000, reveals happen at
                        // 20, 1020, 2020, 3020 and 4020, and from 5000 on only -2 is sent.
                        if (recorderAnswerProgress + 3000 >= spellReadInfo.getTrainTotalTime()) {
                            // 当前倒计时时间大于训练总时间减去3s等待时间，则当前训练全部完成
                            mAdapter.changeRepeat(-2);
                        } else if (recorderAnswerProgress > showIndex * spellReadInfo.getUnitTime()) {
                            // Marks only the first hidden character not yet revealed. Characters
                            // that are not hidden are skipped, so showIndex counts reveal steps,
                            // not list positions.
                            for (SpellCharacterBean spellCharacterBean : spellTrainData) {
                                if (spellCharacterBean.isHideWord() && !spellCharacterBean.isTrain()){
                                    spellCharacterBean.setTrain(true);
                                    break;
                                }
                            }
                            mAdapter.changeRepeat(showIndex);
                            showIndex++;
                            // The scroll index comes from elapsed time. For example, 2020 divided
                            // by a unit time of 1000 gives 2.
                            scrollIndex(mRecyclerView, recorderAnswerProgress / spellReadInfo.getUnitTime(), spellTrainData.size(), true);
                        }
                    }
                    // At the total time, the timer stops and stopEvaluation(false) shows the
                    // waiting dialog until onRecordEnd or onRecordError arrives.
                    if (recorderAnswerProgress >= spellReadInfo.getTrainTotalTime()) {
                        recorderAnswerDisposable.dispose();
                        stopEvaluation(false);
                    }
                    // The engine's volume, cast to int, drives audioAnimation on every tick,
                    // including the last one.
                    audioAnimation((int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume());
                }, throwable -> {

                });
    }


    /**
     * 开始训练结果倒计时，采用20ms为间隔
     */
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(along -> {
                    // The angle is set before the increment, so it draws 0 to 1980 of 2000, and
                    // the countdown ends after 100 ticks.
                    countTimeView.setAngle(resultTimeCount, 2000);
                    resultTimeCount += 20;
                    if (resultTimeCount >= 2000) {
                        resultTimeCountDisposable.dispose();
                        // A pass finishes the model. A failure sets THREESECOND, so resumeTrain
                        // restarts the countdown for another attempt.
                        if (trainModelData.isPass()) {
                            completeTrain();
                        } else {
                            spellState = SpellState.THREESECOND;
                            resumeTrain();
                        }
                    }
                }, throwable -> {

                });
    }

    /**
     * Can be called when nothing is running, because each disposable is null-checked.
     * stopEvaluation(true) dismisses any waiting dialog and does not open a new one.
     */
    public void pauseTrain() {
        if (threeTimeCountDisposable != null) threeTimeCountDisposable.dispose();
        if (recorderAnswerDisposable != null) recorderAnswerDisposable.dispose();
        if (resultTimeCountDisposable != null) resultTimeCountDisposable.dispose();
        stopEvaluation(true);
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    public void resumeTrain() {
        // resumeTrain also runs from onResume, so it must tolerate a fragment that never loaded
        // data.
        if (trainModelData==null){
            Log.e("single","resumeTrain1");
            return;
        }
        // A null countTimeView means showData never ran, either because the empty layout was shown
        // or because there were no arguments.
        if (countTimeView == null) {
            Log.e("single","resumeTrain2");
            return;
        }

        // While the guide map is enabled, the helper shows it and no timer starts.
        if (trainModelData.isEnableShowGuideMap()) {
            Log.e("single","resumeTrain3");
            KlgTrainHelper.showCurrentTrainGuideMap((AppCompatActivity) getActivity(), position);
            return;
        }
        if (!trainModelData.isEnableTrain()){
            Log.e("single","resumeTrain4");
            return;
        }
        // Cancels any timer still running, so two countdowns never tick at once.
        pauseTrain();
        if (spellState == SpellState.THREESECOND ) {
            resetSpellTrainStyle();
            startThreeTimeCountDown();
        } else if (spellState == SpellState.TRAINING) {
            // resetSpellTrainStyle sets THREESECOND, so TRAINING is restored right after it.
            resetSpellTrainStyle();
            spellState = SpellState.TRAINING;
            startRecordAnswerTimeCountDown();
        } else {
            // RESULT keeps the scored character display instead of resetting it, and the result
            // countdown then decides between completing and retrying.
            showSpellTrainResult();
            mAdapter.setTrainModel(false, true);
            tv_trainAgain.setVisibility(View.VISIBLE);
            startRecordResultTimeCountDown();
        }
    }


    private void startEvaluation() {
        Log.e("eweee","startEvaluation:"+spellReadInfo.getSpellEvaluationContent());
        // onRecordEnd passes the score and the per-word result to onEvaluationCallBack, which
        // drives the rest of the flow.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(spellReadInfo.getSpellEvaluationContent(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecording(int rms, int counter) {

            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onRecordEnd(int score, String recordPath, final LgEvaluateObj evaluateObj) {
                onEvaluationCallBack(score, evaluateObj);
            }

            @Override
            public void onRecordError(String s) {
                // Routed through commonSchedulers and bound to the fragment's lifecycle. Only
                // while the waiting dialog is showing is it dismissed and resumeTrain called, and
                // with the state still TRAINING this restarts recording directly, without the
                // countdown.
                Observable.just(0)
                        .compose(NetworkTransformer.commonSchedulers())
                        .as(RxLife.as(KlgSpellFillFragment.this))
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
     * 停止训练
     */
    private void stopEvaluation(boolean giveUpTrain) {
        // giveUpTrain false is the normal end of recording: the recorder is stopped with true, and
        // a non-cancelable waiting dialog stays up until a result callback dismisses it.
        // pauseTrain passes true, which stops the recorder with false and dismisses any dialog
        // still showing.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!giveUpTrain);
        if (!giveUpTrain) {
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

    /**
     * 结果回调处理的逻辑
     */
    private void onEvaluationCallBack(int score, LgEvaluateObj evaluateObj) {
        // Sets RESULT and the score first, so resumeTrain in the subscriber shows the result
        // phase.
        Observable.fromCallable(() -> {
            spellState = SpellState.RESULT;

            trainModelData.setTrainScore(score);
            trainModelData.setHasTrained(true);
            // 0：中间单词未通过，1：最后一个单词未通过，2：全部通过
            int resultType = 2;
            boolean isTestSuccess = true;
             // Every word except the last is mapped onto characters. The last word is only checked
             // against the threshold.
             for (int i = 0; i < evaluateObj.getResult().getWords().size(); i++) {
                if (i != evaluateObj.getResult().getWords().size() - 1) {
                    // During the walk, a hidden character or a "-" advances the word counter. Each
                    // "-" gets 100, and the characters whose counter equals i take word i's
                    // overall score.
                    int currentWordIndex = -1;
                    for (SpellCharacterBean spellCharacterBean : spellTrainData) {
                        if (spellCharacterBean.isHideWord()) {//只读拼读的模块
                            currentWordIndex++;
                        }
                        if(spellCharacterBean.getCharacter().equals("-")) {
                            spellCharacterBean.setScores(100);
                            currentWordIndex++;
                        }else if(currentWordIndex == i) {
                            spellCharacterBean.setScores(evaluateObj.getResult().getWords().get(i).getScores().getOverall());
                            // After a failure, the walk breaks once the current character has been
                            // scored. Later words still score their first matching character but
                            // cannot change resultType. If the second of three words is below
                            // SCORE_QUALITY, the type becomes 0 and stays 0 even when the third
                            // word also fails.
                            if (!isTestSuccess) {
                                break;
                            }
                            if (spellCharacterBean.getScores() < KlgConstant.SCORE_QUALITY) {
                                isTestSuccess = false;
                                resultType = 0;
                            }
                        }
                    }
                } else {
                    Log.e("aaaa", "最后一个单词 ：" + evaluateObj.getResult().getWords().get(i).getWord());
                    // The last word is judged only when all earlier words passed, and its failure
                    // gives type 1.
                    if (isTestSuccess && evaluateObj.getResult().getWords().get(i).getScores().getOverall() < KlgConstant.SCORE_QUALITY) {
                        isTestSuccess = false;
                        resultType = 1;
                    }
                }
            }
            // When KlgManager.isTest is on, pass is forced true whatever the scores, while
            // resultType still records the real outcome.
            trainModelData.setPass(KlgManager.isTest ? true : isTestSuccess);
            trainModelData.setTrainResultType(resultType);
            return resultType;
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(along -> {
                    // The success path closes the waiting dialog, plays the result sound, gives
                    // the adapter the result type and sets the background colour by pass before
                    // resumeTrain enters the result phase.
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
                    mAdapter.setErrorType(along);
                    mAdapter.setTrainModel(false, true);
                    rl_spell.setBackgroundResource(trainModelData.isPass() ? R.mipmap.klg_icon_articulate_bg : R.mipmap.klg_icon_articulate_yellow_bg);
                    convertView.findViewById(R.id.view_shadow).setBackgroundResource(trainModelData.isPass() ? R.mipmap.klg_icon_blue_shadow : R.mipmap.klg_icon_yellow_shadow);
                    resumeTrain();
                }, throwable -> {
                    // Any failure while scoring still enters RESULT with pass equal to isTest.
                    // Outside test mode the attempt therefore counts as failed, and the result
                    // countdown returns to THREESECOND.
                    Log.e("single", "onEvaluationCallBack", throwable);
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    spellState = SpellState.RESULT;
                    trainModelData.setPass(KlgManager.isTest);
                    resumeTrain();
                });
    }

    /**
     * Restores the initial look and state, then reports the current model as done. It is reached
     * from a passed result or from the give-up button.
     */
    private void completeTrain() {
        resetSpellTrainStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Clicks that come less than 500 ms after the inherited time field are ignored.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        super.onClick(view);
        // The give-up button, shown only after a failed result, completes the model and leaves
        // pass unchanged.
        if (view.getId() == R.id.tv_pass_train) {
            completeTrain();
        }
    }


    /**
     * The phases in run order. resumeTrain picks the countdown to start from the current value.
     */
    private enum SpellState{
        THREESECOND,TRAINING,RESULT;
    }
}
