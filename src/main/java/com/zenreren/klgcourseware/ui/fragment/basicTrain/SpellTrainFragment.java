/*
 * Runs a timed syllable-reading drill for one word. The syllable string from the arguments is
 * split into one item per character and shown in a horizontal list. A recording with speech
 * evaluation then runs for 900 ms per character while the progress ring and the highlighted item
 * advance, and the returned word scores decide pass or fail. spellState moves from THREESOCOND
 * (reset and countdown) to TRAINING to RESULT, and continueTrain reads it to decide how to resume
 * after a pause. On the result screen a 10-second countdown restarts the drill on a fail or moves
 * to the next step on a pass, while a correct or error sound plays.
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
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.ui.adapter.SpellCharacterAdapter;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：音频拼读界面
 */

public class SpellTrainFragment extends BasicTrainBaseFragment implements
        KlgLocalMediaManager.OnPlayListener {
    private static final String TAG = "SpellTrainFragment";
    private KlgCommonBean commonBean;
    private RelativeLayout rl_recorder;
    private ImageView img_pause;
    private TextView tv_trainAgain;
    private TextView tv_enterPhoneticTrain;
    private LinearLayout rl_spell;
    private RelativeLayout rl_result;
    private View view_shadow;
    private CountTimeView countTimeView;
    private TextView tv_alert;
    private DonutProgress donutProgress;
    private RecyclerView mRecyclerView;
    private SpellCharacterAdapter mAdapter;
    protected List<SpellCharacterBean> spellCharacterBeans;
    /**
     * Milliseconds of recording allotted to each character; every item's cumulative time length
     * and totalTime are multiples of it.
     */
    private final int splitTime = 900;
    /**
     * The 3000 start value is replaced in splitSpellData by character count times splitTime,
     * before showData uses it as the ring's maximum.
     */
    private int totalTime = 3000;
    /**
     * The syllable characters, each followed by a space, passed to speech evaluation as the
     * expected text.
     */
    private String evaluationContent;
    /**
     * Stays true only when every scored character reached KlgConstant.SCORE_QUALITY; it chooses
     * pass or fail for labels, backgrounds, sound and the result countdown outcome.
     */
    private boolean isQuality;
    /**
     * Holds the standard score of the last successful evaluation.
     */
    private int grade;
    private TextView tv_giveUpTrain;
    private ImageView img_completeLogo;
    private KlgLocalMediaManager resultMediaManager;//结果播放

    /**
     * THREESOCOND covers the reset layout before recording, TRAINING the recording itself, and
     * RESULT the scored screen; continueTrain branches on these.
     */
    private enum SpellState {
        THREESOCOND,
        TRAINING,
        RESULT
    }

    private SpellState spellState = SpellState.THREESOCOND;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_spell_train;
    }

    @Override
    protected void initView(View convertView) {
        // Arguments must be present here; a missing bean shows the empty layout and leaves every
        // view field null, which is why later methods check rl_recorder or img_pause for null.
        commonBean = (KlgCommonBean) getArguments().getParcelable("klgCommonBean");
        currentTrainTag = "spell";
        if (commonBean == null) {
            showEmptyLayout();
        } else {
            showData(convertView);
            // The listener removes itself on its first call, so the drill starts exactly once,
            // after the list has been laid out and can be scrolled.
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
    public void onClick(View view) {
        // Clicks within 500 ms of the previous accepted click are ignored, so a double tap cannot
        // restart or advance twice.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_btn_left) {//重新拼读
            // The result countdown is paused before restarting so it does not keep running into
            // the new attempt.
            pauseSecondTimer();
            enableStartTrain(0);
            resetSpellTrainStyle();
        } else if (id == R.id.tv_btn_right) {
            pauseSecondTimer();
            resetSpellTrainStyle();
            enterNextTrainModel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Puts back the plain button labels, dropping any "(Ns)" countdown suffix added on the
        // result screen.
        if (tv_enterPhoneticTrain != null) {
            tv_trainAgain.setText(R.string.klg_read_again);
            tv_enterPhoneticTrain.setText(R.string.klg_enter_phonetic_train);
        }
        pauseMeidaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(resultMediaManager!=null){
            resultMediaManager.release();
        }
    }

    /**
     * splitSpellData must run before the adapter and the ring are set up, because it builds
     * spellCharacterBeans and sets totalTime.
     */
    protected void showData(View convertView) {
        if (getArguments() == null) {
            return;
        }
        ViewStub viewStub = convertView.findViewById(R.id.viewstub_main_data);
        // After the first inflate the stub is gone from the view tree, so the lookup returns null
        // and inflation is skipped.
        if (viewStub != null) {
            viewStub.inflate();
        }
        splitSpellData();

        resultMediaManager = new KlgLocalMediaManager();

        mRecyclerView = convertView.findViewById(R.id.recycler_view_spell);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new SpellCharacterAdapter(getContext(), spellCharacterBeans);
        mAdapter.setTrainModel(true, false);
        boolean isAlert = getArguments().getBoolean("is_alert");
        mAdapter.setMoreShow(isAlert);
        mRecyclerView.setAdapter(mAdapter);
        TextView us_phonetic = convertView.findViewById(R.id.tv_us_phonetic);
        us_phonetic.setText(commonBean.getUs_phonetic());
        try {
            // If the font asset cannot be loaded, the phonetic text keeps its default typeface.
            us_phonetic.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "klg_droid_sans_bold.ttf"));
        } catch (Exception e) {
        }
        TextView tv_meaning = convertView.findViewById(R.id.tv_meaning);
        // The explanation is HTML and may be longer than its view, hence the scrolling movement
        // method.
        tv_meaning.setText(Html.fromHtml(commonBean.getExplain()));
        tv_meaning.setMovementMethod(new ScrollingMovementMethod());
        donutProgress = convertView.findViewById(R.id.donut_progress);
        img_pause = convertView.findViewById(R.id.img_pause);
        rl_spell = convertView.findViewById(R.id.rl_spell);
        view_shadow = convertView.findViewById(R.id.view_shadow);
        rl_recorder = convertView.findViewById(R.id.rl_recorder);
        rl_result = convertView.findViewById(R.id.rl_spell_result);

        img_pause.setOnClickListener(this);

        donutProgress.setProgress(0);
        // The ring's maximum equals totalTime, so a full ring means the recording has reached its
        // end.
        donutProgress.setMax(totalTime);
        rl_recorder.setVisibility(View.GONE);
        tv_trainAgain = convertView.findViewById(R.id.tv_btn_left);
        tv_enterPhoneticTrain = convertView.findViewById(R.id.tv_btn_right);
        tv_trainAgain.setText(R.string.klg_read_again);

        countTimeView = convertView.findViewById(R.id.counttime_view);

        tv_alert = convertView.findViewById(R.id.tv_spell_memory_write_alert);
        tv_giveUpTrain = convertView.findViewById(R.id.tv_pass_train);
        tv_giveUpTrain.setOnClickListener(this);

        img_completeLogo = convertView.findViewById(R.id.img_complete_logo);
        View img_alert = convertView.findViewById(R.id.img_alert);
        img_alert.setVisibility(getArguments().getBoolean("is_alert") ? View.VISIBLE : View.GONE);
        resetSpellTrainStyle();
    }

    /**
     * Worked example: for "ab·c'" the items are a(900), b(1800) and c(2700, hasPoint) with c's
     * special char "'", totalTime becomes 2700 and evaluationContent becomes "a b c ".
     */
    private void splitSpellData() {
        spellCharacterBeans = new ArrayList<>();
        totalTime = 0;
        StringBuilder evaluationContentBuilder = new StringBuilder();
        String syllable = ((WordArticulation) getArguments().getSerializable("spellArticulation")).getSyllable();
        SpellCharacterBean spellCharacterBean = null;
        int time = 1;
        boolean hasPoint = false;
        boolean hasLine = false;
        for (int i = 0; i < syllable.length(); i++) {
            // "·" and "-" produce no item; they only flag the next character as coming after a
            // point or a line.
            if (TextUtils.equals("·", syllable.charAt(i) + "")) {
                hasPoint = true;
            } else if (TextUtils.equals("-", syllable.charAt(i) + "")) {
                hasLine = true;
            } else if (TextUtils.equals("'", syllable.charAt(i) + "")) {
                // "'" and "." attach to the previous item; if they come first, when there is no
                // item yet, they are dropped.
                if (spellCharacterBean != null) {
                    spellCharacterBean.setSpecialChar(syllable.charAt(i) + "");
                    spellCharacterBean.setHasSpecialChar(true);
                }
            } else if (TextUtils.equals(".", syllable.charAt(i) + "")) {
                if (spellCharacterBean != null) {
                    spellCharacterBean.setSpecialChar(syllable.charAt(i) + "");
                    spellCharacterBean.setHasSpecialChar(true);
                }
            } else {
                spellCharacterBean = new SpellCharacterBean();
                spellCharacterBean.setCharacter(syllable.charAt(i) + "");
                // time counts items from 1, so each time length is the cumulative end of that
                // character's slot, not its own duration.
                spellCharacterBean.setTimeLength(time * splitTime);
                spellCharacterBean.setHasPoint(hasPoint);
                spellCharacterBean.setHasLine(hasLine);
                spellCharacterBeans.add(spellCharacterBean);
                totalTime += splitTime;
                evaluationContentBuilder.append(syllable.charAt(i)).append(" ");
                time++;
                hasPoint = false;
                hasLine = false;
            }
        }
        evaluationContent = evaluationContentBuilder.toString();
    }

    /**
     * Returns the screen to its pre-recording layout and state; safe to call repeatedly, and a
     * no-op when the empty layout is shown.
     */
    private void resetSpellTrainStyle() {
        if (rl_recorder == null) {
            return;
        }
        spellState = SpellState.THREESOCOND;
        img_pause.setVisibility(View.GONE);
        mAdapter.setTrainModel(true, false);
        rl_recorder.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        donutProgress.setVisibility(View.VISIBLE);
        recorderProgress = 0;
        donutProgress.setProgress(0);
        tv_alert.setText(R.string.klg_start_spell_train_alert);
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
        tv_giveUpTrain.setVisibility(View.INVISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        // Scrolls the list back to its first item without animation.
        scrollIndex(mRecyclerView, 0, commonBean.getKlgName().length(),
                false);
    }

    /**
     * 点击暂停之后状态
     */
    private void pauseSpellTrain() {
        // Shows the recorder panel with the pause image and hides the ring.
        if (rl_recorder == null) {
            return;
        }
        rl_recorder.setVisibility(View.VISIBLE);
        donutProgress.setVisibility(View.INVISIBLE);
        donutProgress.setProgress(0);
        img_pause.setVisibility(View.VISIBLE);
    }

    /**
     * 拼读结果
     */
    private void showSpellTrainResult() {
        if (rl_recorder == null) {
            return;
        }
        // The result buttons get click listeners only here, so they do not respond before the
        // first result.
        tv_enterPhoneticTrain.setOnClickListener(this);
        tv_trainAgain.setOnClickListener(this);
        rl_recorder.setVisibility(View.GONE);

        rl_result.setVisibility(View.GONE);
        // A pass shows the exit text when the "is_more_enter" argument is set, otherwise the
        // correct text; a fail always shows the error text.
        if (isQuality) {
            if (getArguments().getBoolean("is_more_enter")) {
                tv_alert.setText(R.string.klg_result_exit_train_for_spell);
            } else {
                tv_alert.setText(R.string.klg_result_correct_spell);
            }
        } else {
            tv_alert.setText(isQuality ? R.string.klg_result_correct_spell : R.string.klg_result_error_spell);
        }
        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
        // Starts the countdown dial at zero for the result period.
        countTimeView.setAngle(0, TRAINRESULT_TIME);

        // A pass shows the completion logo instead of the give-up button and dial; a fail shows
        // the yellow background and shadow.
        tv_giveUpTrain.setVisibility(isQuality ? View.GONE : View.VISIBLE);
        img_completeLogo.setVisibility(isQuality ? View.VISIBLE : View.GONE);
        countTimeView.setVisibility(isQuality ? View.GONE : View.VISIBLE);

        rl_spell.setBackgroundResource(isQuality ? R.mipmap.klg_icon_articulate_bg : R.mipmap.klg_icon_articulate_yellow_bg);
        view_shadow.setBackgroundResource(isQuality ? R.mipmap.klg_icon_blue_shadow : R.mipmap.klg_icon_yellow_shadow);
    }

    @Override
    protected void updateCountTime(int countTime, int totalTime) {
        if (convertView == null) {
            return;
        }
        convertView.findViewById(R.id.rl_count_time).setVisibility(countTime == totalTime ?
                View.GONE : View.VISIBLE);
        countTimeView.setAngle(countTime, totalTime);
    }

    @Override
    protected void startTrain() {
        Log.e(TAG, "onTrainStart");
        spellState = SpellState.TRAINING;
        if (rl_recorder == null) {
            return;
        }
        recorderProgress = 0;
        rl_recorder.setVisibility(View.VISIBLE);
        upDateRecordProgress();
        startCountTimeTimer();
        startSpeechEvaluation(evaluationContent, "");
    }

    @Override
    protected void upDateRecordProgress() {
        if (donutProgress != null) {
            donutProgress.setProgress(recorderProgress);
            if (recorderProgress > (mAdapter.getShowIndex() + 1) * splitTime) {
                mAdapter.changeRepeat(recorderProgress / splitTime);
                scrollIndex(mRecyclerView, recorderProgress / splitTime,
                        commonBean.getKlgName().length(), true);
            }
        }

        // Reaching totalTime stops the timer and ends evaluation, whose success callback then
        // builds the result.
        if (recorderProgress >= totalTime) {
            Log.e("aaaa", "作答结束");
            destroyCountTimeTimer();
            stopSpeechEvaluation(true);
        }
        // Drives the recording animation from the evaluation engine's current volume.
        audioAnimation((int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume());
    }

    @Override
    protected void onSuccessSpeechEvaluation(int standardScore, String recordPath,
                                             LgEvaluateObj lgEvaluateObj) {
        spellState = SpellState.RESULT;
        grade = standardScore;
        isQuality = true;
        int charCount = 0;
        for (int i = 0; i < lgEvaluateObj.getResult().getWords().size(); i++) {
            if (spellCharacterBeans.get(i).getCharacter().equals("-")) {
                if (charCount < spellCharacterBeans.size()) {
                    spellCharacterBeans.get(charCount).setScores(100);
                    charCount++;
                } else {
                    break;
                }
            }

            // Stops when there are more returned words than items, so extra scores are ignored.
            if (charCount >= spellCharacterBeans.size()) {
                break;
            }

            spellCharacterBeans.get(charCount).setScores(lgEvaluateObj.getResult().getWords()
                    .get(i).getScores().getOverall());

            int scores = spellCharacterBeans.get(charCount++).getScores();
            if (isQuality && scores < KlgConstant.SCORE_QUALITY) {
                isQuality = false;
            }
        }

        // Switches the adapter from training display to result display, so the items can show
        // their scores.
        mAdapter.setTrainModel(false, true);
        showSpellTrainResult();
        startSecondTimer();
        changeEnableShowPauseTrainDialogState(true);
        // The 10-second value is set here and shown as the suffix on whichever button the
        // countdown will trigger: the next-step button on a pass, the retry button on a fail.
        secondCountTime = 10;
        updateTrainResult(isQuality, standardScore);
        if (isQuality) {
            tv_trainAgain.setText(R.string.klg_read_again);
            tv_enterPhoneticTrain.setText(getString(R.string.klg_enter_phonetic_train) + "(" + secondCountTime + "s)");
        } else {
            tv_trainAgain.setText(getString(R.string.klg_read_again) + "(" + secondCountTime + "s)");
            tv_enterPhoneticTrain.setText(R.string.klg_enter_phonetic_train);
        }
        // Plays the correct or error sound for this result.
        quesResultMuiscPlayer(isQuality);
    }


    @Override
    protected void continueTrain() {
        Log.e("aaaa", "continueTrain：" + spellState);
        if (spellState == SpellState.THREESOCOND) {//重来
            resetSpellTrainStyle();
            enableStartTrain(0);
        } else if (spellState == SpellState.TRAINING) {//暂停返回继续
            resetSpellTrainStyle();
            startDripMusic();
        } else {//结果页面,继续跳转
            showSpellTrainResult();
            if (isQuality) {
                tv_trainAgain.setText(R.string.klg_read_again);
                tv_enterPhoneticTrain.setText(getString(R.string.klg_enter_phonetic_train) + "(" + secondCountTime + "s)");
            } else {
                tv_trainAgain.setText(getString(R.string.klg_read_again) + "(" + secondCountTime + "s)");
                tv_enterPhoneticTrain.setText(R.string.klg_enter_phonetic_train);
            }
            tv_trainAgain.setVisibility(View.VISIBLE);
            startSecondTimer();
        }
    }

    @Override
    protected void pauseCurrentSubTrain(boolean isResetStyle) {
        if (isResetStyle) {
            resetSpellTrainStyle();
        } else {
            if (img_pause != null) {
                img_pause.setVisibility(View.VISIBLE);
                donutProgress.setVisibility(View.INVISIBLE);
                convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
            }

        }
        pauseMeidaPlayer();

    }

    @Override
    protected void upDateResultCountTime(int currentTime, int totalTime) {
        countTimeView.setAngle(currentTime, totalTime);
        if (currentTime == totalTime) {
            pauseSecondTimer();
            Log.e("aaaa", "暂停。。。。" + isQuality);
            if (!isQuality) {//重来
                resetSpellTrainStyle();
                enableStartTrain(0);
            } else {//进入下一step
                enterNextTrainModel();
            }
        }
    }

    //暂停播放
    private void pauseMeidaPlayer() {
            if(resultMediaManager!=null){
                resultMediaManager.pause();
            }
    }

    @Override
    protected void quesResultMuiscPlayer(boolean isCorrect) {
        if (resultMediaManager == null) {
            return;
        }
        try {
            AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(isCorrect ?
                    "klg_record_correct.mp3" : "klg_record_error.mp3");
            resultMediaManager.setUpMedia(assetFileDescriptor, this);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPrepare() {
        if (resultMediaManager != null) {
            resultMediaManager.start();
        }
    }

    /**
     * The remaining playback callbacks are left empty; nothing on this screen reacts to buffering,
     * errors, stop, completion, pause or resume.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onStartError() {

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
    public void onPausePlay() {

    }

    @Override
    public void onResumePlay() {

    }

    @Override
    protected void pauseCurrentSubTrain(boolean isFullScreen,boolean isResetStyle) {
        pauseCurrentSubTrain(isFullScreen);
    }
}
