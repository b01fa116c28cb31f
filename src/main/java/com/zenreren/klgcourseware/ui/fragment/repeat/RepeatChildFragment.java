/*
 * Runs one repeat-after-me item: the learner hears a demonstration sentence, records their own
 * reading of it, and the result is shown as a pass or a fail. The parent BasicTrainBaseFragment
 * drives the item by calling the public callbacks (onTrainStart, onMediaProgressUpdate,
 * onDripComplete, onRecordProgressUpdate, onTrainEvaluationSuccess, onSystemClockTimer). The
 * fragment calls back into the parent to play audio, start or stop evaluation, run timers and move
 * to the next question. All screen state comes from mMode, and changeModeUI maps each mode to the
 * view groups that are visible. A pause saves the mode in mPendingMode and processTrain later
 * resumes from it.
 */
package com.zenreren.klgcourseware.ui.fragment.repeat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.zenreren.klgcourseware.utils.KlgTrainUtils;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

public class RepeatChildFragment extends BaseKlgFragment {
    private TextView mTvContent;//训练的文字
    private TextView mTvHiddenHint;//训练提示
    private TextView mTvPass;//合格的信息提示
    private TextView mTvPlayTime;//文字播放的倒计时时间
    private TextView mTvAlert;//提示性的文字
    /**
     * Visible only while the demonstration is playing, in MODE_FIRST_PLAYING or
     * MODE_FAIL_REPLAYING.
     */
    private View mGroupSoundPlay;
    private View mGroupRecord;
    private View mGroupEvaluationPass;
    /**
     * Holds the tv_pass_train view, which changeModeUI shows only after a failed evaluation; its
     * click resets the item and asks the parent for the next question.
     */
    private View mActionAbort;
    private android.widget.ImageView mImgPauseHint;
    /**
     * Shows the count ring, and only in MODE_PRE_TRAINT and MODE_EVALUATION_FAIl.
     */
    private View mGroupSystemClock;
    private DonutProgress mDonutProgress;
    private CountTimeView mCountTimeView;
    private boolean mIsFromMore;
    private boolean mIsLast;
    /**
     * Selects the play-time string and format: when true, the remaining playback time is shown;
     * when false, the elapsed time. When true, the sentence also stays visible during a
     * failed-attempt replay.
     */
    private boolean isEsp;
    /**
     * Set only when an evaluation result arrives, so it stays false until the first evaluation
     * finishes.
     */
    private boolean isQuality;//是否到达合格

    /**
     * The mode constants form the state machine read by changeModeUI, startAnimation,
     * stopAnimation, onDripComplete and the timer callbacks.
     */
    private final int MODE_PRE_TRAINT = 0;//默认
    private final int MODE_FIRST_PLAYING = 1;//正在播放
    private final int MODE_RECORDING = 2;//正在录音
    private final int MODE_EVALUATING = 3;//测评中
    private final int MODE_EVALUATION_PASS = 4;//测评通过
    private final int MODE_EVALUATION_FAIl = 5;//测评失败
    private final int MODE_FAIL_REPLAYING = 6;//测评失败，重新播放
    private int mMode = MODE_PRE_TRAINT;
    /**
     * pauseTrain(false) and stopCurrentTrain(false) save the current mode here, and processTrain
     * copies it back into mMode. A forced reset sets both fields to MODE_PRE_TRAINT.
     */
    private int mPendingMode = MODE_PRE_TRAINT;//待定模式，目前只有暂停的时候需要使用

    private WordPracticeModel mModel;
    private static final String EXTRA_REPEAT_TRAIN_MODEL = "repeat_model";
    private static final String EXTRA_REPEAT_TRAIN_FROM = "repeat_from";
    private static final String EXTRA_REPEAT_TRAIN_LAST = "repeat_last";
    private int mScore;
    /**
     * Starts as the raw sentence from the model, and a failed evaluation replaces it with the
     * marked-up version.
     */
    private SpannableString mSentence;//当前显示的句子
    /**
     * Set in onAttach and cleared in onDetach, and used for the colour lookups and the sentence
     * building.
     */
    private Context mContext;

    /**
     * Packs the model and flags into the arguments bundle, which initData reads back. The literal
     * "isEsp" key here must match the key read in initData.
     */
    public static RepeatChildFragment newInstance(WordPracticeModel wordPracticeModel, boolean isLast, boolean isFromMore, boolean isEsp) {
        RepeatChildFragment repeatChildFragment = new RepeatChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_REPEAT_TRAIN_MODEL, wordPracticeModel);
        bundle.putBoolean(EXTRA_REPEAT_TRAIN_FROM, isFromMore);
        bundle.putBoolean(EXTRA_REPEAT_TRAIN_LAST, isLast);
        bundle.putBoolean("isEsp", isEsp);
        repeatChildFragment.setArguments(bundle);
        return repeatChildFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData writes into the views, so it must run after initView has filled the view
        // fields.
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Redraws the count ring on each parent tick. In the fail mode, once currentSecond reaches
     * totalSecond (for example 3 of 3), the item moves to MODE_FAIL_REPLAYING and replays the
     * demonstration. In the pass mode, reaching the total pauses the parent timer and starts the
     * next question. In any other mode only the ring is updated.
     */
    public void onSystemClockTimer(int currentSecond, int totalSecond) {
        mCountTimeView.setAngle(currentSecond, totalSecond);
        mCountTimeView.setVisibility(View.VISIBLE);
        if (mMode == MODE_EVALUATION_FAIl && currentSecond >= totalSecond) {
            mMode = MODE_FAIL_REPLAYING;
            changeModeUI();
            onDripComplete();//自动开始重复播放
        } else if (mMode == MODE_EVALUATION_PASS) {//如果是通过 切换到下一道题目
            if (currentSecond >= totalSecond) {
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
                    ((BasicTrainBaseFragment) getParentFragment()).startNextQuesTraion();//下一台题
                }
            }
        }
    }

    /**
     * Keeps MODE_FAIL_REPLAYING when this is a retry, so the replay still counts as a replay. This
     * matters for the isEsp sentence visibility. startAnimation runs after the mode is set because
     * it animates only in the playing modes.
     */
    public void onTrainStart() {
        if (mMode != MODE_FAIL_REPLAYING) {
            mMode = MODE_FIRST_PLAYING;
            changeModeUI();
        }
        mCountTimeView.setAngle(0, 1000);
        startAnimation();
    }


    /**
     * Clears mHasInput so that the silence detection of the next recording starts with no heard
     * input. MODE_EVALUATING hides both the record and pass groups while the result is pending.
     */
    public void onRecordFinish() {//录音完成
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
            ((BasicTrainBaseFragment) getParentFragment()).stopRecordSpeechEvaluation();
        }
        mHasInput = false;
        mMode = MODE_EVALUATING;
        changeModeUI();
    }

    /**
     * toString drops any marked-up spans, so a pass shows plain text in the quality colour. The
     * second count started here later reaches the pass branch of onSystemClockTimer, which moves
     * on to the next question.
     */
    private void onTrainPass() {//测评通过
        mMode = MODE_EVALUATION_PASS;
        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.klg_quality_color));
        mTvContent.setText(mSentence.toString());
        changeModeUI();
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).startSecondCountTime();
            ((BasicTrainBaseFragment) getParentFragment()).usageQuesTrainResultMediaPlayer(true);
        }
    }

    /**
     * Gives the same pass display as onTrainPass, but it first pauses the parent timer and plays
     * no result sound.
     */
    public void onPassContinue() {//合格的情况下下一个按钮进来的
        mImgPauseHint.setVisibility(View.GONE);
        mMode = MODE_EVALUATION_PASS;
        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.klg_quality_color));
        mTvContent.setText(mSentence.toString());
        changeModeUI();
        //同时开启暂停的计时
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            //停止计数倒计时
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
            ((BasicTrainBaseFragment) getParentFragment()).startSecondCountTime();//开启计时用来切换下一题的
        }
    }


    private void onTrainFail() {//评测失败触发
        mMode = MODE_EVALUATION_FAIl;
        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.klg_black));
        // Sets the SpannableString itself, not toString, so the evaluation marks stay visible on a
        // fail.
        mTvContent.setText(mSentence);
        changeModeUI();
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            // Reset along with the second count that will later drive the automatic replay.
            mLastCountHelper = 0;
            ((BasicTrainBaseFragment) getParentFragment()).startSecondCountTime();
            ((BasicTrainBaseFragment) getParentFragment()).usageQuesTrainResultMediaPlayer(false);
        }
    }

    /**
     * With init true, the item returns to the idle mode with its prompt. With init false, the
     * current mode is saved for processTrain and all four groups are hidden, without passing
     * through changeModeUI.
     */
    public void pauseTrain(boolean init) {//暂停训练,init 为true 表示强制刷新
        // Must run before mMode changes, because stopAnimation acts only while the mode is still a
        // playing mode; otherwise the track animation would keep running.
        stopAnimation();
        audioAnimation(0);
        mCountTimeView.setAngle(0, 1000);
        if (init) {
            mMode = MODE_PRE_TRAINT;
            mPendingMode = MODE_PRE_TRAINT;
            mCountTimeView.setAngle(0, 1000);
            mImgPauseHint.setVisibility(View.GONE);
            changeModeUI();
        } else {
            mPendingMode = mMode;
            mGroupSystemClock.setVisibility(View.GONE);
            mGroupSoundPlay.setVisibility(View.GONE);
            mGroupEvaluationPass.setVisibility(View.GONE);
            mGroupRecord.setVisibility(View.GONE);
        }
        if (isEsp) {
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_read_time, "00:00"));
        } else {
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
        }
        mTvAlert.setText(getString(R.string.klg_repeat_prepare));
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
        }
    }

    /**
     * The null check lets this run before initView has filled the view fields.
     */
    public void showPauseDrawable() {//显示暂停提示
        if (mImgPauseHint != null) {
            mImgPauseHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the same as pauseTrain, except that the pause hint is always hidden, in both branches.
     */
    public void stopCurrentTrain(boolean init) {//结束当前
        stopAnimation();
        audioAnimation(0);
        mCountTimeView.setAngle(0, 1000);
        if (init) {
            mMode = MODE_PRE_TRAINT;
            mPendingMode = MODE_PRE_TRAINT;
            mCountTimeView.setAngle(0, 1000);
            changeModeUI();
        } else {
            mPendingMode = mMode;
            mGroupSystemClock.setVisibility(View.GONE);
            mGroupSoundPlay.setVisibility(View.GONE);
            mGroupEvaluationPass.setVisibility(View.GONE);
            mGroupRecord.setVisibility(View.GONE);
        }
        mImgPauseHint.setVisibility(View.GONE);
        if (isEsp) {
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_read_time, "00:00"));
        } else {
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
        }
        mTvAlert.setText(getString(R.string.klg_repeat_prepare));
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
        }
    }

    /**
     * Resumes from the saved mode. Playing modes replay the demonstration. MODE_RECORDING goes
     * through the restart path of onRecordProgressUpdate, which sets progress back to zero. Pass
     * and fail redo their result handling, including the result sound. Idle asks the parent for
     * its 24 countdown. MODE_EVALUATING falls to default and does nothing.
     */
    public void processTrain() {//处理训练
        mImgPauseHint.setVisibility(View.GONE);
        mMode = mPendingMode;
        changeModeUI();
        switch (mMode) {
            case MODE_FIRST_PLAYING:
            case MODE_FAIL_REPLAYING:
                onDripComplete();
                break;
            case MODE_RECORDING:
                onRecordProgressUpdate(-1);//继续运行
                break;
            case MODE_EVALUATION_PASS:
                onTrainPass();
                break;
            case MODE_EVALUATION_FAIl:
                onTrainFail();
                break;
            case MODE_PRE_TRAINT:
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    Log.e("pmpmpm", "倒计时 252");
                    ((BasicTrainBaseFragment) getParentFragment()).startTrainDialogCountTime(24);
                }
                break;
            default:
                break;
        }
    }

    public void resetTrain() {
        pauseTrain(true);
    }

    /**
     * Zeroes the score and then performs the same full reset as resetTrain.
     */
    public void clearAnswerResult() {//清除作答数据
        Log.e("aaaaa", "作答数据清掉");
        mScore = 0;
        pauseTrain(true);
    }

    public void onTrainError(String errorMsg) {
    }


    /**
     * Called when an audio piece finishes. In the idle or playing modes it asks the parent to play
     * the demonstration. In MODE_RECORDING, which onRecordProgressUpdate(-1) sets, it pauses the
     * timer and starts speech evaluation against the plain sentence text. Any other mode is
     * ignored.
     */
    public void onDripComplete() {//每一小句播放完成
        switch (mMode) {
            case MODE_PRE_TRAINT:
            case MODE_FIRST_PLAYING:
            case MODE_FAIL_REPLAYING:
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    mLastCountHelper = 0;
                    ((BasicTrainBaseFragment) getParentFragment()).playDemonstrationSound(0);
                }
                break;
            case MODE_RECORDING:
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
                    ((BasicTrainBaseFragment) getParentFragment()).startRecordSpeechEvaluation("", mSentence.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts the progress callbacks during playback, and is set to 0 before each demonstration and
     * on each fail.
     */
    private int mLastCountHelper = 0;

    /**
     * Returns early when the view or the context is gone, so a late callback after detach does
     * nothing. Integer division truncates: with totalMillis 8500 and currentMillis 2000, the isEsp
     * form shows 6 seconds left and the other form shows 2 seconds elapsed.
     */
    public void onMediaProgressUpdate(int currentMillis, int totalMillis) {
        if (mTvPlayTime == null || getContext() == null) {
            return;
        }
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            mLastCountHelper++;
            if (isEsp) {
                mTvPlayTime.setText(getString(R.string.klg_repeat_play_read_time, KlgTimeUtils.getTimeMinAndSecond((totalMillis - currentMillis) / 1000)));
            } else {
                mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, KlgTimeUtils.getTimeMinAndSecond(currentMillis / 1000)));
            }
        }
    }

    public void onTrainEvaluationSuccess(int score, LgEvaluateObj evaluateObj) {//测评成功
        this.mScore = score;
        // A score equal to SCORE_QUALITY also counts as a pass.
        if (score >= KlgConstant.SCORE_QUALITY) {//入选
            isQuality = true;
            onTrainPass();
        } else {
            isQuality = false;
            // mSentence is replaced by the marked-up result. Later code uses toString() where
            // plain text is needed.
            this.mSentence = KlgTrainUtils.getEvaluationResultSentence(mContext, mSentence.toString(), mModel, evaluateObj).first;
            onTrainFail();
        }
    }

    /**
     * The time of the last update whose volume was at least 5, used for the silence timeout and
     * for animation throttling.
     */
    private long mLastInputTime;
    private boolean mHasInput = false;
    /**
     * The time recording started, which onClick uses to ignore an end-record tap within the first
     * second.
     */
    private long mLastRecordingTime;

    /**
     * A negative value starts a recording, with the ring maximum set to getRecordTime, and the
     * parent's drip sound is started. Otherwise the value is the progress. A recording ends when
     * the progress reaches the maximum, or when sound has been heard and then at least 3000 ms
     * pass below volume 5. Example: the last sound at 10000 ms and an update at 13001 ms ends the
     * recording. Before any sound is heard, only the maximum can end it.
     */
    public void onRecordProgressUpdate(int seconds) {
        if (seconds < 0) {//重新开始录音
            Log.e("Train", "preTrain");
            mHasInput = false;
            // Runs while the mode is still the playing mode, so the demonstration's track
            // animation really stops before the switch to recording.
            stopAnimation();
            audioAnimation(0);
            mMode = MODE_RECORDING;
            mLastRecordingTime = System.currentTimeMillis();
            changeModeUI();
            mDonutProgress.setMax(getRecordTime());
            mDonutProgress.setProgress(0);
            if (isEsp) {
                mTvPlayTime.setText(getString(R.string.klg_repeat_play_read_time, "00:00"));
            } else {
                mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
            }
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).startDripMusic();
            }
        } else {//录音进度更新
            mDonutProgress.setProgress(seconds);
            mImgPauseHint.setVisibility(View.GONE);
            if (seconds >= mDonutProgress.getMax()) {
                stopAnimation();
                onRecordFinish();
            }
            float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
            if (volume < 5) {//音量低于阈值视为无声，静音超过3秒结束录音
                // Quiet levels redraw at most every 450 ms and loud levels every 50 ms, both
                // measured from the last loud update.
                if (System.currentTimeMillis() - mLastInputTime > 450) {
                    audioAnimation((int) volume);
                }
                if (mHasInput) {
                    if (System.currentTimeMillis() - mLastInputTime > 3000) {
                        onRecordFinish();
                    }
                }
            } else {
                if (System.currentTimeMillis() - mLastInputTime > 50) {
                    audioAnimation((int) volume);
                }
                mHasInput = true;
                mLastInputTime = System.currentTimeMillis();
            }
        }
    }

    public int getScore() {//获取分数的方法
        return mScore;
    }

    /**
     * Looks up the four track images on each call and starts their frame animations. Their
     * drawables must be AnimationDrawable, or the cast fails.
     */
    private void startAnimation() {
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            ImageView imgTrack01 = convertView.findViewById(R.id.img_track01);
            ImageView imgTrack02 = convertView.findViewById(R.id.img_track02);
            ImageView imgTrack03 = convertView.findViewById(R.id.img_track03);
            ImageView imgTrack04 = convertView.findViewById(R.id.img_track04);
            ((AnimationDrawable) imgTrack01.getDrawable()).start();
            ((AnimationDrawable) imgTrack02.getDrawable()).start();
            ((AnimationDrawable) imgTrack03.getDrawable()).start();
            ((AnimationDrawable) imgTrack04.getDrawable()).start();
        }
    }

    private void stopAnimation() {
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            ImageView imgTrack01 = convertView.findViewById(R.id.img_track01);
            ImageView imgTrack02 = convertView.findViewById(R.id.img_track02);
            ImageView imgTrack03 = convertView.findViewById(R.id.img_track03);
            ImageView imgTrack04 = convertView.findViewById(R.id.img_track04);
            ((AnimationDrawable) imgTrack01.getDrawable()).stop();
            ((AnimationDrawable) imgTrack02.getDrawable()).stop();
            ((AnimationDrawable) imgTrack03.getDrawable()).stop();
            ((AnimationDrawable) imgTrack04.getDrawable()).stop();
        }
    }

    /**
     * mTvAlert changes only for idle and fail, so other modes keep the previous prompt. The
     * sentence is shown only in pass, in fail, and in fail-replaying when isEsp is true; every
     * other mode shows the hidden hint instead.
     */
    private void changeModeUI() {
        if (mMode == MODE_PRE_TRAINT) {//默认
            mTvAlert.setText(getString(R.string.klg_repeat_prepare));
        } else if (mMode == MODE_EVALUATION_FAIl) {
            mTvAlert.setText(getString(R.string.klg_repeat_evaluation_fail));
        }
        mGroupSoundPlay.setVisibility((mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) ? View.VISIBLE : View.GONE);
        mGroupRecord.setVisibility(mMode == MODE_RECORDING ? View.VISIBLE : View.GONE);
        mGroupEvaluationPass.setVisibility(mMode == MODE_EVALUATION_PASS ? View.VISIBLE : View.GONE);
        mGroupSystemClock.setVisibility(mMode == MODE_PRE_TRAINT || mMode == MODE_EVALUATION_FAIl ? View.VISIBLE : View.GONE);
        mActionAbort.setVisibility(mMode == MODE_EVALUATION_FAIl ? View.VISIBLE : View.GONE);
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_RECORDING || mMode == MODE_EVALUATING
                || mMode == MODE_PRE_TRAINT || (mMode == MODE_FAIL_REPLAYING && !isEsp)) {
            mTvHiddenHint.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvHiddenHint.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Missing arguments leave the defaults, and a null model leaves mSentence null. Later code
     * that calls mSentence.toString() depends on a model having been supplied. The pass text
     * depends on mIsLast and mIsFromMore.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mModel = args.getParcelable(EXTRA_REPEAT_TRAIN_MODEL);
            mIsFromMore = args.getBoolean(EXTRA_REPEAT_TRAIN_FROM, false);
            mIsLast = args.getBoolean(EXTRA_REPEAT_TRAIN_LAST, false);
            isEsp = args.getBoolean("isEsp", false);
        }
        if (mModel != null) {
            mSentence = KlgTrainUtils.getRawSentence(mContext, mModel);
            mTvContent.setText(mSentence);
        }
        audioAnimation(0);
        if (isEsp) {
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_read_time, "00:00"));
        } else {
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
        }
        mTvAlert.setText(getString(R.string.klg_repeat_prepare));
        if (mIsLast) {
            mTvPass.setText(getString(mIsFromMore ? R.string.klg_repeat_evaluation_more_pass : R.string.klg_repeat_evaluation_last_pass));
        } else {
            mTvPass.setText(getString(R.string.klg_repeat_evaluation_pass));
        }
    }


    /**
     * The record area and the end button finish a recording only after more than 1000 ms, so a tap
     * at the start cannot cut the recording short. tv_pass_train, shown after a fail, fully resets
     * the item and asks the parent for the next question.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_recorder || v.getId() == R.id.tv_end_record) {
            if (mMode == MODE_RECORDING) {
                if (System.currentTimeMillis() - mLastRecordingTime > 1000) {//如果点击，防止录音在过程中就跳了。
                    onRecordFinish();
                }
            }
            Log.e("20221102", "1111");
        } else if (v.getId() == R.id.tv_pass_train) {//合格的下一道题触发
            Log.e("20221206", "onClick");
            stopCurrentTrain(true);
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).startNextQuesTraion();
            }
        }
    }


    /**
     * Three times the model's voice time, in the same unit as the progress values passed to
     * onRecordProgressUpdate; for example, 4 gives a maximum of 12.
     */
    private int getRecordTime() {
        return mModel.getIntVoiceTime() * 3;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_repeat;
    }

    /**
     * Registers this fragment as the click listener for the three views that onClick handles.
     */
    @Override
    protected void initView(View convertView) {
        mTvContent = convertView.findViewById(R.id.tv_content);
        mTvHiddenHint = convertView.findViewById(R.id.tv_hidden);
        mTvPass = convertView.findViewById(R.id.tv_evaluation_pass);
        mTvPlayTime = convertView.findViewById(R.id.tv_repeat_time);
        mTvAlert = convertView.findViewById(R.id.tv_spell_memory_write_alert);
        mActionAbort = convertView.findViewById(R.id.tv_pass_train);
        mGroupSoundPlay = convertView.findViewById(R.id.group_sound_play);
        mGroupRecord = convertView.findViewById(R.id.group_record);
        mGroupEvaluationPass = convertView.findViewById(R.id.group_pass);
        mDonutProgress = convertView.findViewById(R.id.donut_progress);
        mCountTimeView = convertView.findViewById(R.id.counttime_view);
        mGroupSystemClock = convertView.findViewById(R.id.layout_system_clock);
        mImgPauseHint = convertView.findViewById(R.id.img_pause_hint);
        convertView.findViewById(R.id.tv_pass_train).setOnClickListener(this);
        convertView.findViewById(R.id.layout_recorder).setOnClickListener(this);
        convertView.findViewById(R.id.tv_end_record).setOnClickListener(this);

        // Lets a long sentence scroll inside its TextView.
        mTvContent.setMovementMethod(new ScrollingMovementMethod());

    }

    /**
     * Reports whether the last evaluation passed; this stays false before any evaluation.
     */
    public boolean getIsQuality() {
        return isQuality;
    }
}
