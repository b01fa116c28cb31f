/*
 * Runs one translation-speaking exercise inside a parent BasicTrainBaseFragment: it shows a
 * translation, plays a demonstration, records the learner, and reacts to the score. It moves
 * through numbered modes held in mMode. The parent's timer, media, drip and speech-engine
 * callbacks come back through onSystemClockTimer, onDripComplete, onMediaProgressUpdate,
 * onRecordProgressUpdate, onRecordFinish and onTrainEvaluationSuccess. Each handler checks mMode
 * first, and changeModeUI redraws the views from it. pauseTrain and processTrain save and restore
 * the mode through mPendingMode.
 */
package com.zenreren.klgcourseware.ui.fragment.translation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.ui.widget.FlexibleUnderLineSpan;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.zenreren.klgcourseware.utils.KlgTrainUtils;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

/**
 * Every call into the parent is guarded by an instanceof check, so outside a
 * BasicTrainBaseFragment parent these calls are skipped and the flow stalls in its current mode.
 */
public class TranslationChildFragment extends BaseKlgFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and initData, which reads them.
     */
    private static final String EXTRA_TRANSLATION_TRAIN_MODEL = "translation_model";
    private static final String EXTRA_TRANSLATION_TRAIN_LAST = "translation_is_last";

    private WordPracticeModel mModel;
    private Context mContext;
    private TextView mTvPlayTime;
    private TextView mTvContent;
    private TextView mTvTranslation;
    private TextView mTvRecord;
    private CountTimeView mCountTimeView;
    private TextView mTvPass;
    private TextView mTvAlert;
    private View mViewLine;
    private View mActionAbort;
    private View mGroupSoundPlay;
    private View mLayoutRecord;
    private DonutProgress mDonutProgress;
    private View mGroupEvaluationPass;
    private View mGroupSystemClock;
    private ImageView mImgPauseHint;

    /**
     * Mode constants compared against mMode; changeModeUI decides every view's visibility from
     * them.
     */
    private final int MODE_PRE_TRAIN = 0;
    private final int MODE_FIRST_PLAYING = 1;
    private final int MODE_RECORDING = 2;
    private final int MODE_EVALUATING = 3;
    private final int MODE_EVALUATION_PASS = 4;
    private final int MODE_EVALUATION_FAIl = 5;
    private final int MODE_FAIL_REPLAYING = 6;

    private int mMode = MODE_PRE_TRAIN;
    /**
     * Mode saved by pauseTrain(false) and restored by processTrain; pauseTrain(true) resets it to
     * MODE_PRE_TRAIN.
     */
    private int mPendingMode = MODE_PRE_TRAIN;
    private int mLastCountHelper = 0;
    private volatile long mLastRecordTime = System.currentTimeMillis();  // 开始录音的时间
    private boolean mHasInput = false;  // 是否有声音输入
    private long mLastInputTime;  // 记录录音时上一次的录音变化更新时间
    /**
     * Counts consecutive failed evaluations: 1 leads to a fresh recording, 2 or more to a
     * demonstration replay and a visible skip action. onTrainPass and pauseTrain(true) reset it to
     * 0.
     */
    private int mFailCount = 0;
    private int mScore;
    /**
     * Sentence text shown in mTvContent; evaluation replaces it with a coloured, underlined copy.
     */
    private SpannableString mSentence;
    /**
     * A single underline span built in initData is recoloured and re-attached to each new
     * mSentence rather than recreated.
     */
    private FlexibleUnderLineSpan mUnderLineSpan;

    /**
     * Recording start time used by onClick to ignore a stop tap within the first 1000 ms.
     */
    private long mLastRecordingTime;
    int counter = 0;

    public TranslationChildFragment() {
    }

    /**
     * Packs the model and the last-item flag into arguments so initData can read them back when
     * the activity is created.
     */
    public static TranslationChildFragment newInstance(WordPracticeModel model, boolean isLast) {
        final TranslationChildFragment fragment = new TranslationChildFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_TRANSLATION_TRAIN_MODEL, model);
        bundle.putBoolean(EXTRA_TRANSLATION_TRAIN_LAST, isLast);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept only while attached; the colour lookups in the pass and fail paths and in initData
        // need it non-null.
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData writes into views, so it relies on initView having already bound them.
        initData();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Called on each tick of the parent's countdown; the dial always advances, and the mode
     * decides what happens once count reaches countTime.
     */
    public void onSystemClockTimer(int count, int countTime) {
        mCountTimeView.setAngle(count, countTime);
        // On expiry after a fail, the first failure records again and later ones replay the
        // demonstration; after a pass the parent timer is paused and the next question starts.
        if (mMode == MODE_EVALUATION_FAIl && count >= countTime) {
            if (mFailCount == 1) {
                startRecording();
            } else {
                mMode = MODE_FAIL_REPLAYING;
                changeModeUI();
                onDripComplete();
            }
        } else if (mMode == MODE_EVALUATION_PASS && count >= countTime && getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
            ((BasicTrainBaseFragment) getParentFragment()).startNextQuesTraion();
        }
    }

    public void onTrainStart() {
        // A replay after repeated failures keeps MODE_FAIL_REPLAYING, so changeModeUI and the fail
        // logic still see it as a replay.
        if (mMode != MODE_FAIL_REPLAYING) {
            mMode = MODE_FIRST_PLAYING;
            changeModeUI();
        }
        // Resets the dial to empty; 0 of 1000 gives a zero angle.
        mCountTimeView.setAngle(0, 1000);
        startAnimation();
    }

    @Override
    protected void initView(View parent) {
        mTvContent = parent.findViewById(R.id.tv_content);
        mTvTranslation = parent.findViewById(R.id.tv_translation);
        mViewLine = parent.findViewById(R.id.view_line);
        mTvPass = parent.findViewById(R.id.tv_evaluation_pass);
        mTvPlayTime = parent.findViewById(R.id.tv_repeat_time);
        mTvAlert = parent.findViewById(R.id.tv_spell_memory_write_alert);
        mActionAbort = parent.findViewById(R.id.tv_pass_train);
        mGroupSoundPlay = parent.findViewById(R.id.group_sound_play);
        mLayoutRecord = parent.findViewById(R.id.layout_recorder);
        mTvRecord = parent.findViewById(R.id.tv_end_record);
        mGroupEvaluationPass = parent.findViewById(R.id.group_pass);
        mDonutProgress = parent.findViewById(R.id.donut_progress);
        mCountTimeView = parent.findViewById(R.id.counttime_view);
        mGroupSystemClock = parent.findViewById(R.id.layout_system_clock);
        mImgPauseHint = parent.findViewById(R.id.img_pause_hint);

        // Only the skip button and the record area get this fragment as click listener.
        parent.findViewById(R.id.tv_pass_train).setOnClickListener(this);
        parent.findViewById(R.id.layout_recorder).setOnClickListener(this);
    }

    /**
     * endType 1 is the silence auto-stop in onRecordProgressUpdate and 2 is a manual tap in
     * onClick; both end in MODE_EVALUATING until the parent reports a score.
     */
    public void onRecordFinish(int endType) {
        Log.e("口语", "onRecordFinish:" + endType);
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
            ((BasicTrainBaseFragment) getParentFragment()).stopRecordSpeechEvaluation();

        }
        // Cleared so the next recording does not auto-stop on silence before the learner has
        // spoken.
        mHasInput = false;
        mMode = MODE_EVALUATING;
        changeModeUI();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_translation;
    }

    /**
     * Resets the failure count and reveals the sentence in the quality colour. The countdown it
     * starts ends in onSystemClockTimer, which moves to the next question.
     */
    private void onTrainPass() {
        mFailCount = 0;
        mMode = MODE_EVALUATION_PASS;
        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.klg_quality_color));
        mTvContent.setText(mSentence);
        changeModeUI();

        // When this countdown expires in MODE_EVALUATION_PASS, onSystemClockTimer advances the
        // parent.
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            // 开始倒计时
            ((BasicTrainBaseFragment) getParentFragment()).startSecondCountTime();

        }
    }

    /**
     * Increments mFailCount before changeModeUI so the alert text and skip button reflect the new
     * count.
     */
    private void onTrainFail() {
        mMode = MODE_EVALUATION_FAIl;
        mFailCount++;
        mTvContent.setTextColor(ContextCompat.getColor(mContext, R.color.klg_black));
        mTvContent.setText(mSentence);
        changeModeUI();
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            mLastCountHelper = 0;
            // 开始倒计时
            ((BasicTrainBaseFragment) getParentFragment()).startSecondCountTime();
        }
    }

    private int getRecordTime() {
        int length = mModel.getIntVoiceTime();
        return (int) (length * 2.5f);
    }

    /**
     * A tap in MODE_PRE_TRAIN starts recording and a tap in MODE_RECORDING stops it; taps in any
     * other mode are ignored.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_recorder || v.getId() == R.id.tv_end_record) {
            if (mMode == MODE_PRE_TRAIN) {
                startRecording();
            } else if (mMode == MODE_RECORDING) {
                // Example: a tap 600 ms after recording began is dropped, one at 1200 ms finishes
                // with endType 2.
                if (System.currentTimeMillis() - mLastRecordingTime > 1000) {
                    onRecordFinish(2);
                }
            }
        } else if (v.getId() == R.id.tv_pass_train) {
            // Resetting to the pre-train state before advancing leaves nothing running when the
            // next question starts.
            pauseTrain(true);
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).startNextQuesTraion();
            }
        }
    }

    /**
     * true abandons the item and returns to MODE_PRE_TRAIN; false freezes it, hiding the controls
     * so processTrain can resume the saved mode.
     */
    public void pauseTrain(boolean isSkipRecord) {
        // Must run before mMode changes, because stopAnimation only stops the track animations
        // while the mode is a playing mode.
        stopAnimation();
        audioAnimation(0);
        if (isSkipRecord) {
            mMode = MODE_PRE_TRAIN;
            mPendingMode = MODE_PRE_TRAIN;
            mFailCount = 0;
            mTvRecord.setText(R.string.klg_start_record);
            mCountTimeView.setAngle(0, 1000);
            mImgPauseHint.setVisibility(View.GONE);
            changeModeUI();
        } else {
            // Saved before anything else changes so processTrain resumes exactly where the pause
            // happened.
            mPendingMode = mMode;
            mGroupSystemClock.setVisibility(View.GONE);
            mGroupSoundPlay.setVisibility(View.GONE);
            mGroupEvaluationPass.setVisibility(View.GONE);
            mLayoutRecord.setVisibility(View.GONE);
            mTvRecord.setVisibility(View.GONE);

        }
        // Both branches clear the play-time label and pause the parent timer.
        mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
        }
    }

    /**
     * Resumes from mPendingMode; each case restarts its step from the beginning rather than
     * continuing it mid-way.
     */
    public void processTrain() {
        mImgPauseHint.setVisibility(View.GONE);
        // After a pauseTrain(true) this is MODE_PRE_TRAIN, so resuming starts the parent's
        // pre-train countdown.
        mMode = mPendingMode;
        changeModeUI();
        switch (mMode) {
            case MODE_PRE_TRAIN:
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    Log.e("口语","MODE_PRE_TRAIN");
                    ((BasicTrainBaseFragment) getParentFragment()).startTrainDialogCountTime(0);
                }
                break;
            // An interrupted recording is discarded; recording restarts with fresh timers and a
            // new drip.
            case MODE_RECORDING:
                onRecordProgressUpdate(-1);
                break;
            // The demonstration is requested again from position 0.
            case MODE_FIRST_PLAYING:
            case MODE_FAIL_REPLAYING:
                onDripComplete();
                break;
            case MODE_EVALUATION_FAIl:
                // onTrainFail counts a failure, but this failure was already counted before the pause.
                mFailCount--;
                onTrainFail();
                break;
            // Re-entering pass restarts the pass countdown, and a pass always leaves mFailCount at
            // 0.
            case MODE_EVALUATION_PASS:
                onTrainPass();
                break;
            default:
                break;
        }
    }

    /**
     * Same as skipping: mode, pending mode and failure count all go back to their starting values.
     */
    public void resetTrain() {
        pauseTrain(true);
    }

    public void onTrainError(String msg) {
    }

    /**
     * Called by the parent when a sound finishes; what comes next depends on the mode that sound
     * belonged to.
     */
    public void onDripComplete() {
        // In a playing mode the parent is asked to play the demonstration from 0; after the drip
        // in MODE_RECORDING the speech engine starts on the plain sentence text.
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                mLastCountHelper = 0;
                ((BasicTrainBaseFragment) getParentFragment()).playDemonstrationSound(0);
            }
        } else if (mMode == MODE_RECORDING) {
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).pauseTimer();
                ((BasicTrainBaseFragment) getParentFragment()).startRecordSpeechEvaluation("", mSentence.toString());
            }
        } else if (mMode == MODE_PRE_TRAIN) {
            // After the demonstration, pre-train leads straight into recording.
            startRecording();
        }
    }

    /**
     * Only playing modes update the label; progress arrives in milliseconds and integer division
     * drops the remainder, e.g. 65400 becomes 65 seconds.
     */
    public void onMediaProgressUpdate(int progress) {
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            mLastCountHelper++;
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, KlgTimeUtils.getTimeMinAndSecond(progress / 1000)));
        }
    }

    /**
     * pass is stored as the score; at or above KlgConstant.SCORE_QUALITY the attempt passes,
     * otherwise it fails.
     */
    public void onTrainEvaluationSuccess(int pass, LgEvaluateObj obj) {
        mScore = pass;
        if (pass >= KlgConstant.SCORE_QUALITY) {
            // Rebuilt from plain text so no earlier markup survives under the quality-coloured
            // span over the whole sentence.
            mSentence = new SpannableString(mSentence.toString());
            mSentence.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.klg_quality_color)), 0, mSentence.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mUnderLineSpan.setColor(ContextCompat.getColor(mContext, R.color.klg_quality_color));
            mSentence.setSpan(mUnderLineSpan, 0, mSentence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).usageQuesTrainResultMediaPlayer(true);
            }
            onTrainPass();
        } else {
            // mSentence is replaced by the marked-up result, and the shared underline span is
            // moved onto it.
            mSentence = KlgTrainUtils.getEvaluationResultSentence(mContext, mSentence.toString(), mModel, obj).first;
            mUnderLineSpan.setColor(ContextCompat.getColor(mContext, R.color.klg_color_error));
            mSentence.setSpan(mUnderLineSpan, 0, mSentence.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).usageQuesTrainResultMediaPlayer(false);
            }
            onTrainFail();
        }

    }

    /**
     * A negative time enters recording mode and resets all timing state; any other value is a
     * progress tick that updates the elapsed label and checks the engine volume.
     */
    public void onRecordProgressUpdate(int time) {
        if (time < 0) {
            Log.e("Train", "preTrain" );
            mHasInput = false;
            mLastRecordTime = System.currentTimeMillis();
            mLastInputTime = System.currentTimeMillis();
            // Called while mMode still holds the old value so a running demonstration animation is
            // actually stopped.
            stopAnimation();
            audioAnimation(0);
            mMode = MODE_RECORDING;
            mLastRecordingTime = System.currentTimeMillis();
            changeModeUI();
            mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
            mTvRecord.setText(KlgTimeUtils.getTimeMinAndSecond(0));
            if (getParentFragment() instanceof BasicTrainBaseFragment) {
                ((BasicTrainBaseFragment) getParentFragment()).startDripMusic();
            }
        } else {
            // Elapsed whole seconds since recording began, e.g. 2700 ms gives 2.
            int count = (int) ((System.currentTimeMillis() - mLastRecordTime) / 1000);
            mTvRecord.setText(KlgTimeUtils.getTimeMinAndSecond(count));
            // A volume below 5 counts as silence; the value is truncated to an int before reaching
            // audioAnimation, e.g. 7.8 becomes 7.
            float volueNum = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
            if (volueNum < 5) {
                // 间隔450ms后采用动画
                if (System.currentTimeMillis() - mLastInputTime > 450) {
                    audioAnimation((int) volueNum);
                }
                // 录音过程中超过3S不说话则提交录音
                if (mHasInput && System.currentTimeMillis() - mLastInputTime > 3000) {
                    // Example: last loud sample at 2.0 s and quiet ticks after it give an
                    // auto-stop on the first tick past 5.0 s; without any loud sample there is no
                    // auto-stop.
                    onRecordFinish(1);
                }
            } else {
                // 间隔50ms后采用动画
                if (System.currentTimeMillis() - mLastInputTime > 50) {
                    audioAnimation((int) volueNum);
                }
                // Each loud sample marks that the learner has spoken and restarts the 3000 ms
                // silence window.
                mHasInput = true;
                mLastInputTime = System.currentTimeMillis();
            }
        }
    }

    public int getScore() {
        return mScore;
    }

    /**
     * 开始录音:进入录音模式,同演示音频播完时一样
     */
    private void startRecording() {
        onRecordProgressUpdate(-1);
    }

    /**
     * Runs only in playing modes, and each track image's drawable must be an AnimationDrawable or
     * the cast fails.
     */
    private void startAnimation() {
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            final ImageView imgTrack01 = convertView.findViewById(R.id.img_track01);
            final ImageView imgTrack02 = convertView.findViewById(R.id.img_track02);
            final ImageView imgTrack03 = convertView.findViewById(R.id.img_track03);
            final ImageView imgTrack04 = convertView.findViewById(R.id.img_track04);
            ((AnimationDrawable) imgTrack01.getDrawable()).start();
            ((AnimationDrawable) imgTrack02.getDrawable()).start();
            ((AnimationDrawable) imgTrack03.getDrawable()).start();
            ((AnimationDrawable) imgTrack04.getDrawable()).start();

        }
    }

    /**
     * Mirrors startAnimation, so callers must stop before leaving a playing mode.
     */
    private void stopAnimation() {
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) {
            final ImageView imgTrack01 = convertView.findViewById(R.id.img_track01);
            final ImageView imgTrack02 = convertView.findViewById(R.id.img_track02);
            final ImageView imgTrack03 = convertView.findViewById(R.id.img_track03);
            final ImageView imgTrack04 = convertView.findViewById(R.id.img_track04);
            ((AnimationDrawable) imgTrack01.getDrawable()).stop();
            ((AnimationDrawable) imgTrack02.getDrawable()).stop();
            ((AnimationDrawable) imgTrack03.getDrawable()).stop();
            ((AnimationDrawable) imgTrack04.getDrawable()).stop();
        }
    }


    /**
     * Alert text is set only for pre-train, fail and pass; other modes keep whatever text was last
     * shown.
     */
    private void changeModeUI() {
        if (mMode == MODE_PRE_TRAIN) {
            mTvAlert.setText(getString(R.string.klg_translation_prepare));
        } else if (mMode == MODE_EVALUATION_FAIl) {
            if (mFailCount == 1) {
                mTvAlert.setText(getString(R.string.klg_translation_evaluation_fail_first));
            } else {
                mTvAlert.setText(getString(R.string.klg_translation_evaluation_fail_second));
            }
        } else if (mMode == MODE_EVALUATION_PASS) {
            mTvAlert.setText(getString(R.string.klg_translation_evaluation_pass));
        }
        // Each view is shown only in the modes listed in its condition and hidden in every other
        // mode.
        mGroupSoundPlay.setVisibility((mMode == MODE_FIRST_PLAYING || mMode == MODE_FAIL_REPLAYING) ? View.VISIBLE : View.GONE);
        mLayoutRecord.setVisibility(mMode == MODE_RECORDING ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the record label's layout space when not recording.
        mTvRecord.setVisibility(mMode == MODE_RECORDING ? View.VISIBLE : View.INVISIBLE);
        mGroupEvaluationPass.setVisibility(mMode == MODE_EVALUATION_PASS ? View.VISIBLE : View.GONE);
        mGroupSystemClock.setVisibility((mMode == MODE_PRE_TRAIN || mMode == MODE_EVALUATION_FAIl) ? View.VISIBLE : View.GONE);
        // The skip action appears only from the second failure onward.
        mActionAbort.setVisibility((mMode == MODE_EVALUATION_FAIl && mFailCount > 1) ? View.VISIBLE : View.GONE);
        // The sentence stays hidden behind a line until an evaluation passes or fails.
        if (mMode == MODE_FIRST_PLAYING || mMode == MODE_RECORDING || mMode == MODE_EVALUATING || mMode == MODE_PRE_TRAIN || mMode == MODE_FAIL_REPLAYING) {
            mViewLine.setBackgroundColor(Color.parseColor("#666666"));
            mTvContent.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the arguments and fills the initial texts; the sentence span and the underline span
     * created here are reused by the evaluation handlers.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mModel = bundle.getParcelable(EXTRA_TRANSLATION_TRAIN_MODEL);
            mIsLast = bundle.getBoolean(EXTRA_TRANSLATION_TRAIN_LAST, false);
        }
        if (mModel != null) {
            mSentence = KlgTrainUtils.getRawSentence(mContext, mModel);
            mTvContent.setText(mSentence);
        }
        // The underline starts in the error colour; onTrainEvaluationSuccess recolours it for each
        // result.
        mUnderLineSpan = new FlexibleUnderLineSpan(mTvContent, ContextCompat.getColor(mContext, R.color.klg_color_error), 2, 0, 5, getResources().getDimension(R.dimen.klg_train_space_extra));
        audioAnimation(0);
        mTvRecord.setText(R.string.klg_start_record);
        mTvPlayTime.setText(getString(R.string.klg_repeat_play_time, "00:00"));
        mTvAlert.setText(getString(R.string.klg_translation_prepare));
        mDonutProgress.setVisibility(View.GONE);
        mTvTranslation.setText(Html.fromHtml(mModel.getTranslate()));
        // The last item gets its own pass message.
        mTvPass.setText(getString(mIsLast ? R.string.klg_translation_evaluation_last_pass : R.string.klg_translation_evaluation_pass));

    }

    private boolean mIsLast;

    /**
     * The null check lets this run before initView has bound the views.
     */
    public void showPauseDrawable() {

        if (mImgPauseHint != null) {
            mImgPauseHint.setVisibility(View.VISIBLE);
        }

    }
}
