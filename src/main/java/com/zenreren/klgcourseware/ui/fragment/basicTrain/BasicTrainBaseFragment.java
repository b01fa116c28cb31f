/*
 * Base class for training screens hosted by KlgBaseTrainActivity. It forwards speech evaluation,
 * mode switching, drip sound, result updates and the start countdown to that host, and does
 * nothing when the host is any other activity. Public entry points called from outside delegate to
 * protected hooks that are empty here and meant to be overridden. It also runs three
 * java.util.Timer/TimerTask pairs: recording progress, media progress and the second countdown.
 * Each start method destroys and rebuilds its pair, because a cancelled Timer cannot schedule
 * again, and each tick hops to the UI thread before calling its hook.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.ui.activity.KlgBaseTrainActivity;
import com.zenreren.klgcourseware.ui.fragment.pronounceTrain.PronounceBaseFragment;
import com.ralrato.entity.LgEvaluateObj;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基础训练Fragment
 */

public abstract class BasicTrainBaseFragment extends BaseKlgFragment {
    /**
     * Used only by the second-timer log lines.
     */
    private static final String TAG = "BasicTrainBaseFragment";
    protected final int RESULT_TIME = 10;
    public final static String KEY_IS_ALERT = "is_alert";
    public final static String KEY_ENABLE_TRAIN = "enable_train";
    public final static String KEY_IS_SCENE = "isScene";
    public final static String KEY_KLGTYPE = "klgType";
    public final static String KEY_ISLASTTRAINMODEL = "isLastTrainModel";
    //跟读次数
    protected int REPEAT_TIME = 3;
    //录音进度
    protected int recorderProgress;
    //结果倒计时已经过的时间（毫秒）
    protected int resultCountTime;
    /**
     * Copied into trainCountTime each time startCountTimeTimer runs, so it is the total passed to
     * upDateResultCountTime.
     */
    protected int TRAINRESULT_TIME = 2000;
    protected int MEDIAREPEAT_TIME = 3000;
    public final static String KEY_ISMORE_ENTER = "is_more_enter";
    public final static String KEY_SPELL_ARTICULATION = "spellArticulation";
    public final static String KEY_USAGE_TRAIN = "usageTrain";

    // Timer
    private Timer timer_progress;
    /**
     * Each Timer is paired with its task; pausing cancels the Timer but keeps the reference, and
     * only destroy* sets both to null.
     */
    private TimerTask timerTask_progress;
    private Timer timer_mediaProgress;
    private TimerTask timerTask_mediaProgress; // 音频进度
    private Timer timer_second;
    private TimerTask timerTask_second;

    // 每个子训练模式标签
    public final static String TRAINTAG_EXPANDSTUDY = "expand_study";

    //记忆听写
    public final static String TRAINTAG_SPELL_MEMORY_WRITE = "spell_memory_write";
    //跟读
    public final static String TRAINTAG_LISTEN_REPEAT = "listen_repeat";

    //拼读训练
    public final static String TRAINTAG_SPELL = "spell";
    //语境填词
    public final static String TRAINTAG_SPELL_FILL = "spell_fill";
    /**
     * Read inside the UI-thread runnable, so a tick that was already posted when pauseSecondTimer
     * ran is still dropped.
     */
    private boolean isCountTimePause; //false 倒计时正常工作
    //音标朗读
    public final static String TRAINTAG_PHONETIC = "phonetic";

    //国际音标
    public final static String TRAINTAG_PHONETIC_PHRASE = "phonetic_phase";

    //选词填空
    public final static String TRAINTAG_USAGE = "read_sentence_fill";
    //译文释义
    public final static String TRAINTAG_TRANSLATION = "translation";
    // 当前子训练模式标签
    protected String currentTrainTag = TRAINTAG_SPELL;
    /**
     * Decremented once per 1000 ms of resultCountTime; startSecondTimer does not reset it, so it
     * keeps counting down from whatever value it holds.
     */
    protected int secondCountTime = 10;
    //结果倒计时的总时间
    protected int trainCountTime = 2000;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the give-up view is handled here; the super call deals with any other click.
        if (v.getId() == R.id.tv_pass_train) {//放弃过关
            giveUpTrain();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the result and second timers are paused here; the media progress timer keeps
        // running until pauseTimer or onDestroy.
        pauseCountTimeTimer();
        pauseSecondTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys all three timers so no TimerTask fires into a destroyed fragment.
        destroyCountTimeTimer();
        destroySecondTimer();
        destroyMeidaProgressTimer();
    }

    /**
     * 平滑滚动到所定义的postion，否则回到顶部
     */
    protected void scrollIndex(RecyclerView verticalRV, int lastVisibleItemPosition, int position, boolean isSmooth) {
        // The non-smooth branch ignores position and always returns to item 0.
        if (isSmooth) {
            // 一次最多滚动的子项数
            int showMaxCount = 8;
            // 如果跳转位置在最后显示子项后面，就一次只滚动一页
            if (position - lastVisibleItemPosition > showMaxCount) {
                // Caps a jump at 8 items past the last visible one, e.g. lastVisibleItemPosition 5
                // and position 20 give 20 - 5 = 15 > 8, so it scrolls to 13.
                position = lastVisibleItemPosition + showMaxCount;
            }
            verticalRV.smoothScrollToPosition(position);
        } else {
            verticalRV.scrollToPosition(0);
        }
    }


    /**
     * 是否能够自动开始训练，能则开始弹窗倒计时
     */
    protected boolean enableStartTrain(int remainTime) {
        // A null activity also fails instanceof, so a detached fragment returns false and no
        // countdown starts.
        if (getActivity() instanceof KlgBaseTrainActivity) {
            boolean enableTrain = ((KlgBaseTrainActivity) getActivity()).enableStartTrain(this.currentTrainTag);
            Log.e("aaaa", "能不能自动播放?" + enableTrain);
            if (enableTrain) {
                Log.e("pmpmpm", "倒计时 109");
                // remainTime is only logged on the way down; the host countdown is started with
                // 12.
                startTrainDialogCountTime(remainTime);
            }
            return enableTrain;
        }
        return false;
    }



    /**
     * 开始弹窗并开始倒计时
     */
    public void startTrainDialogCountTime(int remainTime) {
        Log.e("pppm", "倒计时 120" + remainTime);
        // Enables the pause dialog before the host countdown begins.
        changeEnableShowPauseTrainDialogState(true);
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).startTrainCountTime(12);
        }
    }

    /**
     * 开始语音评测
     */
    protected void startSpeechEvaluation(String klgId, String refText) {
        // Like the other forwarding helpers, this is a no-op unless the host is
        // KlgBaseTrainActivity.
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).startSpeechEvaluationEngine(klgId, refText);
        }
    }

    /**
     * 停止语音评测
     */
    protected void stopSpeechEvaluation(boolean out) {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).stopSpeechEvaluationEngine(out);
        }
    }

    /**
     * 进入下一个过关模式
     */
    protected void enterNextTrainModel() {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).startNextTrainModel();
        }
    }

    /**
     * 设置是否允许显示暂停训练弹窗
     */
    protected void changeEnableShowPauseTrainDialogState(boolean show) {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).changeEnableShowPauseTrainDialogState(show);
        }
    }

    /**
     * 播放滴答声
     */
    protected void playDripSoundMusic() {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).playDripMusic();
        }
    }

    /**
     * 暂停3秒倒计时
     */
    protected void pauseThreeSecondTimer() {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).pauseThreeSecondTimer();
        }
    }

    /**
     * 更新结果
     *
     * @param isRight 是否是正确的
     * @param score   分数
     */
    protected void updateTrainResult(boolean isRight, float score) {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).upDateTrainRecordResult(isRight, score);
        }
    }

    protected void pauseDripSoundPlay() {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).pauseDripMusicPlay();
        }
    }

    /**
     * 放弃过关
     */
    protected void giveUpTrain() {

        Log.e("aaaa", "BasicTrainBaseFragment,giveUpTrain，当前暂停所有训练处理");
        // Pauses timers and the sub-train with pause=false, then asks the host to move on to the
        // next train model.
        pauseTrainStudy(false);
        enterNextTrainModel();
    }


    /**
     * Public entry point; the work is in the startTrain hook, which is empty here.
     */
    public void startSubModeTrain() {
        startTrain();
    }

    protected void startTrain() {

    }

    public void speechEvaluationSuccess(int position, String soundPath, LgEvaluateObj lgEvaluateObj) {
        onSuccessSpeechEvaluation(position, soundPath, lgEvaluateObj);
    }

    protected void onSuccessSpeechEvaluation(int position, String soundPath, LgEvaluateObj lgEvaluateObj) {

    }

    /**
     * 恢复训练
     */
    public void resumeTrainStudy() {
        continueTrain();
    }

    /**
     * 继续
     */
    protected void continueTrain() {

    }

    /**
     * 暂停计时和当前子训练
     */
    public void pauseTrainStudy(boolean pause) {
        // Timers are paused before the subclass hook; the two overloads reach different
        // pauseCurrentSubTrain hooks.
        pauseTimer();
        pauseCurrentSubTrain(pause);
    }
    public void pauseTrainStudy(boolean pause, boolean needShow) {
        pauseTimer();
        pauseCurrentSubTrain(pause, needShow);
    }

    /**
     * 隐藏暂停按钮
     */
    public void hidePauseBtn() {
        hideTrainPauseBtn();
    }

    protected void hideTrainPauseBtn() {

    }

    protected void pauseCurrentSubTrain(boolean pause) {

    }

    protected void pauseCurrentSubTrain(boolean pause, boolean needShow) {

    }

    /**
     * 初始化
     */
    protected void initCountTimeTimer() {
        // The task and Timer are only built here; startCountTimeTimer schedules them.
        timerTask_progress = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and is not reset here, so with a 20 ms period the value
                // grows by 1000 each second until the timer is cancelled.
                recorderProgress += 20;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upDateRecordProgress();
                    }
                });
            }
        };
        timer_progress = new Timer();
    }

    /**
     * 销毁
     */
    protected void destroyCountTimeTimer() {
        if (timer_progress != null) {
            timer_progress.cancel(); // cancel tasks
            timer_progress = null;
        }
        if (timerTask_progress != null) {
            timerTask_progress.cancel();
            timerTask_progress = null;
        }
    }

    /**
     * 开始
     **/
    protected void startCountTimeTimer() {
        // The total is reset before the pair is rebuilt.
        trainCountTime = TRAINRESULT_TIME;
        destroyCountTimeTimer();
        initCountTimeTimer();
        // First tick after 20 ms, then every 20 ms.
        timer_progress.schedule(timerTask_progress, 20, 20);
    }


    protected void upDateRecordProgress() {

    }

    /**
     * 暂停
     **/
    protected void pauseCountTimeTimer() {
        // After this the Timer cannot be rescheduled; resuming goes through startCountTimeTimer,
        // which destroys and recreates it.
        if (timer_progress != null) {
            timer_progress.cancel();
        }
    }

    protected void initMeidaProgressTimer() {
        timerTask_mediaProgress = new TimerTask() {
            @Override
            public void run() {
                // Skips the tick once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateMediaPlayerProgress();
                    }
                });
            }
        };
        timer_mediaProgress = new Timer();
    }

    protected void updateMediaPlayerProgress() {

    }

    protected void destroyMeidaProgressTimer() {
        if (timer_mediaProgress != null) {
            timer_mediaProgress.cancel(); // cancel tasks
            timer_mediaProgress = null;
        }
        if (timerTask_mediaProgress != null) {
            timerTask_mediaProgress.cancel();
            timerTask_mediaProgress = null;
        }
    }

    /**
     * 开始
     **/
    protected void startMeidaProgressTimer() {
        destroyMeidaProgressTimer();
        initMeidaProgressTimer();
        Log.e("aaaaaa", "startMeidaProgressTimer.....");
        // First tick runs immediately, then every 300 ms.
        timer_mediaProgress.schedule(timerTask_mediaProgress, 0, 300);
    }

    /**
     * 暂停
     **/
    protected void pauseMeidaProgressTimer() {
        if (timer_mediaProgress != null) {
            timer_mediaProgress.cancel();
        }
    }

    /**
     * 初始化
     */
    protected void initSecondTimer() {
        // Each rebuild restarts elapsed time from 0, so a restart after a pause begins a fresh
        // count rather than resuming.
        resultCountTime = 0;
        timerTask_second = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pause flag is checked here on the UI thread, after the tick was
                        // posted.
                        if (isCountTimePause) {
                            return;
                        }
                        // Adds the 20 ms period; the modulo test only hits because 20 divides
                        // 1000, e.g. after 50 ticks resultCountTime is 1000 and secondCountTime
                        // drops from 10 to 9.
                        resultCountTime += 20;
                        //过了1000毫秒整体时间减1
                        if (resultCountTime % 1000 == 0) {
                            secondCountTime--;
                            upDateSecondCountTime();
                        }
                        // Called on every tick, whether or not a whole second has passed.
                        upDateResultCountTime(resultCountTime, trainCountTime);
                    }
                });
            }
        };
        timer_second = new Timer();
    }

    /**
     * 销毁
     */
    protected void destroySecondTimer() {
        if (timer_second != null) {
            timer_second.cancel(); // cancel tasks
            timer_second = null;
        }
        if (timerTask_second != null) {
            timerTask_second.cancel();
            timerTask_second = null;
        }
    }

    /**
     * 开始
     **/
    protected void startSecondTimer() {

        // Cleared before the rebuild so the new ticks are not dropped.
        isCountTimePause = false;
        Log.e(TAG, "startSecondTimer: 开始秒计时");
        destroySecondTimer();
        initSecondTimer();
        timer_second.schedule(timerTask_second, 20, 20);
    }

    /**
     * 暂停
     **/
    protected void pauseSecondTimer() {
        // Set before the cancel, so a runnable already queued on the UI thread sees it and
        // returns.
        isCountTimePause = true;
        Log.e(TAG, "pauseSecondTimer: 暂停秒计时");
        if (timer_second != null) {
            timer_second.cancel();
        }
    }

    protected void upDateSecondCountTime() {

    }

    protected void upDateResultCountTime(int resultCountTime, int trainResultCountTime) {

    }

    protected void playDemonstrationMusic(int position) {

    }

    protected void quesResultMuiscPlayer(boolean isRight) {

    }

    /**
     * Returns 0 unless a subclass overrides getSlowScore.
     */
    public float getSlowRepeatScore() {
        return getSlowScore();
    }

    protected float getSlowScore() {
        return 0f;
    }

    protected void resetUsageTrain() {

    }

    public void restartCountTimeTrain() {
        // Same as restartCurrentCountTimeTrain with 0; the host still decides whether the
        // countdown starts.
        enableStartTrain(0);
    }

    public void restartCurrentCountTimeTrain(int remainTime) {
        enableStartTrain(remainTime);
    }

    public void updateCurrentTrainResult(boolean isRight, float score) {
        updateTrainResult(isRight, score);
    }

    /**
     * 显示暂停按钮
     */
    public void showPauseBtn() {
        showPauseDrawable();
    }

    protected void showPauseDrawable() {

    }

    /**
     * 发音训练重新开始
     */
    public void restartProunciatioTrain() {
        resetPronounceTrain();
    }

    protected void resetPronounceTrain() {


    }

    public void enterPronounceResultActivity(int stepIndex, List<String> recordPosList, String resultScore) {
        if (getActivity() instanceof KlgBaseTrainActivity) {
            ((KlgBaseTrainActivity) getActivity()).enterPronounceTrainResultActivity(stepIndex, recordPosList, resultScore);
        }
    }

    public void enterPronounceRepeatNextTrainModel(int position, String soundPath) {

        changePronounceRepeatTrainModel(position, soundPath);
    }

    protected void changePronounceRepeatTrainModel(int position, String soundPath) {

    }

    /**
     * 切换发音训练的子模式
     */
    public void changePronounceTrainModel(PronounceBaseFragment.PronounceState pronounceState) {
        changePronounceSubTrainModel(pronounceState);
    }

    protected void changePronounceSubTrainModel(PronounceBaseFragment.PronounceState pronounceState) {

    }

    public void startSecondCountTime() {
        startSecondTimer();
    }

    /**
     * 语境填词过关显示下一题
     */
    public void startNextQuesTraion() {
        startNextUsageQuesTrain();
    }

    public void usageQuesTrainResultMediaPlayer(boolean isRight) {
        quesResultMuiscPlayer(isRight);
    }

    /**
     * Defaults to false; subclasses override it to report whether the train was passed.
     */
    public boolean isPass() {
        return false;
    }

    /**
     * 语境填词过关重新开始
     */
    public void restartUsageTrain() {
        resetUsageTrain();
    }

    protected void startNextUsageQuesTrain() {

    }

    /**
     * 播放Demonstration音源
     */
    public void playDemonstrationSound(int position) {
        // Timers, drip sound and evaluation are stopped first, so the demonstration plays without
        // the countdown or recording running.
        pauseTimer();
        pauseDripSoundPlay();
        stopSpeechEvaluation(false);
        playDemonstrationMusic(position);
    }

    /**
     * Pauses all three timers, unlike onPause, which leaves the media timer running.
     */
    public void pauseTimer() {
        pauseSecondTimer();
        pauseCountTimeTimer();
        pauseMeidaProgressTimer();
    }

    /**
     * Forwards to the updateCountTime hook, which is empty here.
     */
    public void updateCountTimeProgress(int current, int total) {
        updateCountTime(current, total);
    }

    protected void updateCountTime(int resultTime, int trainRemainTime) {

    }

    /**
     * 放弃当前训练
     */
    public void giveUpCurrentTrain() {
        giveUpTrain();
    }

    public void startRecordSpeechEvaluation(String text, String id) {
        // The progress timer starts before the engine; the arguments arrive as (text, id) and are
        // passed on as (id, text).
        startCountTimeTimer();
        startSpeechEvaluation(id, text);
    }

    public void stopRecordSpeechEvaluation() {
        // Passes true, whereas playDemonstrationSound stops evaluation with false.
        stopSpeechEvaluation(true);
    }

    public void autoScroll(RecyclerView recyclerView, int total, int position, boolean measureTop) {
        // total is used as lastVisibleItemPosition and measureTop as isSmooth, so false scrolls
        // straight to the top.
        scrollIndex(recyclerView, total, position, measureTop);
    }

    public void startDripMusic() {
        playDripSoundMusic();
    }

}
