/*
 * Runs one word's slow-then-fast pronunciation drill inside a KlgWordPronunciationFragment, taking
 * that parent's training data in onCreate. A single pronounceState moves THREESECOND → SLOWREAD →
 * FASTREAD → RESULT, and resumeTrain always cancels every timer and recording through pauseTrain
 * before starting the step for the current state. Recording and scoring go through
 * ZenrerenSkEgnManager, whose end or error callback stores a score, advances the state and calls
 * resumeTrain again, so timers and callbacks drive the chain. After the result countdown, a pass
 * completes the model train; a failure resets to THREESECOND and hands control to
 * KlgPronunciationHelper.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub;

import android.graphics.Color;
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
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.ui.adapter.FastCharacterAdapter;
import com.zenreren.klgcourseware.ui.adapter.SlowCharacterAdapter;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

/**
 * 慢读
 */
public class KlgSlowReadPronunciationFragment extends BaseKlgFragment {

    /**
     * Holds the pass flag, the score and the guide/enable flags. It stays null when the parent is
     * not a KlgWordPronunciationFragment, and then resumeTrain does nothing.
     */
    private KlgTrainModelData trainModelData;
    /**
     * Supplies the phonetic text, the slow and fast character lists and the two recording
     * durations in milliseconds that set the donut ring's maximum.
     */
    private KlgTrainPronunciationInfo pronunciationInfo;
    private View view_fastShadow, view_slowShadow;
    private DonutProgress donutProgress;
    private LinearLayout rl_slow, rl_fast;
    private RecyclerView rv_slow;
    private ImageView img_arrorSlow, img_completeLogo;
    protected ImageView img_pause;
    protected FastCharacterAdapter fastCharacterRyAdapter;
    private RelativeLayout rl_recorder, rl_countTime;
    private TextView tv_syllableSlow, tv_syllableFast, tv_alert;
    private CountTimeView countTimeView;
    private SlowCharacterAdapter slowCharacterAdapter;
    private TextView tv_giveUpTrain;

    /**
     * Phases in the order the drill runs them; resumeTrain switches on the current value to pick
     * which timer to start.
     */
    public enum PronounceState {
        THREESECOND,
        SLOWREAD,
        FASTREAD,
        RESULT,
    }

    /**
     * Reset to THREESECOND by resetSlowPronunciationStyle and advanced only by
     * onEvaluationCallBack and the two countdowns.
     */
    private PronounceState pronounceState = PronounceState.THREESECOND;
    /**
     * Milliseconds elapsed in the lead-in and result countdowns, each stepped by 20 per timer
     * tick.
     */
    private int threeTimeCount = 0, resultTimeCount = 0;
    /**
     * Kept so pauseTrain can cancel whichever timer is running before a phase restarts.
     */
    private Disposable threeTimeCountDisposable, recorderAnswerDisposable, resultTimeCountDisposable, dripDisposable;
    /**
     * Milliseconds since the current recording began. It is fed straight into the donut ring,
     * whose maximum is the phase duration.
     */
    private int recorderAnswerProgress;
    /**
     * Counts how many character groups have been scrolled to; set to -1 before each recording so
     * the first group also triggers a scroll.
     */
    private int pronounceTrainIndex;
    /**
     * slowScore is kept until the fast score arrives, because the final score weighs both.
     */
    private int slowScore, fastScore;
    /**
     * Replaced on every non-forced stop; dismissed when the evaluation result arrives or on a
     * forced stop.
     */
    private LoadingDialog evaluationDialog;

    /**
     * Takes no arguments, because the fragment reads all its data from the parent in onCreate.
     */
    public static Fragment getInstance() {
        return new KlgSlowReadPronunciationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other parent leaves both data fields null, which turns initView and resumeTrain into
        // no-ops.
        if (getParentFragment() instanceof KlgWordPronunciationFragment) {
            this.trainModelData = ((KlgWordPronunciationFragment) getParentFragment()).getTrainModelData();
            this.pronunciationInfo = ((KlgWordPronunciationFragment) getParentFragment()).getPronunciationInfo();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_reading_train;
    }

    @Override
    protected void initView(View v) {
        // Returning here leaves every view field null; resetSlowPronunciationStyle and resumeTrain
        // check for this and skip their work.
        if (pronunciationInfo == null) {
            return;
        }
        view_slowShadow = v.findViewById(R.id.view_shadow_slow);
        view_fastShadow = v.findViewById(R.id.view_shadow_fast);
        rl_slow = v.findViewById(R.id.rl_slow);
        rl_fast = v.findViewById(R.id.rl_fast);
        img_arrorSlow = v.findViewById(R.id.img_arror_slow);
        rv_slow = v.findViewById(R.id.recycler_view_slow);
        RecyclerView rv_fast = v.findViewById(R.id.recycler_view_fast);
        rv_slow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_fast.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        slowCharacterAdapter = new SlowCharacterAdapter(getContext(), pronunciationInfo.getSlowPronunciationList(), 0);
        fastCharacterRyAdapter = new FastCharacterAdapter(getContext(), pronunciationInfo.getFastPronunciationList());
        rv_slow.setAdapter(slowCharacterAdapter);
        rv_fast.setAdapter(fastCharacterRyAdapter);
        img_pause = v.findViewById(R.id.img_pause);
        donutProgress = v.findViewById(R.id.donut_progress);
        donutProgress.setProgress(0);
        // With the maximum in milliseconds, the 20 ms steps of recorderAnswerProgress fill the
        // ring exactly when the slow recording time is used up.
        donutProgress.setMax(pronunciationInfo.getSlowRepeatTrainTotalTime());
        rl_recorder = v.findViewById(R.id.rl_recorder);
        tv_syllableSlow = v.findViewById(R.id.tv_syllable_slow);
        tv_syllableFast = v.findViewById(R.id.tv_syllable_fast);
        tv_syllableSlow.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));
        tv_syllableFast.setText(UniCodeUtils.convertToChinese(pronunciationInfo.getPhonetic()));
        // If the font asset cannot be loaded, the error is logged and both syllable views keep
        // their default typeface.
        try {
            Typeface spellDroidFont = Typeface.
                    createFromAsset(v.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_syllableSlow.setTypeface(spellDroidFont);
            tv_syllableFast.setTypeface(spellDroidFont);
        } catch (Exception e) {
            Log.e("faYin", "error:" + e);
        }
        rl_countTime = v.findViewById(R.id.rl_count_time);
        countTimeView = v.findViewById(R.id.counttime_view);
        img_completeLogo = v.findViewById(R.id.img_complete_logo);
        tv_alert = v.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = v.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setOnClickListener(this);
        // Puts the slow card in front and sets the state to THREESECOND before the first resume.
        resetSlowPronunciationStyle();
        v.findViewById(R.id.img_alert_slow).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the current phase from its beginning; resuming during SLOWREAD, for example,
        // starts a fresh recording with progress 0.
        resumeTrain();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timers and any recording, and dismisses the wait dialog.
        pauseTrain();
    }

    /**
     * Brings the slow card forward and resets the ring and countdown. It also moves the state back
     * to THREESECOND, so callers such as completeTrain leave the drill ready to start over.
     */
    public void resetSlowPronunciationStyle() {
        if (rl_recorder == null) {
            return;
        }
        img_pause.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        donutProgress.setMax(pronunciationInfo.getSlowRepeatTrainTotalTime());
        countTimeView.setVisibility(View.VISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        pronounceState = PronounceState.THREESECOND;

        // -1 is passed to both adapters' changeRepeat here, whereas the fast phase passes
        // Integer.MAX_VALUE and a failed result passes 0.
        slowCharacterAdapter.changeRepeat(-1);
        slowCharacterAdapter.setTrainMode(1);
        fastCharacterRyAdapter.setTrainModel(false);
        fastCharacterRyAdapter.changeRepeat(-1);

        rl_countTime.setVisibility(View.GONE);
        tv_alert.setText(R.string.klg_start_phonetic_train_alert);
        tv_alert.setTextColor(0xFF333333);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);

        rl_slow.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_tansparent_bg);
        view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        view_slowShadow.setVisibility(View.VISIBLE);
        view_fastShadow.setVisibility(View.INVISIBLE);
        tv_syllableSlow.setTextColor(Color.WHITE);
        tv_syllableFast.setTextColor(0xffb9b9b9);
        img_arrorSlow.setImageResource(R.mipmap.klg_icon_arror_down_gray);
        view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
    }

    /**
     * Has no null check on the views, because it is only called from the evaluation callback after
     * a slow recording, once initView has run.
     */
    public void resetFastPronunciationStyle() {
        tv_syllableSlow.setTextColor(0xffb9b9b9);
        tv_syllableFast.setTextColor(Color.WHITE);
        rl_slow.setBackgroundResource(R.mipmap.klg_icon_articulate_tansparent_bg);
        rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        slowCharacterAdapter.setTrainMode(2);
        fastCharacterRyAdapter.setTrainModel(true);
        fastCharacterRyAdapter.changeRepeat(Integer.MAX_VALUE);
        view_slowShadow.setVisibility(View.INVISIBLE);
        view_fastShadow.setVisibility(View.VISIBLE);
        img_arrorSlow.setImageResource(R.mipmap.klg_icon_arror_down_bule);
        donutProgress.setProgress(0);
        // The ring is rescaled to the fast duration, since the same progress counter is reused for
        // the fast recording.
        donutProgress.setMax(pronunciationInfo.getFastRepeatTrainTotalTime());
    }

    /**
     * Shows the outcome after the fast score is in: green text and the complete icon on a pass. On
     * a failure it shows orange text, a yellow fast card, a red syllable and the give-up button.
     */
    private void showPronunciationResult() {
        tv_alert.setText(trainModelData.isPass()
                ? trainModelData.getPassAlertContent() : trainModelData.getUnPassAlertContent());
        rl_recorder.setVisibility(View.GONE);
        img_completeLogo.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_completeLogo.setImageResource(trainModelData.isPass()
                ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_alert.setTextColor(trainModelData.isPass() ? 0xFF2ABF04 : 0xFFFF6600);
        if (trainModelData.isPass()) {
            rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
            view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        } else {
            fastCharacterRyAdapter.changeRepeat(0);
            rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
            view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            tv_giveUpTrain.setVisibility(View.VISIBLE);
            tv_syllableFast.setTextColor(Color.RED);
        }
    }

    /**
     * Each guard returns without touching timers: no data, no views, a guide map still to show
     * (which it displays), or training disabled.
     */
    public void resumeTrain() {
        if (trainModelData == null) {
            return;
        }
        if (countTimeView == null) {
            return;
        }
        if (trainModelData.isEnableShowGuideMap()) {
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        if (!trainModelData.isEnableTrain()) {
            return;
        }
        // Clearing everything first means a state is never run twice in parallel when onResume and
        // a callback both call in.
        pauseTrain();
        switch (pronounceState) {
            case THREESECOND:
                resetSlowPronunciationStyle();
                startThreeTimeCountDown();
                break;
            case SLOWREAD:
                startRecordAnswerTimeCountDown();
                break;
            case FASTREAD:
                startDripSound();
                break;
            case RESULT:
                showPronunciationResult();
                startRecordResultTimeCountDown();
                break;
            default:
                break;
        }
    }

    /**
     * Each timer is also bound to ON_PAUSE through RxLife; the explicit disposes cover calls from
     * resumeTrain while the fragment stays resumed.
     */
    public void pauseTrain() {
        if (dripDisposable != null) {
            dripDisposable.dispose();
        }
        if (threeTimeCountDisposable != null) {
            threeTimeCountDisposable.dispose();
        }
        if (recorderAnswerDisposable != null) {
            recorderAnswerDisposable.dispose();
        }
        if (resultTimeCountDisposable != null) {
            resultTimeCountDisposable.dispose();
        }
        // A forced stop passes false to stopRecord and only dismisses the dialog, without creating
        // a new one.
        stopEvaluation(true);
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    /**
     * Ticks every 20 ms after a 100 ms delay, adding 20 to threeTimeCount each time. The countdown
     * ring fills over 3000 ms, the drip sound plays at exactly 3000, and the slow phase starts
     * about half a second later.
     */
    private void startThreeTimeCountDown() {
        threeTimeCount = 0;
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (threeTimeCount < 3000) {
                        // Because the counter moves in steps of 20 from 0, this matches at 0, 1000
                        // and 2000, giving three tick sounds.
                        if (threeTimeCount % 1000 == 0) {
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        countTimeView.setAngle(threeTimeCount, 3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3470) {
                        threeTimeCountDisposable.dispose();
                        pronounceState = PronounceState.SLOWREAD;
                        // resumeTrain now dispatches to SLOWREAD, which starts the recording
                        // countdown.
                        resumeTrain();
                    }
                    threeTimeCount += 20;
                }, throwable -> {

                });
    }

    /**
     * Starts recording at once, then ticks every 20 ms with no delay, so the first tick already
     * shows 20 ms of progress. When the phase's total time is reached, it stops recording without
     * forcing, which leads to onEvaluationCallBack.
     */
    private void startRecordAnswerTimeCountDown() {
        startEvaluation();
        recorderAnswerProgress = 0;
        pronounceTrainIndex = -1;
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        if (pronounceState == PronounceState.SLOWREAD) {
                            if (recorderAnswerProgress >= pronunciationInfo.getSlowRepeatTrainTotalTime()) {
                                recorderAnswerDisposable.dispose();
                                stopEvaluation(false);
                            } else {
                                List<SpellCharacterBean> chineseLists = pronunciationInfo.getSlowTrainBeans();
                                // Splits the slow time evenly over the character groups: 3000 ms
                                // over 3 groups gives 1000 ms each, so 1500 ms of progress selects
                                // group 1.
                                int time = pronunciationInfo.getSlowRepeatTrainTotalTime() / chineseLists.size();
                                int index = recorderAnswerProgress / time;
                                slowCharacterAdapter.changeRepeat(chineseLists.get(index).getEndIndex());
                                // Scrolls only when the group changes, not on every 20 ms tick.
                                if (index != pronounceTrainIndex) {
                                    scrollIndex(rv_slow, chineseLists.get(index).getEndIndex(),
                                            pronunciationInfo.getSyllable().length(), true);
                                    pronounceTrainIndex++;
                                }
                            }
                        } else {
                            if (recorderAnswerProgress >= pronunciationInfo.getFastRepeatTrainTotalTime()) {
                                recorderAnswerDisposable.dispose();
                                stopEvaluation(false);
                            }
                        }
                    }
                    // The recorder's volume is sampled on every tick, in both phases, to animate
                    // the recording indicator.
                    int volume = (int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation(volume);
                }, throwable -> {

                });
    }

    /**
     * Plays the drip cue, then waits 470 ms before recording starts, so the cue comes before the
     * fast read.
     */
    private void startDripSound() {
        KlgTrainHelper.startDripSound(getActivity());
        dripDisposable = Observable.timer(470, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    startRecordAnswerTimeCountDown();
                }, throwable -> {

                });
    }

    /**
     * Sweeps the countdown ring from 0 to 3000 ms in 20 ms ticks after a 100 ms delay, then acts
     * on the pass flag set in onEvaluationCallBack.
     */
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    if (resultTimeCount >= 3000) {
                        resultTimeCountDisposable.dispose();
                        if (trainModelData.isPass()) {
                            completeTrain();
                        } else {
                            Log.e("123333", "112424235");
                            // Resetting to THREESECOND means that if this fragment resumes again,
                            // it restarts at the lead-in.
                            pronounceState = PronounceState.THREESECOND;
                            KlgPronunciationHelper.gotoNextTrainState(getParentFragment());
                        }
                    }
                    resultTimeCount += 20;
                }, throwable -> {

                });
    }

    /**
     * Records under the knowledge item's name. Both the end and the error callbacks feed
     * onEvaluationCallBack, so the state advances even when recording fails.
     */
    private void startEvaluation() {
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(pronunciationInfo.getKlgName(), 0,
                new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
                    @Override
                    public void onRecordStart() {

                    }

                    @Override
                    public void onRecording(int volume, int second) {

                    }

                    @Override
                    public void onRecordStop() {

                    }

                    @Override
                    public void onRecordEnd(int score, String recordPath, LgEvaluateObj zenreRenResultEntity) {
                        KlgSlowReadPronunciationFragment.this.onEvaluationCallBack(score);
                    }

                    @Override
                    public void onRecordError(String error) {
                        // A recording error counts as a score of 0 for the current phase.
                        onEvaluationCallBack(0);
                    }
                });
    }

    /**
     * isForce is inverted for stopRecord, so natural ends pass true and pauses pass false.
     */
    private void stopEvaluation(boolean isForce) {
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isForce);
        if (!isForce) {
            LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getContext());
            loadBuilder.setCancelable(false);
            loadBuilder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = loadBuilder.create();
            // The wait dialog is built after both phases but shown only after the fast read, so
            // the move from slow to fast shows no dialog.
            if (pronounceState != PronounceState.SLOWREAD) {
                evaluationDialog.show();
            }
        } else {
            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
        }
    }

    /**
     * Stores the score for the phase that just ended and advances the state inside the callable,
     * then updates the UI in the subscriber and re-enters resumeTrain for the next phase.
     */
    private void onEvaluationCallBack(int score) {
        Observable.fromCallable(() -> {
            if (pronounceState == PronounceState.SLOWREAD) {
                slowScore = score;
                pronounceState = PronounceState.FASTREAD;
            } else {
                fastScore = score;
                // Slow counts 40% and fast 60%: slow 80 and fast 90 give 32 + 54 = 86.
                trainModelData.setTrainScore((slowScore * 0.4f) + score * 0.6f);
                pronounceState = PronounceState.RESULT;
                // Passing needs strictly more than SCORE_QUALITY; KlgManager.isTest overrides this
                // to a pass.
                boolean pass = trainModelData.getTrainScore() > KlgConstant.SCORE_QUALITY;
                if (KlgManager.isTest) {
                    pass = true;
                }
                trainModelData.setPass(pass);
                trainModelData.setHasTrained(true);
            }
            return 0;
        }).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(integer -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    // After the slow phase the fast card is brought forward; after the fast phase
                    // the result sound plays. resumeTrain then starts the drip or the result
                    // countdown.
                    if (pronounceState == PronounceState.RESULT) {
                        KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
                    } else {
                        resetFastPronunciationStyle();
                    }
                    resumeTrain();
                }, throwable -> {

                });
    }

    /**
     * When type is true, it aims eight items past index, capped at size. With size 12, index 2
     * scrolls to 10 and index 5 scrolls to 12. When type is false, it jumps back to the first
     * item.
     */
    protected void scrollIndex(RecyclerView rv, int index, int size, boolean type) {
        if (type) {
            int finalIndex = (size - index) > 8 ? index + 8 : size;
            rv.smoothScrollToPosition(finalIndex);
        } else {
            rv.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks within 500 ms of the inherited time field, so a double tap on the give-up
        // button cannot complete the train twice.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_pass_train) {
            completeTrain();
        }
    }

    /**
     * Resets the views and the state to THREESECOND first, then tells KlgTrainHelper that the
     * current model train is done.
     */
    private void completeTrain() {
        resetSlowPronunciationStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }
}
