/*
 * Runs one spelling-dictation training step: it shows a word's characters, phonetic and meaning,
 * then cycles through three states: a spoken countdown, a timed recording that the speech engine
 * scores, and a timed result display. Each state runs a 20 ms RxJava interval that ends by
 * changing spellState and calling resumeTrain. resumeTrain first calls pauseTrain to dispose the
 * timers and cancel recording, then starts the timer for the current state. The engine's word
 * scores are mapped onto the characters to decide pass or fail; a pass completes the step through
 * KlgTrainHelper, and a fail loops back to the countdown. Pausing stops everything, and resuming
 * restarts the current state from its beginning.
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
import com.zenreren.klgcourseware.ui.adapter.SpellMemoryCharacterAdapter;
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

public class KlgSpellDictationFragment extends BaseKlgFragment {
    private RecyclerView mRecyclerView;
    /**
     * Index of this step in the training sequence, read from the arguments and used to look up the
     * model data and the guide map.
     */
    private int position;
    private DonutProgress donutProgress;
    private ImageView img_pause, img_completeLogo;
    private CountTimeView countTimeView;
    private View view_shadow;
    private RelativeLayout rl_recorder, rl_result;
    private LinearLayout rl_spell;
    private TextView tv_trainAgain, tv_giveUpTrain, tv_alert;
    private KlgTrainModelData trainModelData;
    private KlgTrainSpellReadInfo spellReadInfo;

    private Disposable threeTimeCountDisposable;
    /**
     * Phase that resumeTrain dispatches on; resetSpellTrainStyle always sets it back to
     * THREESECOND.
     */
    private SpellDictationState spellState = SpellDictationState.THREESECOND;
    /**
     * Elapsed countdown time in ms, advanced by 20 on each tick.
     */
    private int threeTimeCount = 0;
    /**
     * Elapsed recording time in ms; getTrainTotalTime and getUnitTime are compared against it
     * directly, so they use the same unit.
     */
    private int recorderAnswerProgress;
    private Disposable recorderAnswerDisposable;
    /**
     * Elapsed result-display time in ms, out of a fixed 2000.
     */
    private int resultTimeCount = 0;
    private Disposable resultTimeCountDisposable;
    /**
     * Wait dialog shown between stopping the recording and receiving its score; a new one replaces
     * it each time evaluation stops without cancelling.
     */
    private LoadingDialog evaluationDialog;

    private List<SpellCharacterBean> spellTrainData;
    private SpellMemoryCharacterAdapter mAdapter;

    /**
     * Keeps the position in the arguments so that initView can find this step's data again after
     * the fragment is recreated.
     */
    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        KlgSpellDictationFragment fragment = new KlgSpellDictationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // Without arguments no view fields are bound, so countTimeView stays null and resumeTrain
        // returns early.
        if (getArguments() == null) return;
        position = getArguments().getInt("position");
        KlgTrainModelData modelData = KlgTrainHelper.getTrainModelData(getActivity(), position);
        if (modelData != null) {
            trainModelData = modelData;
            spellReadInfo = trainModelData.getSpellReadInfo();
            spellTrainData = spellReadInfo.getSpellTrainData();
        }
        // Missing model data leaves spellTrainData null; in that case, or with no characters, only
        // the empty layout is shown and every later call that checks rl_recorder or countTimeView
        // does nothing.
        if (spellTrainData == null || spellTrainData.size() == 0) {
            showEmptyLayout();
            return;
        }
        showData(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timers are also bound to ON_PAUSE through RxLife, but pauseTrain additionally
        // cancels the recording and any short sound.
        pauseTrain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current state from zero, because each timer resets its own counter when it
        // starts.
        resumeTrain();
    }

    protected void showData(View view) {
        ViewStub viewStub = view.findViewById(R.id.viewstub_main_data);
        // A ViewStub is removed from the hierarchy when inflated, so later lookups return null and
        // it is never inflated twice.
        if (null != viewStub) {
            viewStub.inflate();
        }

        mRecyclerView = view.findViewById(R.id.recycler_view_spell);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAdapter = new SpellMemoryCharacterAdapter(spellTrainData);
        mAdapter.setTrainModel(true, false);
        mRecyclerView.setAdapter(mAdapter);

        TextView tv_phonetic = view.findViewById(R.id.tv_us_phonetic);
        tv_phonetic.setText(spellReadInfo.getPhonetic());
        try {
            // If the font asset cannot be loaded, the phonetic text keeps its default typeface and
            // the error is only printed.
            Typeface mediumFaceFamily = Typeface.createFromAsset(view.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_phonetic.setTypeface(mediumFaceFamily);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        // The meaning is HTML; the scrolling movement method lets long text scroll inside the
        // view.
        tv_meaning.setText(Html.fromHtml(spellReadInfo.getMeaning()));
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());

        donutProgress = view.findViewById(R.id.donut_progress);
        img_pause = view.findViewById(R.id.img_pause);
        rl_spell = view.findViewById(R.id.rl_spell);
        view_shadow = view.findViewById(R.id.view_shadow);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        rl_result = view.findViewById(R.id.rl_spell_result);
        img_pause.setOnClickListener(this);
        donutProgress.setProgress(0);
        // The maximum equals the total training time, so progress counted in ms fills the ring
        // exactly when recording stops.
        donutProgress.setMax(spellReadInfo.getTrainTotalTime());
        rl_recorder.setVisibility(View.GONE);

        tv_trainAgain = view.findViewById(R.id.tv_btn_left);
        tv_trainAgain.setText(R.string.klg_read_again);

        countTimeView = view.findViewById(R.id.counttime_view);

        tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = view.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        tv_giveUpTrain.setOnClickListener(this);

        img_completeLogo = view.findViewById(R.id.img_complete_logo);
        view.findViewById(R.id.img_alert).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.img_alert)).setImageResource(R.mipmap.klg_more_spelldictate);

        resetSpellTrainStyle();
    }

    /**
     * Puts the views back to their look before the countdown and sets the state to THREESECOND; a
     * caller that needs another state must set it afterwards, as resumeTrain does for TRAINING.
     */
    public void resetSpellTrainStyle() {
        // rl_recorder is null until showData has run.
        if (rl_recorder == null) return;
        spellState = SpellDictationState.THREESECOND;
        img_pause.setVisibility(View.GONE);
        mAdapter.setTrainModel(true, false);
        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        tv_alert.setText(R.string.klg_start_spell_memory_write_train_alert);
        tv_alert.setTextColor(0xff333333);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);

        rl_result.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        scrollIndex(mRecyclerView, 0, spellTrainData.size(), false);
    }

    /**
     * Shows the outcome stored in trainModelData; the give-up button appears only on failure.
     */
    private void showSpellTrainResult() {
        if (rl_recorder == null) return;
        rl_recorder.setVisibility(View.GONE);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        countTimeView.setAngle(0, 2000);
        img_completeLogo.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_completeLogo.setImageResource(trainModelData.isPass() ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_alert.setTextColor(trainModelData.isPass() ? 0xFF2ABF04 : 0xFFFF6600);
        if (trainModelData.isPass()) {
            tv_alert.setText(trainModelData.getPassAlertContent());
        } else {
            tv_giveUpTrain.setVisibility(View.VISIBLE);
            // Type 0 means a matched character fell below the quality score; any other type, such
            // as 1 for an extra spoken word below it, uses the second text.
            tv_alert.setText(trainModelData.getTrainResultType() == 0 ? trainModelData.getUnPassAlertContent() : trainModelData.getUnPassAlertContent1());
        }
    }

    /**
     * When animated, scrolls eight items ahead of the index, or to the end when fewer remain: with
     * size 20, index 3 gives 11 and index 15 gives 20.
     */
    protected void scrollIndex(RecyclerView recyclerView, final int index, int size, boolean animated) {
        if (animated) {
            int itemSize = 8;
            recyclerView.smoothScrollToPosition(size - index > itemSize ? index + itemSize : size);
        } else {
            // The non-animated branch always returns to the first item, whatever index is passed.
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Ticks start after 100 ms and come every 20 ms, with the counter rising by 20 per tick, so
     * the count ends after about 3.6 s.
     */
    private void startThreeTimeCountDown() {
        threeTimeCount = 0;
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
                    if (threeTimeCount < 3 * 1000) {
                        // The tick sound plays at counts 0, 1000 and 2000, once for each second
                        // shown.
                        if (threeTimeCount % 1000 == 0) {
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        countTimeView.setAngle(threeTimeCount, 3 * 1000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3 * 1000) {
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3470) {
                        threeTimeCountDisposable.dispose();
                        spellState = SpellDictationState.TRAINING;
                        // The state is now TRAINING, so resumeTrain starts the recording timer.
                        resumeTrain();
                    }
                    threeTimeCount = threeTimeCount + 20;
                }, throwable -> {
                });
    }

    private void startRecordAnswerTimeCountDown() {
        // Engine recording starts together with the timer; both are stopped through stopEvaluation
        // once progress reaches the total time.
        startEvaluation();
        recorderAnswerProgress = 0;
        // There is no initial delay, and progress is increased before it is used, so the first
        // tick already shows 20 ms.
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
                    recorderAnswerProgress = recorderAnswerProgress + 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // With a total of 10000, every tick from progress 7000 on passes -2 to the
                        // adapter instead of a unit index.
                        if (recorderAnswerProgress + 3 * 1000 >= spellReadInfo.getTrainTotalTime()) {
                            mAdapter.changeRepeat(-2);
                        } else if (recorderAnswerProgress > (mAdapter.getShowIndex() + 1) * spellReadInfo.getUnitTime()) {
                            mAdapter.changeRepeat(recorderAnswerProgress / spellReadInfo.getUnitTime());
                            scrollIndex(mRecyclerView, recorderAnswerProgress / spellReadInfo.getUnitTime(), spellTrainData.size(), true);
                        }
                    }
                    // Stops without cancelling: the engine is asked to finish and score, and the
                    // wait dialog is shown; the next step comes from onRecordEnd.
                    if (recorderAnswerProgress >= spellReadInfo.getTrainTotalTime()) {
                        recorderAnswerDisposable.dispose();
                        stopEvaluation(false);
                    }
                    // audioAnimation is fed the engine's current volume on every tick, including
                    // the final one.
                    audioAnimation((int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume());
                }, throwable -> {
                });
    }

    /**
     * Runs 100 ticks of 20 ms after a 100 ms delay, sweeping the countdown view over 2000 ms.
     */
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 2000);
                    resultTimeCount = resultTimeCount + 20;
                    if (resultTimeCount >= 2000) {
                        resultTimeCountDisposable.dispose();
                        // A pass ends the step; a fail restarts the countdown and then a new
                        // recording.
                        if (trainModelData.isPass()) {
                            completeTrain();
                        } else {
                            spellState = SpellDictationState.THREESECOND;
                            resumeTrain();
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * The null checks let this run before any timer exists, and disposing an already disposed
     * timer has no effect.
     */
    public void pauseTrain() {
        if (threeTimeCountDisposable != null) {
            threeTimeCountDisposable.dispose();
        }
        if (recorderAnswerDisposable != null) {
            recorderAnswerDisposable.dispose();
        }
        if (resultTimeCountDisposable != null) {
            resultTimeCountDisposable.dispose();
        }
        // Cancels the recording, which calls stopRecord(false), and closes any open wait dialog.
        stopEvaluation(true);
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    /**
     * Every state change goes through here, so the current state alone decides which timer runs.
     */
    public void resumeTrain() {
        if (trainModelData == null) return;
        if (countTimeView == null) return;
        // While the guide map is enabled, it is shown instead and no timer starts; if training is
        // not enabled, nothing starts either.
        if (trainModelData.isEnableShowGuideMap()) {
            KlgTrainHelper.showCurrentTrainGuideMap((AppCompatActivity) getActivity(), position);
            return;
        } else if (!trainModelData.isEnableTrain()) {
            return;
        }
        // Clears the previous state's timer and recording, so that only the new state's timer
        // runs.
        pauseTrain();
        if (spellState == SpellDictationState.THREESECOND) {
            resetSpellTrainStyle();
            startThreeTimeCountDown();
        } else if (spellState == SpellDictationState.TRAINING) {
            resetSpellTrainStyle();
            // Needed because resetSpellTrainStyle has just set the state back to THREESECOND.
            spellState = SpellDictationState.TRAINING;
            startRecordAnswerTimeCountDown();
        } else {
            // RESULT state: show the outcome, switch the adapter to its result display and run the
            // 2-second result timer.
            showSpellTrainResult();
            mAdapter.setTrainModel(false, true);
            tv_trainAgain.setVisibility(View.VISIBLE);
            startRecordResultTimeCountDown();
        }
    }

    private void startEvaluation() {
        Log.e("eweee", "startEvaluation:" + spellReadInfo.getSpellEvaluationContent());
        // Only onRecordEnd and onRecordError act; the score arrives through onRecordEnd and is
        // handled in onEvaluationCallBack.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(spellReadInfo.getSpellEvaluationContent(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecording(int volume, int duration) {
            }

            @Override
            public void onRecordEnd(int score, String recordMp3Path, LgEvaluateObj recordEvaluateResult) {
                onEvaluationCallBack(score, recordEvaluateResult);
            }

            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onRecordError(String msg) {
                // Acts only while the wait dialog is showing; the state is then still TRAINING, so
                // resumeTrain restarts the recording from zero. An error while no dialog is open
                // changes nothing.
                Observable.just(0)
                        .compose(NetworkTransformer.commonSchedulers())
                        .as(RxLife.as(KlgSpellDictationFragment.this))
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
     * isCancel is inverted for stopRecord: cancelling passes false, and finishing passes true and
     * waits behind a non-cancelable dialog.
     */
    private void stopEvaluation(boolean isCancel) {
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isCancel);
        if (!isCancel) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = builder.create();
            evaluationDialog.show();
        } else if (null != evaluationDialog && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }
    }

    /**
     * Scoring runs inside fromCallable and the view updates run in the subscriber; any exception
     * thrown in the callable goes to the error branch, which shows a failed result.
     */
    private void onEvaluationCallBack(int score, LgEvaluateObj recordEvaluateResult) {
        Observable.fromCallable(() -> {
            int trainResultType;
            spellState = SpellDictationState.RESULT;
            // The stored train score is the engine's overall score, not a character score.
            trainModelData.setTrainScore(score);
            trainModelData.setHasTrained(true);
            boolean isPass = true;
            trainResultType = 2;
            int index = 0;
            // Walks the engine's words with index1 and the characters with index. For characters
            // [a, -, b] and words [w0, w1], a gets w0, the dash gets 100 and b gets w1.
            for (int index1 = 0; index1 < recordEvaluateResult.getResult().getWords().size(); index1++) {
                // There are more words than characters: an extra word below the quality score
                // fails the step with type 1, and the loop stops either way.
                if (index > spellTrainData.size() - 1) {
                    if (isPass && recordEvaluateResult.getResult().getWords().get(index1).getScores().getOverall() < KlgConstant.SCORE_QUALITY) {
                        isPass = false;
                        trainResultType = 1;
                    }
                    break;
                } else if (spellTrainData.get(index).getCharacter().equals("-")) {
                    // a "-" character is not read and gets full score
                    if (index >= spellTrainData.size()) {
                        break;
                    }
                    // Only one dash is skipped per word; in the same pass the current word then
                    // goes to the character after the dash.
                    spellTrainData.get(index).setScores(100);
                    index = index + 1;
                }
                // Skipping a trailing dash can move index to the end, in which case the current
                // word is left unassigned and the loop stops.
                if (index < spellTrainData.size()) {
                    spellTrainData.get(index).setScores(recordEvaluateResult.getResult().getWords().get(index1).getScores().getOverall());
                    // In test mode every matched character is scored 100, whatever the engine
                    // returned.
                    if (KlgManager.isTest) {
                        spellTrainData.get(index).setScores(100);
                    }
                    // Only the first failing character sets the type; later failures leave it
                    // unchanged. Type 2 remains when nothing failed.
                    if (isPass && spellTrainData.get(index).getScores() < KlgConstant.SCORE_QUALITY) {
                        isPass = false;
                        trainResultType = 0;
                    }
                    index = index + 1;
                } else {
                    break;
                }
            }
            // Test mode forces a pass regardless of the scores.
            isPass = KlgManager.isTest || isPass;
            trainModelData.setPass(isPass);
            trainModelData.setTrainResultType(trainResultType);
            return trainResultType;
        }).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribe(errorType -> {
            if (null != evaluationDialog && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
            KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
            mAdapter.setErrorType(errorType);
            mAdapter.setTrainModel(false, true);
            rl_spell.setBackgroundResource(trainModelData.isPass() ? R.mipmap.klg_icon_articulate_bg : R.mipmap.klg_icon_articulate_yellow_bg);
            view_shadow.setBackgroundResource(trainModelData.isPass() ? R.mipmap.klg_icon_blue_shadow : R.mipmap.klg_icon_yellow_shadow);
            // The state is now RESULT, so resumeTrain shows the outcome and starts the result
            // timer.
            resumeTrain();
        }, throwable -> {
            if (null != evaluationDialog && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
            // A failed scoring still moves to the result display, as an unpassed train.
            spellState = SpellDictationState.RESULT;
            trainModelData.setPass(false);
            resumeTrain();
        });
    }

    /**
     * Restores the views and state first, then tells the helper that this step's model is
     * finished.
     */
    private void completeTrain() {
        resetSpellTrainStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }


    @Override
    public void onClick(View view) {
        // Ignores clicks within 500 ms of the inherited time value.
        if (System.currentTimeMillis() - time < 500) return;
        super.onClick(view);
        // The give-up button is visible only after a failed result, and it completes the step
        // without passing.
        if (view.getId() == R.id.tv_pass_train) {
            completeTrain();
        }
    }

    /**
     * Phases in order: countdown, recording, then result. A failed result goes back to the
     * countdown.
     */
    private enum SpellDictationState {
        THREESECOND, TRAINING, RESULT
    }


}
