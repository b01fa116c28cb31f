/*
 * Runs one listen-and-build-a-sentence exercise inside a parent training fragment: the learner
 * hears a recording and fills its blanks by tapping words from a choice pool. Progress is a state
 * machine held in trainState, running from a three-second countdown through playback, a drip cue,
 * a timed answer and a result, with a second round only when the first answer fails. Each phase is
 * driven by an Rx timer. When a timer finishes, it sets the next state and calls resumeTrain.
 * resumeTrain first disposes every timer through pauseTrain and then starts the phase that matches
 * trainState. onPause and onResume reuse the same pair, so a paused exercise restarts its current
 * phase from the beginning.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.child;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordToSentenceUnitInfo;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainWordUnitBean;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.KlgListenWordToSentenceFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.ui.widget.KlgFlowLayoutManager;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

/**
 * Receives taps from both word adapters as their KlgWordOperateListener. It moves words between
 * the choice pool and the fill slots.
 */
public class KlgListenWordToSentenceChildFragment extends BaseKlgFragment implements KlgWordOperateListener {

    private KlgWordChoiceAdapter selectAdapter;
    private KlgWordFillAdapter fillAdapter;
    /**
     * The sentence's units. Only units flagged as fill are checked against their answer in submit.
     */
    private List<KlgTrainWordUnitBean> wordUnitBeanList;
    /**
     * The words still free to choose. It is a copy of the unit's select list, so taking words out
     * of it leaves the source list whole for resetTrainState.
     */
    private List<String> enableSelectList;
    private KlgTrainModelData trainModelData;
    private KlgTrainWordToSentenceUnitInfo wordToSentenceUnitInfo;

    private CountTimeView countTimeView;
    private RelativeLayout rl_countTime;
    private RelativeLayout rl_recorder;
    private RelativeLayout rl_soundWave;
    private TextView tv_readTime;
    private DonutProgress donutProgress;
    private TextView tv_resultAlert;
    private ImageView img_complete;
    private TextView tv_giveUp;

    private KlgMediaManager klgMediaManager;
    /**
     * Each disposable belongs to one phase's timer. pauseTrain disposes all five, so at most one
     * phase stays active after each transition.
     */
    private Disposable threeTimeCountDisposable;
    private Disposable recorderAnswerDisposable;
    private Disposable resultTimeCountDisposable;
    private Disposable dripDisposable;
    private Disposable voiceCountDisposable;

    private enum TrainState {
        THREESECOND, FIRSTLISTENPLAY, FIRSTDRIPSOUND, FIRSTANSWER, FIRSTRESULT, SECONDLISTENPLAY, SECONDDRIPSOUND, SECONDANSWER, SECONDRESULT
    }

    /**
     * Replaced by resetTrainStyle in initView whenever unit data is loaded.
     */
    private TrainState trainState = TrainState.SECONDRESULT;
    /**
     * Elapsed milliseconds in the countdown and result phases. Each tick advances them by 20.
     */
    private int threeTimeCount = 0;
    private int resultTimeCount = 0;
    /**
     * Milliseconds of playback counted, which only starts once the media is prepared.
     */
    private int voicePlayTimeCount = 0;
    /**
     * Cleared when a unit is shown as already passed, so the stored result appears without its
     * alert text.
     */
    private boolean isShowResultAlert;
    /**
     * Records whether playback has been started for the current listen phase. The polling timer
     * can then start playback once the media becomes ready.
     */
    private boolean isMediaPrepared;

    /**
     * Builds a child for one unit. The position argument indexes the parent's
     * getWordToSentenceUnitInfoList.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgListenWordToSentenceChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Leaving the screen stops audio and every phase timer. The RxLife ON_PAUSE binding also ends
     * those timers.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseTrain();
    }

    /**
     * Restarts whatever phase trainState names, from its beginning.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeTrain();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_listen_word_to_sentence;
    }

    /**
     * Loads the unit only when the parent is a KlgListenWordToSentenceFragment with model data.
     * Without a unit it returns before any view is bound, and the later null checks on views
     * depend on that.
     */
    @Override
    protected void initView(View view) {
        klgMediaManager = new KlgMediaManager(getContext());
        if (getArguments() == null) {
            return;
        }
        int position = getArguments().getInt("position");
        if ( getParentFragment() instanceof KlgListenWordToSentenceFragment) {
            KlgListenWordToSentenceFragment parentFragment = (KlgListenWordToSentenceFragment) getParentFragment();
            this.trainModelData = parentFragment.getTrainModelData();
            if(trainModelData!=null){
                wordToSentenceUnitInfo = trainModelData.getWordToSentenceUnitInfoList().get(position);
                enableSelectList = new ArrayList<>(wordToSentenceUnitInfo.getSelectWordList());
                wordUnitBeanList = wordToSentenceUnitInfo.getWordUnitBeanList();
            }
        }
        if (wordToSentenceUnitInfo == null) {
            return;
        }
        // Prepares the recording now, so it is usually ready by the time the listen phase polls
        // isPrepared.
        klgMediaManager.setUpMedia(wordToSentenceUnitInfo.getVoicePath(), null);
        RecyclerView recyclerFill = view.findViewById(R.id.recycler_view_fill);
        RecyclerView recyclerChoice = view.findViewById(R.id.recycler_view_choice);
        recyclerFill.setLayoutManager(new KlgFlowLayoutManager());
        recyclerChoice.setLayoutManager(new KlgFlowLayoutManager());
        selectAdapter = new KlgWordChoiceAdapter(enableSelectList);
        selectAdapter.setWordOperateListener(this);
        recyclerChoice.setAdapter(selectAdapter);
        fillAdapter = new KlgWordFillAdapter(wordUnitBeanList);
        fillAdapter.setWordOperateListener(this);
        recyclerFill.setAdapter(fillAdapter);

        rl_countTime = view.findViewById(R.id.rl_count_time);
        view.findViewById(R.id.tv_repeat_time).setVisibility(View.GONE);
        countTimeView = view.findViewById(R.id.counttime_view);
        tv_resultAlert = view.findViewById(R.id.tv_spell_memory_write_alert);
        donutProgress = view.findViewById(R.id.donut_progress);
        donutProgress.setFinishedStrokeColor(0xff2fd5ff);
        donutProgress.setUnfinishedStrokeColor(0xffededed);
        img_complete = view.findViewById(R.id.img_complete_logo);

        rl_recorder = view.findViewById(R.id.rl_recorder);
        rl_soundWave = view.findViewById(R.id.rl_sound_wave);
        ImageView imgVolumeOne = view.findViewById(R.id.img_track01);
        ImageView imgVolumeTwo = view.findViewById(R.id.img_track02);
        ImageView imgVolumeThree = view.findViewById(R.id.img_track03);
        ImageView imgVolumeFour = view.findViewById(R.id.img_track04);
        volumeAnimationControl(imgVolumeOne);
        volumeAnimationControl(imgVolumeTwo);
        volumeAnimationControl(imgVolumeThree);
        volumeAnimationControl(imgVolumeFour);
        tv_readTime = view.findViewById(R.id.tv_read_player_time);
        tv_giveUp = view.findViewById(R.id.tv_pass_train);
        tv_giveUp.setOnClickListener(this);
        convertView.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_giveUp.setText(R.string.klg_train_again);
        // Sets the donut's maximum to the answer time. Progress is then set in the same
        // milliseconds the answer timer counts, so the ring fills exactly as time runs out.
        donutProgress.setMax(wordToSentenceUnitInfo.getAnswerTotalTime());
        convertView.findViewById(R.id.bgn_recorder).setBackgroundResource(R.drawable.klg_shape_submit);
        convertView.findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.img_recorder).setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        // Decides the opening state: either a stored result or a fresh three-second start.
        resetTrainStyle();
    }

    /**
     * Starts the frame animation of a visible wave bar and clears its background. It casts the
     * image drawable to AnimationDrawable, so each bar's drawable must be one.
     */
    private void volumeAnimationControl(ImageView imageView){
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setBackground(null);
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }

    /**
     * For a unit already passed, it redraws the stored result and keeps the alert text hidden. A
     * passType of 1 uses the first-round look; any other value uses the second-round look.
     * Otherwise it rewinds to THREESECOND, hides the phase panels and restores both adapters and
     * the choice pool.
     */
    public void resetTrainStyle() {
        if (wordToSentenceUnitInfo == null) {
            return;
        }
        if (wordToSentenceUnitInfo.isPass()) {
            isShowResultAlert = false;
            if (wordToSentenceUnitInfo.getPassType() == 1) {
                trainState = TrainState.FIRSTRESULT;
                showFirstResultStyle();
            } else {
                trainState = TrainState.SECONDRESULT;
                showSecondResultStyle();
            }
            tv_resultAlert.setVisibility(View.INVISIBLE);
            return;
        }
        trainState = TrainState.THREESECOND;
        isShowResultAlert = true;
        rl_soundWave.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.GONE);
        rl_countTime.setVisibility(View.GONE);
        tv_giveUp.setVisibility(View.GONE);
        donutProgress.setProgress(0);
        countTimeView.setAngle(0, 3000);
        tv_resultAlert.setText(R.string.klg_word_to_sentence_prepare);
        tv_resultAlert.setTextColor(0xff333333);
        tv_resultAlert.setVisibility(View.VISIBLE);
        img_complete.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        fillAdapter.resetTrainState();
        selectAdapter.resetTrainState(wordToSentenceUnitInfo.getSelectWordList());
        convertView.findViewById(R.id.recycler_view_choice).setVisibility(View.VISIBLE);
    }

    /**
     * Result view after the first round. The choice pool is hidden, and the button appears only on
     * failure, labelled as the skip action; onClick then moves on to the next unit.
     */
    private void showFirstResultStyle() {
        fillAdapter.updateTrainState(2);
        selectAdapter.updateTrainState(0);
        convertView.findViewById(R.id.recycler_view_choice).setVisibility(View.GONE);
        boolean isPass = wordToSentenceUnitInfo.isPass();
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        tv_resultAlert.setText(isPass ? wordToSentenceUnitInfo.getPassAlertContent() : wordToSentenceUnitInfo.getUnPassAlertContent());
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(isPass ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xff2abf04 : 0xffff6600);
        tv_resultAlert.setVisibility(isShowResultAlert ? View.VISIBLE : View.INVISIBLE);
        tv_giveUp.setVisibility(isPass ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_pass_train);
    }

    /**
     * Result view after the second round. On failure the button is labelled train again; in this
     * state onClick restarts from SECONDLISTENPLAY.
     */
    private void showSecondResultStyle() {
        fillAdapter.updateTrainState(2);
        selectAdapter.updateTrainState(0);
        convertView.findViewById(R.id.recycler_view_choice).setVisibility(View.GONE);
        boolean isPass = wordToSentenceUnitInfo.isPass();
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        tv_resultAlert.setText(isPass ? wordToSentenceUnitInfo.getPassSecondAlertContent() : wordToSentenceUnitInfo.getUnPassSecondAlertContent());
        tv_giveUp.setVisibility(View.GONE);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        tv_resultAlert.setVisibility(isShowResultAlert ? View.VISIBLE : View.INVISIBLE);
        img_complete.setImageResource(isPass ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xff2abf04 : 0xffff6600);
        tv_giveUp.setVisibility(isPass ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_train_again);
    }

    /**
     * Resets the play-time label to zero and clears earlier fills, so a second round starts with
     * empty blanks and a full choice pool.
     */
    private void showVoicePlayStyle() {
        rl_countTime.setVisibility(View.GONE);
        rl_soundWave.setVisibility(View.VISIBLE);
        String sentencePlayTime = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(0));
        tv_readTime.setText(sentencePlayTime);
        fillAdapter.resetTrainState();
        selectAdapter.resetTrainState(wordToSentenceUnitInfo.getSelectWordList());
        convertView.findViewById(R.id.recycler_view_choice).setVisibility(View.VISIBLE);
    }

    /**
     * Stops audio and every phase timer, but leaves trainState untouched so resumeTrain can
     * restart the same phase. For an unpassed unit it also hides the countdown and recorder
     * panels; the restarted phase shows again whichever one it needs.
     */
    public void pauseTrain() {
        if (klgMediaManager != null) {
            klgMediaManager.pause();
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
        if (wordToSentenceUnitInfo != null && !wordToSentenceUnitInfo.isPass() && rl_countTime != null) {
            rl_countTime.setVisibility(View.GONE);
            rl_recorder.setVisibility(View.GONE);
        }
    }

    /**
     * Shared entry for every transition. It returns when there is no model data or no bound views.
     * While the guide map is enabled it shows the guide instead, and it does nothing while
     * training is disabled.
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
        // Stopping everything first means the timer that called this method is never left running
        // next to the new phase.
        pauseTrain();
        switch (trainState) {
            case THREESECOND:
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
            default:
                break;
        }
    }

    /**
     * The first tick comes 100 ms after the start, then one every 20 ms, each adding 20 to
     * threeTimeCount. A tick sound plays at 0, 1000 and 2000, and the drip plays at 3000.
     */
    private void startThreeTimeCountDown() {
        rl_countTime.setVisibility(View.VISIBLE);
        threeTimeCount = 0;
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
            if (threeTimeCount < 3000) {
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
                trainState = TrainState.FIRSTLISTENPLAY;
                resumeTrain();
            }
            threeTimeCount += 20;
        }, throwable -> {

        });
    }

    /**
     * Unlocks both word lists for answering and fills the donut in 20 ms steps. When progress
     * reaches getAnswerTotalTime, it submits on its own; for example, 10000 takes 500 ticks. The
     * submit button can end the phase sooner.
     */
    private void startRecordAnswerTimeCountDown() {
        fillAdapter.updateTrainState(1);
        selectAdapter.updateTrainState(1);
        rl_countTime.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.VISIBLE);
        recorderAnswerProgress = 0;
        donutProgress.setProgress(0);
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
            recorderAnswerProgress += 20;
            if (donutProgress != null) {
                donutProgress.setProgress(recorderAnswerProgress);
                rl_recorder.setVisibility(View.VISIBLE);
                if (recorderAnswerProgress >= wordToSentenceUnitInfo.getAnswerTotalTime()) {
                    recorderAnswerDisposable.dispose();
                    submit();
                }
            }
        }, throwable -> {

        });
    }

    /**
     * Shows a 3000 ms countdown on the result. A passed unit then moves the parent on to the next
     * unit. A failed first round starts the second listen, and a failed second round also moves
     * on.
     */
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
            countTimeView.setAngle(resultTimeCount, 3000);
            convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
            if (resultTimeCount >= 3000) {
                resultTimeCountDisposable.dispose();
                if (wordToSentenceUnitInfo.isPass()) {
                    completeTrain();
                } else {
                    if (trainState == TrainState.FIRSTRESULT) {
                        trainState = TrainState.SECONDLISTENPLAY;
                        resumeTrain();
                    } else {
                        completeTrain();
                    }
                }
            }
            resultTimeCount += 20;
        }, throwable -> {

        });
    }

    /**
     * Starts the recording at once if it is prepared. Otherwise each 20 ms tick checks again and
     * does not count time until playback has started.
     */
    private void startVoicePlayTimeCountDown() {
        if (klgMediaManager.isPrepared()) {
            klgMediaManager.seekTo(0);
            klgMediaManager.start();
            isMediaPrepared = true;
        } else {
            isMediaPrepared = false;
        }
        voicePlayTimeCount = 0;
        voiceCountDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
            Log.e("startVoicePlay", wordToSentenceUnitInfo.getVoicePath());
            Log.e("startVoicePlay", isMediaPrepared + " isPrepared:" + klgMediaManager.isPrepared());
            // Until the media is ready, no time is counted, so slow loading does not shorten the
            // listen phase.
            if (!klgMediaManager.isPrepared()) {
                return;
            }

            // Media became ready after the countdown started: start playback now
            if (!isMediaPrepared && klgMediaManager.isPrepared()) {
                klgMediaManager.seekTo(0);
                klgMediaManager.start();
                isMediaPrepared = true;
                return;
            }
            // Advances the counter and refreshes the label once per whole second.
            voicePlayTimeCount += 20;
            if (voicePlayTimeCount % 1000 == 0) {
                String sentencePlayTime = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(voicePlayTimeCount / 1000));
                tv_readTime.setText(sentencePlayTime);
            }
            // The phase lasts at least 2000 ms and ends on the first count above
            // getAudioTotalTime. A 1500 ms clip ends at 2000 and a 5000 ms clip ends at 5020. The
            // drip-sound state that follows keeps the same round.
            if (voicePlayTimeCount >= 2000) {
                if (voicePlayTimeCount > wordToSentenceUnitInfo.getAudioTotalTime()) {
                    voiceCountDisposable.dispose();
                    if (trainState == TrainState.FIRSTLISTENPLAY) {
                        trainState = TrainState.FIRSTDRIPSOUND;
                    } else {
                        trainState = TrainState.SECONDDRIPSOUND;
                    }
                    resumeTrain();
                }
            }
        }, throwable -> {

        });
    }

    /**
     * Plays the drip cue and hides the wave. After 470 ms it moves to the answer state of the same
     * round.
     */
    private void startDripSound() {
        KlgTrainHelper.startDripSound(getActivity());
        rl_soundWave.setVisibility(View.GONE);
        dripDisposable = Observable.timer(470, TimeUnit.MILLISECONDS).compose(NetworkTransformer.commonSchedulers()).as(RxLife.as(this, Lifecycle.Event.ON_PAUSE)).subscribe(aLong -> {
            if (trainState == TrainState.FIRSTDRIPSOUND) {
                trainState = TrainState.FIRSTANSWER;
            } else {
                trainState = TrainState.SECONDANSWER;
            }
            resumeTrain();
        }, throwable -> {

        });
    }

    /**
     * The sentence passes only if every fill unit's content equals its answer. Each fill unit gets
     * its own pass flag. In test mode the overall result is forced to pass, but the per-unit flags
     * still show real mistakes.
     */
    private void submit() {
        boolean isPass = true;
        for (KlgTrainWordUnitBean unitBean : wordUnitBeanList) {
            if (unitBean.isFill()) {
                if (TextUtils.equals(unitBean.getFillContent(), unitBean.getAnswerContent())) {
                    unitBean.setPass(true);
                } else {
                    unitBean.setPass(false);
                    isPass = false;
                }
            }
        }
        if (KlgManager.isTest) {
            isPass = true;
        }
        // Stores the outcome on the shared model before telling the parent, so the parent sees
        // this unit's new pass state.
        trainModelData.setHasTrained(true);
        wordToSentenceUnitInfo.setPass(isPass);
        KlgTrainHelper.startResultSound(getActivity(), isPass);
        KlgTrainHelper.updateModelPassState(getParentFragment());
        // Any state other than FIRSTANSWER leads to the second-round result.
        if (trainState == TrainState.FIRSTANSWER) {
            trainState = TrainState.FIRSTRESULT;
        } else {
            trainState = TrainState.SECONDRESULT;
        }
        resumeTrain();
    }

    /**
     * Hands control to the parent to start the next unit. Under any other parent it does nothing.
     */
    private void completeTrain() {
        if (getParentFragment() instanceof KlgListenWordToSentenceFragment) {
            KlgListenWordToSentenceFragment fragment = (KlgListenWordToSentenceFragment) getParentFragment();
            fragment.autoStartNextTrain();
        }
    }

    /*******************************
     * 点击事件
     *******************************/
    private int recorderAnswerProgress;

    /**
     * Drops the click when fewer than 500 ms have passed since time.
     */
    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.tv_pass_train) {
            // During the first result this button skips ahead. Pausing before the reset keeps the
            // old timers from firing after the parent moves on.
            if (trainState == TrainState.FIRSTRESULT) {
                pauseTrain();
                resetTrainStyle();
                completeTrain();
            } else {
                pauseTrain();
                trainState = TrainState.SECONDLISTENPLAY;
                resumeTrain();
            }
        } else if (v.getId() == R.id.tv_submit) {
            if (recorderAnswerDisposable != null) {
                recorderAnswerDisposable.dispose();
            }
            submit();
        }
    }

    /**
     * Moves a word from the pool into the fill slot the fill adapter has selected. Any word
     * already in that slot goes back to the pool. The old word must be read before
     * updateFillContent overwrites it.
     */
    @Override
    public void choiceWord(int position, String word) {
        enableSelectList.remove(position);
        int fillIndex = fillAdapter.getChoiceIndex();
        String oldWord = wordUnitBeanList.get(fillIndex).getFillContent();
        if (!TextUtils.isEmpty(oldWord)) {
            enableSelectList.add(oldWord);
        }
        selectAdapter.notifyDataSetChanged();
        fillAdapter.updateFillContent(word);
    }

    /**
     * Returns a word removed from a fill slot to the pool. The slot itself is cleared by the fill
     * adapter.
     */
    @Override
    public void deleteWord(int fillPosition, String word) {
        enableSelectList.add(word);
        selectAdapter.notifyDataSetChanged();
    }
}
