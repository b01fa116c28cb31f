/*
 * Turns each sentence of a fill-in-the-blank exercise into display tokens, records the learner
 * reading the text aloud, and scores the blanks from the speech evaluator's per-word results.
 * initView calls initEnglishContent, which splits every sentence into SentenceTrainBean tokens for
 * the adapter and, in the same pass, builds evaluationSentence, the expected text given to
 * startSpeechEvaluation. The shared currentUsageState field drives the flow. A THREESECOND
 * countdown leads to SENTENCERECORD, and a good result goes straight to WORDRESULT. A poor one
 * goes to SENTENCERESULT, then a demonstration replay (REPEATMEDIAPLAY) and a second recording
 * (WORDRECORD) that also ends in WORDRESULT, whose countdown starts the next question. The
 * overridden hooks below receive recording progress, evaluation results, countdown ticks and pause
 * or resume requests.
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

import androidx.annotation.StringRes;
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
import com.zenreren.klgcourseware.ui.adapter.SceneTrainAdapter;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends UsageSubBaseFragment {
    private static final String TAG = "UsageSubFragment";
    /**
     * Expected reading of every sentence, with each blank replaced by its hidden words. It is
     * built once in initEnglishContent and passed unchanged to every startSpeechEvaluation call,
     * for both the first and the second attempt.
     */
    private String evaluationSentence;
    /**
     * Time of the last loud volume sample, or of the last reset. Together with mHasInput it ends a
     * recording after more than 2200 ms of silence that follows speech.
     */
    private long mLastInputTime;
    /**
     * Becomes true only once a volume sample of 5 or more arrives. Until then silence never ends
     * the recording; only recordDucation does.
     */
    private boolean mHasInput = false;
    /**
     * Regular expression for the literal two-character marker "&*". The asterisk is escaped
     * because split takes a regex, while contains() checks the same marker as plain text.
     */
    private static final String splitFlag = "&\\*";
    private SceneTrainAdapter sceneTrainAdapter;
    private List<SentenceLineTrainBean> sentenceLineTrainBeanList;
    /**
     * Recording limit, in the same units as the progress passed to upDateRecordProgress. It is
     * totalMusicPlayTime scaled by (3 - 0.5 × speed setting) and is also used as the donut's
     * maximum.
     */
    private int recordDucation;
    private ImageView img_demonstrationSound;
    private TextView tv_endRecord;
    private DonutProgress donutProgress;
    private ImageView img_recorder;
    private ImageView img_pause;
    private TextView tv_repeatTime;
    private RelativeLayout rl_recorder;
    private CountTimeView countTimeView;
    private TextView tv_resultAlert;
    /**
     * 声波动画控件
     */
    private RelativeLayout rl_soundWave;

    /**
     * Shows how far the demonstration audio has played, as minutes and seconds.
     */
    private TextView tv_readTime;
    /**
     * Relabelled "train again" in initView; clicking it restarts the current question rather than
     * skipping it.
     */
    private TextView tv_giveUp;
    //获得总分数
    private int usageScore;
    //提示完成的√
    private ImageView img_complete;
    //所有题目播放音频的总时长
    private int totalMusicPlayTime;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_sub_usage_train;
    }

    @Override
    protected void initView(View convertView) {
        // Without arguments no view is looked up and the fields stay null; the other methods check
        // those fields for null before touching the views.
        if (getArguments() == null) {
            return;
        }
        Log.e(TAG, "initView: " + quesIndex + "," + quesTotal);
        RecyclerView recyclerView = convertView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must run before the adapter is created, because it fills sentenceLineTrainBeanList and
        // totalMusicPlayTime.
        initEnglishContent();
        sceneTrainAdapter = new SceneTrainAdapter(sentenceLineTrainBeanList);
        recyclerView.setAdapter(sceneTrainAdapter);

        convertView.findViewById(R.id.ll_demonstration_sound).setOnClickListener(this);

        img_demonstrationSound = convertView.findViewById(R.id.img_demonstration_sound);

        tv_endRecord = convertView.findViewById(R.id.tv_end_record);
        donutProgress = convertView.findViewById(R.id.donut_progress);
        img_recorder = convertView.findViewById(R.id.img_recorder);
        img_recorder.setOnClickListener(this);
        img_pause = convertView.findViewById(R.id.img_pause);
        img_complete = convertView.findViewById(R.id.img_complete_logo);
        img_pause.setOnClickListener(this);
        tv_repeatTime = convertView.findViewById(R.id.tv_repeat_time);

        rl_recorder = convertView.findViewById(R.id.rl_recorder);
        countTimeView = convertView.findViewById(R.id.counttime_view);
        tv_resultAlert = convertView.findViewById(R.id.tv_spell_memory_write_alert);
        rl_soundWave = convertView.findViewById(R.id.rl_sound_wave);

        rl_soundWave = convertView.findViewById(R.id.rl_sound_wave);
        ImageView img_track01 = convertView.findViewById(R.id.img_track01);
        ImageView img_track02 = convertView.findViewById(R.id.img_track02);
        ImageView img_track03 = convertView.findViewById(R.id.img_track03);
        ImageView img_track04 = convertView.findViewById(R.id.img_track04);

        // Each track image animates only if it is visible. Its drawable must be an
        // AnimationDrawable or the cast inside volumeAnimationControl throws.
        volumeAnimationControl(img_track01);
        volumeAnimationControl(img_track02);
        volumeAnimationControl(img_track03);
        volumeAnimationControl(img_track04);

        tv_readTime = convertView.findViewById(R.id.tv_read_player_time);

        tv_giveUp = convertView.findViewById(R.id.tv_pass_train);
        tv_giveUp.setOnClickListener(this);

        tv_giveUp.setText(R.string.klg_train_again);
        //显示是否有警示
        convertView.findViewById(R.id.img_alert).setVisibility(getArguments().getBoolean("is_alert") ? View.VISIBLE : View.GONE);

        // Runs last because it touches almost every view looked up above and reads
        // totalMusicPlayTime.
        resetUasgeTrainStyle();
    }

    @Override
    public void onClick(View v) {
        // Clicks within 500 ms of the previous handled click are dropped. updateResultCountTime
        // also resets `time` when it moves to the next question, so a click right after that
        // switch is ignored too.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        time = System.currentTimeMillis();
        super.onClick(v);
        int id = v.getId();
        // Ends the recording early. The recorder is disabled until a later state re-enables it,
        // and the end button is hidden before evaluation stops.
        if (id == R.id.tv_end_record) {
            img_recorder.setEnabled(false);
            tv_endRecord.setVisibility(View.GONE);
            stopSpeechEvaluation();
        } else if (id == R.id.ll_demonstration_sound) {
            pauseSubTrain(false);
            playDemonstrationMusic();
        } else if (id == R.id.img_pause) {
            pauseDemonstrationMusic();
            continueTrain();
        } else if (id == R.id.img_recorder) {
            tv_endRecord.setVisibility(View.GONE);
            v.setEnabled(false);
            stopSpeechEvaluation();
        } else if (id == R.id.tv_pass_train) {
            pauseDemonstrationMusic();
            resetUasgeTrainStyle();
            startTrainCountTime();
        }
    }

    private void initEnglishContent() {
        sentenceLineTrainBeanList = new ArrayList();
        StringBuilder rightAnswerStr = new StringBuilder();
        totalMusicPlayTime = 0;
        // Blanks are numbered 1, 2, 3… across all sentences of the question, not restarted per
        // sentence.
        int fillIndex = 1;
        for (WordPracticeModel contentModel : expressPracticeModel.getOneSentenceList()) {
            // Sum of every sentence's voice time; it becomes the base of recordDucation.
            totalMusicPlayTime += contentModel.getIntVoiceTime();
            String sourceLineContent = contentModel.getSentence();
            String chineseContent = contentModel.getTranslate();
            // HTML markup is stripped first. An &nbsp; entity becomes U+00A0, so it separates
            // words just like a normal space.
            String[] sentenceList = Html.fromHtml(sourceLineContent).toString().split("[ \u00A0]");
            int trainWordIndex = 0;

            SentenceLineTrainBean sentenceLineTrainBean = new SentenceLineTrainBean();
            sentenceLineTrainBean.setChineseSen(chineseContent);
            List<SentenceTrainBean> sentenceTrainBeanList = new ArrayList<>();
            for (trainWordIndex = 0; trainWordIndex < sentenceList.length; trainWordIndex++) {
                String trainWord = sentenceList[trainWordIndex];
                Log.e("2022111501", "trainWord:" + trainWord);
                // The first token of each sentence gets state 0 and is never appended to the
                // evaluation text, so it is neither sent to the evaluator nor scored.
                if (trainWordIndex == 0) {
                    SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                    sentenceTrainBean.setWordState(0);
                    sentenceTrainBean.setIgnoreEmpty(true);
                    sentenceTrainBean.setWordContent(sentenceList[trainWordIndex]);
                    sentenceTrainBeanList.add(sentenceTrainBean);
                } else {
                    // 含有 "&*" 的单词为填空位置
                    if (trainWord.contains("&*")) {
                        // split drops trailing empty strings but keeps a leading one. So "&*"
                        // gives 0 parts, "word&*" gives 1 part, and "&*." or "a&*b" give 2 parts;
                        // each count has its own branch below.
                        String[] trainWordList = trainWord.split(splitFlag);
                        // The token is only the marker, so it becomes a single blank holding every
                        // hidden word of this sentence.
                        if (trainWordList.length == 0) {
                            List<HideWordModel> fillWordList = contentModel.getHideWordList();
                            List<WordTrainBean> wordTrainBeanList = new ArrayList<>();
                            SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                            sentenceTrainBean.setWordState(2);
                            sentenceTrainBean.setWordContent("");
                            sentenceTrainBean.setFillIndex(fillIndex);
                            // Each hidden phrase is split into single words for per-word scoring,
                            // while the whole phrase goes into the evaluation text.
                            for (int hideIndex = 0; hideIndex < fillWordList.size(); hideIndex++) {
                                HideWordModel hideWordModel = fillWordList.get(hideIndex);
                                String word = hideWordModel.getWord();
                                for (String wordStr : word.split("[ \u00A0]")) {
                                    WordTrainBean wordTrainBean = new WordTrainBean();
                                    wordTrainBean.setWordState(2);
                                    wordTrainBean.setWord(wordStr);
                                    wordTrainBeanList.add(wordTrainBean);
                                }
                                if (!TextUtils.isEmpty(rightAnswerStr)) {
                                    rightAnswerStr.append(" ");
                                }
                                rightAnswerStr.append(word);
                            }
                            sentenceTrainBean.setFillWordContent(wordTrainBeanList);
                            sentenceTrainBeanList.add(sentenceTrainBean);
                            fillIndex++;
                        } else if (trainWordList.length == 1) {
                            String splitTrainWord = trainWordList[0];
                            SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                            // A one-character part, such as punctuation, gets state 0. It is
                            // skipped in scoring but still appended to the evaluation text.
                            sentenceTrainBean.setWordState(splitTrainWord.length() > 1 ? 1 : 0);
                            sentenceTrainBean.setWordContent(splitTrainWord);
                            sentenceTrainBeanList.add(sentenceTrainBean);
                            if (!TextUtils.isEmpty(rightAnswerStr)) {
                                rightAnswerStr.append(" ");
                            }
                            rightAnswerStr.append(splitTrainWord);

                            List<HideWordModel> fillWordList = contentModel.getHideWordList();
                            List<WordTrainBean> wordTrainBeanList = new ArrayList<>();
                            SentenceTrainBean sentenceTrainBean1 = new SentenceTrainBean();
                            sentenceTrainBean1.setWordState(2);
                            sentenceTrainBean1.setWordContent("");
                            sentenceTrainBean1.setFillIndex(fillIndex);
                            for (int hideIndex = 0; hideIndex < fillWordList.size(); hideIndex++) {
                                HideWordModel hideWordModel = fillWordList.get(hideIndex);
                                String word = hideWordModel.getWord();
                                String[] wordList = word.split("[ \u00A0]");
                                for (int i = 0, length = wordList.length; i < length; i++) {
                                    String wordStr = wordList[i];
                                    WordTrainBean wordTrainBean = new WordTrainBean();
                                    wordTrainBean.setWordState(2);
                                    wordTrainBean.setWord(wordStr);
                                    wordTrainBeanList.add(wordTrainBean);
                                }
                                if (!TextUtils.isEmpty(rightAnswerStr)) {
                                    rightAnswerStr.append(" ");
                                }
                                rightAnswerStr.append(word);
                            }
                            sentenceTrainBean1.setFillWordContent(wordTrainBeanList);
                            sentenceTrainBeanList.add(sentenceTrainBean1);
                            fillIndex++;
                        } else {
                            // Empty parts are skipped. A blank is inserted only before a non-empty
                            // second part, so "&*." yields blank then ".", and "a&*b" yields a,
                            // blank, b.
                            boolean ignoreEmpty = false;
                            for (int i = 0; i < trainWordList.length; i++) {
                                String splitTrainWord = trainWordList[i];
                                if (!TextUtils.isEmpty(splitTrainWord)) {
                                    if (i == 0) {
                                        // A non-empty first part means the blank follows text in
                                        // the same token; the blank records this through
                                        // setIgnoreEmpty.
                                        ignoreEmpty = true;
                                    }
                                    if (i == 1) {
                                        List<HideWordModel> fillWordList = contentModel.getHideWordList();
                                        List<WordTrainBean> wordTrainBeanList = new ArrayList<>();
                                        SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                                        sentenceTrainBean.setWordState(2);
                                        sentenceTrainBean.setWordContent("");
                                        sentenceTrainBean.setFillIndex(fillIndex);
                                        sentenceTrainBean.setIgnoreEmpty(ignoreEmpty);
                                        for (int fillIdnex = 0; fillIdnex < fillWordList.size(); fillIdnex++) {
                                            HideWordModel hideWordModel = fillWordList.get(fillIdnex);
                                            String word = hideWordModel.getWord();
                                            for (String wordStr : word.split("[ \u00A0]")) {
                                                WordTrainBean wordTrainBean = new WordTrainBean();
                                                wordTrainBean.setWordState(2);
                                                wordTrainBean.setWord(wordStr);
                                                wordTrainBeanList.add(wordTrainBean);
                                            }
                                            if (!TextUtils.isEmpty(rightAnswerStr)) {
                                                rightAnswerStr.append(" ");
                                            }
                                            rightAnswerStr.append(word);
                                        }
                                        sentenceTrainBean.setFillWordContent(wordTrainBeanList);
                                        sentenceTrainBeanList.add(sentenceTrainBean);
                                        fillIndex++;
                                    }
                                    SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                                    sentenceTrainBean.setWordState(splitTrainWord.length() > 1 ? 1 : 0);
                                    // Parts after the first are marked ignoreEmpty and appended to
                                    // the evaluation text with no space, so "&*." produces "green
                                    // tea."; the first part always gets a leading space.
                                    sentenceTrainBean.setIgnoreEmpty(i == 0 ? false : true);
                                    sentenceTrainBean.setWordContent(splitTrainWord);
                                    sentenceTrainBeanList.add(sentenceTrainBean);
                                    if (!sentenceTrainBean.isIgnoreEmpty()) {
                                        rightAnswerStr.append(" ");
                                    }
                                    rightAnswerStr.append(splitTrainWord);
                                }
                            }
                        }
                        Log.e("2022111501", "trainWord:" + trainWord + "是填空作答内容");
                    } else {
                        trainWord = sentenceList[trainWordIndex];
                        // Any other token is a scored word (state 1), even a single character, and
                        // joins the evaluation text after one separating space.
                        SentenceTrainBean sentenceTrainBean = new SentenceTrainBean();
                        sentenceTrainBean.setWordState(1);
                        sentenceTrainBean.setWordContent(trainWord);
                        sentenceTrainBeanList.add(sentenceTrainBean);
                        if (!TextUtils.isEmpty(rightAnswerStr)) {
                            rightAnswerStr.append(" ");
                        }
                        rightAnswerStr.append(trainWord);
                    }
                }
            }
            sentenceLineTrainBean.setSentenceTrainBeanList(sentenceTrainBeanList);
            sentenceLineTrainBeanList.add(sentenceLineTrainBean);
        }
        // Fixed here; the same text serves both recording attempts of the question.
        evaluationSentence = rightAnswerStr.toString();
        Log.e("111711", "evaluationSentence:" + evaluationSentence);
        Log.e("111711", "evaluationSentence:" + evaluationSentence);
        // A zero total falls back to 10000, so recordDucation is not computed from zero.
        totalMusicPlayTime = totalMusicPlayTime != 0 ? totalMusicPlayTime : 10000;
    }

    /**
     * Returns the layout to the pre-recording countdown state (THREESECOND), clears the silence
     * tracking and sets the read-time label to zero. It returns early before initView has found
     * the views or once the fragment has no context.
     */
    private void resetUasgeTrainStyle() {
        if (img_pause == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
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

        // Reads the speed with a default of 0 here, while showUsageTrainStyle defaults to 1.
        // Example with a 4000 total: speed 0 gives (3 - 0) × 4000 = 12000, and speed 1 gives 2.5 ×
        // 4000 = 10000.
        int speedIndex = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE)
                .getInt("klg_usage_train_speed", 0);
        recordDucation = (int) ((3.0F - speedIndex * 0.5f) * totalMusicPlayTime);
        donutProgress.setMax(recordDucation);
        currentUsageState = UsageState.THREESECOND;
        sceneTrainAdapter.setTrainTimes(0);
        // The start hint replaces the text only while the kept score is below 70; otherwise the
        // previous message stays.
        if (usageScore < 70) {
            tv_resultAlert.setText(R.string.klg_start_read_scene_fill_alert);
        }
        Log.e("aaaa", "重置内容状态了。。。。即将开始例句朗读，请准备...");
        rl_soundWave.setVisibility(View.GONE);
        changeImageViewAnimationState(false);
        updateReadTime(0);
        audioAnimation(0);
    }

    /**
     * 根据当前训练状态刷新界面，msgId 为结果提示文字资源，0 表示不更新提示
     */
    private void showUsageTrainStyle(@StringRes int msgId) {
        if (rl_recorder == null) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Some branches also move the state on: THREESECOND becomes SENTENCERECORD and
        // REPEATMEDIAPLAY becomes WORDRECORD. This decides how onSuccessSpeechEvaluation treats
        // the next result.
        switch (currentUsageState) {
            // Second-attempt recording: same layout as the first, with the limit left as it was
            // last computed.
            case WORDRECORD://单词录音状态
                {
                    mHasInput = false;
                    mLastInputTime = System.currentTimeMillis();
                }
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
                sceneTrainAdapter.setTrainTimes(0);
                break;
            case THREESECOND:
            case SENTENCERECORD://句子录音状态
                {
                    mHasInput = false;
                    mLastInputTime = System.currentTimeMillis();
                    currentUsageState = UsageState.SENTENCERECORD;
                    tv_endRecord.setVisibility(View.VISIBLE);
                    rl_recorder.setVisibility(View.VISIBLE);
                    img_pause.setVisibility(View.GONE);
                    donutProgress.setVisibility(View.VISIBLE);
                    donutProgress.setProgress(0);
                    img_recorder.setEnabled(true);
                    tv_repeatTime.setVisibility(View.GONE);
                    // Recomputes the limit each time the first recording starts, so a speed change
                    // takes effect; the default here is 1.
                    int speedIndex = getContext().getSharedPreferences("zenreren_sp_klg_course",
                                    Context.MODE_PRIVATE)
                            .getInt("klg_usage_train_speed", 1);
                    recordDucation = (int) ((3.0F - speedIndex * 0.5f) * totalMusicPlayTime);
                    donutProgress.setMax(recordDucation);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                    audioAnimation(0);
                }
                break;
            case SENTENCERESULT://句子录音结束状态
                rl_recorder.setVisibility(View.GONE);
                // The adapter is told 1 after a failed first reading, 0 while recording, 2 for a
                // good final result and 3 for a failed one.
                sceneTrainAdapter.setTrainTimes(1);
                tv_resultAlert.setText(R.string.klg_start_repeat_sentence_fill_alert);
                break;
            case WORDRESULT://单词录音结束状态
                rl_recorder.setVisibility(View.GONE);
                // msgId 0 leaves the text as it is. Otherwise the message is formatted with the
                // string resource whose id was passed in the "alert" argument.
                if (msgId != 0) {
                    String handleMsg = String.format(getString(msgId), getString(getArguments().getInt("alert")));
                    tv_resultAlert.setText(handleMsg);
                }
                // A good result shows the check mark in place of the countdown ring.
                if (isQuality) {
                    img_complete.setVisibility(View.VISIBLE);
                    countTimeView.setVisibility(View.GONE);
                } else {
                    img_complete.setVisibility(View.GONE);
                    countTimeView.setVisibility(View.VISIBLE);
                }
                sceneTrainAdapter.setTrainTimes(isQuality ? 2 : 3);
                // The retry button appears only while the kept score is below 60.
                tv_giveUp.setVisibility(usageScore >= 60 ? View.INVISIBLE : View.VISIBLE);
                break;
            case REPEATMEDIAPLAY://跟读朗读状态
                {
                    Log.e("aaaaa", "进到REPEATMEDIAPLAY来了");
                    sceneTrainAdapter.setTrainTimes(0);
                    // Switched before the demonstration plays, so the recording that follows it is
                    // handled as the second attempt.
                    currentUsageState = UsageState.WORDRECORD;
                    rl_soundWave.setVisibility(View.GONE);
                    rl_recorder.setVisibility(View.GONE);
                    mHasInput = false;
                    mLastInputTime = System.currentTimeMillis();
                    donutProgress.setProgress(0);
                    audioAnimation(0);
                    donutProgress.setVisibility(View.VISIBLE);
                    tv_endRecord.setVisibility(View.GONE);
                    img_recorder.setEnabled(true);
                }
                break;
        }
    }

    @Override
    protected void startRecordTrain() {
        if (rl_recorder == null) {
            return;
        }
        Log.e("aaaa", "开始语音评测" + currentUsageState);
        // Updates the layout for the new recording. From THREESECOND it moves to SENTENCERECORD,
        // and WORDRECORD stays as it is.
        showUsageTrainStyle(0);
        // The first argument is empty and evaluationSentence is the reference text.
        startSpeechEvaluation("", evaluationSentence);
    }

    @Override
    protected void upDateRecordProgress(int currentTime) {
        if (donutProgress == null) {
            return;
        }
        // Progress fills the donut, whose maximum is recordDucation; reaching the limit stops
        // evaluation and skips the volume check.
        donutProgress.setProgress(currentTime);
        if (currentTime >= recordDucation) {
            tv_endRecord.setVisibility(View.GONE);
            stopSpeechEvaluation();
            mHasInput = false;
            return;
        }
        // Each tick's volume drives the wave animation; a value below 5 counts as silence.
        float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
        audioAnimation((int) volume);

        // 有过输入后静音超过 2.2 秒自动结束录音
        if (volume < 5) {
            // Example: the last loud sample at t keeps recording until a quiet sample arrives
            // after t + 2200 ms. A quiet sample at t + 2000 does nothing.
            if (mHasInput && (System.currentTimeMillis() - mLastInputTime) > 2200L) {
                tv_endRecord.setVisibility(View.GONE);
                stopSpeechEvaluation();
            }
        } else {
            mHasInput = true;
            mLastInputTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onSuccessSpeechEvaluation(int overall, String recordFilePath, LgEvaluateObj lgEvaluateObj) {
        int resultTipRes;
        Log.e("20221115", "result:" + new Gson().toJson(lgEvaluateObj));
        // Evaluator words are matched to beans purely by position.
        List<EvaluateWord> evaluateWordList = lgEvaluateObj.getResult().getWords();
        int index = 0;
        boolean isAllRight = true;
        // Walks the beans in the order initEnglishContent made them. Each state-1 bean consumes
        // one evaluator word, each blank consumes one per hidden word, and state-0 beans consume
        // none. Beans past the end of the evaluator list keep whatever score they had.
        for (SentenceLineTrainBean sentenceLineTrainBean : sentenceLineTrainBeanList) {
            List<SentenceTrainBean> sentenceTrainBeanList = sentenceLineTrainBean.getSentenceTrainBeanList();
            for (SentenceTrainBean sentenceTrainBean : sentenceTrainBeanList) {
                if (sentenceTrainBean.getWordState() == 0) {
                    continue;
                }
                if (sentenceTrainBean.getWordState() == 1) {
                    if (index < evaluateWordList.size()) {
                        EvaluateWord evaluateWord = evaluateWordList.get(index);
                        sentenceTrainBean.setWordScore(evaluateWord.getScores().getOverall());
                        sentenceTrainBean.setQuality(sentenceTrainBean.getWordScore() >= KlgConstant.SCORE_QUALITY);
                        index += 1;
                    }
                }
                if (sentenceTrainBean.getWordState() == 2) {
                    float groupAllScore = 0;
                    for (WordTrainBean wordTrainBean : sentenceTrainBean.getFillWordContent()) {
                        if (index < evaluateWordList.size()) {
                            EvaluateWord evaluateWord = evaluateWordList.get(index);
                            wordTrainBean.setScore(evaluateWord.getScores().getOverall());
                            wordTrainBean.setQuality(wordTrainBean.getScore() >= KlgConstant.SCORE_QUALITY);
                            index += 1;
                            groupAllScore += wordTrainBean.getScore();
                        }
                    }
                    // The cast applies to the sum before integer division, so scores 80 and 65
                    // give 145 / 2 = 72. Each blank must hold at least one word, since the sum is
                    // divided by the list size.
                    sentenceTrainBean.setWordScore((int) groupAllScore / sentenceTrainBean.getFillWordContent().size());
                    sentenceTrainBean.setQuality(sentenceTrainBean.getWordScore() >= KlgConstant.SCORE_QUALITY);
                    // Only blanks affect isAllRight; plain words get scores and quality marks but
                    // do not decide the result.
                    isAllRight = isAllRight && sentenceTrainBean.isQuality();
                }
            }
        }
        // A good result needs both the overall score and every blank at or above SCORE_QUALITY.
        isQuality = overall >= KlgConstant.SCORE_QUALITY && isAllRight ? true : false;
        // grade takes the overall score even on a failed attempt, unlike usageScore.
        grade = overall;
        // usageScore changes only on a good result, so getScore keeps the last good score, or 0
        // after clearAnswerResult.
        if (isQuality) {//正确
            if (currentUsageState == UsageState.SENTENCERECORD) {
                usageScore = overall;
                resultTipRes = R.string.klg_result_correct_read_sentence;
            } else {
                usageScore = overall;
                resultTipRes = R.string.klg_result_correct_repeat_sentence;
            }
            currentUsageState = UsageState.WORDRESULT;
        } else {//错误
            // A failed first reading goes to SENTENCERESULT, which leads to the demonstration and
            // a second try; a failed second try ends at WORDRESULT.
            if (currentUsageState == UsageState.SENTENCERECORD) {
                currentUsageState = UsageState.SENTENCERESULT;
                resultTipRes = R.string.klg_start_repeat_sentence_fill_alert;
            } else {
                currentUsageState = UsageState.WORDRESULT;
                resultTipRes = R.string.klg_result_error_repeat_sentence;
            }
        }
        // The result sound and the result countdown start before the layout is updated for the new
        // state.
        playResultMusic(isQuality);
        startNextTrainCountTime();
        showUsageTrainStyle(resultTipRes);
    }

    @Override
    protected int getScore() {
        Log.e("aaaa", "得分。。。" + usageScore);
        // Returns the last good score, not the latest attempt's.
        return usageScore;
    }

    @Override
    protected void pauseSubTrain(boolean isGiveUp) {
        // Giving up resets to the countdown state. Otherwise only the recording UI is hidden and
        // currentUsageState is left alone, so continueTrain can resume the same step.
        if (isGiveUp) {
            resetUasgeTrainStyle();
        } else {
            Log.e("aaaaaa", "暂停训练。。。" + currentUsageState);
            if (img_pause == null) {
                return;
            }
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

    @Override
    protected void continueTrain() {
        if (rl_recorder == null) {
            return;
        }
        img_pause.setVisibility(View.GONE);
        // Resumes by state: recordings restart with the drip sound, result states redraw and
        // restart their countdown, and THREESECOND restarts the pre-recording countdown.
        switch (currentUsageState) {
            case SENTENCERECORD:
                startDripMusic();
                Log.e("aaaa", "朗读作答录音");
                break;
            case WORDRECORD:
                startDripMusic();
                Log.e("aaaa", "跟读作答");
                break;
            case SENTENCERESULT:
                showUsageTrainStyle(0);
                startNextTrainCountTime();
                Log.e("aaaa", "朗读结果2s倒计时");
                break;
            case WORDRESULT:
                showUsageTrainStyle(0);
                startNextTrainCountTime();
                Log.e("aaaa", "跟读作答结果");
                break;
            case THREESECOND:
                rl_recorder.setVisibility(View.GONE);
                restartCountTimeTrain();
                Log.e("aaaa", "3s倒计时");
                break;
            // Replays the demonstration from the start, with the time label at zero and the sound
            // wave shown.
            case REPEATMEDIAPLAY:
                Log.e("aaaa", "系统带读");
                updateReadTime(0);
                rl_recorder.setVisibility(View.GONE);
                rl_soundWave.setVisibility(View.VISIBLE);
                sceneTrainAdapter.setTrainTimes(0);
                playDemonstrationMusic();
                break;
        }
    }

    @Override
    protected void changeImageViewAnimationState(boolean isPlay) {
        if (img_demonstrationSound == null) {
            return;
        }
        // Playing clears the static background so the animation frames show; stopping restores it
        // and rewinds to frame 0. The image's drawable must be an AnimationDrawable or the cast
        // throws.
        if (isPlay) {
            img_demonstrationSound.setBackground(null);
            ((AnimationDrawable) img_demonstrationSound.getDrawable()).start();
        } else {
            img_demonstrationSound.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) img_demonstrationSound.getDrawable()).stop();
            ((AnimationDrawable) img_demonstrationSound.getDrawable()).selectDrawable(0);
        }
    }

    @Override
    protected void clearAnswerResult() {
        // Clearing the score first lets the reset show the start hint again, since that hint
        // depends on usageScore being below 70.
        usageScore = 0;
        resetUasgeTrainStyle();
    }

    @Override
    protected void updateCountTime(int lastTime, int totalTime) {
        if (convertView == null) {
            return;
        }
        if (convertView.findViewById(R.id.rl_count_time) == null) {
            return;
        }
        // Every countdown tick forces THREESECOND, so a pause during the countdown resumes through
        // restartCountTimeTrain.
        currentUsageState = UsageState.THREESECOND;
        // The ring is hidden when lastTime equals totalTime and shown otherwise.
        convertView.findViewById(R.id.rl_count_time).setVisibility(lastTime == totalTime ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(lastTime, totalTime);
    }


    @Override
    protected void updateResultCountTime(int lastTime, int totalTime) {
        if (convertView == null) {
            return;
        }
        if (convertView.findViewById(R.id.rl_count_time) == null) {
            return;
        }
        convertView.findViewById(R.id.rl_count_time).setVisibility(lastTime == totalTime ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(lastTime, totalTime);
        // When lastTime equals totalTime: after a failed first reading the demonstration plays
        // (REPEATMEDIAPLAY, which showUsageTrainStyle turns into WORDRECORD); in any other state
        // the next question starts.
        if (lastTime == totalTime) {
            if (currentUsageState == UsageState.SENTENCERESULT) {
                currentUsageState = UsageState.REPEATMEDIAPLAY;
                showUsageTrainStyle(0);
                rl_soundWave.setVisibility(View.VISIBLE);

                playDemonstrationMusic();
            } else {
                showUsageTrainStyle(0);
                currentUsageState = UsageState.WORDRESULT;
                startNextQuesTraion();
                // Resetting time makes onClick ignore clicks for 500 ms after the switch to the
                // next question.
                time = System.currentTimeMillis();
                Log.e(TAG, "upDateSecondCountime: startNextQuesTraion");
            }
        }
    }

    /**
     * 声波动画
     */
    protected void volumeAnimationControl(ImageView volume) {
        // Invisible or null images are left unanimated.
        if (volume != null && volume.getVisibility() == View.VISIBLE) {//开始动画
            volume.setBackground(null);
            ((AnimationDrawable) volume.getDrawable()).start();
        }
    }

    /**
     * playPeriod 单位为秒
     */
    private void updateReadTime(int playPeriod) {
        Log.e("aaaaa", "updateReadTime:" + playPeriod);
        if (getContext() == null) {
            return;
        }
        // playPeriod is formatted by KlgTimeUtils and inserted into the play-time string.
        if (tv_readTime != null) {
            String readTime = KlgTimeUtils.getTimeMinAndSecond(playPeriod);
            readTime = String.format(getString(R.string.klg_sentence_play_time), readTime);
            tv_readTime.setText(readTime);
        }
    }

    @Override
    protected void updateMediaPlayerProgress(int playPeriod) {
        // Progress arrives in milliseconds and is truncated to whole seconds, so 2500 becomes 2.
        updateReadTime(playPeriod / 1000);
    }

    @Override
    protected void showPauseDrawable() {
        // Shows the recorder container as well, since the pause icon is drawn inside it; the null
        // check covers calls made before initView has run.
        if (img_pause != null) {
            rl_recorder.setVisibility(View.VISIBLE);
            img_pause.setVisibility(View.VISIBLE);
        }
    }
}
