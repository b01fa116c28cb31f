/*
 * Runs the slow read-along step of a pronunciation drill: the word's syllable string is shown
 * letter by letter, a countdown from 3 plays, the learner is recorded for 3000 progress units
 * while syllables are highlighted in time, and the evaluation score is passed on to the next step.
 * splitData builds a per-letter list for the adapter and a per-syllable timing list from the
 * "·"-separated syllable string. The overridden hooks upDateRepeatProgress and
 * upDateRecordAnswerProgress walk through countdown, recording and highlighting, and they share
 * slowTrainIndex and trainState. continueTrain reads trainState to decide whether a resumed
 * session restarts the countdown or the recording.
 */
package com.zenreren.klgcourseware.ui.fragment.pronounceTrain;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.ui.adapter.SlowCharacterAdapter;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.PronunciatioTrainFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.UniCodeUtils;
import com.ralrato.entity.LgEvaluateObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢速跟读训练模块
 */

public class PronounceSlowRepeatTrainFragment extends PronounceBaseFragment {

    private static final String TAG = "PronounceSlowRepeatTrai";


    private ImageView img_completeLogo;
    private LinearLayout ll_soundTrack;
    private TextView tv_repeatTime;
    private DonutProgress donutProgress;
    private RelativeLayout rl_recorder, rl_countTime;
    private View view_shadowSlow;
    private CountTimeView countTimeView;
    private RecyclerView recyclerView;
    private SlowCharacterAdapter mAdapter;
    private TextView tv_alert, tv_giveUpTrain;


    private List<SpellCharacterBean> slowCharacterBeans;//分割后的字母数据
    private List<SpellCharacterBean> slowTimeBeans;//用来切换高亮显示的数据
    /**
     * Recording length in the same units as the progress given to upDateRecordAnswerProgress; it
     * is both the donut maximum and the stop threshold, while splitData repeats the value 3000 on
     * its own.
     */
    private final int TOTALTIME_SLOWTRAIN = 3000;


    private boolean isRecordState;//当前是否处于录音时的状态
    /**
     * Position in slowTimeBeans of the next syllable to highlight; 0 means none yet, and the end
     * of the countdown highlights syllable 0 and moves it to 1.
     */
    private int slowTrainIndex;

    private int slowScore;//慢速训练录音得分
    private String slowRecordUrl;//慢速训练录音路径
    /**
     * Set to 0 by reset, 1 on each countdown tick, 2 on each recording progress update, and 3
     * after evaluation or during the result countdown.
     */
    private int trainState = 0;//0倒计时  1准备录音跟读时状态 2等待评测状态 3评测完成状态


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronounce_slow_repeat_train;
    }

    @Override
    protected void initView(View view) {

        // Must run before the adapter is built, because the adapter receives slowCharacterBeans.
        splitData();//预先完成慢速训练模块所需数据的提取
        view_shadowSlow = view.findViewById(R.id.view_shadow_slow);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_slow);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SlowCharacterAdapter(getContext(), slowCharacterBeans, 1);
        recyclerView.setAdapter(mAdapter);
        TextView tvSyllableSlow = (TextView) view.findViewById(R.id.tv_syllable_slow);
        tvSyllableSlow.setText(UniCodeUtils.convertToChinese(wordArticulation.getUS_phonetic()));
        ll_soundTrack = (LinearLayout) view.findViewById(R.id.ll_sound_track);

        ImageView imgTrack01 = (ImageView) view.findViewById(R.id.img_track01);
        ImageView imgTrack02 = (ImageView) view.findViewById(R.id.img_track02);
        ImageView imgTrack03 = (ImageView) view.findViewById(R.id.img_track03);
        ImageView imgTrack04 = (ImageView) view.findViewById(R.id.img_track04);
        //第一次声柱都是统一高度
        volumeAnimationControl(imgTrack01, true);
        volumeAnimationControl(imgTrack02, true);
        volumeAnimationControl(imgTrack03, true);
        volumeAnimationControl(imgTrack04, true);


        tv_repeatTime = (TextView) view.findViewById(R.id.tv_repeat_time);
        rl_recorder = (RelativeLayout) view.findViewById(R.id.rl_recorder);
        img_pause = (ImageView) view.findViewById(R.id.img_pause);

        donutProgress = (DonutProgress) view.findViewById(R.id.donut_progress);
        donutProgress.setMax(TOTALTIME_SLOWTRAIN);//最大进度就是跟读时间
        rl_countTime = (RelativeLayout) view.findViewById(R.id.rl_count_time);
        countTimeView = (CountTimeView) view.findViewById(R.id.counttime_view);

        img_completeLogo = (ImageView) view.findViewById(R.id.img_complete_logo);
        tv_alert = (TextView) view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = (TextView) view.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        tv_giveUpTrain.setOnClickListener(this);
        // Runs only after every view is looked up, so its null guard on rl_recorder lets it
        // through.
        resetSlowRepeatTrainStyle();
        try {
            // If the font asset fails to load, the exception is swallowed and the syllable keeps
            // its default typeface.
            Typeface mTypeface = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tvSyllableSlow.setTypeface(mTypeface);
        } catch (Exception e) {
        }

    }


    /**
     * 因为慢速训练模块需要多次用到分割后的数据
     * 在本界面初始化阶段就准备好后期需要的数据
     *
     * slowCharacterBeans(应用于整个单词的音节各个字母的颜色变化)
     * slowTimeBeans(应用于对应每段跟读时间内音节高亮位置定位)
     */
    private void splitData() {

        slowCharacterBeans = new ArrayList<>();//一个字母一个Bean
        slowTimeBeans = new ArrayList<>();//3秒的跟读时间拆分成多个bean

        String syllable = wordArticulation.getSyllable();
        // Example: "ap·ple" gives ["ap","ple"]; endIndex goes -1+2=1 with timeLength
        // 3000*1/2=1500, then after skipping the separator 2+3=5 with timeLength 3000, so both
        // ends index letters of the full string, separators included. A string with no "·" yields
        // a single entry ending at 3000.
        String[] splits = syllable.split("·");
        int endIndex = -1;
        //首先循环的是每个音节（bean）
        for (int i = 0; i < splits.length; i++) {
            //当前音节的终点位置 = 前一个音节终点的位置（endIndex）+单个分割后音节的长度
            endIndex += splits[i].length();
            // Cumulative end time of syllable i; for n syllables the last one is always exactly
            // 3000, and integer division floors the others, e.g. 1000, 2000, 3000 for three.
            int timeLength = 3000 * (i + 1) / (splits.length);
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(splits[i]);
            spellCharacterBean.setEndIndex(endIndex);
            spellCharacterBean.setTimeLength(timeLength);
            slowTimeBeans.add(spellCharacterBean);
            //因为分割后，跳过了分割符，所以下一个音节的起始位置要在前一个endIndex上加1
            endIndex++;
        }

        //每个字母都对应一个bean
        for (int i = 0; i < syllable.length(); i++) {
            // Separators get their own bean too, so adapter positions match the endIndex values
            // computed above.
            SpellCharacterBean spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(syllable.substring(i, i + 1));
            slowCharacterBeans.add(spellCharacterBean);
        }
    }


    //重置慢速训练各种状态
    private void resetSlowRepeatTrainStyle() {
        // Called from initView and the hooks; returns quietly when the views are not yet found.
        if (rl_recorder == null)
            return;
        trainState = 0;
        isRecordState = false;
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setProgress(0);
        tv_repeatTime.setVisibility(View.GONE);
        ll_soundTrack.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        slowTrainIndex = 0;//切换单词颜色的索引归0，字母恢复到初始颜色
        mAdapter.changeRepeat(-1);
        img_pause.setVisibility(View.GONE);
        rl_countTime.setVisibility(View.GONE);
        tv_alert.setText(R.string.klg_start_repeat_train_alert);
    }

    @Override
    protected void upDateRecordAnswerProgress(int progress) {
        if (donutProgress != null)
            donutProgress.setProgress(progress);

        // Any recording progress marks the recording phase, which continueTrain handles by
        // restarting the recording.
        trainState = 2;
        // Once progress passes the end time of the previous syllable, the highlight is extended to
        // the current syllable's last letter. For "ap·ple" syllable 0 is lit at record start, and
        // above 1500 the highlight reaches index 5; slowTrainIndex then equals the list size, and
        // the check stops.
        if (slowTrainIndex > 0 && slowTrainIndex < slowTimeBeans.size() && progress >
                slowTimeBeans.get(slowTrainIndex - 1).getTimeLength()) {
            Log.e("aaaaa", "慢速朗读...." + slowTimeBeans.get(slowTrainIndex).getEndIndex());
            mAdapter.changeRepeat(slowTimeBeans.get(slowTrainIndex).getEndIndex());
            scrollIndex(recyclerView, slowTimeBeans.get(slowTrainIndex).getEndIndex(), wordArticulation.getSyllable().length(), true);
            slowTrainIndex = slowTrainIndex + 1;
        }
        // Reaching the full length ends recording and starts evaluation, which later reports
        // through onSuccessSpeechEvaluation.
        if (progress >= TOTALTIME_SLOWTRAIN) {//跟读时间结束后，直接进入评测阶段
            stopRecordSpeechEvaluation();
        }
    }


    /**
     * 反应倒计时的状态（说明当前是在准备状态，还是录音状态）
     *
     * @param repeatCount
     */
    @Override
    protected void upDateRepeatProgress(int repeatCount) {
        if (tv_repeatTime == null)
            return;
        // A count of 0 means the countdown finished; any other value is a countdown tick.
        if (repeatCount == 0) {//倒计时结束，进入录音
            isRecordState = true;
            tv_repeatTime.setVisibility(View.GONE);
            ll_soundTrack.setVisibility(View.GONE);
            rl_recorder.setVisibility(View.VISIBLE);
            // Highlights the first syllable at once and then moves the index to 1, so
            // upDateRecordAnswerProgress next compares against syllable 0's end time.
            if (slowTimeBeans != null && slowTimeBeans.size() > 0)
                mAdapter.changeRepeat(slowTimeBeans.get(0).getEndIndex());

            slowTrainIndex++;
            startRecordSpeechEvaluation("", wordArticulation.getKlgName());
        } else {//中间的倒计时
            trainState = 1;
            String content = String.format(getString(R.string.klg_repeat_time_count), repeatCount);
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.klg_high_list_color));
            // Colors only the character at offset 2 of the formatted text, so it relies on the
            // resource string placing a single-digit count there.
            spannableString.setSpan(colorSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_repeatTime.setText(spannableString);
        }
    }

    @Override
    protected void startSubModelTrain() {
        if (ll_soundTrack == null)
            return;
        ll_soundTrack.setVisibility(View.VISIBLE);
        tv_repeatTime.setVisibility(View.VISIBLE);
        // Shows the first countdown value; later ticks and the final 0 arrive through further
        // upDateRepeatProgress calls.
        upDateRepeatProgress(3);
    }


    /**
     * 评测完成后获取成功回调
     * @param score
     * @param filePath
     */
    @Override
    protected void onSuccessSpeechEvaluation(int score, String filePath, LgEvaluateObj lgEvaluateObj) {
         slowScore = score;
        slowRecordUrl = filePath;
        trainState = 3;
        // Resets the views and state to 0 before handing off, so a return to this step starts from
        // the countdown.
        resetSlowRepeatTrainStyle();
        enterPronunceRepeatNextTrain(slowScore,slowRecordUrl);
    }



    @Override
    protected void continueTrain() {
        // Resumes after a pause according to the phase reached; cases 2 and 3 sit after default
        // but keep their own labels.
        switch (trainState) {
            // Countdown not yet started: the parent restarts its current timed step with the start
            // alert.
            case 0:
                if (rl_recorder != null)//关闭显示录音界面
                    rl_recorder.setVisibility(View.GONE);
                if(getParentFragment() instanceof BasicTrainBaseFragment){
                    BasicTrainBaseFragment baseTrainFragment = (BasicTrainBaseFragment) getParentFragment();
                    baseTrainFragment.restartCurrentCountTimeTrain(R.string.klg_start_repeat_train_alert);
                }
                break;
            // No break: after the parent resumes playback, the default branch runs, restarting a
            // started recording from scratch or otherwise restarting the countdown at 3 with the
            // drip sound.
            case 1:
                if (rl_recorder != null)//关闭显示录音界面
                    rl_recorder.setVisibility(View.GONE);
                if(getParentFragment()instanceof PronunciatioTrainFragment){
                    PronunciatioTrainFragment pronunciatioTrainFragment=(PronunciatioTrainFragment) getParentFragment();
                    pronunciatioTrainFragment.continueRepeatPlay();
                }
                // 继续执行下面的状态判断
            default:
                if (isRecordState) {//录音窗口是否显示状态的判断
                    slowTrainIndex = 0;//索引要重新归零
                    img_pause.setVisibility(View.GONE);
                    donutProgress.setProgress(0);
                    donutProgress.setVisibility(View.VISIBLE);
                    mAdapter.changeRepeat(-1);//利用索引控制各音节颜色变化，这里重置颜色显示位置
                    upDateRepeatProgress(0);
                } else {//如果不在录音状态就切换到倒计时显示
                    resetSlowRepeatTrainStyle();
                    tv_repeatTime.setVisibility(View.VISIBLE);
                    ll_soundTrack.setVisibility(View.VISIBLE);
                    upDateRepeatProgress(3);
                    startDripMusic();//开始播放提示音乐
                }
                break;
            // Interrupted recording restarts from the beginning: index and highlight are cleared,
            // then upDateRepeatProgress(0) relights syllable 0 and starts a new evaluation.
            case 2:
                slowTrainIndex = 0;//索引要重新归零
                img_pause.setVisibility(View.GONE);
                donutProgress.setProgress(0);
                donutProgress.setVisibility(View.VISIBLE);
                mAdapter.changeRepeat(-1);
                upDateRepeatProgress(0);
                break;
            // Evaluation done or result shown: go back to a fresh countdown.
            case 3:
                resetSlowRepeatTrainStyle();
                tv_repeatTime.setVisibility(View.VISIBLE);
                ll_soundTrack.setVisibility(View.VISIBLE);
                upDateRepeatProgress(3);
                startDripMusic();//开始播放提示音乐
                break;
        }
    }


    @Override
    protected void pauseTrain(boolean isStop) {
        // A stop resets everything; a plain pause shows the pause icon inside the recorder area
        // instead of the donut, and hides the countdown views.
        if (isStop) {
            resetSlowRepeatTrainStyle();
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


    /**
     * 平滑移动几种状态的倒计时时间
     *
     * @param startTime 倒计时总时间
     */
    @Override
    protected void updateCountTime(int currentCountTime, int startTime) {
        if (rl_countTime != null) {
            // The countdown ring is hidden once the current time reaches the total.
            rl_countTime.setVisibility(currentCountTime >= startTime ? View.GONE : View.VISIBLE);
            countTimeView.setAngle(currentCountTime, startTime);
        }
    }


    /**
     * 平滑移动展示结果的倒计时时间
     *
     * @param startTime 倒计时总时间
     */
    @Override
    protected void updateResultCountTime(int currentCountTime, int startTime) {
        if (countTimeView == null) {
            return;
        }
        // Marks the finished state so continueTrain restarts from the countdown rather than the
        // recording.
        trainState = 3;
        countTimeView.setAngle(currentCountTime, startTime);
    }

}
