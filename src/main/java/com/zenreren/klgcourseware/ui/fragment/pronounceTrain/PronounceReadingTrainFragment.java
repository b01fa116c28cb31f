/*
 * Runs a two-phase word pronunciation drill. In the slow phase the word's syllables light up one
 * at a time over TOTALTIME_SLOWTRAIN progress units. In the fast phase the whole word is read
 * within TOTALTIME_FASTTRAIN, and the slow phase is skipped when the syllable string has only one
 * part. splitData builds per-character beans for the two horizontal lists and per-syllable end
 * indexes with cumulative time marks, and initView binds these to the views. The overridden hooks
 * startSubModelTrain, upDateRecordAnswerProgress and onSuccessSpeechEvaluation advance a run;
 * pronounceState picks the phase and trainState records idle, recording or result so pauseTrain
 * and continueTrain can restore the screen. The final score weights slow 40% and fast 60%, is
 * compared with KlgConstant.SCORE_QUALITY, and when the result countdown ends the view is reset
 * and the score passed to enterPronunceRepeatNextTrain.
 */
package com.zenreren.klgcourseware.ui.fragment.pronounceTrain;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.FastCharacterAdapter;
import com.zenreren.klgcourseware.ui.adapter.SlowCharacterAdapter;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.UniCodeUtils;
import com.ralrato.entity.LgEvaluateObj;

import java.util.ArrayList;
import java.util.List;

public class PronounceReadingTrainFragment extends PronounceBaseFragment {


    /**
     * One bean per character of the syllable string, separators included, so the indexes line up
     * with the endIndex values in slowTimeBeans.
     */
    protected List<SpellCharacterBean> slowCharacterBeans;
    /**
     * One bean per character of the word name, shown in the fast-read list.
     */
    protected List<SpellCharacterBean> fastCharacterBeans;
    protected List<SpellCharacterBean> slowTimeBeans;//分频读  拼读的音节长度，以及耗时
    protected FastCharacterAdapter fastCharacterRyAdapter;

    private SlowCharacterAdapter slowCharacterAdapter;

    private RecyclerView rv_slow;
    private RecyclerView rv_fast;

    private TextView tv_syllableSlow;
    private TextView tv_syllableFast;
    private LinearLayout rl_slow;
    private LinearLayout rl_fast;

    /**
     * Index into slowTimeBeans of the next syllable to light up; startSubModelTrain lights
     * syllable 0 at once and sets this to 1.
     */
    private int slowTrainIndex;


    private DonutProgress donutProgress;
    private RelativeLayout rl_recorder;
    private RelativeLayout rl_countTime;
    private CountTimeView countTimeView;
    private ImageView img_completeLogo;

    private View img_slowUp;
    private View img_slowDown;
    private View img_fastUp;
    private View img_fastDown;

    private View view_slowShadow;
    private View view_fastShadow;

    private TextView tv_alert;

    private TextView tv_giveUpTrain;

    private ImageView img_arrorSlow;
    /**
     * Progress ceiling of the slow phase; when a slow phase exists, fast-phase progress is also
     * offset by this amount.
     */
    private final int TOTALTIME_SLOWTRAIN = 4000;
    private final int TOTALTIME_FASTTRAIN = 3000;
    private boolean isQuality;
    private int totalScore;
    private int slowReadScore;//慢速朗读评分
    private String slowRecordUrl;
    private int fastReadScore;//快速朗读评分
    private String fastRecordUrl;
    /**
     * Starts true; splitData sets it to whether the syllable string has more than one part, so
     * every read of it after initView reflects the current word.
     */
    private boolean haiSlowTrain = true;

    private int trainState = 0;//0表示未训练  1表示训练中 2表示显示训练结果
    private boolean isResult;//表示是否显示结果页
    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_reading_train;
    }

    @Override
    protected void initView(View convertView) {
        // With no word nothing is bound and rl_recorder stays null, which the rl_recorder null
        // checks in later methods use to skip all work.
        if (wordArticulation == null) return;
        // Must run before the adapters are built and before the donut maximum is chosen, since
        // both use its lists and haiSlowTrain.
        splitData();
        img_slowUp = convertView.findViewById(R.id.img_slow_arror_top);
        img_slowDown = convertView.findViewById(R.id.img_slow_arror_down);

        img_fastUp = convertView.findViewById(R.id.img_fast_arror_top);
        img_fastDown = convertView.findViewById(R.id.img_fast_arror_down);

        view_slowShadow = convertView.findViewById(R.id.view_shadow_slow);
        view_fastShadow = convertView.findViewById(R.id.view_shadow_fast);

        rl_slow = (LinearLayout) convertView.findViewById(R.id.rl_slow);
        rl_fast = (LinearLayout) convertView.findViewById(R.id.rl_fast);

        img_arrorSlow = (ImageView) convertView.findViewById(R.id.img_arror_slow);
        rv_slow = (RecyclerView) convertView.findViewById(R.id.recycler_view_slow);
        rv_fast = (RecyclerView) convertView.findViewById(R.id.recycler_view_fast);
        rv_slow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_fast.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        slowCharacterAdapter = new SlowCharacterAdapter(getContext(), slowCharacterBeans, 0);
        fastCharacterRyAdapter = new FastCharacterAdapter(getContext(), fastCharacterBeans);

        rv_slow.setAdapter(slowCharacterAdapter);
        rv_fast.setAdapter(fastCharacterRyAdapter);


        img_pause = (ImageView) convertView.findViewById(R.id.img_pause);

        donutProgress = (DonutProgress) convertView.findViewById(R.id.donut_progress);
        donutProgress.setProgress(0);
        donutProgress.setMax(haiSlowTrain ? TOTALTIME_SLOWTRAIN : TOTALTIME_FASTTRAIN);
        rl_recorder = (RelativeLayout) convertView.findViewById(R.id.rl_recorder);


        tv_syllableSlow = (TextView) convertView.findViewById(R.id.tv_syllable_slow);
        tv_syllableFast = (TextView) convertView.findViewById(R.id.tv_syllable_fast);
        // Both labels show the same converted phonetic text; only their colours differ between
        // phases.
        tv_syllableSlow.setText(UniCodeUtils.convertToChinese(wordArticulation.getUS_phonetic()));
        tv_syllableFast.setText(UniCodeUtils.convertToChinese(wordArticulation.getUS_phonetic()));

        // A missing or unreadable font asset is only logged, and the labels keep their default
        // typeface.
        try {
            Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_syllableSlow.setTypeface(fontFace);
            tv_syllableFast.setTypeface(fontFace);
        } catch (Exception e) {
            Log.e("faYin", "error:" + e);
        }

        rl_countTime = (RelativeLayout) convertView.findViewById(R.id.rl_count_time);
        countTimeView = (CountTimeView) convertView.findViewById(R.id.counttime_view);
        img_completeLogo = (ImageView) convertView.findViewById(R.id.img_complete_logo);
        tv_alert = ((TextView) convertView.findViewById(R.id.tv_spell_memory_write_alert));

        tv_giveUpTrain = (TextView) convertView.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setOnClickListener(this);
        // Placed after every view lookup because the reset touches most of them, and it returns
        // early while rl_recorder is null.
        resetReadingTrainStyle();


        // The is_alert argument shows the alert image and then picks the arrow or alert image
        // according to whether a slow phase exists.
        boolean isAlert = getArguments().getBoolean("is_alert");
        convertView.findViewById(R.id.img_alert_slow).setVisibility(isAlert ? View.VISIBLE : View.GONE);
        if (isAlert && haiSlowTrain) {
            img_arrorSlow.setImageResource(R.mipmap.klg_more_speech_step2);
        }
        if (isAlert && !haiSlowTrain) {
            ImageView img_alert_slow = (ImageView) convertView.findViewById(R.id.img_alert_slow);
            img_alert_slow.setImageResource(R.mipmap.klg_more_speech_word);
        }

    }

    /**
     * Fills the three bean lists from wordArticulation and decides whether a slow phase exists.
     */
    private void splitData() {
        fastCharacterBeans = new ArrayList<>();
        slowCharacterBeans = new ArrayList<>();
        slowTimeBeans = new ArrayList<>();
        for (int i = 0; i < wordArticulation.getKlgName().length(); i++) {


            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(wordArticulation.getKlgName().substring(i, i + 1));
            fastCharacterBeans.add(spellCharacterBean);
        }

        int nowIndex = -1;//音节存储字母的下标
        // Splits on a middle dot or a hyphen; a syllable string with neither yields one part,
        // which turns the slow phase off below.
        String[] syllables = wordArticulation.getSyllable().split("·|-");
        for (int i = 0; i < syllables.length; i++) {
            // endIndex is the position of the syllable's last character in the full syllable
            // string. For "ap·ple", "ap" gets endIndex -1+2=1 and nowIndex becomes 2 past the dot,
            // then "ple" gets 2+3=5.
            int endIndex = nowIndex + syllables[i].length();
            nowIndex = endIndex + 1;
            // Cumulative mark where this syllable's time slot ends, using integer division. Three
            // syllables give 1333, 2666 and 4000; two give 2000 and 4000.
            int time = (i + 1) * TOTALTIME_SLOWTRAIN / syllables.length;

            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(syllables[i]);
            spellCharacterBean.setEndIndex(endIndex);
            spellCharacterBean.setTimeLength(time);
            slowTimeBeans.add(spellCharacterBean);
        }


        // Keeps separators as their own beans so the slow adapter's positions match the endIndex
        // values above.
        for (int i = 0; i < wordArticulation.getSyllable().length(); i++) {
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(wordArticulation.getSyllable().substring(i, i + 1));
            slowCharacterBeans.add(spellCharacterBean);
        }
        haiSlowTrain = syllables.length > 1;

    }

    /**
     * Styles the two panels from pronounceState: the slow panel is highlighted in SLOWDREAD and
     * the fast panel otherwise, with arrows, shadows, text colours and adapter modes switched to
     * match.
     */
    private void changeReadingTrainState                () {
        // The cast requires the slow syllable label to sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_syllableSlow.getLayoutParams();

        if (pronounceState == PronounceState.SLOWDREAD) {
            Log.e("faYin", "");
            rl_fast.setBackground(null);
            rl_slow.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);

            img_slowUp.setVisibility(View.VISIBLE);
            img_slowDown.setVisibility(View.VISIBLE);
            view_slowShadow.setVisibility(View.VISIBLE);
            img_fastUp.setVisibility(View.INVISIBLE);
            img_fastDown.setVisibility(View.INVISIBLE);
            view_fastShadow.setVisibility(View.INVISIBLE);
            slowCharacterAdapter.setTrainMode(1);

            fastCharacterRyAdapter.setTrainModel(false);
            fastCharacterRyAdapter.changeRepeat(-1);
            img_arrorSlow.setImageResource(R.mipmap.klg_icon_arror_down_gray);
            tv_syllableSlow.setTextColor(0xffffffff);
            tv_syllableFast.setTextColor(Color.parseColor("#b9b9b9"));

            layoutParams.topMargin = KlgToolUtils.dip2px(getContext(), 5);
            tv_syllableSlow.setLayoutParams(layoutParams);
            // Entering the slow phase restarts the donut from zero.
            donutProgress.setProgress(0);
        } else {
            rl_slow.setBackgroundResource(R.mipmap.klg_icon_articulate_tansparent_bg);
            rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
            view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);

            fastCharacterRyAdapter.setTrainModel(true);
            slowCharacterAdapter.setTrainMode(2);
            img_arrorSlow.setImageResource(R.mipmap.klg_icon_arror_down_bule);
            tv_syllableSlow.setTextColor(Color.parseColor("#b9b9b9"));
            tv_syllableFast.setTextColor(0xffffffff);
            layoutParams.topMargin = KlgToolUtils.dip2px(getContext(), 2);
            tv_syllableSlow.setLayoutParams(layoutParams);
            img_slowUp.setVisibility(View.INVISIBLE);
            img_slowDown.setVisibility(View.INVISIBLE);
            view_slowShadow.setVisibility(View.INVISIBLE);
            img_fastUp.setVisibility(View.VISIBLE);
            img_fastDown.setVisibility(View.VISIBLE);
            view_fastShadow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns the screen to its pre-recording state and chooses the starting phase. It is used on
     * pause, when a recording phase is resumed, and after the result countdown.
     */
    private void resetReadingTrainStyle() {
        Log.e("11111", "pronounceState:" + pronounceState);
        if (rl_recorder == null) return;
        isResult = false;
        img_pause.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        donutProgress.setMax(haiSlowTrain ? TOTALTIME_SLOWTRAIN : TOTALTIME_FASTTRAIN);
        countTimeView.setVisibility(View.VISIBLE);
        img_completeLogo.setVisibility(View.GONE);

        // Single-syllable words hide the slow panel and its arrow and begin straight in FASTREAD.
        if (!haiSlowTrain) {
            rl_slow.setVisibility(View.GONE);
            img_arrorSlow.setVisibility(View.GONE);
            pronounceState = PronounceState.FASTREAD;
            fastCharacterRyAdapter.changeRepeat(-1);
            img_slowUp.setVisibility(View.INVISIBLE);
            img_slowDown.setVisibility(View.INVISIBLE);
            view_slowShadow.setVisibility(View.INVISIBLE);
            img_fastUp.setVisibility(View.VISIBLE);
            img_fastDown.setVisibility(View.VISIBLE);
            view_fastShadow.setVisibility(View.VISIBLE);
        } else {
            pronounceState = PronounceState.SLOWDREAD;
            slowCharacterAdapter.changeRepeat(-1);
        }
        // pronounceState is assigned before changeReadingTrainState so the panel styling matches
        // the chosen starting phase.
        trainState = 0;
        changeReadingTrainState();

        rl_countTime.setVisibility(View.GONE);


        tv_alert.setText(R.string.klg_start_phonetic_train_alert);

        tv_giveUpTrain.setVisibility(View.INVISIBLE);
    }

    //重置快速读的训练样式
    private void resetFastReadingTrainStyle() {
        trainState = 0;
        changeReadingTrainState();
        if (!haiSlowTrain) {
            rl_slow.setVisibility(View.GONE);
            img_arrorSlow.setVisibility(View.GONE);
            pronounceState = PronounceState.FASTREAD;
        } else {
            pronounceState = PronounceState.SLOWDREAD;
            slowCharacterAdapter.changeRepeat(-1);
        }
    }

    @Override
    protected void startSubModelTrain() {
        if (rl_recorder == null) return;
        rl_recorder.setVisibility(View.VISIBLE);
        if (pronounceState == PronounceState.SLOWDREAD) {
            slowTrainIndex = 0;
            // Lights the first syllable immediately, so progress ticks only need to advance from
            // index 1 onward.
            slowCharacterAdapter.changeRepeat(slowTimeBeans.get(0).getEndIndex());
            slowTrainIndex++;

            donutProgress.setMax(haiSlowTrain ? TOTALTIME_SLOWTRAIN : TOTALTIME_FASTTRAIN);
        } else {
            if (pronounceState == PronounceState.FASTREAD) {
                fastCharacterRyAdapter.setTrainModel(true);
                // The fast list gets 1 here, while resets pass -1 and a failed result passes 0.
                fastCharacterRyAdapter.changeRepeat(1);
                donutProgress.setVisibility(View.VISIBLE);
                rl_recorder.setVisibility(View.VISIBLE);
                donutProgress.setMax(TOTALTIME_FASTTRAIN);

            }
        }

    }

    @Override
    protected void upDateRecordAnswerProgress(int progress) {
        trainState = 1;
        // Without a slow phase the progress is used as is, and the recording stops once it reaches
        // 3000.
        if (!haiSlowTrain) {
            if (donutProgress != null)
                donutProgress.setProgress(progress);
            if (progress >= TOTALTIME_FASTTRAIN) {
                Log.e("aaaa", "快速朗读 结束作答，结束打分");
                stopRecordSpeechEvaluation();
            }

            return;
        }
        if (pronounceState == PronounceState.FASTREAD) {
            // With a slow phase, fast-phase progress is counted on from TOTALTIME_SLOWTRAIN, the
            // start value getStratTrainProgress reports in that case. Subtracting rebases it, so
            // 5500 shows as 1500 on the donut.
            progress -= TOTALTIME_SLOWTRAIN;
        }
        if (donutProgress != null)
            donutProgress.setProgress(progress);
        if (pronounceState == PronounceState.SLOWDREAD) {
            // The slow phase stops only after progress passes 4000, not on reaching it, unlike the
            // fast phase's >= 3000.
            if (progress > TOTALTIME_SLOWTRAIN) {
                Log.e("aaaa", "慢速朗读 结束作答，结束打分");
                stopRecordSpeechEvaluation();
            } else {
                // Advances at most one syllable per tick, and stops advancing once the last
                // syllable has been lit.
                if (slowTrainIndex > 0 && slowTrainIndex < slowTimeBeans.size()) {
                    // For "ap·ple", slowTrainIndex is 1 after start; the first tick above 2000
                    // lights up to index 5, scrolls the list there and moves the index to 2,
                    // ending further advances.
                    if (progress > slowTimeBeans.get(slowTrainIndex - 1).getTimeLength()) {
                        Log.e("aaaaa", "慢速朗读...." + slowTimeBeans.get(slowTrainIndex).getEndIndex());
                        slowCharacterAdapter.changeRepeat(slowTimeBeans.get(slowTrainIndex).getEndIndex());
                        scrollIndex(rv_slow, slowTimeBeans.get(slowTrainIndex).getEndIndex(), wordArticulation.getSyllable().length(), true);
                        slowTrainIndex++;
                    }

                }
            }
        } else {
            if (progress >= TOTALTIME_FASTTRAIN) {
                Log.e("aaaa", "快速朗读 结束作答，结束打分");
                stopRecordSpeechEvaluation();
            }
        }
    }

    @Override
    protected void onSuccessSpeechEvaluation(int pronouceScore, String recordUrl, LgEvaluateObj result) {
        if (pronounceState == PronounceState.SLOWDREAD) {
            // Switching state before restyling makes changeReadingTrainState highlight the fast
            // panel.
            pronounceState = PronounceState.FASTREAD;
            changeReadingTrainState();
            startDripMusic();
            slowReadScore = pronouceScore;
            slowRecordUrl = recordUrl;
        } else {
            trainState = 2;
            // Puts the phase back to the starting one, so a following reset or run begins
            // correctly.
            pronounceState = haiSlowTrain ? PronounceState.SLOWDREAD : PronounceState.FASTREAD;
            Log.e("aaaa", "快速朗读评分结束...");
            fastReadScore = pronouceScore;
            fastRecordUrl = recordUrl;
            if (haiSlowTrain) {
                // Weighted 40/60 and truncated by the int cast. Slow 75 with fast 82 gives
                // 30+49.2=79.2, stored as 79.
                totalScore = (int) (slowReadScore * 0.4f + fastReadScore * 0.6f);
            } else {
                totalScore = pronouceScore;
            }
            isQuality = totalScore >= KlgConstant.SCORE_QUALITY;
            // A total below the threshold marks the fast panel yellow, turns its label red and
            // passes 0 to the fast list.
            if (rl_fast != null && !isQuality) {
                rl_fast.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
                view_fastShadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
                fastCharacterRyAdapter.changeRepeat(0);
                tv_syllableFast.setTextColor(0xffff0000);
            }
            // Set before the result is shown; resetReadingTrainStyle clears it again.
            isResult = true;
            upDateTrainResult(isQuality, totalScore);
            playResultMusic(isQuality);

            List<String> recordUrls = new ArrayList<>();
            if (haiSlowTrain && !TextUtils.isEmpty(slowRecordUrl)) {
                recordUrls.add(slowRecordUrl);
            }
            recordUrls.add(fastRecordUrl);

            showReadingTrainResult();
            startSecondTimer();
        }
    }

    //显示训练结果
    private void showReadingTrainResult() {
        if (rl_recorder == null) return;
        rl_recorder.setVisibility(View.GONE);
        if (isQuality) {
            // A pass picks its message from the is_more_enter argument; a fail always gets the
            // reading-error message.
            tv_alert.setText(getArguments().getBoolean("is_more_enter") ? R.string.klg_result_exit_train_for_pronounce : R.string.klg_result_pronounce_reading_correct);
        } else {
            tv_alert.setText(R.string.klg_result_pronounce_reading_error);
        }
        tv_alert.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        // Draws the countdown ring from zero before the result timer starts updating it.
        countTimeView.setAngle(0, 2000);
        tv_giveUpTrain.setVisibility(isQuality ? View.GONE : View.VISIBLE);
        img_completeLogo.setVisibility(isQuality ? View.VISIBLE : View.GONE);
        countTimeView.setVisibility(isQuality ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void pauseTrain(boolean isPause) {
        Log.e("aaaa", "朗读发音训练暂停，pauseTrain" + isPause);
        if (isPause) {
            resetReadingTrainStyle();
        } else {
            if (img_pause != null) {
                img_pause.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the donut's layout space so the pause image does not shift the
                // layout.
                donutProgress.setVisibility(View.INVISIBLE);
                rl_countTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void continueTrain() {
        switch (this.trainState) {
            // Interrupted while recording. A slow-phase run restarts from the beginning, while a
            // fast-phase run keeps slowReadScore and only clears the fast panel for another try.
            case 1:
                if (pronounceState == PronounceState.SLOWDREAD) {
                    Log.e("111401", "continueTrain3");
                    resetReadingTrainStyle();
                } else {
                    Log.e("111401", "continueTrain4");
                    if (img_pause != null) {
                        fastCharacterRyAdapter.changeRepeat(-1);
                        img_pause.setVisibility(View.GONE);
                        rl_recorder.setVisibility(View.GONE);
                        donutProgress.setProgress(0);
                    }
                }
                if (countTimeView != null) {
                    countTimeView.setVisibility(View.GONE);
                    tv_alert.setVisibility(View.GONE);
                }
                startDripMusic();
                break;
            // Interrupted while the result was showing: the result panel and its timer are shown
            // again.
            case 2:
                showReadingTrainResult();
                startSecondTimer();
                break;
            // Interrupted before recording began: the parent restarts the pronunciation training
            // only when it is a BasicTrainBaseFragment.
            case 0:
                if (getParentFragment() instanceof BasicTrainBaseFragment) {
                    ((BasicTrainBaseFragment) getParentFragment()).restartProunciatioTrain();
                }
                break;
            default:
                Log.e("111401", "continueTrain1");
                if (isResult) {
                    Log.e("111401", "continueTrain2");
                    showReadingTrainResult();
                    startSecondTimer();
                    break;
                }
                if (pronounceState == PronounceState.SLOWDREAD) {
                    Log.e("111401", "continueTrain3");
                    resetReadingTrainStyle();
                } else {
                    Log.e("111401", "continueTrain4");
                    if (img_pause != null) {
                        fastCharacterRyAdapter.changeRepeat(-1);
                        img_pause.setVisibility(View.GONE);
                        rl_recorder.setVisibility(View.GONE);
                        donutProgress.setProgress(0);
                    }
                }
                if (isResult) {
                    Log.e("111401", "continueTrain5");
                    showReadingTrainResult();
                    startSecondTimer();
                } else {
                    Log.e("111401", "continueTrain6");
                    if (countTimeView != null) {
                        countTimeView.setVisibility(View.GONE);
                        tv_alert.setVisibility(View.GONE);
                    }
                    startDripMusic();
                }
                break;


        }
    }

    @Override
    protected int getStratTrainProgress() {
        return haiSlowTrain ? TOTALTIME_SLOWTRAIN : 0;
    }

    @Override
    protected void updateCountTime(int curProgress, int totalProgress) {
        trainState = 0;
        if (rl_countTime != null) {
            rl_countTime.setVisibility(curProgress >= totalProgress ? View.GONE : View.VISIBLE);
            countTimeView.setAngle(curProgress, totalProgress);
        }
    }

    @Override
    protected void updateResultCountTime(int curProgress, int totalProgress) {
        if (countTimeView == null) return;
        trainState = 2;
        countTimeView.setAngle(curProgress, totalProgress);

        // Fires only on exact equality. Both pass and fail reset the screen and then pass
        // totalScore to enterPronunceRepeatNextTrain.
        if (curProgress == totalProgress) {
            Log.e("aaaa", "暂停。。。。" + isQuality);
            if (!isQuality) {
                resetReadingTrainStyle();
                enterPronunceRepeatNextTrain(totalScore, null);
            } else {
                resetReadingTrainStyle();
                enterPronunceRepeatNextTrain(totalScore, null);
            }
        }
    }

}
