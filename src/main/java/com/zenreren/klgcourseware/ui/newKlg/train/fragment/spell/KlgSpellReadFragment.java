/*
 * Runs one spell-and-read training step: it shows a word's characters, phonetic and meaning, then
 * cycles through a three-second countdown, a timed recording scored by the speech engine, and a
 * two-second result display. spellState records which phase to start, and resumeTrain is the one
 * dispatcher for it; each phase's timer ends by changing that state and calling resumeTrain again.
 * onResume calls resumeTrain and onPause calls pauseTrain, and RxLife also stops every timer at
 * ON_PAUSE, so an interrupted phase restarts from its beginning. Engine scores are copied onto the
 * character list the adapter shows, and the pass flag stored in the shared train model decides
 * whether the step completes or starts over.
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
import com.zenreren.klgcourseware.ui.adapter.SpellCharacterAdapter;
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

public class KlgSpellReadFragment extends BaseKlgFragment {

    private RecyclerView mRecyclerView;
    private SpellCharacterAdapter mAdapter;
    private KlgTrainSpellReadInfo spellReadInfo;
    private List<SpellCharacterBean> spellTrainData;
    private DonutProgress donutProgress;
    /**
     * Elapsed recording time, raised by 20 per timer tick; it is measured in the same units as
     * trainTotalTime and the info's unit time, and it drives the donut progress.
     */
    private int recorderAnswerProgress;
    private String phonetic;
    private String meaning;
    /**
     * Length of the recording phase; it is also the donut's maximum, so the ring is full when
     * recording stops.
     */
    private int trainTotalTime;
    private LinearLayout rl_spell;
    private RelativeLayout rl_recorder, rl_result;
    private ImageView img_pause, img_completeLogo;

    private CountTimeView countTimeView;
    private enum SpellState {
        THREESOCOND,
        TRAINING,
        RESULT
    }
    private SpellState spellState = SpellState.THREESOCOND;//0-三秒倒计时 1-训练中 2-结果
    private View view_shadow;
    private TextView tv_trainAgain,tv_enterPhoneticTrain;
    private TextView tv_alert,tv_giveUpTrain;

    /**
     * Text handed to the speech engine as the reference to score the recording against.
     */
    private String spellEvaluationContent;
    private KlgTrainModelData trainModelData;
    /**
     * Index of this step in the training sequence; it is used to fetch the train data and to show
     * this step's guide map.
     */
    private int position;

    /**
     * The position travels in the arguments bundle so that initView can read it back and look up
     * this step's data.
     */
    public static Fragment getInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        KlgSpellReadFragment spellReadFragment = new KlgSpellReadFragment();
        spellReadFragment.setArguments(bundle);
        return spellReadFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }

    @Override
    protected void initView(View convertView) {
        // Without arguments nothing is set up, and trainModelData stays null, so resumeTrain
        // returns early on every resume.
        if (getArguments() == null) {
            return;
        }
        position = getArguments().getInt("position");
        // The field is assigned only when the lookup returns data, so a null result leaves every
        // derived field null and leads to the empty layout below.
        KlgTrainModelData trainModelData = KlgTrainHelper.getTrainModelData(getActivity(), position);
        if (trainModelData != null) {
            this.trainModelData = trainModelData;
            spellReadInfo = trainModelData.getSpellReadInfo();
            spellTrainData = spellReadInfo.getSpellTrainData();
            trainTotalTime = spellReadInfo.getTrainTotalTime();
            spellEvaluationContent = spellReadInfo.getSpellEvaluationContent();
            phonetic = spellReadInfo.getPhonetic();
            meaning = spellReadInfo.getMeaning();
        }
        // The empty layout leaves the views unassigned; the null checks in resumeTrain,
        // resetSpellTrainStyle and showSpellTrainResult depend on that.
        if (spellTrainData == null || spellTrainData.size() == 0) {
            showEmptyLayout();
        } else {
            showData(convertView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("KlgSpellReadFragment","0resumeTrain");
        // Starts, or restarts from its beginning, whichever phase spellState names.
        resumeTrain();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels all timers and any recording, but spellState is kept so the next resume knows
        // which phase to rerun.
        pauseTrain();
    }

    @Override
    protected void showEmptyLayout() {
        //显示空页面
        ViewStub viewStub_empty = convertView.findViewById(R.id.viewstub_empty);
        // A ViewStub is replaced by its layout once inflated, so a second lookup returns null and
        // inflation is skipped.
        if (viewStub_empty != null) {
            viewStub_empty.inflate();
        }
    }

    protected void showData(View convertView) {
        //显示数据
        ViewStub viewStub_data = convertView.findViewById(R.id.viewstub_main_data);
        // The stub must be inflated before the lookups below, because the views it holds do not
        // exist in the hierarchy until then.
        if (viewStub_data != null) {
            viewStub_data.inflate();
        }

        mRecyclerView = convertView.findViewById(R.id.recycler_view_spell);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SpellCharacterAdapter(getContext(), spellTrainData);
        // Starts in the unscored training display; the result phase switches it with
        // setTrainModel(false, true).
        mAdapter.setTrainModel(true, false);
        mAdapter.setMoreShow(false);
        mRecyclerView.setAdapter(mAdapter);

        TextView tv_usPhonetic = (TextView) convertView.findViewById(R.id.tv_us_phonetic);
        tv_usPhonetic.setText(phonetic);
        // If the font asset cannot be loaded, the stack trace is printed and the phonetic keeps
        // its default typeface.
        try {
            Typeface custom_font = Typeface.createFromAsset(convertView.getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_usPhonetic.setTypeface(custom_font);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_meaning = (TextView) convertView.findViewById(R.id.tv_meaning);
        // The meaning is parsed as HTML, and a scrolling movement method lets long text scroll
        // inside the fixed view.
        tv_meaning.setText(Html.fromHtml(meaning));
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());

        donutProgress = convertView.findViewById(R.id.donut_progress);
        img_pause = convertView.findViewById(R.id.img_pause);
        rl_spell = convertView.findViewById(R.id.rl_spell);
        view_shadow = convertView.findViewById(R.id.view_shadow);
        rl_recorder = convertView.findViewById(R.id.rl_recorder);
        rl_result = convertView.findViewById(R.id.rl_spell_result);
        img_pause.setOnClickListener(this);
        donutProgress.setProgress(0);
        donutProgress.setMax(trainTotalTime);

        rl_recorder.setVisibility(View.GONE);
        tv_trainAgain = convertView.findViewById(R.id.tv_btn_left);
        tv_enterPhoneticTrain = convertView.findViewById(R.id.tv_btn_right);
        tv_trainAgain.setText(R.string.klg_read_again);
        countTimeView = convertView.findViewById(R.id.counttime_view);
        tv_alert = convertView.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = convertView.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setOnClickListener(this);
        img_completeLogo = convertView.findViewById(R.id.img_complete_logo);
        convertView.findViewById(R.id.img_alert).setVisibility(View.GONE);

        // Puts every view into the countdown look before the first resume starts the timers.
        resetSpellTrainStyle();
    }

    /**
     * Restores the pre-countdown display and sets spellState back to THREESOCOND, so any caller
     * that wants another phase must set the state afterwards.
     */
    public void resetSpellTrainStyle() {
        // rl_recorder is only assigned in showData, so this returns without effect when the empty
        // layout is shown.
        if (rl_recorder == null) {
            return;
        }
        spellState = SpellState.THREESOCOND;
        img_pause.setVisibility(View.GONE);
        mAdapter.setTrainModel(true, false);
        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        donutProgress.setVisibility(View.VISIBLE);
        recorderAnswerProgress = 0;
        donutProgress.setProgress(0);
        tv_alert.setText(R.string.klg_start_spell_train_alert);
        tv_alert.setTextColor(0xFF333333);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        // Passing false makes scrollIndex jump straight back to the first character.
        scrollIndex(mRecyclerView, 0, spellTrainData.size(), false);
    }

    /**
     * 滚动到指定角标
     *
     * @param recyclerView
     * @param index
     */
    protected void scrollIndex(RecyclerView recyclerView, int index, int size, boolean isAuto) {
        if (isAuto) {
            recyclerView.smoothScrollToPosition(size - index > 8 ? index + 8 : size);
        } else {
            // Manual mode ignores index and size and always returns to the start.
            recyclerView.scrollToPosition(0);
        }
    }

    private Disposable threeTimeCountDisposable;
    private int threeTimeCount = 0;
    private void startThreeTimeCountDown() {
        threeTimeCount = 0;
        // The first tick comes after 100 ms and the rest every 20 ms; threeTimeCount advances 20
        // per tick, so it counts roughly in milliseconds.
        threeTimeCountDisposable = Observable
                .interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))//在Activity结束或暂停的时候停止该请求
                .subscribe(aLong -> {
                    if (threeTimeCount < 3000) {
                        // The count moves in steps of 20, so it hits 0, 1000 and 2000 exactly, and
                        // a tick sound plays once per second.
                        if (threeTimeCount%1000==0){
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        // The ring angle is the count out of 3000, so it fills over the three
                        // seconds.
                        countTimeView.setAngle(threeTimeCount, 3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3470) {
                        threeTimeCountDisposable.dispose();
                        spellState = SpellState.TRAINING;
                        // The state is set before the call, so resumeTrain takes its TRAINING
                        // branch and starts recording.
                        resumeTrain();
                    }
                    threeTimeCount += 20;
                }, throwable -> {
                });
    }

    private Disposable recorderAnswerDisposable;
    private void startRecordAnswerTimeCountDown() {
        // Recording starts first, and the progress timer below tracks it from its first tick at 0
        // ms.
        startEvaluation();

        recorderAnswerProgress = 0;
        recorderAnswerDisposable = Observable
                .interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))//在Activity结束或暂停的时候停止该请求
                .subscribe(aLong -> {

                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);

                        // The highlight moves on once progress passes the end of the current
                        // character's slot; with a unit time of 500 and index 0, progress 520
                        // exceeds 500, so the adapter moves to 520 / 500 = 1 and the list scrolls
                        // ahead.
                        if (recorderAnswerProgress > (mAdapter.getShowIndex() + 1) * spellReadInfo.getUnitTime()) {
                            mAdapter.changeRepeat(recorderAnswerProgress / spellReadInfo.getUnitTime());
                            scrollIndex(mRecyclerView, (recorderAnswerProgress / spellReadInfo.getUnitTime()), spellTrainData.size(), true);
                        }
                    }

                    // Once the full time has passed, the recording is stopped and the wait dialog
                    // is shown; the phase goes on only when the engine reports back in onRecordEnd
                    // or onRecordError.
                    if (recorderAnswerProgress >= trainTotalTime) {
                        recorderAnswerDisposable.dispose();
                        stopEvaluation(false);
                    }

                    // The engine's current volume is read on every tick and passed to the
                    // recording animation.
                    int volume = (int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation(volume);
                }, throwable -> {
                });
    }

    private Disposable resultTimeCountDisposable;
    private int resultTimeCount = 0;
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        // The first tick comes after 100 ms, then one every 20 ms, and 2000 / 20 = 100 ticks end
        // the phase in about two seconds.
        resultTimeCountDisposable = Observable
                .interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))//在Activity结束或暂停的时候停止该请求
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 2000);
                    resultTimeCount += 20;
                    if (resultTimeCount >= 2000) {
                        resultTimeCountDisposable.dispose();
                        // A pass finishes the step; a fail sends it back to the countdown, so the
                        // learner retries the same word.
                        if (trainModelData.isPass()) {
                            completeTrain();
                        } else {
                            spellState = SpellState.THREESOCOND;
                            resumeTrain();
                        }
                    }
                }, throwable -> {
                });
    }

    public void pauseTrain(){
        Log.e("trainModel","KlgSpellReadFragment pauseTrain");
        // Each disposable stays null until its phase first runs, hence the null checks.
        if (threeTimeCountDisposable != null) {
            threeTimeCountDisposable.dispose();
        }
        if (recorderAnswerDisposable != null) {
            recorderAnswerDisposable.dispose();
        }
        if (resultTimeCountDisposable != null) {
            resultTimeCountDisposable.dispose();
        }

        // Passing true stops the engine without showing the wait dialog, and it dismisses a dialog
        // that is already open.
        stopEvaluation(true);
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    public void resumeTrain() {
        Log.e("KlgSpellReadFragment","resumeTrain0");
        // These early returns cover a step with no data and the empty layout, where countTimeView
        // was never assigned.
        if (trainModelData == null) {
            Log.e("KlgSpellReadFragment","resumeTrain1");
            return;
        }
        if (countTimeView == null) {
            Log.e("KlgSpellReadFragment","resumeTrain2");
            return;
        }
        // While the guide map is enabled, it is shown in place of starting any phase.
        if (trainModelData.isEnableShowGuideMap()){
            Log.e("KlgSpellReadFragment","resumeTrain3");
            KlgTrainHelper.showCurrentTrainGuideMap((AppCompatActivity)getActivity(),position);
            return;
        }
        if (!trainModelData.isEnableTrain()){
            Log.e("KlgSpellReadFragment","resumeTrain4");
            return;
        }
        Log.e("KlgSpellReadFragment","resumeTrain5");
        // Any running timer and recording is cleared first, so two phases never run at once.
        pauseTrain();

        if (spellState==SpellState.THREESOCOND){
            resetSpellTrainStyle();
            startThreeTimeCountDown();
        }else if (spellState==SpellState.TRAINING){
            resetSpellTrainStyle();
            // resetSpellTrainStyle set the state back to THREESOCOND, so TRAINING is set again
            // here.
            spellState = SpellState.TRAINING;
            startRecordAnswerTimeCountDown();
        }else {
            showSpellTrainResult();
            mAdapter.setTrainModel(false, true);
            tv_trainAgain.setVisibility(View.VISIBLE);
            startRecordResultTimeCountDown();
        }

    }


    private LoadingDialog evaluationDialog;
    private void startEvaluation() {
        // Only the end and error callbacks act; the other callbacks are left empty.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(spellEvaluationContent, 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecording(int volume, int duration) {
            }

            @Override
            public void onRecordStop() {
            }

            @Override
            public void onRecordEnd(int score, String recordPath, LgEvaluateObj evaluateObj) {
                onEvaluationCallBack(score, evaluateObj);
            }

            @Override
            public void onRecordError(String errorInfo) {
                // The error is handled through the same scheduler transform as the other
                // callbacks; it resumes only when the wait dialog is showing, that is, after the
                // recording timer has ended, and since spellState is still TRAINING a new
                // recording starts.
                Observable.just(0)
                        .compose(NetworkTransformer.commonSchedulers())
                        .as(RxLife.as(KlgSpellReadFragment.this))
                        .subscribe(integer -> {
                            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                                evaluationDialog.dismiss();
                                resumeTrain();
                            }
                        }, throwable -> {});
            }
        });
    }

    private void stopEvaluation(boolean isPause) {
        // The engine gets true when the recording ran its full time and false when it is cut short
        // by a pause.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isPause);
        if (!isPause) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext());
            // The dialog cannot be cancelled, so it stays until a result, an error or a pause
            // dismisses it.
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

    private void onEvaluationCallBack(int score, LgEvaluateObj evaluateObj) {
        // The score mapping runs inside fromCallable, so any exception it throws reaches the error
        // handler below, which marks the attempt failed.
        Observable.fromCallable(() -> {
            spellState = SpellState.RESULT;
            trainModelData.setTrainScore(score);
            trainModelData.setHasTrained(true);
            boolean pass = true;
            int index = 0;
            // Engine words are matched to characters in order, and a hyphen is given 100 without
            // using a word; for the characters a, -, b and words w0, w1, a gets w0, the hyphen
            // gets 100, and b gets w1.
            for (int i = 0; i < evaluateObj.getResult().getWords().size(); i++) {
                // hyphens are not evaluated, give them full score
                if (index < spellTrainData.size() && spellTrainData.get(index).getCharacter().equals("-")) {
                    if (index < spellTrainData.size()) {
                        spellTrainData.get(index).setScores(100);
                        index++;
                    } else {
                        break;
                    }
                }
                if (index < spellTrainData.size()) {
                    spellTrainData.get(index).setScores(evaluateObj.getResult().getWords().get(i).getScores().getOverall());
                    // One character below the quality threshold fails the whole attempt.
                    if (spellTrainData.get(index).getScores() < KlgConstant.SCORE_QUALITY) {
                        pass = false;
                    }
                    index++;
                } else {
                    break;
                }
            }
            // In test mode every attempt counts as a pass, whatever the scores.
            if (KlgManager.isTest){
                pass = true;
            }
            trainModelData.setPass(pass);
            return 0;
        })
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))//在组件销毁的时候停止发送请求
                .subscribe(integer -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
                    // spellState is now RESULT, so resumeTrain shows the result display and starts
                    // its two-second timer.
                    resumeTrain();
                }, throwable -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    // The state is set again here because the exception may have been thrown
                    // before the callable set it.
                    spellState = SpellState.RESULT;
                    trainModelData.setPass(false);
                    resumeTrain();
                });

    }

    private void showSpellTrainResult() {
        // This returns without effect on the empty layout, where the result views were never
        // looked up.
        if (rl_recorder == null) {
            return;
        }
        tv_enterPhoneticTrain.setOnClickListener(this);
        tv_trainAgain.setOnClickListener(this);

        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        // The alert text, its colour, the logo and the backgrounds below all switch on the same
        // pass flag, green for a pass and orange for a fail.
        tv_alert.setText(trainModelData.isPass() ? trainModelData.getPassAlertContent() : trainModelData.getUnPassAlertContent());
        tv_alert.setTextColor(trainModelData.isPass() ? 0xFF2ABF04 : 0xFFFF6600);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        countTimeView.setAngle(0, 2000);
        // The give-up button is offered only after a failed attempt.
        tv_giveUpTrain.setVisibility(trainModelData.isPass() ? View.GONE : View.VISIBLE);
        img_completeLogo.setVisibility(View.VISIBLE);
        img_completeLogo.setImageResource(trainModelData.isPass() ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        countTimeView.setVisibility(View.GONE);

        rl_spell.setBackgroundResource(trainModelData.isPass() ? R.mipmap.klg_icon_articulate_bg : R.mipmap.klg_icon_articulate_yellow_bg);
        view_shadow.setBackgroundResource(trainModelData.isPass() ? R.mipmap.klg_icon_blue_shadow : R.mipmap.klg_icon_yellow_shadow);
    }

    /**
     * The display is reset, which also sets spellState back to THREESOCOND, before this step is
     * reported complete.
     */
    private void completeTrain(){
        resetSpellTrainStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }

    @Override
    public void onClick(View v) {
        // A click that comes within 500 ms of the stored time value is ignored.
        if ((System.currentTimeMillis() - time) < 500) {
            return;
        }
        super.onClick(v);
        // Give-up is the only id this method handles itself; the listeners on the pause icon and
        // the two result buttons are left to the superclass onClick.
        if (v.getId() == R.id.tv_pass_train) {
            completeTrain();
        }
    }

}
