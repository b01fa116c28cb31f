/*
 * Base class for the child fragments of a usage training screen, linking them to a
 * BasicTrainBaseFragment parent in both directions. Its public methods receive recording,
 * evaluation, progress, timer, pause and resume events and forward each one to a protected hook.
 * Subclasses override these hooks; by default they do nothing, and getScore returns 0. Its
 * protected helpers work the other way, calling the parent's recording, timer and audio methods
 * only when the parent is a BasicTrainBaseFragment. The question model, index and total come from
 * the arguments bundle in onViewCreated, so the fragment must be created with those keys.
 */
package com.zenreren.klgcourseware.ui.fragment.usage;

import android.os.Bundle;
import android.view.View;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.ralrato.entity.LgEvaluateObj;

public abstract class UsageSubBaseFragment extends BaseKlgFragment {

    /**
     * Argument bundle keys. The creator puts the model under KEY_EXPRESSPRACTICE and the index and
     * total as ints.
     */
    public static final String KEY_QUESTOTAL = "quesTotal";
    public static final String KEY_QUESINDEX = "quesIndex";
    public static final String KEY_ALERT = "alert";
    public static final String KEY_EXPRESSPRACTICE = "expressPractice";

    private static final String TAG = "UsageSubBaseFragment";

    /**
     * Set from the arguments. It is null if the bundle holds no parcelable under
     * KEY_EXPRESSPRACTICE.
     */
    protected ExpressPracticeModel expressPracticeModel;
    protected int quesIndex;
    protected int quesTotal;

    protected final int QUALITYSCORE = 60;

    /**
     * Read through getIsQuality and getGrade. This class never assigns them, so they stay false
     * and 0 unless a subclass sets them.
     */
    protected boolean isQuality;
    protected float grade;

    /**
     * Every instance starts in THREESECOND. This class only holds the value and leaves changes to
     * subclasses.
     */
    protected UsageState currentUsageState = UsageState.THREESECOND;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are read before super.onViewCreated, so the fields are already set when the
        // base class's view setup runs. getArguments must not be null here, and a missing int key
        // reads as 0: quesTotal is 0 if the creator left it out.
        expressPracticeModel = getArguments().getParcelable(KEY_EXPRESSPRACTICE);
        quesIndex = getArguments().getInt(KEY_QUESINDEX);
        quesTotal = getArguments().getInt(KEY_QUESTOTAL);
        super.onViewCreated(view, savedInstanceState);
    }

    public void startSentenceRecord() {
        startRecordTrain();
    }

    public void speechEvaluationCallBack(int status, String errorMessage, LgEvaluateObj lgEvaluateObj) {
        onSuccessSpeechEvaluation(status, errorMessage, lgEvaluateObj);
    }

    public void recordProgressUpDate(int progress) {
        upDateRecordProgress(progress);
    }

    public void upDateSecondTimer(int time) {
        upDateSecondCountime(time);
    }

    public void upDateSecondTimerProgress(int timer, int total) {
        updateResultCountTime(timer, total);
    }

    /**
     * Returns the subclass's getScore, which is 0 unless overridden.
     */
    public int getSubUsaeTrainScore() {
        return getScore();
    }

    /**
     * 暂停子UI
     */
    public void pauseTrain(boolean isUser) {
        pauseSubTrain(isUser);
    }

    public boolean getIsQuality() {
        return isQuality;
    }

    public float getGrade() {
        return grade;
    }

    public void resumeTrain() {
        continueTrain();
    }

    public void updateCountTimeProgress(int time, int max) {
        updateCountTime(time, max);
    }

    public void updateMediaPlayProgress(int progress) {
        updateMediaPlayerProgress(progress);
    }

    public void imgAninationStateChange(boolean isPlay) {
        changeImageViewAnimationState(isPlay);
    }

    public void clearSubUsageTrainResult() {
        clearAnswerResult();
    }

    /**
     * Works on the inflated convertView. It does nothing if the view is not created yet or the
     * layout has no rl_recorder.
     */
    public void hidePauseBtn() {
        if (convertView != null) {
            View recorder = convertView.findViewById(R.id.rl_recorder);
            if (recorder != null) {
                recorder.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 开始语音评测
     */
    protected void startSpeechEvaluation(String refText, String path) {
        // instanceof is also false for a null parent, so a detached fragment, or one hosted by
        // another parent type, drops the request silently. Every parent helper below follows this
        // pattern.
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).startRecordSpeechEvaluation(refText, path);
        }
    }

    /**
     * 开始录音
     */
    protected void startRecordTrain() {}


    /**
     * 语音评测成功回调
     */
    protected void onSuccessSpeechEvaluation(int status, String errorMessage, LgEvaluateObj lgEvaluateObj) {
    }

    /**
     * 停止语音评测
     */
    protected void stopSpeechEvaluation() {
        // Stopping first pauses the parent's timer and then stops the evaluation, both on the same
        // parent.
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
            ((BasicTrainBaseFragment) getParentFragment()).stopRecordSpeechEvaluation();
        }
    }

    /**
     * 开启下一题三秒
     */
    protected void startNextTrainCountTime() {


        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).startSecondCountTime();
        }
    }


    protected void startNextQuesTraion() {
        // Hands the move to the next question to the parent.
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).startNextQuesTraion();
        }
    }

    protected void changeImageViewAnimationState(boolean isPlay) {

    }

    /**
     * 切音频
     */
    protected void startDripMusic() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).startDripMusic();
        }
    }

    /**
     * 播放结果音频
     *
     * @param isRight 是否答对
     */
    protected void playResultMusic(boolean isRight) {
        // Passes whether the answer was right, so the parent plays the matching result audio.
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).usageQuesTrainResultMediaPlayer(isRight);
        }
    }


    /**
     * 播放示范音频
     */
    protected void playDemonstrationMusic() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).playDemonstrationSound(0);
        }
    }

    /**
     * 暂停示范音频
     */
    protected void pauseDemonstrationMusic() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTrainStudy(false);
        }
    }

    /**
     * 重启Countime
     */
    protected void restartCountTimeTrain() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).restartCountTimeTrain();
        }
    }


    /**
     * 暂停倒计时
     */

    protected void pauseSubTrain(boolean isUser) {
    }

    protected void continueTrain() {
    }

    protected void updateCountTime(int time, int max) {
    }

    protected void updateMediaPlayerProgress(int progress) {

    }

    protected void upDateRecordProgress(int progress) {
    }

    protected void upDateSecondCountime(int time) {

    }

    protected void updateResultCountTime(int time, int max) {

    }

    /**
     * Default score for subclasses that produce none; getSubUsaeTrainScore returns this value.
     */
    protected int getScore(){
        return 0;
    }

    /**
     * 清空答题结果
     */
    protected void clearAnswerResult() {
    }


    /**
     * 展示暂停音频播放顶级
     */
    protected void showPauseDrawable() {
    }


    /**
     * 开始3秒倒计时
     */
    protected void startTrainCountTime() {


        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).startTrainDialogCountTime(0);
        }

    }

    /**
     * Steps held in currentUsageState: sentence and word recording, their result screens, the
     * three-second countdown and repeated media playback.
     */
    protected enum UsageState {
        SENTENCERECORD, WORDRECORD, SENTENCERESULT, WORDRESULT, THREESECOND, REPEATMEDIAPLAY
    }
}
