/*
 * Runs one fill-in dialogue reading unit as a timed state machine; the unit comes from the parent
 * KlgReadDialogueFillFragment, picked by the position argument. Steps chain by setting trainState
 * and calling resumeTrain, which first calls pauseTrain to stop timers, players and recording. It
 * then starts the step for the new state: a three-second countdown, a recorded answer scored
 * through ZenrerenSkEgnManager, or a three-second result display. After a failed first answer, the
 * unit's audio clips replay before a second answer. Scores set word and sentence pass flags, and a
 * passed unit or failed second answer hands control to the parent's next unit. Because onPause and
 * onResume run the same pair, coming back restarts the current step from its beginning.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue.child;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainDialogueUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue.KlgReadDialogueFillFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

/**
 * Acts as the play listener of every KlgMediaManager it creates, so onComplete drives sequential
 * playback of the unit's clips.
 */
public class KlgReadDialogueFllChildFragment extends BaseKlgFragment implements KlgMediaManager.OnPlayListener {

    private KlgReadDialogueFillAdapter mAdapter;
    private KlgTrainModelData trainModelData;
    private KlgTrainDialogueUnitInfo dialogueUnitInfo;
    private RelativeLayout rl_countTime;
    private RelativeLayout rl_recorder;
    private RelativeLayout rl_soundWave;
    private CountTimeView countTimeView;
    private TextView tv_resultAlert;
    private DonutProgress donutProgress;
    private ImageView img_complete;
    private TextView tv_readTime;
    private TextView tv_giveUp;
    /**
     * One player per voice path, in the order of getVoicePathList; onComplete walks this list by
     * voicePlayIndex.
     */
    private List<KlgMediaManager> klgMediaManagerList;
    /**
     * Each timer keeps its own Disposable so pauseTrain can cancel whichever one is live; all are
     * also bound to ON_PAUSE through RxLife.
     */
    private Disposable threeTimeCountDisposable;
    private Disposable recorderAnswerDisposable;
    private Disposable voiceCountDisposable;
    private Disposable resultTimeCountDisposable;
    private Disposable dripDisposable;
    /**
     * Current step; the initial value is replaced by resetTrainStyle when initView runs to its
     * end, before any timer reads it.
     */
    private TrainState trainState = TrainState.SECONDRESULT;

    /**
     * Index of the clip now playing, reset to 0 when the replay starts.
     */
    private int voicePlayIndex = 0;

    /**
     * Milliseconds elapsed in the start countdown, stepped by 20 per tick.
     */
    private int threeTimeCount = 0;
    /**
     * Milliseconds of silence since the last voiced tick, or -1 while the silence counter is idle,
     * before any speech or after a short noise was discarded.
     */
    private int autoStopTime = -1;
    /**
     * Milliseconds elapsed in the answer recording, compared against getAnswerTotalTime, which is
     * also the donut's max.
     */
    private int recorderAnswerProgress;
    /**
     * Total milliseconds of ticks whose volume was at least 5 during the current answer.
     */
    private int answerTime = 0;
    private int resultTimeCount = 0;
    private int voicePlayTimeCount = 0;
    /**
     * Wait dialog shown after a normal recording stop; closed by the evaluation callback, the
     * record error path or a forced stop.
     */
    private LoadingDialog evaluationDialog;

    /**
     * Stores the unit index under position; onCreate reads it to pick the dialogue unit from the
     * parent's model data.
     */
    public static Fragment getInstance(int pos) {

        Fragment fragment = new KlgReadDialogueFllChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        int pos = getArguments().getInt("position");
        // Model data and unit are resolved only when hosted by KlgReadDialogueFillFragment;
        // otherwise both stay null and initView and resumeTrain return early.
        if (getParentFragment() instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment parentFragment = (KlgReadDialogueFillFragment) getParentFragment();
            trainModelData = parentFragment.getTrainModelData();
            dialogueUnitInfo = trainModelData.getDialogueUnitInfoList().get(pos);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sub_usage_train;
    }

    @Override
    protected void initView(View convertView) {

        // Without model data no views are wired up, so countTimeView stays null and resumeTrain's
        // guard stops the flow.
        if (trainModelData == null) {
            return;
        }
        klgMediaManagerList = new ArrayList<>();

        // Each voice path gets its own player, set up here so the replay only has to start them in
        // turn.
        for (String previewUrl : dialogueUnitInfo.getVoicePathList()) {
            KlgMediaManager klgMediaManager = new KlgMediaManager(getContext());
            klgMediaManager.setUpMedia(previewUrl, this);
            klgMediaManagerList.add(klgMediaManager);
        }

        mAdapter = new KlgReadDialogueFillAdapter(dialogueUnitInfo.getDialogueUnitBeanList());
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        rl_countTime = convertView.findViewById(R.id.rl_count_time);
        convertView.findViewById(R.id.tv_repeat_time).setVisibility(View.GONE);
        countTimeView = convertView.findViewById(R.id.counttime_view);

        tv_resultAlert = convertView.findViewById(R.id.tv_spell_memory_write_alert);

        donutProgress = convertView.findViewById(R.id.donut_progress);
        ImageView img_recorder = convertView.findViewById(R.id.img_recorder);
        // Tapping the recorder ends the answer early, the same as the end-record button.
        img_recorder.setOnClickListener(this);

        img_complete = convertView.findViewById(R.id.img_complete_logo);

        rl_recorder = convertView.findViewById(R.id.rl_recorder);
        rl_soundWave = convertView.findViewById(R.id.rl_sound_wave);
        rl_soundWave = convertView.findViewById(R.id.rl_sound_wave);

        ImageView img_track01 = convertView.findViewById(R.id.img_track01);
        ImageView img_track02 = convertView.findViewById(R.id.img_track02);
        ImageView img_track03 = convertView.findViewById(R.id.img_track03);
        ImageView img_track04 = convertView.findViewById(R.id.img_track04);

        volumeAnimationControl(img_track01);
        volumeAnimationControl(img_track02);
        volumeAnimationControl(img_track03);
        volumeAnimationControl(img_track04);

        tv_readTime = convertView.findViewById(R.id.tv_read_player_time);
        tv_giveUp = convertView.findViewById(R.id.tv_pass_train);
        tv_giveUp.setOnClickListener(this);
        // The label starts as train again; showFirstResultStyle switches it to the pass label and
        // showSecondResultStyle switches it back.
        tv_giveUp.setText(R.string.klg_train_again);

        // Progress is counted in milliseconds, so the ring fills exactly when the answer time runs
        // out.
        donutProgress.setMax(dialogueUnitInfo.getAnswerTotalTime());
        this.convertView.findViewById(R.id.tv_end_record).setOnClickListener(this);

        // Picks the starting state from the unit's saved pass state, so a unit already passed
        // opens on its result.
        resetTrainStyle();
    }

    /**
     * The RxLife bindings already end timers on ON_PAUSE; pauseTrain also pauses the players,
     * stops the recorder and hides the answer controls.
     */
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
     * Players are released with the view; initView builds a fresh list if the view is created
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (klgMediaManagerList != null) {
            for (KlgMediaManager klgMediaManager : klgMediaManagerList) {
                klgMediaManager.release();
            }
        }
    }

    /**
     * Maps the stored result to a state and matching views: passType 1 means passed on the first
     * answer, any other passed value shows the second-result view, and an unpassed unit goes back
     * to the start countdown.
     */
    public void resetTrainStyle() {
        if (dialogueUnitInfo == null) {
            return;
        }
        if (dialogueUnitInfo.isPass()) {
            if (dialogueUnitInfo.getPassType() == 1) {
                trainState = TrainState.FIRSTRESULT;
                showFirstResultStyle();
            } else {
                trainState = TrainState.SECONDRESULT;
                showSecondResultStyle();
            }
        } else {
            trainState = TrainState.THREESECOND;
            mAdapter.changeSentenceStyle(0);
            convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
            rl_soundWave.setVisibility(View.GONE);
            rl_recorder.setVisibility(View.GONE);
            rl_countTime.setVisibility(View.GONE);
            tv_giveUp.setVisibility(View.GONE);

            // Clears progress and the countdown arc so the next countdown and answer start from
            // zero.
            donutProgress.setProgress(0);
            countTimeView.setAngle(0, 3000);
            tv_resultAlert.setText(R.string.klg_start_read_sentence_fill_alert);
            tv_resultAlert.setTextColor(0xFF333333);
            img_complete.setVisibility(View.GONE);
            countTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result view after the first answer; on a failure the button offers to skip to the next unit,
     * while the replay and second attempt start by themselves after the result countdown.
     */
    private void showFirstResultStyle() {
        boolean isPass = dialogueUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);

        tv_resultAlert.setText(isPass ? dialogueUnitInfo.getPassAlertContent() : dialogueUnitInfo.getUnPassAlertContent());
        mAdapter.changeSentenceStyle(isPass ? 3 : 1);
        img_complete.setVisibility(View.VISIBLE);
        img_complete.setImageResource(isPass ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xFF2ABF04 : 0xFFFF6600);
        countTimeView.setVisibility(View.GONE);
        tv_giveUp.setVisibility(isPass ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_pass_train);
    }

    /**
     * Result view after the second answer; on a failure the button reads train again and, through
     * onClick, restarts the unit from the countdown.
     */
    private void showSecondResultStyle() {
        boolean isPass = dialogueUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);

        tv_resultAlert.setText(isPass ? dialogueUnitInfo.getPassSecondAlertContent() : dialogueUnitInfo.getUnPassSecondAlertContent());

        tv_giveUp.setVisibility(View.GONE);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(isPass ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xFF2ABF04 : 0xFFFF6600);
        tv_giveUp.setVisibility(isPass ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_train_again);
        mAdapter.changeSentenceStyle(isPass ? 3 : 2);
    }

    /**
     * Shows the replay timer at 0 seconds; startVoicePlayTimeCountDown updates it once per second.
     */
    private void showVoicePlayStyle() {
        rl_countTime.setVisibility(View.GONE);
        rl_soundWave.setVisibility(View.VISIBLE);
        String time_playing = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(0));
        tv_readTime.setText(time_playing);
        mAdapter.changeSentenceStyle(0);
    }

    /**
     * Only visible track images animate, and each one's drawable must be an AnimationDrawable or
     * the cast throws.
     */
    private void volumeAnimationControl(ImageView imageView) {
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setBackground(null);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * 暂停训练
     */
    public void pauseTrain() {
        // Stops every moving part of the current step: players, all five timers, the short sound,
        // and the recorder through a forced stop that also closes the wait dialog.
        if (klgMediaManagerList != null) {
            for (KlgMediaManager klgMediaManager : klgMediaManagerList) {
                klgMediaManager.pause();
            }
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

        if (dripDisposable != null) {
            dripDisposable.dispose();
        }

        if (voiceCountDisposable != null) {
            voiceCountDisposable.dispose();
        }

        KlgTrainHelper.stopShortSoundPlay(getActivity());
        stopEvaluation(true);
        // An unpassed unit hides the countdown and recorder so nothing stale shows until
        // resumeTrain restarts the step; a passed unit keeps its result view. The null check
        // covers a call before initView wired the views.
        if (!dialogueUnitInfo.isPass()) {
            if (rl_countTime != null) {
                rl_countTime.setVisibility(View.GONE);
                rl_recorder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 恢复训练
     */
    public void resumeTrain() {
        // Single entry point for every step: timers, callbacks, clicks and onResume all set
        // trainState and then call here.
        if (trainModelData == null) {
            return;
        }

        // A null countTimeView means initView has not wired the views.
        if (countTimeView == null) {
            return;
        }

        // While the guide map is enabled, only the guide is shown and no step starts.
        if (trainModelData.isEnableShowGuideMap()) {
            KlgTrainHelper.showCurrentTrainGuideMap((AppCompatActivity) getActivity(), 0);
            return;
        }

        if (!trainModelData.isEnableTrain()) {
            return;
        }

        // Clears whatever the previous step left running, so a state handler never overlaps an
        // older timer or recording; this is also why resuming restarts the current step from zero.
        pauseTrain();

        // FIRSTANSWER and SECONDANSWER share the recording step; only onEvaluationCallBack tells
        // them apart when choosing the next state.
        switch (trainState) {
            case THREESECOND:
                resetTrainStyle();
                startThreeTimeCountDown();
                break;
            case FIRSTANSWER:
            case SECONDANSWER:
                startRecordAnswerTimeCountDown();
                break;
            case FIRSTRESULT:
                showFirstResultStyle();
                startRecordResultTimeCountDown();
                break;
            case MUSICPLAYING:
                showVoicePlayStyle();
                startVoicePlayTimeCountDown();
                break;
            case DRIPSOUND:
                startDripSound();
                break;
            case SECONDRESULT:
                showSecondResultStyle();
                startRecordResultTimeCountDown();
                break;
        }
    }

    //三秒倒计时
    private void startThreeTimeCountDown() {
        rl_countTime.setVisibility(View.VISIBLE);
        threeTimeCount = 0;
        // Ticks every 20 ms after a 100 ms delay. The tick sound plays at 0, 1000 and 2000 ms,
        // giving three beeps; the counter hits 3000 exactly because it starts at 0 and steps by
        // 20, so the drip plays once. Ticks from 3020 to 3450 do nothing, leaving 470 ms for the
        // drip before the answer starts at 3470.
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (threeTimeCount < 3000) {
                        if ((threeTimeCount % 1000) == 0) {
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        countTimeView.setAngle(threeTimeCount, 3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3000 + 470) {
                        // Disposing before resumeTrain stops further ticks from this timer at
                        // once.
                        threeTimeCountDisposable.dispose();
                        trainState = TrainState.FIRSTANSWER;

                        resumeTrain();
                    }
                    threeTimeCount += 20;
                }, throwable -> {
                });
    }


    //录音
    private void startRecordAnswerTimeCountDown() {
        // Recording and scoring start together; the timer below only decides when to stop.
        startEvaluation();
        rl_countTime.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.VISIBLE);

        recorderAnswerProgress = 0;
        // Reset per attempt so silence and speech from the first answer do not carry into the
        // second.
        autoStopTime = -1;
        answerTime = 0;
        donutProgress.setProgress(0);
        // Each 20 ms tick first checks the stop rules, then samples the volume.
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // Stops on the time limit, or after more than 2000 ms of silence once over
                        // 500 ms of speech was heard. Example: 600 ms of speech, then silence,
                        // brings autoStopTime to 2020 after 101 quiet ticks, and the next tick
                        // stops. The normal stop shows the wait dialog until the score arrives.
                        if (recorderAnswerProgress >= dialogueUnitInfo.getAnswerTotalTime()) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        } else if (autoStopTime > 2000) {
                            if (answerTime > 500) {
                                recorderAnswerDisposable.dispose();
                                stopEvaluation(false);
                            }
                        }
                    }

                    float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation((int) (volume));
                    // Volume below 5 counts as silence. The counter grows only after speech has
                    // set it to 0, so silence before the first word never triggers a stop.
                    if (volume < 5) {
                        if (autoStopTime >= 0) {
                            autoStopTime += 20;
                        }
                        // With under 400 ms of speech, reaching 2000 ms of silence discards it as
                        // noise by returning the counter to idle. With 400 to 500 ms of speech,
                        // silence keeps counting but cannot stop the answer until more speech
                        // pushes answerTime past 500.
                        if (answerTime < 400) {
                            if (autoStopTime == 2000) {
                                autoStopTime = -1;
                            }
                        }
                    } else {
                        // Any voiced tick restarts the silence count from 0 and adds 20 ms of
                        // speech.
                        autoStopTime = 0;
                        answerTime += 20;
                    }
                    Log.e("e21", volume + "->" + autoStopTime);
                    Log.e("answerTime", "answerTime:" + answerTime);
                }, throwable -> {
                });
    }

    /**
     * Shows the result for 3000 ms on the countdown arc, then chooses where to go; it runs after
     * both the first and the second result.
     */
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    if (resultTimeCount >= 3000) {
                        resultTimeCountDisposable.dispose();
                        //进度条100%
                        if (dialogueUnitInfo.isPass()) {
                            completeTrain();
                        } else if (trainState == TrainState.FIRSTRESULT) {
                            trainState = TrainState.MUSICPLAYING;
                            resumeTrain();
                        } else {
                            // A failed second answer resets the unit to its start state and still
                            // moves on, so the unit's next resume starts from the countdown.
                            if (!dialogueUnitInfo.isPass()) {
                                trainState = TrainState.THREESECOND;
                                resetTrainStyle();
                            }
                            completeTrain();
                        }
                    }
                    resultTimeCount += 20;
                }, throwable -> {
                });
    }

    /**
     * Starts the first clip; onComplete starts each following clip when the one before it ends.
     */
    private void startVoicePlayTimeCountDown() {

        voicePlayTimeCount = 0;
        voicePlayIndex = 0;
        klgMediaManagerList.get(voicePlayIndex).start();

        voiceCountDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    voicePlayTimeCount += 20;
                    // The label is refreshed once per whole second.
                    if (voicePlayTimeCount % 1000 == 0) {
                        String time_playing = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(voicePlayTimeCount / 1000));
                        tv_readTime.setText(time_playing);
                    }

                    // The replay length depends on the answer time, not on the clips. It lasts at
                    // least 2000 ms and ends on the first tick past 1000 plus half of
                    // getAnswerTotalTime. Example: 6000 gives a threshold of 4000, so it ends at
                    // 4020 ms; 1000 gives 1500, so the 2000 floor ends it at 2000 ms.
                    // resumeTrain's pauseTrain then pauses any clip still playing.
                    if (voicePlayTimeCount >= 2000 && voicePlayTimeCount > (1000 + dialogueUnitInfo.getAnswerTotalTime() / 2)) {
                        voiceCountDisposable.dispose();
                        trainState = TrainState.DRIPSOUND;
                        resumeTrain();
                    }
                }, throwable -> {
                });
    }

    /**
     * Plays the drip and waits 470 ms, the same gap the start countdown leaves, before the second
     * answer begins.
     */
    private void startDripSound() {
        KlgTrainHelper.startDripSound(getActivity());
        rl_soundWave.setVisibility(View.GONE);

        dripDisposable = Observable.timer(470, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    trainState = TrainState.SECONDANSWER;
                    resumeTrain();
                }, throwable -> {
                });
    }


    private void startEvaluation() {
        // Scores the unit's evaluation content; onRecordEnd passes the overall score and per-word
        // results on.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(dialogueUnitInfo.getEvaluationContent(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecording(int value, int totalTime) {

            }

            @Override
            public void onRecordEnd(int score, String recordPath, LgEvaluateObj lgEvaluation) {
                onEvaluationCallBack(score, lgEvaluation);
            }

            @Override
            public void onRecordError(String error) {
                Log.e("onRecordError", "error:" + error);
                // After a normal stop the wait dialog is showing; close it and repeat the current answer.
                Observable.just(0).compose(NetworkTransformer.commonSchedulers())
                        .as(RxLife.as(KlgReadDialogueFllChildFragment.this)).subscribe(integer -> {
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                        resumeTrain();
                    }
                }, throwable -> {
                });
            }

            @Override
            public void onRecordStop() {
            }
        });
    }

    /**
     * A normal stop (isForce false) passes true to stopRecord and shows a non-cancelable wait
     * dialog, kept open until the score or an error arrives. A forced stop passes false and only
     * closes a dialog still showing.
     */
    private void stopEvaluation(boolean isForce) {
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isForce);
        if (!isForce) {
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
     * Does the scoring work inside fromCallable, then finishes in the subscriber by closing the
     * dialog, playing the sound and starting the next step.
     */
    private void onEvaluationCallBack(int score, LgEvaluateObj lgEvaluation) {
        Observable.fromCallable(() -> {
            // Starts from the overall score against KlgConstant.SCORE_QUALITY, then lets each fill
            // word veto it.
            boolean isPass = score >= KlgConstant.SCORE_QUALITY;
            //验证应答是否通过
            List<EvaluateWord> evaluateWords = lgEvaluation.getResult().getWords();
            List<KlgTrainSentenceUnitBean.WordUnitBean> wordUnitBeanList = dialogueUnitInfo.getEvaluationWordList();
            Log.e("asd", evaluateWords.size() + "->" + wordUnitBeanList.size());
            // Evaluated words are matched to expected words by index, and only when there are no
            // more of them than expected; otherwise no word flag changes and the pass rests on the
            // score alone. A low-scoring word that is not a fill word is marked failed but does
            // not fail the answer.
            if (evaluateWords.size() <= wordUnitBeanList.size()) {
                for (int i = 0; i < evaluateWords.size(); i++) {
                    KlgTrainSentenceUnitBean.WordUnitBean wordUnitBean = wordUnitBeanList.get(i);
                    boolean isPassWordUnit = evaluateWords.get(i).getScores().getOverall() >= KlgConstant.SCORE_QUALITY;
                    wordUnitBean.setPass(isPassWordUnit);
                    if (wordUnitBean.isFill() && !isPassWordUnit) {
                        isPass = false;
                    }
                }
            }

            // Each sentence passes only when every word bean in it reports pass; a sentence with a
            // null or empty word list counts as passed.
            for (KlgTrainDialogueUnitBean dialogueUnitBean : dialogueUnitInfo.getDialogueUnitBeanList()) {
                List<KlgTrainSentenceUnitBean> sentenceUnitBeanList = dialogueUnitBean.getSentenceUnitBeanList();
                for (KlgTrainSentenceUnitBean sentenceUnitBean : sentenceUnitBeanList) {
                    List<KlgTrainSentenceUnitBean.WordUnitBean> sentenceUnits = sentenceUnitBean.getWordUnitBeanList();
                    boolean isPassUnitBean = true;
                    if (sentenceUnits != null && sentenceUnits.size() > 0) {
                        for (KlgTrainSentenceUnitBean.WordUnitBean wordUnitBean : sentenceUnits) {
                            if (!wordUnitBean.isPass()) {
                                isPassUnitBean = false;
                                break;
                            }
                        }
                    }
                    sentenceUnitBean.setPass(isPassUnitBean);
                }
            }

            // The state before the answer decides which result follows and what passType records:
            // 1 or 2 for a pass on that attempt, 0 for a failure.
            if (trainState == TrainState.FIRSTANSWER) {
                trainState = TrainState.FIRSTRESULT;
                //第一次应答
                dialogueUnitInfo.setPassType(isPass ? 1 : 0);
            } else {
                trainState = TrainState.SECONDRESULT;
                //第二次应答
                dialogueUnitInfo.setPassType(isPass ? 2 : 0);
            }

            // This override comes after passType is set, so in test mode passType still reflects
            // the real result while the unit is marked passed.
            if (KlgManager.isTest) {
                isPass = true;
            }

            dialogueUnitInfo.setTrainScore(score);
            trainModelData.setHasTrained(true);
            dialogueUnitInfo.setPass(isPass);
            // The parent is told only after the unit's pass, score and trained flag are written.
            KlgTrainHelper.updateModelPassState(getParentFragment());
            return 0;
        }).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this)).subscribe(integer -> {
            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
            KlgTrainHelper.startResultSound(getActivity(), dialogueUnitInfo.isPass());
            resumeTrain();
        }, throwable -> {
            if (evaluationDialog != null && evaluationDialog.isShowing()) {
                evaluationDialog.dismiss();
            }
            resumeTrain();
        });
    }

    /**
     * Hands control to the parent's autoStartNextTrain; does nothing when hosted by any other
     * parent.
     */
    private void completeTrain() {
        if (getParentFragment() instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment readDialogueFillFragment = (KlgReadDialogueFillFragment) getParentFragment();
            readDialogueFillFragment.autoStartNextTrain();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of time are dropped before super.onClick sees them.
        if (System.currentTimeMillis() - time < 500L) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_pass_train) {

            pauseTrain();
            Log.e("eeee", "12321：" + trainState.toString());
            // On a failed first result this button skips: the unit is reset to the countdown and
            // the parent moves on. Otherwise it is the train again button of a failed second
            // result, and resetting then resuming restarts the countdown.
            if (trainState == TrainState.FIRSTRESULT) {
                resetTrainStyle();
                completeTrain();
            } else {
                resetTrainStyle();
                resumeTrain();
            }
        } else if (v.getId() == R.id.tv_end_record) {
            // Ends the answer by hand: disposing the timer first keeps it from firing a second
            // stop, then the normal stop waits for the score.
            recorderAnswerDisposable.dispose();
            stopEvaluation(false);
            v.setVisibility(View.GONE);
        } else if (v.getId() == R.id.img_recorder) {
            recorderAnswerDisposable.dispose();
            stopEvaluation(false);
        }
    }

    @Override
    public void onPrepare() {

    }

    /**
     * Chains the clips: each completed clip starts the next until the list ends; the replay timer,
     * not this chain, ends the step.
     */
    @Override
    public void onComplete() {
        voicePlayIndex++;
        if (voicePlayIndex < klgMediaManagerList.size()) {
            klgMediaManagerList.get(voicePlayIndex).start();
        }
    }

    @Override
    public void onStartError() {

    }

    @Override
    public void onSourceError() {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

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

    /**
     * States run in this order: THREESECOND, FIRSTANSWER, FIRSTRESULT, then after a failed first
     * answer MUSICPLAYING, DRIPSOUND, SECONDANSWER and SECONDRESULT.
     */
    private enum TrainState {
        THREESECOND,    //进来三秒倒计时
        FIRSTANSWER,    //第一次答题
        FIRSTRESULT,     //第一次结果
        MUSICPLAYING,   //正在播放提示音，
        DRIPSOUND,      //滴  提示
        SECONDANSWER,   //第二次答题
        SECONDRESULT    //第二次结果
    }
}
