/*
 * Runs a timed spelling drill for one word. The syllable string from the arguments is split into
 * one display item per letter, each with a 900 ms slot, followed by 3000 ms for reading the whole
 * word. After the first layout pass, enableStartTrain(0) is called, and startTrain then runs the
 * record timer alongside a speech evaluation. Each tick of upDateRecordProgress moves the
 * highlighted letter until the total time ends and evaluation stops. The evaluation callback maps
 * word scores back onto the letters, decides pass or fail, shows the result and plays a sound.
 * When the result countdown ends, the drill restarts or moves on; spellState lets continueTrain
 * resume the right phase.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.ui.adapter.SpellMemoryCharacterAdapter;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.klog.KLog;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：基础训练字符拼写拼音练习
 */
public class SpellMemoryWriteFragment extends BasicTrainBaseFragment implements KlgLocalMediaManager.OnPlayListener {

    private static final String TAG = "SpellMemoryWriteFragmen";

    private CountTimeView countTimeView;

    /**
     * One entry per displayed letter, in syllable order, built by splitSpellData and shared by the
     * adapter and the score mapping in onSuccessSpeechEvaluation.
     */
    protected List<SpellCharacterBean> spellCharacterBeans;

    private KlgCommonBean commonBean;

    private RecyclerView mRecyclerView;

    private SpellMemoryCharacterAdapter mAdapter;

    private DonutProgress donutProgress;
    private ImageView img_pause;

    private RelativeLayout rl_recorder;      // 作答
    private RelativeLayout rl_result;              // 作答结果

    private LinearLayout rl_spell;
    private View view_shadow;                        // 底部投影
    private TextView tv_alert;                // 闯关失败/闯关成功提示
    private ImageView img_completeLogo;                      // 闯关成功大图标

    // 闯关结束，再次挑战 或 进入拼写记忆/拼音拼写训练
    private TextView tv_trainAgain, tv_enterPhoneticTrain;
    private TextView tv_giveUpTrain;
    private boolean isEndResult;


    /**
     * Set true at each evaluation result and cleared by the first letter or whole-word score under
     * KlgConstant.SCORE_QUALITY; it decides retry versus next training when the result countdown
     * ends.
     */
    private boolean isQuality;              // 标识训练的结果
    /**
     * Alert text resource of the last result, 0 on a pass.
     */
    private int messageId;

    /**
     * Raw syllable including dots, hyphens and zero-width spaces; its full length, not the letter
     * count, is the bound passed to scrollIndex.
     */
    private String syllable;                // 获取字符串，用来处理分段的

    // 第一个遮罩 一般是展示3s 开始倒计时  第二个状态展示的拼写训练的过程  第三个状态是展示的最后成绩
    private enum SpellMemoryState {
        THREESOCOND,
        TRAINING,
        RESULT,
    }

    /**
     * continueTrain branches on this phase to restart, reset a recording, or resume the result
     * countdown.
     */
    private SpellMemoryState spellState = SpellMemoryState.THREESOCOND;


    // 设定：每个字符展示900ms，最后整体朗读给三秒的时间

    private String evaluationContent;                 // 西句评测 评测内容

    // 总体训练时常：字符个数*900+3000
    private int totalTime = 3 * 1000;

    /**
     * Per-letter slot of 30 * 30 = 900 ms; it is both the timeLength step and the divisor that
     * turns progress into a letter index.
     */
    private final int splitTime = 30 * 30;

    /**
     * Set on every progress tick while the ring exists and cleared on entering the final window,
     * so the whole-word signal is sent on each tick in the last 3000 ms.
     */
    private boolean showRecord;


    /**
     * 功能：设置布局，每个Fragment的布局文件布局文件
     *
     * @return fragment的视图资源文件
     */
    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }

    /**
     * 功能：初始化view，用户代码填充自己的初始化代码
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // Without a bean under klgCommonBean the empty layout is shown and no training is
        // scheduled.
        commonBean = (KlgCommonBean) getArguments().getParcelable("klgCommonBean");
        currentTrainTag = "spell_memory_write";
        if (commonBean == null) {
            showEmptyLayout();
            return;
        }
        showData(view);
        // Starting waits until the recycler has been laid out; the listener removes itself on its
        // first call, so enableStartTrain(0) runs once per view creation.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRecyclerView != null) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    enableStartTrain(0);
                }
            }
        });
    }

    protected void showData(View view) {
        // A ViewStub removes itself when inflated, so on later lookups this is null and inflation
        // is skipped.
        ViewStub viewStub = view.findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
        }
        // Must run before the adapter and donutProgress.setMax below, since it builds the letter
        // list and recomputes totalTime.
        splitSpellData();

        resultMediaManager = new KlgLocalMediaManager();

        mRecyclerView = view.findViewById(R.id.recycler_view_spell);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new SpellMemoryCharacterAdapter(spellCharacterBeans);
        // Training display mode; onSuccessSpeechEvaluation switches to result mode and
        // resetSpellTrainStyle switches back.
        mAdapter.setTrainModel(true, false);
        mRecyclerView.setAdapter(mAdapter);

        TextView tv_phonetic = view.findViewById(R.id.tv_us_phonetic);
        tv_phonetic.setText(commonBean.getUs_phonetic());
        // If the bundled font fails to load, the exception is only printed and the default
        // typeface stays.
        try {
            Typeface klgTypeFace = Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf");
            tv_phonetic.setTypeface(klgTypeFace);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        // The explanation is HTML, and scrolling keeps long meanings readable in a fixed-size
        // view.
        tv_meaning.setText(Html.fromHtml(commonBean.getExplain()));
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());

        donutProgress = view.findViewById(R.id.donut_progress);
        img_pause = view.findViewById(R.id.img_pause);
        rl_spell = view.findViewById(R.id.rl_spell);
        view_shadow = view.findViewById(R.id.view_shadow);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        rl_result = view.findViewById(R.id.rl_spell_result);

        img_pause.setOnClickListener(this);

        donutProgress.setProgress(0);
        // Progress is in milliseconds, so the ring fills over all letter slots plus 3000, e.g.
        // 5700 for three letters.
        donutProgress.setMax(totalTime);
        // The recorder area stays hidden until startTrain.
        rl_recorder.setVisibility(View.GONE);

        tv_trainAgain = view.findViewById(R.id.tv_btn_left);
        tv_enterPhoneticTrain = view.findViewById(R.id.tv_btn_right);
        tv_trainAgain.setText(R.string.klg_read_again);

        countTimeView = view.findViewById(R.id.counttime_view);

        tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = view.findViewById(R.id.tv_pass_train);
        // The give-up button stays hidden until a failing result supplies an alert message.
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        tv_giveUpTrain.setOnClickListener(this);

        img_completeLogo = view.findViewById(R.id.img_complete_logo);

        // The alert icon is shown only when the is_alert argument is true.
        view.findViewById(R.id.img_alert).setVisibility(getArguments().getBoolean("is_alert") ? View.VISIBLE : View.GONE);
        ImageView imageView = view.findViewById(R.id.img_alert);
        imageView.setImageResource(R.mipmap.klg_more_spelldictate);
    }

    /**
     * Drives the pre-start countdown and hides its block once currentTime reaches totalTime;
     * updates are dropped while convertView is null.
     */
    @Override
    protected void updateCountTime(int currentTime, int totalTime) {
        if (convertView == null) {
            return;
        }
        convertView.findViewById(R.id.rl_count_time).setVisibility(currentTime == totalTime ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(currentTime, totalTime);
    }

    /**
     * 功能：将音节拆分为单个字符
     */
    private void splitSpellData() {
        // Walks the syllable one char at a time. A middle dot or hyphen marks the next letter, a
        // zero-width space is ignored, an apostrophe or period attaches to the previous letter,
        // and anything else becomes a new letter. Example: a, b, middle dot, c gives three entries
        // with timeLengths 900, 1800 and 2700. Only c is flagged hasPoint, totalTime becomes 2700
        // + 3000 = 5700, and the evaluation text is a b c, then a comma and the klg name.
        spellCharacterBeans = new ArrayList<>();
        totalTime = 0;
        StringBuilder evaluateContent = new StringBuilder();
        // The spellArticulation argument and its syllable must be present, or the dereferences
        // here throw.
        WordArticulation wordArticulation = (WordArticulation) getArguments().getSerializable("spellArticulation");
        syllable = wordArticulation.getSyllable();

        // 如果音标上面带有点点，那么应该是重音的字符  hasPoint是标记下个字符有点点，hasLine是标记下个字符带有横线
        boolean hasPoint = false, hasLine = false;
        SpellCharacterBean spellCharacterBean = null;
        // 1-based so the first letter's timeLength is one full slot (900) and each later letter
        // ends one slot later.
        int charIndex = 1;

        for (int i = 0; i < syllable.length(); i++) {
            if (TextUtils.equals("\u00b7", "" + syllable.charAt(i))) {
                hasPoint = true;
            } else if (TextUtils.equals("\u200b", "" + syllable.charAt(i))) {
                //不处理零宽空格
            } else if (TextUtils.equals("-", "" + syllable.charAt(i))) {
                hasLine = true;
            }// 标记 ' 前一个字符
            else if (TextUtils.equals("'", "" + syllable.charAt(i))) {
                // An apostrophe before any letter has nothing to attach to and is dropped.
                if (spellCharacterBean != null) {
                    spellCharacterBean.setSpecialChar("" + syllable.charAt(i));
                    spellCharacterBean.setHasSpecialChar(true);
                }
            }// 标记 . 前一个字符
            else if (TextUtils.equals(".", "" + syllable.charAt(i))) {
                if (spellCharacterBean != null) {
                    spellCharacterBean.setSpecialChar("" + syllable.charAt(i));
                    spellCharacterBean.setHasSpecialChar(true);
                }
            } else {
                spellCharacterBean = new SpellCharacterBean();
                spellCharacterBean.setCharacter("" + syllable.charAt(i));
                spellCharacterBean.setTimeLength(charIndex * splitTime);
                spellCharacterBean.setHasPoint(hasPoint);
                spellCharacterBean.setHasLine(hasLine);
                if (spellCharacterBean.getCharacter() == null || TextUtils.isEmpty(spellCharacterBean.getCharacter()))
                    continue;
                spellCharacterBeans.add(spellCharacterBean);
                totalTime += splitTime;
                evaluateContent.append(syllable.charAt(i) + " ");
                charIndex++;
                // Markers apply only to the single letter that follows them.
                hasPoint = false;
                hasLine = false;
            }
        }

        // Fixed 3000 ms after the letters for reading the whole word.
        totalTime += 3 * 1000;

        // The klg name follows the spaced letters; onSuccessSpeechEvaluation treats a result
        // beyond the letter count as this whole-word reading.
        evaluateContent.append("," + wordArticulation.getKlgName());
        evaluationContent = evaluateContent.toString();

        KLog.json(new Gson().toJson(spellCharacterBeans));

    }

    @Override
    protected void startTrain() {
        Log.e(TAG, "startTrain");
        // Set before the null guard, so continueTrain sees TRAINING even if the views are missing.
        spellState = SpellMemoryState.TRAINING;
        if (rl_recorder == null) {
            return;
        }
        // Progress restarts at 0 and one immediate update shows the initial ring and highlight
        // before the first timer tick.
        recorderProgress = 0;
        rl_recorder.setVisibility(View.VISIBLE);
        upDateRecordProgress();
        startCountTimeTimer();
        startSpeechEvaluation(evaluationContent, "");
    }

    /**
     * Called with recorderProgress in milliseconds. It advances the letter highlight, signals the
     * whole-word phase in the final 3000 ms, and stops both timer and evaluation at totalTime.
     */
    @Override
    protected void upDateRecordProgress() {
        if (donutProgress != null) {
            donutProgress.setProgress(recorderProgress);

            // 有几个就划分几个段，然后每个字符单独展示的时候是一个字时间
            if (recorderProgress > (mAdapter.getShowIndex() + 1) * splitTime) {
                // Reached when progress passes the end of the shown letter's slot. Example:
                // showIndex 0 and progress 1000 > 900 gives 1000 / 900 = 1, so the adapter moves
                // to the second letter and the list scrolls to it.
                mAdapter.changeRepeat(recorderProgress / splitTime);
                scrollIndex(mRecyclerView, recorderProgress / splitTime, syllable.length(), true);
            }
            showRecord = true;
        }

        // In the last 3000 ms the adapter receives -2 for the whole-word phase; with a 5700 total,
        // this starts at 2700.
        if (recorderProgress + 3 * 1000 >= totalTime && showRecord) {
            showRecord = false;
            Log.e("aaaa", "字符拼写作答结束，开始3s的整体朗读");
            mAdapter.changeRepeat(-2);
        }

        // Once totalTime is reached, the timer and the speech evaluation are both stopped, ending
        // the recording phase.
        if (recorderProgress >= totalTime) {
            Log.e("aaaa", "作答结束");
            destroyCountTimeTimer();
            stopSpeechEvaluation(true);
        }
        // The current recording volume drives the sound animation on each tick.
        double amplitude = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
        audioAnimation((int) amplitude);
    }

    /**
     * Maps result scores onto letters in order and picks the outcome. choose stays 2 on a pass,
     * becomes 0 with a spelling-error message when a letter scores under
     * KlgConstant.SCORE_QUALITY, or 1 with a pronunciation message when the whole-word score does.
     * Only the first failure sets the message, since each check needs isQuality still true.
     * Example: three letters and four results send results 0 to 2 to the letters and read result 3
     * as the whole word.
     */
    @Override
    protected void onSuccessSpeechEvaluation(int overall, String content, LgEvaluateObj lgEvaluateObj) {
        Log.e("aaaa", "得分：" + overall);
        spellState = SpellMemoryState.RESULT;
        isQuality = true;

        // Local value that shadows the field; it is copied into the field just before the result
        // is shown.
        int messageId = 0;
        int choose = 2;

        isEndResult = true;
        int spellIndex = 0;


        int score;

        for (int i = 0; i < lgEvaluateObj.getResult().getWords().size(); i++) {
            // Once every letter is scored, the result at spellIndex is the whole-word reading; it
            // is checked and the loop ends.
            if (spellIndex > spellCharacterBeans.size() - 1) {
                Log.e("aaaa", "最后一个单词 ：" + lgEvaluateObj.getResult().getWords().get(spellIndex).getWord());

                if (isQuality && lgEvaluateObj.getResult().getWords().get(spellIndex).getScores().getOverall() < KlgConstant.SCORE_QUALITY) {
                    isQuality = false;
                    messageId = R.string.klg_pronounce_unstandard;
                    choose = 1;
                }
                break;
            }

            // 遇到分隔符直接给满分并跳过
            if (spellCharacterBeans.get(i).getCharacter().equals("-")) {
                if (spellIndex >= spellCharacterBeans.size()) break;
                spellCharacterBeans.get(spellIndex).setScores(100);
                spellIndex++;
            }

            if (spellIndex >= spellCharacterBeans.size()) break;
            spellCharacterBeans.get(spellIndex).setScores(lgEvaluateObj.getResult().getWords().get(i).getScores().getOverall());
            score = spellCharacterBeans.get(spellIndex).getScores();
            spellIndex++;
            if (isQuality && score < KlgConstant.SCORE_QUALITY) {
                messageId = R.string.klg_spell_error;
                isQuality = false;
                choose = 0;
            }
        }

        // Passes the pass flag and overall score to the base class.
        updateTrainResult(isQuality, overall);

        Log.e("eee", "errorType" + ":" + choose);

        // The adapter gets the error kind and switches from training to result display.
        mAdapter.setErrorType(choose);
        mAdapter.setTrainModel(false, true);

        // Blue background and shadow for a pass, yellow for a failure.
        if (isQuality) {
            rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
            view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);

        } else {
            rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
            view_shadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
        }

        this.messageId = messageId;
        showSpellTrainResult(messageId);
        // upDateResultCountTime decides restart or advance when this result countdown completes.
        startSecondTimer();
        quesResultMuiscPlayer(isQuality);
    }

    /**
     * Returns every view to the pre-start layout and sets the phase back to THREESOCOND; used
     * before each restart and when pausing with true.
     */
    private void resetSpellTrainStyle() {
        if (rl_recorder == null) {
            return;
        }
        isEndResult = false;
        spellState = SpellMemoryState.THREESOCOND;
        img_pause.setVisibility(View.GONE);
        mAdapter.setTrainModel(true, false);
        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        donutProgress.setVisibility(View.VISIBLE);
        recorderProgress = 0;
        donutProgress.setProgress(0);
        tv_alert.setText(R.string.klg_start_spell_memory_write_train_alert);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        rl_result.setVisibility(View.GONE);

        countTimeView.setVisibility(View.VISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the recorder and starts the result countdown display from zero over TRAINRESULT_TIME.
     * A pass replaces the alert with a success text chosen by is_more_enter and shows the
     * completion logo instead of the countdown.
     */
    private void showSpellTrainResult(int messageId) {
        if (rl_recorder == null) {
            return;
        }
        rl_recorder.setVisibility(View.GONE);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        countTimeView.setAngle(0, TRAINRESULT_TIME);
        // messageId is 0 on a pass, so only a failure updates the alert and reveals the give-up
        // button.
        if (messageId != 0) {
            tv_alert.setText(messageId);
            tv_giveUpTrain.setVisibility(View.VISIBLE);
        }
        if (isQuality) {
            img_completeLogo.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.GONE);
            if (getArguments().getBoolean("is_more_enter")) {
                tv_alert.setText(R.string.klg_result_exit_train_for_spell_fill);
            } else {
                tv_alert.setText(R.string.klg_spell_memory_correct);
            }
        } else {
            img_completeLogo.setVisibility(View.GONE);
            countTimeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Before start, it resets and calls enableStartTrain(0) again; during recording, it resets and
     * calls startDripMusic, so a recording never resumes midway. In the result phase, only the
     * result timer restarts.
     */
    @Override
    protected void continueTrain() {
        Log.e("aaaa", "continueTrain：" + spellState);
        if (spellState == SpellMemoryState.THREESOCOND) {
            resetSpellTrainStyle();
            enableStartTrain(0);
        } else if (spellState == SpellMemoryState.TRAINING) {
            resetSpellTrainStyle();
            startDripMusic();
        } else {
            startSecondTimer();
        }
    }

    /**
     * true resets the whole attempt, while false shows the pause icon and hides the progress ring
     * and countdown.
     */
    @Override
    protected void pauseCurrentSubTrain(boolean isPause) {
        if (isPause) {
            resetSpellTrainStyle();
        } else {
            if (img_pause == null) return;
            img_pause.setVisibility(View.VISIBLE);
            donutProgress.setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
        }
    }

    /**
     * The back-press flag is ignored; both overloads behave the same.
     */
    @Override
    protected void pauseCurrentSubTrain(boolean isPause, boolean isbackPress) {
        pauseCurrentSubTrain(isPause);
    }

    /**
     * On completion the result timer is paused first; then a failure restarts the drill from the
     * pre-start phase and a pass moves to the next training.
     */
    @Override
    protected void upDateResultCountTime(int currentTime, int totalTime) {
        countTimeView.setAngle(currentTime, totalTime);
        if (currentTime == totalTime) {
            pauseSecondTimer();
            Log.e("aaaa", "暂停。。。。" + isQuality);

            if (!isQuality) {
                // 如果训练未通过，倒计时结束后重新开始训练
                resetSpellTrainStyle();
                enableStartTrain(0);
            } else {
                // 如果训练通过，直接进入下一个训练
                enterNextTrainModel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps within 500 ms of the last accepted one are ignored, using the timestamp field time
        // from the base class.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        v.getId();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores both button texts on leaving; tv_trainAgain is set whenever
        // tv_enterPhoneticTrain is.
        if (tv_enterPhoneticTrain != null) {
            tv_trainAgain.setText(R.string.klg_read_again);
            tv_enterPhoneticTrain.setText(R.string.klg_enter_phonetic_train);
        }
        // Stops any result sound while the fragment is not in front.
        pauseMeidaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultMediaManager != null) {
            // Frees the player held for result sounds.
            resultMediaManager.release();
        }
    }

    private void pauseMeidaPlayer() {
        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }
    }

    /**
     * Created in showData, so it stays null when the bean was missing, and the sound methods then
     * do nothing.
     */
    private KlgLocalMediaManager resultMediaManager;

    @Override
    protected void quesResultMuiscPlayer(boolean isQualityRespnse) {
        if (resultMediaManager == null) {
            return;
        }
        try {
            // The correct or error asset is opened and handed to the manager with this fragment as
            // listener; playback begins in onPrepare, and a missing asset is only logged.
            AssetFileDescriptor afd = getContext().getAssets().openFd(isQualityRespnse ? "klg_record_correct.mp3" : "klg_record_error.mp3");
            resultMediaManager.setUpMedia(afd, this);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the result sound as soon as the manager reports it is prepared.
     */
    @Override
    public void onPrepare() {
        if (resultMediaManager != null) {
            resultMediaManager.start();
        }
    }

    /**
     * The remaining player callbacks need no handling for a short result sound.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPausePlay() {

    }

    @Override
    public void onResumePlay() {

    }

    @Override
    public void onStopPlay() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSourceError() {

    }

    @Override
    public void onStartError() {

    }
}
