/*
 * Runs the fast-repeat step of pronunciation training. A counter starts at 3 while the sound-track
 * images animate, the word is then recorded for a fixed window, a weighted score is computed, and
 * a result countdown runs before the step hands off. The parent drives it through the base-class
 * entry points. Repeat-counter ticks arrive in upDateRepeatProgress, recording ticks in
 * upDateRecordAnswerProgress, the evaluation in onSuccessSpeechEvaluation and result ticks in
 * updateResultCountTime. trainState, isRecordState and isResult record how far the step has got,
 * so continueTrain can resume the right stage after a pause.
 */
package com.zenreren.klgcourseware.ui.fragment.pronounceTrain;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.PronunciatioTrainFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.UniCodeUtils;
import com.ralrato.entity.LgEvaluateObj;

public class PronounceFastRepeatTrainFragment extends PronounceBaseFragment {
    private RelativeLayout rl_recorder;
    private CountTimeView countTimeView;
    private LinearLayout ll_soundTrack;
    private TextView tv_repeatTime;
    private DonutProgress donutProgress;
    private TextView tv_syllable, tv_alert, tv_giveUpTrain;
    private View view_shadowSlow;
    private RelativeLayout rl_countTime;
    ImageView img_completeLogo;
    /**
     * Length of the recording window: it serves both as the donut's maximum and as the progress at
     * which recording is stopped.
     */
    private final int TOTALTIME_SLOWTRAIN = 3000;
    /**
     * Score and recording URL of the latest answer, kept for redisplay and handed to the parent
     * when the result countdown finishes.
     */
    private int fastScore;
    private String fastRecordUrl;
    //0重新开始倒计时，1重复次数未结束，2录音中，3结果
    private int trainState = 1;
    /**
     * isRecordState becomes true once the counter reached zero and recording began; isResult
     * becomes true after an evaluation succeeded; isQuality holds whether the last weighted score
     * passed.
     */
    private boolean isRecordState, isResult, isQuality;


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_fast_repeat_train;
    }

    @Override
    protected void initView(View view) {
        view_shadowSlow = view.findViewById(R.id.view_shadow_slow);
        tv_syllable = view.findViewById(R.id.tv_syllable);
        tv_syllable.setText(wordArticulation.getKlgName());
        TextView tv_syllable_slow = view.findViewById(R.id.tv_syllable_slow);
        tv_syllable_slow.setText(UniCodeUtils.convertToChinese(wordArticulation.getUS_phonetic()));
        ll_soundTrack = view.findViewById(R.id.ll_sound_track);
        ImageView img_track01 = view.findViewById(R.id.img_track01);
        ImageView img_track02 = view.findViewById(R.id.img_track02);
        ImageView img_track03 = view.findViewById(R.id.img_track03);
        ImageView img_track04 = view.findViewById(R.id.img_track04);
        // The four track animations start here, before the reset below hides their container;
        // volumeAnimationControl skips any track that is not itself visible.
        volumeAnimationControl(img_track01, true);
        volumeAnimationControl(img_track02, true);
        volumeAnimationControl(img_track03, true);
        volumeAnimationControl(img_track04, true);
        tv_repeatTime = view.findViewById(R.id.tv_repeat_time);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        donutProgress = view.findViewById(R.id.donut_progress);
        donutProgress.setMax(TOTALTIME_SLOWTRAIN);
        img_pause = view.findViewById(R.id.img_pause);
        rl_countTime = view.findViewById(R.id.rl_count_time);
        countTimeView = view.findViewById(R.id.counttime_view);
        img_completeLogo = view.findViewById(R.id.img_complete_logo);
        tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = view.findViewById(R.id.tv_pass_train);
        // The give-up button stays hidden until a failed result shows it.
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        tv_giveUpTrain.setOnClickListener(this);
        // Runs after every view is bound because it touches all of them.
        resetFastRepeatTrainStyle();
        try {
            // If the font asset fails to load, the exception is ignored and the default typeface
            // stays.
            tv_syllable_slow.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf"));
        } catch (Exception e) {
        }
    }

    private void resetFastRepeatTrainStyle() {
        // Returns early when called before initView has bound the views.
        if (rl_recorder == null) {
            return;
        }
        isRecordState = false;
        // Back to stage 1, so a resume replays the repeat counter rather than recording or the
        // result.
        trainState = 1;
        isResult = false;
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setProgress(0);
        tv_repeatTime.setVisibility(View.GONE);
        ll_soundTrack.setVisibility(View.GONE);
        tv_syllable.setTextColor(Color.parseColor("#aae3f5"));
        img_pause.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        rl_countTime.setVisibility(View.GONE);
        // Restores the default background and shadow that a failed result swaps out.
        convertView.findViewById(R.id.rl_slow).setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadowSlow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        TextView tv_syllable_slow = convertView.findViewById(R.id.tv_syllable_slow);
        tv_syllable_slow.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void upDateRecordAnswerProgress(int progress) {
        if (donutProgress != null) {
            donutProgress.setProgress(progress);
        }
        // Each recording tick marks the step as recording, so a pause from now on resumes in stage
        // 2.
        trainState = 2;
        // Reaching the window length stops recording through the parent, which also pauses its
        // timer; a tick of 3000 stops it, while 2999 does not.
        if (progress >= TOTALTIME_SLOWTRAIN) {
            stopRecordSpeechEvaluation();
        }
    }

    @Override
    protected void upDateRepeatProgress(int time) {
        if (tv_repeatTime == null) {
            return;
        }
        // Zero ends the counter: the track and counter are hidden, the recorder appears, the word
        // is highlighted and evaluation of the word starts with empty content.
        if (time == 0) {
            isRecordState = true;
            tv_repeatTime.setVisibility(View.GONE);
            ll_soundTrack.setVisibility(View.GONE);
            rl_recorder.setVisibility(View.VISIBLE);
            tv_syllable.setTextColor(Color.parseColor("#004ce8"));
            startRecordSpeechEvaluation("", wordArticulation.getKlgName());
            return;
        }
        // Other values only redraw the counter, and the span colours just the character at index
        // 2. The formatted text must therefore be at least three characters long.
        String time_count = String.format(getString(R.string.klg_repeat_time_count), time);
        SpannableString spannableString = new SpannableString(time_count);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.klg_high_list_color)),
                2, 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_repeatTime.setText(spannableString);

    }

    /**
     * Starts the step by showing the track and the counter at 3; the following ticks come from the
     * parent.
     */
    @Override
    protected void startSubModelTrain() {
        if (ll_soundTrack == null) {
            return;
        }
        ll_soundTrack.setVisibility(View.VISIBLE);
        tv_repeatTime.setVisibility(View.VISIBLE);
        upDateRepeatProgress(3);
    }

    @Override
    protected void onSuccessSpeechEvaluation(int result, String recordUrl, LgEvaluateObj lgEvaluateObj) {
        // Stores the answer and moves to stage 3. The result is shown as a new answer, so the
        // result sound plays, and then the parent's result timer starts.
        fastScore = result;
        fastRecordUrl = recordUrl;
        isResult = true;
        trainState = 3;
        showFastRepeatTrainResult(true);
        startSecondTimer();
    }

    @Override
    protected void pauseTrain(boolean isReset) {
        // A resetting pause restores the starting style. Otherwise the recorder area shows the
        // pause icon in place of the donut, and the counter, track and result countdown are
        // hidden. The null check skips this when the views are not yet bound.
        if (isReset) {
            resetFastRepeatTrainStyle();
        } else {
            if (img_pause != null) {
                img_pause.setVisibility(View.VISIBLE);
                donutProgress.setVisibility(View.INVISIBLE);
                rl_recorder.setVisibility(View.VISIBLE);
                tv_repeatTime.setVisibility(View.GONE);
                ll_soundTrack.setVisibility(View.GONE);
                rl_countTime.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void continueTrain() {
        Log.e("fastRepeat", "继续作答" + trainState);
        // Stage 1 hides the recorder and asks a PronunciatioTrainFragment parent to continue
        // repeat playback, then falls to the isResult check below. Every other case returns.
        switch (trainState) {
            case 1:
                if (rl_recorder != null) {
                    rl_recorder.setVisibility(View.GONE);
                }
                if (getParentFragment() instanceof PronunciatioTrainFragment) {
                    PronunciatioTrainFragment parrentFragment = (PronunciatioTrainFragment) getParentFragment();
                    parrentFragment.continueRepeatPlay();
                }
                break;
            case 2:
                // If recording had begun, it restarts with an empty donut through the zero tick.
                // Otherwise the whole counter restarts from 3 along with the drip sound.
                if (isRecordState) {
                    img_pause.setVisibility(View.GONE);
                    donutProgress.setProgress(0);
                    donutProgress.setVisibility(View.VISIBLE);
                    upDateRepeatProgress(0);
                } else {
                    resetFastRepeatTrainStyle();
                    // Shown again explicitly because the reset just above hides them.
                    tv_repeatTime.setVisibility(View.VISIBLE);
                    ll_soundTrack.setVisibility(View.VISIBLE);
                    upDateRepeatProgress(3);
                    startDripMusic();
                }
                return;
            case 0:
                if (rl_recorder != null) {
                    rl_recorder.setVisibility(View.GONE);
                }
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
                    // Stage 0 has the parent restart its countdown with the repeat-start alert
                    // text.
                    trainFragment.restartCurrentCountTimeTrain(R.string.klg_start_repeat_train_alert);
                }
                return;
            case 3:
                // Redisplays the stored result without replaying the result sound, then restarts
                // the result timer.
                showFastRepeatTrainResult(false);
                startSecondTimer();
                return;
        }
        // Reached only from stage 1.
        if (isResult) {
            showFastRepeatTrainResult(false);
            startSecondTimer();
        }
    }

    private void showFastRepeatTrainResult(boolean isNewAnswer) {
        if (rl_recorder == null) {
            return;
        }
        // Weights the slow-repeat score by 0.4 and this answer by 0.6, then truncates: slow 80 and
        // fast 60 give 32 + 36 = 68. The answer passes when the score is at least
        // KlgConstant.SCORE_QUALITY.
        int score = (int) (getSlowRepeatScore() * 0.4f + fastScore * 0.6f);
        isQuality = score >= KlgConstant.SCORE_QUALITY;
        if (isNewAnswer) {
            playResultMusic(isQuality);
        }
        // The result is reported to the parent every time it is shown, resumes included.
        upDateTrainResult(isQuality, score);
        rl_recorder.setVisibility(View.GONE);
        if (isQuality) {
            // A pass shows one of two messages, chosen by the is_more_enter argument.
            tv_alert.setText(getArguments().getBoolean("is_more_enter")
                    ? R.string.klg_result_exit_train_for_pronounce
                    : R.string.klg_result_pronounce_reading_correct);
        } else {
            // A failure recolours both syllable texts and swaps in the alternate background and
            // shadow, which resetFastRepeatTrainStyle later undoes.
            tv_syllable.setTextColor(Color.parseColor("#ff0000"));
            convertView.findViewById(R.id.rl_slow).setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
            view_shadowSlow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            TextView tv_syllable_slow = convertView.findViewById(R.id.tv_syllable_slow);
            tv_syllable_slow.setTextColor(Color.parseColor("#ff0000"));
            tv_alert.setText(R.string.klg_result_pronounce_reading_error);
        }
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        // The result countdown ring starts empty.
        countTimeView.setAngle(0, 2000);
        // A pass shows the completion logo; a failure shows the give-up button and the countdown
        // ring instead.
        tv_giveUpTrain.setVisibility(isQuality ? View.GONE : View.VISIBLE);
        img_completeLogo.setVisibility(isQuality ? View.VISIBLE : View.GONE);
        countTimeView.setVisibility(isQuality ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void updateResultCountTime(int time, int totalTime) {
        if (countTimeView == null) {
            return;
        }
        // Each tick redraws the ring and keeps the step in stage 3.
        countTimeView.setAngle(time, totalTime);
        trainState = 3;
        // Only a tick exactly equal to the total ends the step. The views are reset, and fastScore
        // alone, not the weighted score, goes to the parent together with the recording URL.
        if (time == totalTime) {
            Log.e("aaaa", "暂停。。。。" + isQuality);
            resetFastRepeatTrainStyle();
            enterPronunceRepeatNextTrain(fastScore, fastRecordUrl);
        }
    }
}
