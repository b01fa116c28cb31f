/*
 * Runs one fill-in-the-blank spelling exercise. The word's syllable string is split at "·" and "-"
 * into letter beans shown in a horizontal list, and one or two segments chosen by stored
 * preferences are blanked out. After the base class's opening countdown, startTrain records speech
 * while upDateRecordProgress reveals one letter per 900 ms of recorderProgress and finally stops
 * the evaluation. onSuccessSpeechEvaluation scores the blanked letters and the whole word, shows a
 * blue or yellow result and starts a result countdown; when it ends the exercise either restarts
 * or moves on. spellState records which of three phases to resume after a pause.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.ui.adapter.FillSpellCharacterAdapter;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Also listens to its own result-sound player, so the sound starts once the media is prepared.
 */
public class FillSpellTrainFragment extends BasicTrainBaseFragment implements KlgLocalMediaManager.OnPlayListener {
    private static final String TAG = "SpellTrainFragment";


    /**
     * Zero-based segment index, counted by "·" and "-" separators, whose letters are blanked; -1
     * means none. Both indices are read from shared preferences in splitSpellData.
     */
    private int hideIndex = -1;
    private int hideSecondIndex = -1;
    //拆分的时间间隔单位ms
    private final int splitTime = 900;
    //总的录音时间
    private int totalTime = 3000;
    //每个拼写的信息
    protected List<SpellCharacterBean> spellCharacterBeans;

    /**
     * Phase that continueTrain uses to decide how to resume; it starts in the opening countdown
     * phase.
     */
    private SpellState spellState = SpellState.THREESOCOND;

    private String[] splitFillSpell;
    /**
     * Text sent to the evaluator: each hidden letter followed by a space, then a space and the
     * word's name, so onSuccessSpeechEvaluation treats the last evaluated word as the whole word.
     */
    private String evaluationContent;
    private String syllable;
    /**
     * Number of letter beans built, excluding separators, zero-width spaces, apostrophes and
     * periods; it bounds how far showIndex advances.
     */
    private int totalTrainWordCount;
    private int grade;
    /**
     * True when every scored hidden letter and the whole word reach KlgConstant.SCORE_QUALITY in
     * the latest evaluation.
     */
    private boolean isQuality;

    private RelativeLayout rl_recorder;
    private RelativeLayout rl_result;
    private LinearLayout rl_spell;
    private RecyclerView mRecyclerView;
    private DonutProgress donutProgress;
    private ImageView img_completeLogo, img_pause;
    private TextView tv_trainAgain, tv_enterPhoneticTrain, tv_alert, tv_giveUpTrain;
    private CountTimeView countTimeView;
    private FillSpellCharacterAdapter mAdapter;
    private KlgCommonBean commonBean;
    private KlgLocalMediaManager resultMediaManager;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }


    @Override
    protected void initView(View view) {
        commonBean = (KlgCommonBean) getArguments().getParcelable("klgCommonBean");
        currentTrainTag = "spell_fill";
        // With no bean only the empty layout shows and no data view is bound, which is why later
        // methods return early when rl_recorder or img_pause is null.
        if (commonBean == null) {
            showEmptyLayout();
        } else {
            showData(view);
            // Waits for the first layout pass before starting the countdown; the listener removes
            // itself, so the start happens once.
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

    }

    @Override
    public void onClick(View v) {
        // Ignores clicks within 500 ms of the previous one, so a double tap cannot act twice.
        if (System.currentTimeMillis() - time < 500) return;
        time = System.currentTimeMillis();
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_btn_left) {
            // Retry: the result countdown is paused first so its own expiry does not also restart
            // or advance, then the opening countdown starts again.
            pauseSecondTimer();
            enableStartTrain(0);
            resetSpellTrainStyle();
        } else if (viewId == R.id.tv_btn_right) {
            // Moves on to the next training whatever the result was.
            pauseSecondTimer();
            resetSpellTrainStyle();
            enterNextTrainModel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The buttons exist only if showData ran.
        if (tv_enterPhoneticTrain != null) {
            //重置录音和重新录音按钮
            tv_trainAgain.setText(R.string.klg_read_again);
            tv_enterPhoneticTrain.setText(R.string.klg_enter_phonetic_train);
        }
        pauseMeidaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultMediaManager != null) {
            resultMediaManager.release();
        }
    }

    protected void showData(View view) {
        // An inflated ViewStub is replaced by its layout, so on a repeated call the lookup returns
        // null and inflation is skipped.
        ViewStub viewById = view.findViewById(R.id.viewstub_main_data);
        if (viewById != null) {
            viewById.inflate();
        }
        // Must run before the adapter and progress setup: it builds the bean list and sets
        // totalTime, which becomes the ring's maximum.
        splitSpellData();
        //初始化结果音效播放器
        resultMediaManager = new KlgLocalMediaManager();
        //初始化拼写控件
        mRecyclerView = view.findViewById(R.id.recycler_view_spell);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new FillSpellCharacterAdapter(getContext(), spellCharacterBeans);
        mAdapter.setTrainModel(true, false);
        mRecyclerView.setAdapter(mAdapter);

        //音标
        TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
        tv_us_phonetic.setText(commonBean.getUs_phonetic());
        // 为字体设置自定义的字库：

        try {
            // If the font fails to load, the error is ignored and the default typeface stays.
            tv_us_phonetic.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "klg_droid_sans_bold.ttf"));
        } catch (Exception e) {
        }
        //释义
        TextView tv_meaning = view.findViewById(R.id.tv_meaning);
        tv_meaning.setText(Html.fromHtml(commonBean.getExplain()));
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());

        //初始化进度条控件
        donutProgress = view.findViewById(R.id.donut_progress);
        img_pause = view.findViewById(R.id.img_pause);
        rl_spell = view.findViewById(R.id.rl_spell);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        rl_result = view.findViewById(R.id.rl_spell_result);
        img_pause.setOnClickListener(this);
        donutProgress.setProgress(0);
        // totalTime is in ms, the same unit as recorderProgress, so the ring fills as recording
        // proceeds.
        donutProgress.setMax(totalTime);
        rl_recorder.setVisibility(View.GONE);


        //结果页面文字提示
        tv_trainAgain = view.findViewById(R.id.tv_btn_left);
        tv_enterPhoneticTrain = view.findViewById(R.id.tv_btn_right);
        tv_trainAgain.setText(R.string.klg_read_again);
        countTimeView = view.findViewById(R.id.counttime_view);
        tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = view.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setOnClickListener(this);
        img_completeLogo = view.findViewById(R.id.img_complete_logo);
        // The alert image shows only when the caller passes is_alert as true.
        view.findViewById(R.id.img_alert).setVisibility(getArguments().getBoolean("is_alert") ? View.VISIBLE : View.GONE);
        ((ImageView) view.findViewById(R.id.img_alert)).setImageResource(R.mipmap.klg_more_spellblank);
        resetSpellTrainStyle();

    }

    /**
     * Example: syllable "ba·na·na" with first hide index 1 and no second gives six beans, with "n"
     * and "a" of segment 1 hidden and the first "n" flagged hasPoint; totalTime is 6 × 900 + 3000
     * = 8400, and the evaluation text is "n a " followed by a space and the word's name.
     */
    private void splitSpellData() {
        spellCharacterBeans = new ArrayList<>();
        totalTime = 0;
        StringBuilder stringBuilder = new StringBuilder();
        WordArticulation spellArticulation = (WordArticulation) getArguments().getSerializable("spellArticulation");
        syllable = spellArticulation.getSyllable();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE);
        hideIndex = sharedPreferences.getInt("klg_fill_spell_hide_first_index", -1);
        hideSecondIndex = sharedPreferences.getInt("klg_fill_spell_hide_second_index", -1);
        splitFillSpell = syllable.split("·");
        Log.e("aaaa", syllable + splitFillSpell.length + "隐藏第" + hideIndex + "段,隐藏第" + hideSecondIndex + "段");
        int nowIndex = 0;
        boolean hasPoint = false;
        boolean hasLine = false;
        SpellCharacterBean temp = null;
        int j = 1;
        for (int i = 0; i < syllable.length(); i++) {
            // Separators advance the segment index and flag only the next letter bean, because the
            // flags are cleared after each letter is added.
            if (TextUtils.equals("·", syllable.charAt(i) + "")) {
                nowIndex++;
                hasPoint = true;
                continue;
            } else if (TextUtils.equals("-", syllable.charAt(i) + "")) {
                nowIndex++;
                hasLine = true;
                continue;
            } else if (TextUtils.equals("\u200b", syllable.charAt(i) + "")) {
                continue;
            } else if (TextUtils.equals("'", syllable.charAt(i) + "")) {
                if (temp != null) {
                    temp.setSpecialChar(syllable.charAt(i) + "");
                    temp.setHasSpecialChar(true);
                }
                continue;
            } else if (TextUtils.equals(".", syllable.charAt(i) + "")) {
                if (temp != null) {
                    temp.setSpecialChar(syllable.charAt(i) + "");
                    temp.setHasSpecialChar(true);
                }
                continue;
            }
            temp = new SpellCharacterBean();
            temp.setCharacter(syllable.charAt(i) + "");
            // Letter j, counted from 1, is due at j × 900 ms; the third letter, for example, is
            // due at 2700.
            temp.setTimeLength(j * splitTime);
            temp.setHasPoint(hasPoint);
            temp.setHasLine(hasLine);
            // A letter is hidden when its segment matches either stored index.
            boolean isHideWord = (hideIndex != -1 && nowIndex == hideIndex) || (hideSecondIndex != -1 && hideSecondIndex == nowIndex);
            temp.setHideWord(isHideWord);
            spellCharacterBeans.add(temp);
            hasLine = false;
            hasPoint = false;
            totalTime = totalTime + splitTime;
            totalTrainWordCount++;
            if (temp.isHideWord()) {
                stringBuilder.append(syllable.charAt(i) + " ");
            }
            j++;
        }
        totalTime += 3000;//增加3秒记录时间
        evaluationContent = stringBuilder.append(" " + spellArticulation.getKlgName()).toString();

    }


    /**
     * 重置拼写按钮为认读的样式
     */
    private void resetSpellTrainStyle() {
        // Does nothing when the data views were never bound.
        if (rl_recorder == null) return;
        spellState = SpellState.THREESOCOND;
        img_pause.setVisibility(View.GONE);
        mAdapter.setTrainModel(true, false);
        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);

        convertView.findViewById(R.id.view_shadow).setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        donutProgress.setVisibility(View.VISIBLE);
        recorderProgress = 0;
        donutProgress.setProgress(0);
        tv_alert.setText(R.string.klg_start_spell_fill_train_alert);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        // Clearing the flags lets upDateRecordProgress mark hidden letters again, starting from
        // the first.
        for (SpellCharacterBean bean : spellCharacterBeans) {
            bean.setTrain(false);
        }
        // With -1, the first tick at progress 0 (0 / 900 = 0 > -1) reveals index 0.
        showIndex = -1;
    }

    private void pauseSpellTrain() {
        // Shows the recorder area with the pause icon in place of the progress ring and clears the
        // ring's progress.
        if (rl_recorder == null) return;
        rl_recorder.setVisibility(View.VISIBLE);
        donutProgress.setVisibility(View.INVISIBLE);
        donutProgress.setProgress(0);
        img_pause.setVisibility(View.VISIBLE);
    }

    /**
     * 显示拼写结果
     *
     * @param errorRes 错误提示信息的资源id
     */
    private void showSpellTrainResult(@StringRes int errorRes) {
        if (rl_recorder == null) return;
        rl_recorder.setVisibility(View.GONE);
        tv_alert.setText(isQuality ? R.string.klg_result_correct_spell : R.string.klg_result_error_spell);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        countTimeView.setAngle(0, TRAINRESULT_TIME);
        // The error text replaces the failure text. The isQuality branch below would overwrite it,
        // but onSuccessSpeechEvaluation passes a nonzero id only when isQuality is false.
        if (errorRes != 0) {
            //有发音错误的提示，展示
            tv_alert.setText(errorRes);
            tv_giveUpTrain.setVisibility(View.VISIBLE);
        }
        if (isQuality) {
            img_completeLogo.setVisibility(View.VISIBLE);
            countTimeView.setVisibility(View.GONE);
            // Callers that pass is_more_enter get the exit text instead of the usual success text.
            if (getArguments().getBoolean("is_more_enter")) {
                tv_alert.setText(R.string.klg_result_exit_train_for_spell_fill);
            } else {
                tv_alert.setText(R.string.klg_spell_fill_correct);
            }
            tv_giveUpTrain.setVisibility(View.GONE);
        } else {
            img_completeLogo.setVisibility(View.GONE);
            countTimeView.setVisibility(View.VISIBLE);
            tv_giveUpTrain.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void updateCountTime(int currentProgress, int maxProgress) {
        if (convertView == null) return;
        // Hides the countdown once it reaches its maximum.
        convertView.findViewById(R.id.rl_count_time).setVisibility(currentProgress == maxProgress ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(currentProgress, maxProgress);
    }

    /**
     * 倒计时结束、开始拼写训练
     */
    @Override
    protected void startTrain() {
        Log.e(TAG, "onTrainStart");
        // The state is set before the guard, so it changes even when no views are bound.
        spellState = SpellState.TRAINING;
        if (rl_recorder == null) return;
        recorderProgress = 0;
        showIndex = -1;
        rl_recorder.setVisibility(View.VISIBLE);
        // The first call reveals the first letter at progress 0.
        upDateRecordProgress();
        startCountTimeTimer();
        startSpeechEvaluation(evaluationContent, "");
    }

    /**
     * Index of the last letter revealed to the adapter; it is -1 before any reveal and advances at
     * most one step per call.
     */
    private int showIndex = -1;
    /**
     * Set on each reveal and cleared when changeRepeat(-2) is sent after the last letter's slot.
     */
    private boolean isTrainShow;

    @Override
    protected void upDateRecordProgress() {
        if (donutProgress != null) {
            donutProgress.setProgress(recorderProgress);
            // Example: at 1850 ms, 1850 / 900 = 2, so a showIndex of 1 becomes 2; a late tick
            // catches up one step per call.
            if (recorderProgress / splitTime > showIndex && showIndex < totalTrainWordCount) {
                showIndex++;
                Log.e("aaaa", "recorderProgress/splitTime:" + recorderProgress / splitTime + "...showIndex:" + showIndex + "....totalTrainWordCount:" + totalTrainWordCount);
                // Each reveal also marks the first hidden bean not yet marked, so hidden letters
                // are marked in order, one per step, whatever letter sits at showIndex.
                for (SpellCharacterBean bean : spellCharacterBeans) {
                    if (bean.isHideWord() && !bean.isTrain()) {
                        bean.setTrain(true);
                        break;
                    }
                }
                mAdapter.changeRepeat(showIndex);
                scrollIndex(mRecyclerView, recorderProgress / splitTime, syllable.length(), true);
                isTrainShow = true;
            }
        }
        // Once every letter slot has passed (totalTime − 3000), the highlight is switched off with
        // -2 for the last three seconds.
        if (recorderProgress >= (totalTime - 3000) && isTrainShow) {
            isTrainShow = false;
            mAdapter.changeRepeat(-2);
        }
        // Recording ends at totalTime: the timer is destroyed first so no further ticks arrive,
        // then the evaluation is stopped.
        if (recorderProgress >= totalTime) {
            Log.e("aaaa", "作答结束");
            destroyCountTimeTimer();
            stopSpeechEvaluation(true);
        }
        //实时改变波纹
        audioAnimation((int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume());
    }

    @Override
    protected void onSuccessSpeechEvaluation(int grade, String json_string, LgEvaluateObj object) {
        spellState = SpellState.RESULT;
        this.grade = grade;
        isQuality = true;
        @StringRes int errorRes = 0;
        // errorType 2 means everything passed, 0 means a hidden letter failed, and 1 means the
        // letters passed but the whole word did not.
        int errorType = 2;
        // Words before the last are the hidden letters in order; the last is the whole word,
        // matching the layout of evaluationContent.
        for (int i = 0; i < object.getResult().getWords().size(); i++) {
            if (i != object.getResult().getWords().size() - 1) {
                int realyIndex = -1;
                for (SpellCharacterBean bean : spellCharacterBeans) {
                    // realyIndex counts the hidden beans seen so far and reaches i at the (i+1)th
                    // hidden bean; for example, word 1's score lands on the second hidden letter.
                    if (bean.isHideWord()) {
                        realyIndex++;
                    }
                    if (spellCharacterBeans.get(i).getCharacter().equals("-")) {
                        bean.setScores(100);
                        realyIndex++;
                        continue;
                    }
                    if (realyIndex == i) {
                        bean.setScores(object.getResult().getWords().get(i).getScores().getOverall());
                        // The first score below SCORE_QUALITY clears isQuality and sets errorType
                        // 0; after that, each inner pass stops at its match, just after writing
                        // the score.
                        if (isQuality) {
                            if (bean.getScores() < KlgConstant.SCORE_QUALITY) {
                                isQuality = false;
                                errorType = 0;
                            }
                        } else {
                            break;
                        }

                    }
                }
            } else {
                Log.e("aaaa", "最后一个单词 ：" + object.getResult().getWords().get(i).getWord());
                // The whole word is judged only if every letter passed, so a letter failure keeps
                // errorType 0 and no error message.
                if (isQuality && object.getResult().getWords().get(i).getScores().getOverall() < KlgConstant.SCORE_QUALITY) {
                    isQuality = false;
                    errorType = 1;
                    errorRes = R.string.klg_pronounce_unstandard;
                }
            }

        }

        updateTrainResult(isQuality, grade);
        mAdapter.setErrorType(errorType);

        // Switches the adapter to result display; the shadow and background turn yellow on failure
        // and stay blue on success.
        mAdapter.setTrainModel(false, true);
        convertView.findViewById(R.id.view_shadow).setBackgroundResource(isQuality ? R.mipmap.klg_icon_blue_shadow : R.mipmap.klg_icon_yellow_shadow);
        rl_spell.setBackgroundResource(isQuality ? R.mipmap.klg_icon_articulate_bg : R.mipmap.klg_icon_articulate_yellow_bg);
        showSpellTrainResult(errorRes);
        // Starts the result countdown, whose ticks are handled in upDateResultCountTime.
        startSecondTimer();
        quesResultMuiscPlayer(isQuality);
    }

    @Override
    protected void continueTrain() {
        Log.e("aaaa", "continueTrain：" + spellState);
        // Resumes by phase: during the countdown it restarts the countdown, during training it
        // resets the exercise, and in the result phase it restarts the result countdown.
        if (spellState == SpellState.THREESOCOND) {
            resetSpellTrainStyle();
            enableStartTrain(0);
        } else if (spellState == SpellState.TRAINING) {
            resetSpellTrainStyle();
            startDripMusic();
        } else {
            startSecondTimer();
        }

    }

    @Override
    protected void pauseCurrentSubTrain(boolean isPause) {
        // True returns the exercise to its opening state; false shows the pause icon and hides the
        // ring and the countdown.
        if (isPause) {
            resetSpellTrainStyle();
        } else {
            if (img_pause != null) {
                img_pause.setVisibility(View.VISIBLE);
                donutProgress.setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
            }
        }


    }


    /**
     * 更新成绩结果页的时间
     *
     * @param currentTime
     * @param countdownTime
     */
    @Override
    protected void upDateResultCountTime(int currentTime, int countdownTime) {
        countTimeView.setAngle(currentTime, countdownTime);
        // When the result countdown ends, a failure restarts the exercise and a success moves to
        // the next training.
        if (currentTime == countdownTime) {
            pauseSecondTimer();
            Log.e("aaaa", "暂停。。。。" + isQuality);
            if (!isQuality) {
                //重新开始拼写训练
                resetSpellTrainStyle();
                enableStartTrain(0);
            } else {
                enterNextTrainModel();
            }

        }
    }

    private void pauseMeidaPlayer() {
        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }
    }

    /**
     * 播放结算结果音乐
     *
     * @param result true为完成认读时播放正确的音乐，false为错误音乐
     */
    @Override
    protected void quesResultMuiscPlayer(boolean result) {
        // The player is null when showData never ran.
        if (resultMediaManager == null) return;
        try {
            AssetFileDescriptor afd = getContext().getAssets().openFd(result ? "klg_record_correct.mp3" : "klg_record_error.mp3");
            // This fragment is passed as the listener, so onPrepare starts playback; an asset that
            // cannot be opened is logged and no sound plays.
            resultMediaManager.setUpMedia(afd, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPrepare() {
        // Plays the result sound as soon as it is prepared.
        if (resultMediaManager != null) {
            resultMediaManager.start();
        }
    }

    @Override
    protected void pauseCurrentSubTrain(boolean isPause, boolean isOther) {
        // The isOther flag is ignored.
        pauseCurrentSubTrain(isPause);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPausePlay() {

    }

    @Override
    public void onStopPlay() {

    }

    @Override
    public void onResumePlay() {

    }

    @Override
    public void onSourceError() {

    }

    @Override
    public void onStartError() {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    /**
     * THREESOCOND is the opening countdown, TRAINING is recording, and RESULT is the result screen
     * with its countdown.
     */
    private enum SpellState {
        THREESOCOND, TRAINING, RESULT
    }
}
