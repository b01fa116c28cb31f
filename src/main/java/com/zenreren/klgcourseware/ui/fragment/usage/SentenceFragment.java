/*
 * Turns a list of practice sentences, which mark blanks with "&*", into row beans for a
 * RecyclerView and into one space-joined text for speech evaluation. It then runs a read-aloud
 * exercise as a state machine held in currentUsageState. A countdown (THREESECOND) leads to a
 * first recording (SENTENCERECORD). A failed first read (SENTENCERESULT) plays the demonstration
 * audio and moves to a second recording (WORDRECORD), and the result (WORDRESULT) leads to the
 * next question. The evaluator's per-word scores are mapped back onto the beans in the same order
 * the text was built, so initEnglishContent and onSuccessSpeechEvaluation must stay in step.
 */
package com.zenreren.klgcourseware.ui.fragment.usage;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.Gson;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.HideWordModel;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SentenceLineTrainBean;
import com.zenreren.klgcourseware.entity.bean.SentenceTrainBean;
import com.zenreren.klgcourseware.entity.bean.WordTrainBean;
import com.zenreren.klgcourseware.ui.adapter.SentenceTrainAdapter;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Sentence read-aloud step of the usage training; the superclass drives timing, audio and
 * evaluation, and calls back into the overrides below.
 */
public class SentenceFragment extends UsageSubBaseFragment {
    private static final String TAG = "UsageSubFragment";
    /**
     * Regex for the literal blank marker "&*"; the star is escaped because String.split takes a
     * regular expression.
     */
    private static final String splitFlag = "&\\*";
    private ImageView img_recorder, img_pause, img_complete, img_demonstrationSound;
    private TextView tv_endRecord, tv_repeatTime, tv_resultAlert, tv_giveUp, tv_readTime;
    private DonutProgress donutProgress;
    private RelativeLayout rl_recorder, rl_soundWave;
    private CountTimeView countTimeView;
    /**
     * Recording time limit, used both as the progress ring's max and as the auto-stop threshold in
     * upDateRecordProgress.
     */
    private int recordDucation;
    /**
     * Sum of every sentence's voice time, forced to 10000 when the sum is zero; it is the base for
     * recordDucation.
     */
    private int totalMusicPlayTime;
    /**
     * Every token and hidden answer word joined by spaces, in exactly the order
     * onSuccessSpeechEvaluation walks the beans.
     */
    private String evaluationSentence;
    private SentenceTrainAdapter sentenceTrainAdapter;
    private List<SentenceLineTrainBean> sentenceLineTrainBeanList;
    /**
     * Set only on a passing evaluation and cleared by clearAnswerResult, so a failed attempt
     * reports 0 from getScore.
     */
    private int usageScore;
    private boolean mHasInput = false;//是否已经说过话
    /**
     * Time of the last loud volume sample; with mHasInput it lets recording stop after a stretch
     * of silence that follows speech.
     */
    private long mLastInputTime;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sub_usage_train;
    }

    @Override
    protected void initView(View view) {
        // Without arguments no view is bound, which is why the other methods return early when
        // their views are null.
        if (getArguments() == null) return;
        Log.e(TAG, "initView: " + quesIndex + "," + quesTotal);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Must run before the adapter is created, because it builds the list the adapter is given.
        initEnglishContent();
        sentenceTrainAdapter = new SentenceTrainAdapter(sentenceLineTrainBeanList);
        recyclerView.setAdapter(sentenceTrainAdapter);
        view.findViewById(R.id.ll_demonstration_sound).setOnClickListener(this);
        img_demonstrationSound = view.findViewById(R.id.img_demonstration_sound);
        tv_endRecord = view.findViewById(R.id.tv_end_record);
        donutProgress = view.findViewById(R.id.donut_progress);
        img_recorder = view.findViewById(R.id.img_recorder);
        img_recorder.setOnClickListener(this);
        img_pause = view.findViewById(R.id.img_pause);
        img_complete = view.findViewById(R.id.img_complete_logo);
        img_pause.setOnClickListener(this);
        tv_repeatTime = view.findViewById(R.id.tv_repeat_time);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        countTimeView = view.findViewById(R.id.counttime_view);
        tv_resultAlert = view.findViewById(R.id.tv_spell_memory_write_alert);
        rl_soundWave = view.findViewById(R.id.rl_sound_wave);
        rl_soundWave = view.findViewById(R.id.rl_sound_wave);
        ImageView img_track01 = view.findViewById(R.id.img_track01);
        ImageView img_track02 = view.findViewById(R.id.img_track02);
        ImageView img_track03 = view.findViewById(R.id.img_track03);
        ImageView img_track04 = view.findViewById(R.id.img_track04);
        // The four sound-wave bars are started only if they are visible now;
        // volumeAnimationControl ignores hidden views.
        volumeAnimationControl(img_track01, true);
        volumeAnimationControl(img_track02, true);
        volumeAnimationControl(img_track03, true);
        volumeAnimationControl(img_track04, true);
        tv_readTime = view.findViewById(R.id.tv_read_player_time);
        tv_giveUp = view.findViewById(R.id.tv_pass_train);
        tv_giveUp.setOnClickListener(this);
        tv_giveUp.setText(R.string.klg_train_again);
        // "is_alert" controls only whether the hint icon shows.
        view.findViewById(R.id.img_alert).setVisibility(getArguments().getBoolean("is_alert") ? View.VISIBLE : View.GONE);
        // Runs last because it touches the views and the adapter bound above.
        resetUasgeTrainStyle();
    }

    @Override
    public void onClick(View view) {
        // Taps less than 500 ms after the last handled one are dropped; the shared time field is
        // also refreshed when the next question starts.
        if ((System.currentTimeMillis() - time) < 500) return;
        time = System.currentTimeMillis();
        super.onClick(view);
        int id = view.getId();
        // Ending by hand disables the recorder first so a second tap cannot stop the evaluation
        // twice.
        if (id == R.id.tv_end_record) {
            img_recorder.setEnabled(false);
            tv_endRecord.setVisibility(View.GONE);
            stopSpeechEvaluation();
        } else if (id == R.id.ll_demonstration_sound) {
            // Recording is torn down without a full reset, so the current state survives and
            // continueTrain can resume from it.
            pauseSubTrain(false);
            playDemonstrationMusic();
        } else if (id == R.id.img_pause) {
            // The pause icon resumes whatever step the state machine was in when paused.
            pauseDemonstrationMusic();
            continueTrain();
        } else if (id == R.id.img_recorder) {
            tv_endRecord.setVisibility(View.GONE);
            view.setEnabled(false);
            stopSpeechEvaluation();
        } else if (id == R.id.tv_pass_train) {
            pauseDemonstrationMusic();
            resetUasgeTrainStyle();
            startTrainCountTime();
        }
    }

    /**
     * 初始化例句内容
     */
    private void initEnglishContent() {
        // Builds one SentenceLineTrainBean per model. Word state 0 marks text that is shown but
        // not scored (a fill of one character), 1 marks a scored word, and 2 marks a blank whose
        // answer words are scored one by one.
        sentenceLineTrainBeanList = new ArrayList<>();
        StringBuilder evaluationResultBuilder = new StringBuilder();
        totalMusicPlayTime = 0;
        // One-based and not reset per sentence. Each model's hide-word list is indexed relative to
        // the sentence's first blank.
        int fillBlankCount = 1;
        // Numbers carry across sentences, e.g. if sentence one has blanks 1 and 2, sentence two
        // starts at 3.
        for (WordPracticeModel model : expressPracticeModel.getOneSentenceList()) {
            int sentenceFirstFill = fillBlankCount;
            // Sentences are played back to back, so their voice times add up.
            totalMusicPlayTime += model.getIntVoiceTime();
            String tempSentence = model.getSentence();
            String tempTranslation = model.getTranslate();
            // Markup is stripped first. &nbsp; comes out as U+00A0, so tokens are split on both
            // kinds of space.
            String originalHtmlTrainWord = Html.fromHtml(tempSentence).toString();
            String[] trainWordList = originalHtmlTrainWord.split("[ \u00A0]");
            SentenceLineTrainBean sentenceLineTrainBean = new SentenceLineTrainBean();
            sentenceLineTrainBean.setChineseSen(tempTranslation);
            List<SentenceTrainBean> sentenceTrainBeanList = new ArrayList<>();
            for (int j = 0; j < trainWordList.length; j++) {
                String trainWord = trainWordList[j];
                Log.e("2022111501", "trainWord:" + trainWord);
                // Only tokens that contain the marker become blanks; other tokens go to the
                // plain-word branch below.
                if (trainWord.contains("&" + "*")) {
                    // Java's split drops trailing empty strings, so "&*" alone gives length 0,
                    // "word&*" gives ["word"], and "&*," gives ["", ","].
                    String[] splitFill = trainWord.split(splitFlag);
                    Log.e("20221129", "splitFill:" + splitFill.length);
                    // Example: the token "&*" adds one blank bean whose answer comes from the
                    // hide-word list.
                    if (splitFill.length == 0) {//就一个空要填
                        List<HideWordModel> hideWordModelList = model.getHideWordList();
                        List<WordTrainBean> wordTrainBeanList = new ArrayList<>();
                        SentenceTrainBean sentenceTrainBean2 = new SentenceTrainBean();
                        sentenceTrainBean2.setWordState(2);
                        sentenceTrainBean2.setWordContent("");
                        sentenceTrainBean2.setFillIndex(fillBlankCount);
                        // Index relative to this sentence: with sentenceFirstFill 3, blank 4 reads
                        // the second entry (index 1).
                        String hideWord = hideWordModelList.get(fillBlankCount - sentenceFirstFill).getWord();
                        // A multi-word answer, e.g. "look after", becomes one WordTrainBean per
                        // word, so each is scored separately.
                        String[] hideWordList = hideWord.split("[ \u00A0]");
                        for (String w : hideWordList) {
                            WordTrainBean wordTrainBean = new WordTrainBean();
                            wordTrainBean.setWordState(2);
                            wordTrainBean.setWord(w);
                            wordTrainBeanList.add(wordTrainBean);
                        }
                        // A space is added only between items, so the joined text never starts
                        // with a space here.
                        if (!TextUtils.isEmpty(evaluationResultBuilder)) {
                            evaluationResultBuilder.append(" ");
                        }
                        evaluationResultBuilder.append(hideWord);
                        sentenceTrainBean2.setFillWordContent(wordTrainBeanList);
                        sentenceTrainBeanList.add(sentenceTrainBean2);
                        fillBlankCount++;
                    } else if (1 != splitFill.length) {//有多个
                        boolean ignoreEmpty = false;
                        for (int m = 0; m < splitFill.length; m++) {
                            String fill = splitFill[m];
                            if (!TextUtils.isEmpty(fill)) {
                                // Text before the marker, as in "a&*b", marks the blank that
                                // follows as joined to its left neighbour.
                                if (m == 0) {
                                    ignoreEmpty = true;
                                }
                                // The blank is emitted only while handling index 1, just before
                                // the text that follows it, so blank and text keep their order.
                                if (m == 1) {
                                    List<HideWordModel> hideWordModelList = model.getHideWordList();
                                    List<WordTrainBean> wordTrainBeanList = new ArrayList<>();
                                    SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                                    sentenceTrainBean.setWordState(2);
                                    sentenceTrainBean.setWordContent("");
                                    sentenceTrainBean.setFillIndex(fillBlankCount);
                                    sentenceTrainBean.setIgnoreEmpty(ignoreEmpty);
                                    //填空答案
                                    String hideWord = hideWordModelList.get(fillBlankCount - sentenceFirstFill).getWord();
                                    String[] hideWordList = hideWord.split("[ \u00A0]");
                                    for (String w : hideWordList) {
                                        WordTrainBean wordTrainBean = new WordTrainBean();
                                        wordTrainBean.setWordState(2);
                                        wordTrainBean.setWord(w);
                                        wordTrainBeanList.add(wordTrainBean);
                                    }
                                    if (!TextUtils.isEmpty(evaluationResultBuilder)) {
                                        evaluationResultBuilder.append(" ");
                                    }
                                    evaluationResultBuilder.append(hideWord);
                                    sentenceTrainBean.setFillWordContent(wordTrainBeanList);
                                    sentenceTrainBeanList.add(sentenceTrainBean);
                                    fillBlankCount++;
                                }
                                SentenceTrainBean sentenceTrainBean2 = new SentenceTrainBean();
                                int state = 0;
                                // One-character pieces such as punctuation get state 0 and are
                                // skipped when scores are mapped back; longer pieces are scored as
                                // words.
                                if (fill.length() > 1) {
                                    state = 1;
                                }
                                sentenceTrainBean2.setWordState(state);
                                // Only the piece before the marker gets a leading space; later
                                // pieces sit directly against the blank.
                                sentenceTrainBean2.setIgnoreEmpty(m != 0);
                                sentenceTrainBean2.setWordContent(fill);
                                sentenceTrainBeanList.add(sentenceTrainBean2);
                                if (!sentenceTrainBean2.isIgnoreEmpty()) {
                                    evaluationResultBuilder.append(" ");
                                }
                                evaluationResultBuilder.append(fill);
                            }
                        }
                    } else {//就一个空
                        // One piece left after split means the text comes before the marker, as in
                        // "word&*": the text bean is added first, then the blank.
                        String fill = splitFill[0];
                        SentenceTrainBean sentenceTrainBean2 = new SentenceTrainBean();
                        int state = 0;
                        if (fill.length() > 1) {
                            state = 1;
                        }
                        sentenceTrainBean2.setWordState(state);
                        sentenceTrainBean2.setWordContent(fill);
                        sentenceTrainBeanList.add(sentenceTrainBean2);
                        if (!TextUtils.isEmpty(evaluationResultBuilder)) {
                            evaluationResultBuilder.append(" ");
                        }
                        evaluationResultBuilder.append(fill);

                        List<HideWordModel> hideWordModelList = model.getHideWordList();
                        List<WordTrainBean> wordTrainBeanList = new ArrayList<>();
                        SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                        sentenceTrainBean.setWordState(2);
                        sentenceTrainBean.setWordContent("");
                        sentenceTrainBean.setFillIndex(fillBlankCount);
                        String hideWord = hideWordModelList.get(fillBlankCount - sentenceFirstFill).getWord();
                        String[] hideWordList = hideWord.split("[ \u00A0]");
                        for (String w : hideWordList) {
                            WordTrainBean wordTrainBean = new WordTrainBean();
                            wordTrainBean.setWordState(2);
                            wordTrainBean.setWord(w);
                            wordTrainBeanList.add(wordTrainBean);
                        }
                        if (!TextUtils.isEmpty(evaluationResultBuilder)) {
                            evaluationResultBuilder.append(" ");
                        }
                        evaluationResultBuilder.append(hideWord);
                        sentenceTrainBean.setFillWordContent(wordTrainBeanList);
                        sentenceTrainBeanList.add(sentenceTrainBean);
                        fillBlankCount++;
                    }
                    Log.e("2022111501", "trainWord:" + trainWord + "是填空作答内容");
                } else {
                    // Ordinary token: one scored word, followed by a space in the joined text.
                    String word = trainWordList[j];
                    SentenceTrainBean tempBean = new SentenceTrainBean();
                    tempBean.setWordState(1);//正常
                    tempBean.setWordContent(word);
                    sentenceTrainBeanList.add(tempBean);
                    if (!TextUtils.isEmpty(evaluationResultBuilder)) {
                        evaluationResultBuilder.append(" ");
                    }
                    evaluationResultBuilder.append(word);
                }
            }
            sentenceLineTrainBean.setSentenceTrainBeanList(sentenceTrainBeanList);
            sentenceLineTrainBeanList.add(sentenceLineTrainBean);
        }
        // Evaluates one text for all sentences, so one recording covers the whole exercise.
        evaluationSentence = evaluationResultBuilder.toString();
        Log.e("111711", "evaluationSentence:" + evaluationSentence);
        Log.e("111711", "evaluationSentence:" + evaluationSentence);
        // Fallback when no voice time is set, so the limit is never zero.
        totalMusicPlayTime = totalMusicPlayTime != 0 ? totalMusicPlayTime : 10000;
    }


    /**
     * Puts the question back to its starting look and to the countdown state; it also recomputes
     * the recording limit from the speed setting stored in shared preferences.
     */
    private void resetUasgeTrainStyle() {
        // Null before initView binds views; the reset is skipped then.
        if (img_pause == null) return;
        mHasInput = false;
        mLastInputTime = System.currentTimeMillis();
        img_pause.setVisibility(View.GONE);
        donutProgress.setProgress(0);
        img_recorder.setEnabled(true);
        rl_recorder.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        tv_repeatTime.setVisibility(View.GONE);
        tv_endRecord.setVisibility(View.GONE);
        rl_soundWave.setVisibility(View.GONE);
        tv_giveUp.setVisibility(View.INVISIBLE);
        img_complete.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        int usageTrainSpeed = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE)
                .getInt("klg_usage_train_speed", 0);
        // Higher speed gives less time: with 4000 total, speed 0 gives 12000, speed 1 gives 10000
        // and speed 2 gives 8000.
        recordDucation = (int) (totalMusicPlayTime * (3 - 0.5f * usageTrainSpeed));
        donutProgress.setMax(recordDucation);
        // Back to the countdown; startRecordTrain later moves this to SENTENCERECORD.
        currentUsageState = UsageState.THREESECOND;
        // The adapter's train-times value follows the phase: 0 while reading, 1 after a failed
        // first read, 2 for a passing result and 3 for a failing final result.
        sentenceTrainAdapter.setTrainTimes(0);
        boolean tempResult = isQuality;
        tv_resultAlert.setText(R.string.klg_start_read_sentence_fill_alert);
        Log.e("aaaa", "重置内容状态了。。。。即将开始例句朗读，请准备...");
        rl_soundWave.setVisibility(View.GONE);
        changeImageViewAnimationState(false);
        updateReadTime(0);
        audioAnimation(0);
    }

    /**
     * 展示作答的样式
     */
    private void showUsageTrainStyle(int resId) {
        // Updates the views for the current state; some cases also move the state forward, so
        // callers read currentUsageState again afterwards.
        if (rl_recorder == null) return;
        switch (currentUsageState) {
            case THREESECOND:
            case SENTENCERECORD:
                mHasInput = false;
                mLastInputTime = System.currentTimeMillis();
                // The countdown state becomes the first recording here, before startRecordTrain
                // picks the evaluation call.
                currentUsageState = UsageState.SENTENCERECORD;
                tv_endRecord.setVisibility(View.VISIBLE);
                rl_recorder.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
                donutProgress.setProgress(0);
                img_recorder.setEnabled(true);
                tv_repeatTime.setVisibility(View.GONE);
                // The limit is recomputed here with a default of 1 when no speed has been saved,
                // e.g. 4000 total gives 10000.
                int usageTrainSpeed = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).getInt("klg_usage_train_speed", 1);
                recordDucation = (int) (totalMusicPlayTime * (3 - 0.5f * usageTrainSpeed));
                donutProgress.setMax(recordDucation);
                // The countdown ring is hidden while recording.
                convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                audioAnimation(0);
                break;
            case WORDRECORD:
                mHasInput = false;
                mLastInputTime = System.currentTimeMillis();
                rl_soundWave.setVisibility(View.GONE);
                tv_endRecord.setVisibility(View.VISIBLE);
                rl_recorder.setVisibility(View.VISIBLE);
                img_pause.setVisibility(View.GONE);
                donutProgress.setVisibility(View.VISIBLE);
                tv_repeatTime.setVisibility(View.GONE);
                donutProgress.setProgress(0);
                audioAnimation(0);
                img_recorder.setEnabled(true);
                donutProgress.setMax(recordDucation);
                sentenceTrainAdapter.setTrainTimes(0);
                break;
            // Failed first read: the recorder is hidden and the prompt to read it again is shown
            // while the result countdown runs.
            case SENTENCERESULT:
                rl_recorder.setVisibility(View.GONE);
                sentenceTrainAdapter.setTrainTimes(1);
                tv_resultAlert.setText(R.string.klg_start_repeat_sentence_fill_alert);
                break;
            // Final result; resId 0 keeps the current prompt, and otherwise the "alert" argument's
            // string is put into the result string.
            case WORDRESULT:
                rl_recorder.setVisibility(View.GONE);
                if (resId != 0) {
                    String tips = String.format(getString(resId), getString(getArguments().getInt("alert")));
                    tv_resultAlert.setText(tips);
                }
                if (isQuality) {
                    img_complete.setVisibility(View.VISIBLE);
                    countTimeView.setVisibility(View.GONE);
                } else {
                    img_complete.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.VISIBLE);
                }
                // A pass shows the completion icon and hides the retry action; a fail keeps the
                // countdown view and offers "train again".
                sentenceTrainAdapter.setTrainTimes(isQuality ? 2 : 3);
                tv_giveUp.setVisibility(isQuality ? View.INVISIBLE : View.VISIBLE);
                break;
            case REPEATMEDIAPLAY:
                Log.e("aaaaa", "进到REPEATMEDIAPLAY来了");
                // The demonstration is about to play, so the state moves to WORDRECORD now and the
                // next recording counts as the second attempt.
                currentUsageState = UsageState.WORDRECORD;
                sentenceTrainAdapter.setTrainTimes(0);
                rl_soundWave.setVisibility(View.GONE);
                rl_recorder.setVisibility(View.GONE);
                mHasInput = false;
                mLastInputTime = System.currentTimeMillis();
                donutProgress.setProgress(0);
                audioAnimation(0);
                donutProgress.setVisibility(View.VISIBLE);
                tv_endRecord.setVisibility(View.GONE);
                img_recorder.setEnabled(true);
                break;
        }
    }


    @Override
    protected void startRecordTrain() {
        if (rl_recorder == null) return;
        Log.e("aaaa", "开始语音评测" + currentUsageState);
        // This may move THREESECOND to SENTENCERECORD, so the check below reads the updated state.
        showUsageTrainStyle(0);
        // Both attempts evaluate the same text; only the state decides how the result is labelled.
        if (currentUsageState == UsageState.SENTENCERECORD) {
            startSpeechEvaluation("", evaluationSentence);
        } else {
            startSpeechEvaluation("", evaluationSentence);
        }
    }

    @Override
    protected void upDateRecordProgress(int progress) {
        if (donutProgress == null) return;
        donutProgress.setProgress(progress);
        // Reaching the limit stops the recording even if the student is still speaking.
        if (progress >= recordDucation) {
            tv_endRecord.setVisibility(View.GONE);
            stopSpeechEvaluation();
            mHasInput = false;
        } else {
            // Volume also drives the wave animation while recording.
            float temp = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
            audioAnimation((int) temp);
            //说过话后音量持续偏低超过2.2秒则停止录音
            if (temp < 5) {
                // Silence ends recording only after speech has been heard, e.g. a volume below 5
                // for over 2200 ms after a loud sample; silence at the very start never stops it.
                if (mHasInput && System.currentTimeMillis() - mLastInputTime > 2200) {
                    tv_endRecord.setVisibility(View.GONE);
                    stopSpeechEvaluation();
                }
            } else {
                mHasInput = true;
                mLastInputTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected void onSuccessSpeechEvaluation(int overall, String text, LgEvaluateObj bean) {
        Log.e("20221115", "result:" + new Gson().toJson(bean));
        // The evaluator's words are read in the order of evaluationSentence, one index per scored
        // word.
        List<EvaluateWord> words = bean.getResult().getWords();

        // One cursor across all sentences, matching the single joined text.
        int index = 0;
        boolean isPerfect = true;
        for (SentenceLineTrainBean sentenceLineTrainBean : sentenceLineTrainBeanList) {
            for (SentenceTrainBean trainBean : sentenceLineTrainBean.getSentenceTrainBeanList()) {
                // State-0 pieces were put into the text but take no cursor step, so any evaluator
                // word for them is not skipped here.
                if (trainBean.getWordState() == 0) {
                    continue;
                }
                // If the evaluator returns fewer words than expected, the rest keep their old
                // score and quality.
                if (trainBean.getWordState() == 1) {
                    if (index < words.size()) {
                        trainBean.setWordScore(words.get(index).getScores().getOverall());
                        trainBean.setQuality(trainBean.getWordScore() >= KlgConstant.SCORE_QUALITY);
                        index++;
                    }
                }
                // A blank's score is the integer average of its answer words, e.g. 80 and 61 give
                // (int)141 / 2 = 70; words not returned add 0 but still count in the divisor.
                if (trainBean.getWordState() == 2) {
                    float count = 0;
                    for (WordTrainBean wordTrainBean : trainBean.getFillWordContent()) {
                        if (index < words.size()) {
                            wordTrainBean.setScore(words.get(index).getScores().getOverall());
                            wordTrainBean.setQuality(wordTrainBean.getScore() >= KlgConstant.SCORE_QUALITY);
                            index++;
                            count += wordTrainBean.getScore();
                        }
                    }
                    trainBean.setWordScore((int) count / trainBean.getFillWordContent().size());
                    trainBean.setQuality(trainBean.getWordScore() >= KlgConstant.SCORE_QUALITY);
                    // Only blanks affect isPerfect; a weak plain word does not fail the attempt.
                    isPerfect = isPerfect && trainBean.isQuality();
                }
            }
        }
        // A pass needs both the overall score above the threshold and every blank passing.
        isQuality = overall >= KlgConstant.SCORE_QUALITY && isPerfect;
        grade = overall;
        int resId = 0;
        // A pass on either attempt goes straight to the final result with the score saved; a
        // first-read fail goes to SENTENCERESULT, and a second-read fail goes to a final fail.
        if (isQuality) {
            if (currentUsageState == UsageState.SENTENCERECORD) {
                usageScore = overall;
                resId = R.string.klg_result_correct_read_sentence;
            } else {
                usageScore = overall;
                resId = R.string.klg_result_correct_repeat_sentence;
            }
            currentUsageState = UsageState.WORDRESULT;
        } else {
            if (currentUsageState == UsageState.SENTENCERECORD) {
                currentUsageState = UsageState.SENTENCERESULT;
                resId = R.string.klg_start_repeat_sentence_fill_alert;
            } else {
                currentUsageState = UsageState.WORDRESULT;
                resId = R.string.klg_result_error_repeat_sentence;
            }
        }
        // The result countdown starts before the view update; when it ends, updateResultCountTime
        // decides what comes next.
        playResultMusic(isQuality);
        startNextTrainCountTime();
        showUsageTrainStyle(resId);
    }

    /**
     * Zero unless the last evaluation passed.
     */
    @Override
    protected int getScore() {
        Log.e("aaaa", "得分。。。" + usageScore);
        return usageScore;
    }

    /**
     * 作答暂停
     */
    @Override
    protected void pauseSubTrain(boolean flag) {
        // true resets the whole question; false only clears the recording views and keeps the
        // state so continueTrain can resume.
        if (flag) {
            resetUasgeTrainStyle();
        } else {
            Log.e("aaaaaa", "暂停训练。。。" + currentUsageState);
            // Null until views are bound; nothing to clear then.
            if (img_pause != null) {
                donutProgress.setProgress(0);
                audioAnimation(0);
                mHasInput = false;
                mLastInputTime = System.currentTimeMillis();
                img_recorder.setEnabled(true);
                donutProgress.setVisibility(View.INVISIBLE);
                rl_recorder.setVisibility(View.GONE);
                rl_soundWave.setVisibility(View.GONE);
                tv_repeatTime.setVisibility(View.GONE);
                tv_endRecord.setVisibility(View.GONE);
                changeImageViewAnimationState(false);
                convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void continueTrain() {
        // Resumes from whatever state the pause left, after hiding the pause icon.
        if (rl_recorder == null) return;
        img_pause.setVisibility(View.GONE);
        // Recording states restart through startDripMusic; result states show their views again
        // and restart the result countdown.
        switch (currentUsageState) {
            case THREESECOND:
                rl_recorder.setVisibility(View.GONE);
                restartCountTimeTrain();
                Log.e("aaaa", "3s倒计时");
                break;
            case SENTENCERECORD:
                startDripMusic();
                Log.e("aaaa", "朗读作答录音");
                break;
            case WORDRECORD:
                startDripMusic();
                Log.e("aaaa", "跟读作答");
                break;
            case SENTENCERESULT: {
                showUsageTrainStyle(0);
                startNextTrainCountTime();
                Log.e("aaaa", "朗读结果2s倒计时");
            }
            break;
            case WORDRESULT: {
                showUsageTrainStyle(0);
                startNextTrainCountTime();
                Log.e("aaaa", "跟读作答结果");
            }
            break;
            // Plays the demonstration again from zero on the time label.
            case REPEATMEDIAPLAY:
                Log.e("aaaa", "系统带读");
                updateReadTime(0);
                rl_recorder.setVisibility(View.GONE);
                rl_soundWave.setVisibility(View.VISIBLE);
                playDemonstrationMusic();
                break;
        }
    }

    @Override
    protected void changeImageViewAnimationState(boolean startAnimation) {
        if (img_demonstrationSound == null) return;
        // Requires the ImageView's drawable to be an AnimationDrawable, or the cast throws.
        if (startAnimation) {
            img_demonstrationSound.setBackground(null);
            ((AnimationDrawable) img_demonstrationSound.getDrawable()).start();
        } else {
            // Stopping goes back to frame 0 and puts back the static background, so the idle icon
            // looks the same each time.
            img_demonstrationSound.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) img_demonstrationSound.getDrawable()).stop();
            ((AnimationDrawable) img_demonstrationSound.getDrawable()).selectDrawable(0);
        }
    }

    @Override
    protected void clearAnswerResult() {
        Log.e("aaaaa", "作答数据清掉");
        // Clears the saved score as well as the views, so getScore returns 0 afterwards.
        usageScore = 0;
        resetUasgeTrainStyle();
    }

    @Override
    protected void updateCountTime(int currTime, int totalTime) {
        if (convertView == null) return;
        if (convertView.findViewById(R.id.rl_count_time) == null) return;
        // Each countdown tick forces the countdown state.
        currentUsageState = UsageState.THREESECOND;
        // The ring hides on the last tick, when currTime equals totalTime.
        convertView.findViewById(R.id.rl_count_time).setVisibility(currTime == totalTime ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(currTime, totalTime);
    }

    @Override
    protected void updateResultCountTime(int currTime, int totalTime) {
        if (convertView == null) return;
        if (convertView.findViewById(R.id.rl_count_time) == null) return;
        convertView.findViewById(R.id.rl_count_time).setVisibility(currTime == totalTime ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(currTime, totalTime);
        // On the last tick of the result countdown a failed first read goes to the demonstration,
        // and any other result goes to the next question.
        if (currTime == totalTime) {
            // showUsageTrainStyle turns REPEATMEDIAPLAY into WORDRECORD, so after the
            // demonstration the next recording is the second attempt.
            if (currentUsageState == UsageState.SENTENCERESULT) {
                currentUsageState = UsageState.REPEATMEDIAPLAY;
                showUsageTrainStyle(0);
                rl_soundWave.setVisibility(View.VISIBLE);
                playDemonstrationMusic();
            } else {
                // With resId 0 the result prompt is left as it is before moving on.
                showUsageTrainStyle(0);
                currentUsageState = UsageState.WORDRESULT;
                startNextQuesTraion();
                // Refreshing time makes onClick ignore taps for 500 ms while the next question
                // loads.
                time = System.currentTimeMillis();
                Log.e(TAG, "upDateSecondCountime: startNextQuesTraion");
            }
        }
    }

    /**
     * Starts or stops a frame animation on one view; hidden or null views are skipped.
     */
    protected void volumeAnimationControl(ImageView view, boolean isPlay) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (isPlay) {
                view.setBackground(null);
                ((AnimationDrawable) view.getDrawable()).start();
            } else {
                view.setBackgroundResource(R.drawable.klg_volume_cyan_3);
                ((AnimationDrawable) view.getDrawable()).stop();
                ((AnimationDrawable) view.getDrawable()).selectDrawable(0);
            }
        }

    }

    private void updateReadTime(int readTimeSeconds) {
        Log.e("aaaaa", "updateReadTime:" + readTimeSeconds);
        // Can be called by the player after the fragment is detached; getString needs a context.
        if (getContext() == null) return;
        if (tv_readTime != null) {
            String timeText = KlgTimeUtils.getTimeMinAndSecond(readTimeSeconds);
            tv_readTime.setText(String.format(getString(R.string.klg_sentence_play_time), timeText));
        }
    }

    @Override
    protected void updateMediaPlayerProgress(int currentPosition) {
        // Player position is in milliseconds; e.g. 65400 shows as 65 seconds.
        updateReadTime(currentPosition / 1000);
    }

    @Override
    public void showPauseDrawable() {
        // Shows the pause icon inside the recorder container, which is made visible too.
        if (img_pause != null) {
            rl_recorder.setVisibility(View.VISIBLE);
            img_pause.setVisibility(View.VISIBLE);
        }
    }
}
