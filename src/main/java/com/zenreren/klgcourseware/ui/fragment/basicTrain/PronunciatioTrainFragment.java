/*
 * Runs the phonetic pronunciation drill by switching between three child fragments: reading, slow
 * repeat and fast repeat. Only one child is visible at a time; the others are hidden, not removed.
 * The base class calls the overridden hooks for timers, speech evaluation and prompts, and this
 * class forwards each hook to the visible child and moves the drill on. A reading score below
 * KlgConstant.SCORE_QUALITY leads to slow repeat, then fast repeat. Their weighted score either
 * opens the result screen or restarts slow repeat. currentTag names the visible child, and
 * currentPronounceState holds the sub-stage that picks the playback speed and prompt text.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentTransaction;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceFastRepeatTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceReadingTrainFragment;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceSlowRepeatTrainFragment;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @type 音标训练
 */
public class PronunciatioTrainFragment extends BasicTrainBaseFragment implements KlgMediaManager.OnPlayListener{

    private static final String TAG = "PronunciatioTrainFragme";

    /**
     * Starts as slow-repeat rather than reading because startPronunciatioTrainMode ignores a tag
     * equal to this one. If it started as reading, the first switch to reading in initView would
     * add no child.
     */
    private String currentTag = PRONOUNCE_REPEAT_SLOW;
    private WordArticulation wordArticulation;
    public static final String PRONOUNCE_READING = "reading";
    public static final String PRONOUNCE_REPEAT_FAST = "repeat_fast";
    public static final String PRONOUNCE_REPEAT_SLOW = "repeat_slow";
    private PronounceBaseFragment currentFragment;
    /**
     * Sub-stage, kept apart from currentTag. FASTREPEAT can be set while the slow-repeat child is
     * shown, and only SLOWREPEAT plays the reference voice at 0.8x.
     */
    private PronounceBaseFragment.PronounceState currentPronounceState;
    /**
     * Plays the word's reference voice for the repeat rounds; resultMediaManager plays the bundled
     * correct and error sounds.
     */
    private KlgMediaManager repeatMediaManager;
    private KlgLocalMediaManager resultMediaManager;
    /**
     * Score and recording of the slow round, kept until the fast round ends so the two can be
     * weighted together.
     */
    private int slowScore;
    private String slowRecordUrl;
    private int fastScore;
    private String fastRecordUrl;


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronunciatio_train;
    }

    @Override
    protected void initView(View rootView) {

        // A missing articulation shows the empty layout and skips initData, so both media managers
        // stay null and later hooks must check them.
        wordArticulation = (WordArticulation) getArguments().getSerializable("spellArticulation");
        currentTrainTag = "phonetic";

        if (wordArticulation == null) {
            showEmptyLayout();
        } else {
            initData(rootView);
            // The SLOWDREAD state goes with the reading child shown on the next line.
            currentPronounceState = PronounceBaseFragment.PronounceState.SLOWDREAD;
            startPronunciatioTrainMode(PRONOUNCE_READING);
            enableStartTrain(0);
        }
    }

    private void initData(View rootView) {

        ViewStub viewStub = rootView.findViewById(R.id.viewstub_main_data);
        // The managers are created only when the stub is found, and the reference voice is
        // prepared once here with this fragment as listener.
        if (null != viewStub) {
            viewStub.inflate();
            resultMediaManager = new KlgLocalMediaManager();
            repeatMediaManager = new KlgMediaManager(getContext());
            KlgCommonBean klgCommonBean = (KlgCommonBean) getArguments().getParcelable("klgCommonBean");
            repeatMediaManager.setUpMedia(klgCommonBean.getUs_voice(), this);
        }
    }

    /**
     * to start one of pronunciatio train modes:<br/>
     *
     * <ul>
     * <li> {@link PronunciatioTrainFragment#PRONOUNCE_REPEAT_SLOW},</li>
     * <li>{@link PronunciatioTrainFragment#PRONOUNCE_REPEAT_FAST},</li>
     * <li> {@link PronunciatioTrainFragment#PRONOUNCE_READING}</li>
     * </ul>
     *
     * @param tag tag of the train mode to show
     */
    private void startPronunciatioTrainMode(String tag) {

        // Asking for the visible mode again does nothing, so the current child is not hidden and
        // no duplicate is added.
        if (TextUtils.equals(tag, currentTag)) {
            return;
        }

        if (getContext() == null)
            return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }

        // A child added earlier is found by its tag and shown again, so it keeps its state; only
        // the first visit creates and adds one.
        PronounceBaseFragment fragment = (PronounceBaseFragment) getChildFragmentManager().findFragmentByTag(tag);

        if (fragment == null) {
            switch (tag) {

                case PRONOUNCE_READING:
                    fragment = new PronounceReadingTrainFragment();
                    break;
                case PRONOUNCE_REPEAT_SLOW:
                    fragment = new PronounceSlowRepeatTrainFragment();
                    break;
                case PRONOUNCE_REPEAT_FAST:
                    fragment = new PronounceFastRepeatTrainFragment();
                    break;
                default:
                    break;
            }

            // Each new child gets the articulation plus both flags copied from this fragment's own
            // arguments.
            Bundle args = new Bundle();
            args.putSerializable("spellArticulation", wordArticulation);
            args.putBoolean("is_more_enter", getArguments().getBoolean("is_more_enter"));
            args.putBoolean("is_alert", getArguments().getBoolean("is_alert"));

            if (fragment != null) {
                fragment.setArguments(args);
            }
            transaction.add(R.id.framelayout, fragment, tag);

        } else {
            transaction.show(fragment);
        }

        // commitAllowingStateLoss lets the switch go through even after state is saved, for
        // example from a pause hook. The fields are updated right away, although the transaction
        // runs later.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        currentTag = tag;
    }

    @Override
    protected void startTrain() {
        Log.e(TAG, "onTrainStart");

        if (currentFragment == null){
            return;
        }

        // Progress either restarts at 0 or resumes from the child's fast-reading start point, and
        // is then pushed to the child.
        if (currentFragment.enableResetProgress()){
            recorderProgress = 0;
        } else {
            recorderProgress = currentFragment.getFastReadingStartProgress();
        }

        upDateRecordProgress();

        // Reading mode evaluates speech against the word's name under a countdown. Repeat modes
        // replay the reference voice from the start at 0.8x for SLOWREPEAT and 1.2x otherwise,
        // then run the second timer.
        if (TextUtils.equals(currentTag, PRONOUNCE_READING)) {
            Log.e("aaaaa","嘟一声后，朗读开始训练");
            startCountTimeTimer();
            startSpeechEvaluation(wordArticulation.getKlgName(), "");
            currentFragment.startTrain();
        } else {
            Log.e("aaaaa","嘟一声后，跟读开始训练");
            repeatMediaManager.changePlaySpeed(currentPronounceState == PronounceBaseFragment.PronounceState.SLOWREPEAT ? 0.8f : 1.2f);
            repeatMediaManager.seekTo(0);
            repeatMediaManager.start();
            currentFragment.startTrain();
            secondCountTime = REPEAT_TIME;
            trainCountTime = MEDIAREPEAT_TIME;
            startSecondTimer();
        }
    }

    /**
     * Same as the repeat branch of startTrain, but recorderProgress is left unchanged and no
     * progress update is pushed.
     */
    public void continueRepeatPlay() {
        repeatMediaManager.changePlaySpeed(currentPronounceState == PronounceBaseFragment.PronounceState.SLOWREPEAT ? 0.8f : 1.2f);
        repeatMediaManager.seekTo(0);
        repeatMediaManager.start();
        currentFragment.startTrain();
        secondCountTime = REPEAT_TIME;
        trainCountTime = MEDIAREPEAT_TIME;
        startSecondTimer();
    }

    @Override
    protected void upDateRecordProgress() {
        if(currentFragment == null){
            return;
        }
        currentFragment.upDateRecordProgress(recorderProgress);
    }

    @Override
    protected void onSuccessSpeechEvaluation(int xfEvaluateScore, String evalJsonResult, LgEvaluateObj lgEvaluateObj) {

        if (null != currentFragment)
            currentFragment.speechEvaluationSuccess(xfEvaluateScore, evalJsonResult, lgEvaluateObj);
    }


    /**
     * Stops the child, the reference voice and any result sound. With pause true it also goes back
     * to reading, so the next start begins the drill again; the old child is paused before it is
     * hidden.
     */
    @Override
    protected void pauseCurrentSubTrain(boolean pause) {

        if (null != currentFragment)
            currentFragment.pauseCurrentPronounceSubTrain(pause);

        if (null != repeatMediaManager) {
            repeatMediaManager.pause();
        }
        pauseMeidaPlayer();
        if(pause){
            startPronunciatioTrainMode(PRONOUNCE_READING);
            currentPronounceState = PronounceBaseFragment.PronounceState.SLOWDREAD;
        }
    }

    /**
     * SLOWDREAD in the same state pauses and re-prompts, and from any other state it moves on to
     * slow repeat. FASTREAD only re-prompts. SLOWREPEAT switches only when the state differs.
     * FASTREPEAT shows the slow-repeat child but records FASTREPEAT, so startTrain then plays at
     * 1.2x.
     */
    @Override
    protected void changePronounceSubTrainModel(PronounceBaseFragment.PronounceState model) {

        Log.e(TAG,"changePronounceSubTrainModel" + model);
        switch (model) {

            case SLOWDREAD:

                if (currentPronounceState == model) {

                    if (null != currentFragment)
                        currentFragment.pauseCurrentPronounceSubTrain(true);

                    enableStartTrain(R.string.klg_start_phonetic_train_alert);
                } else {

                    startPronunciatioTrainMode(PRONOUNCE_REPEAT_SLOW);
                    currentPronounceState = PronounceBaseFragment.PronounceState.SLOWREPEAT;
                    enableStartTrain(R.string.klg_start_repeat_train_alert);
                }


                break;
            case FASTREAD:

                if (currentPronounceState == model){
                    enableStartTrain(R.string.klg_start_phonetic_train_alert);
                }
                break;
            case SLOWREPEAT:

                if (currentPronounceState != model) {
                    startPronunciatioTrainMode(PRONOUNCE_REPEAT_SLOW);
                    currentPronounceState = model;
                    enableStartTrain(R.string.klg_start_repeat_train_alert);
                }
                break;
            case FASTREPEAT:

                startPronunciatioTrainMode(PRONOUNCE_REPEAT_SLOW);
                currentPronounceState = model;
                enableStartTrain(R.string.klg_start_repeat_train_alert);
                break;
        }
    }

    @Override
    protected void pauseCurrentSubTrain(boolean pause, boolean isReset) {
        pauseCurrentSubTrain(pause);
    }


    @Override
    protected void upDateSecondCountTime() {
        // The timer stops at zero, but zero is still sent to the child so it can show the end of
        // the count.
        if(secondCountTime == 0){
            pauseSecondTimer();
        }
        if(currentFragment != null){
            currentFragment.upDateRepeatCountTime(secondCountTime);
        }
    }

    @Override
    protected void upDateResultCountTime(int current, int total) {
        Log.e("aaaaa","PronunciatioTrainFragme作答评阅结束2s倒计时" + current +"..." + total);
        // For example, current 2 of total 2 stops the timer after that last tick is forwarded.
        if(current == total){
            pauseSecondTimer();
        }
        if(currentFragment != null){
            currentFragment.upDateResultCountTime(current,total);
        }
    }


    @Override
    protected void changePronounceRepeatTrainModel(int repeatEvaluateScore, String repeatRecordUrl) {


        // The next step depends on which child has just finished.
        if (TextUtils.equals(currentTag, PRONOUNCE_READING)) {

            // A reading score below the quality threshold sends the learner to slow repeat; a
            // passing score leaves this drill.
            if (repeatEvaluateScore < KlgConstant.SCORE_QUALITY) {

                startPronunciatioTrainMode(PRONOUNCE_REPEAT_SLOW);
                currentPronounceState = PronounceBaseFragment.PronounceState.SLOWREPEAT;
                enableStartTrain(0);
            } else {

                enterNextTrainModel();
            }
        } else if (TextUtils.equals(currentTag, PRONOUNCE_REPEAT_SLOW)) {

            // Saved for the weighting done when the fast round ends.
            slowScore = repeatEvaluateScore;
            slowRecordUrl = repeatRecordUrl;

            startPronunciatioTrainMode(PRONOUNCE_REPEAT_FAST);
            currentPronounceState = PronounceBaseFragment.PronounceState.FASTREPEAT;

            startDripMusic();

        } else {

            Log.e("TAG", "完成快速跟读训练，走结果展示流程");

            fastScore = repeatEvaluateScore;
            fastRecordUrl = repeatRecordUrl;

            // The fast round weighs 60% and the slow round 40%, truncated to an int. Slow 70 and
            // fast 50 give 58, which restarts slow repeat. Slow 80 and fast 60 give 68, which
            // opens the result screen with the slow recording first.
            int resultEvaluteScore = (int) (slowScore * 0.4f + repeatEvaluateScore * 0.6f);
            List<String> listUrl = new ArrayList<>();
            listUrl.add(slowRecordUrl);
            listUrl.add(fastRecordUrl);

            if (resultEvaluteScore >= 60){
                enterPronounceResultActivity(resultEvaluteScore, listUrl, getString(R.string.klg_result_repeat));
            } else {
                // The state is FASTREPEAT here, so this call does switch back to the slow-repeat
                // child.
                changePronounceSubTrainModel(PronounceBaseFragment.PronounceState.SLOWREPEAT);
            }

        }
    }

    @Override
    protected void continueTrain() {

        // Only the repeat states reset progress; the reading states resume from where they
        // stopped.
        switch (currentPronounceState) {

            case SLOWREPEAT:
                recorderProgress = 0;

                break;
            case FASTREPEAT:
                recorderProgress = 0;
                break;
        }


        if(currentFragment!=null){
            currentFragment.resumePronounceTrainStudy();
        }
    }

    @Override
    protected void resetPronounceTrain() {

        // From a repeat state the drill returns to reading with the repeat prompt; from a reading
        // state the child is only paused and the phonetic prompt shown.
        if (currentPronounceState != PronounceBaseFragment.PronounceState.SLOWDREAD && currentPronounceState != PronounceBaseFragment.PronounceState.FASTREAD) {

            currentFragment.pauseCurrentPronounceSubTrain(true);
            currentPronounceState = PronounceBaseFragment.PronounceState.SLOWDREAD;
            startPronunciatioTrainMode(PRONOUNCE_READING);
            enableStartTrain(R.string.klg_start_repeat_train_alert);

        } else {

            if (null != currentFragment)
                currentFragment.pauseCurrentPronounceSubTrain(true);
            enableStartTrain(R.string.klg_start_phonetic_train_alert);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (repeatMediaManager != null) {
            repeatMediaManager.pause();
        }
        pauseMeidaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (repeatMediaManager != null) {
            repeatMediaManager.release();
        }
        if (resultMediaManager != null) {
            resultMediaManager.release();
        }
    }

    @Override
    protected void updateCountTime(int currentSeconds, int evaluteSecondCount) {
        Log.e("aaaa","发音训练321:" + currentSeconds);
        if (null != currentFragment)
            currentFragment.updateCountTimeProgress(currentSeconds, evaluteSecondCount);
    }

    @Override
    protected float getSlowScore() {
        return slowScore;
    }

    private void pauseMeidaPlayer(){
        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }
    }

    @Override
    protected void quesResultMuiscPlayer(final boolean isRight) {

        if (resultMediaManager == null) {
            return;
        }
        AssetFileDescriptor assetFileDescriptor;
        try {
            assetFileDescriptor = getContext().getAssets().openFd(isRight ? "klg_record_correct.mp3" : "klg_record_error.mp3");
            resultMediaManager.setUpMedia(assetFileDescriptor, new KlgLocalMediaManager.OnPlayListener() {
                // Playback starts only once preparation reports ready, and the manager field is
                // checked again at that point.
                @Override
                public void onPrepare() {
                    if (resultMediaManager != null) {
                        resultMediaManager.start();
                    }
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

                @Override
                public void onStartError() {

                }

                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSourceError() {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reference-voice callbacks do nothing; the repeat timing comes from the base class
     * timers, not from playback events.
     */
    @Override
    public void onPrepare() {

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

    @Override
    public void onStartError() {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSourceError() {

    }
}
