/*
 * Runs a phrase pronunciation drill: the phrase text is split into units shown in a horizontal
 * list, the learner reads it aloud while speech evaluation runs, and the per-unit scores decide
 * pass or fail. The trainState field steps through reading, reading result, an automatic playback
 * of the reference voice, a repeat reading and its result, and the timer callbacks
 * (upDateSecondCountTime, upDateResultCountTime, upDateRecordProgress) read that state to choose
 * the next step. totalTime, built once in spliteData, bounds the recording and the progress ring,
 * while REPEAT_TIME, set in onPrepare from the reference audio length, sets the repeat countdown.
 * Two media managers are kept, one for the reference voice and one for the correct/error cue
 * sounds; both are paused in onPause and released in onDestroy.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.bean.KlgCommonBean;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.adapter.PronunciatioPhraseAdapter;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.zenreren.klgcourseware.utils.KlgTrainUtils;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 词组发音训练
 */
public class PronunciatioPhraseTrainFragment extends BasicTrainBaseFragment implements KlgMediaManager.OnPlayListener {

    private static final String TAG = "PronunciatioPhrase";
    private KlgCommonBean commonBean;
    private WordArticulation wordArticulation;
    private RecyclerView recyclerView;
    private TextView tv_giveUp;
    private TextView tv_alert;
    private TextView tv_readTime;
    private ImageView img_completeLogo;

    private RelativeLayout rl_countTime;
    private CountTimeView countTimeView;
    private LinearLayout rl_spell;
    private View view_shadow;
    private RelativeLayout rl_recorder;

    private RelativeLayout rl_soundWare;
    /**
     * Each phrase unit is given this many milliseconds of recording, and recorderProgress /
     * splitTime is the index of the unit being read; e.g. 3 units give totalTime 6000, and
     * progress 4500 falls on unit 2.
     */
    final private int splitTime = 2000; //  2000毫秒切换一个

    private PronunciatioPhraseAdapter mAdapter;
    private ImageView img_pause;
    /**
     * Sum of splitTime over all units, in milliseconds; it is only ever added to, and it is also
     * the max of the progress ring and the point at which recording stops.
     */
    private int totalTime;                      //总时间
    private DonutProgress donutProgress;


    /**
     * Plays the reference voice from commonBean.getUs_voice(); its duration sets REPEAT_TIME in
     * onPrepare and its play position drives the list scroll during MUSICPLAYING.
     */
    private KlgMediaManager repeatMediaManager;
    private List<SpellCharacterBean> spellCharacterBeanList;

    /**
     * Result of the latest evaluation; read again when the REPEATRESULT countdown ends to choose
     * between the next train model and a retry.
     */
    private boolean isQuality;
    /**
     * Plays the bundled correct or error cue sound after each evaluation.
     */
    private KlgLocalMediaManager resultMediaManager;


    /**
     * Current step of the drill; resetTrainStyle puts it back to THREESECOND, so any caller that
     * needs another state must set it after the reset.
     */
    PronunciatioPhraseTrainState trainState = PronunciatioPhraseTrainState.THREESECOND;
    /**
     * Reference voice duration in milliseconds, stored in onPrepare.
     */
    private int totalRepeatPlayTime;
    /**
     * The initial true is always replaced in initView by the "haiRepeatTrain" argument, which
     * defaults to false; it only picks the alert text shown after a pass.
     */
    private boolean hasReqeatTrain = true;
    /**
     * Unit index last scrolled to during reference playback, so the list scrolls only when the
     * index changes.
     */
    private int showIndex = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronunciatio_phrase_train;
    }

    @Override
    protected void initView(View view) {
        // getArguments() is used without a null check, so this fragment must be created with an
        // arguments bundle.
        hasReqeatTrain = getArguments().getBoolean("haiRepeatTrain", false);
        commonBean = (KlgCommonBean) getArguments().getParcelable("klgCommonBean");
        wordArticulation = (WordArticulation) getArguments().getSerializable("spellArticulation");
        currentTrainTag = "phonetic_phase";
        // With no bean none of the views are bound, which is why several methods below return
        // early when rl_recorder is null.
        if (commonBean == null) {
            showEmptyLayout();
        } else {
            initData(view);
            spliteData();
            resetTrainStyle();
            // Starting is delayed until the list has been laid out; the listener removes itself so
            // enableStartTrain(0) fires only once.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (recyclerView != null) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        enableStartTrain(0);
                    }

                }
            });

        }
    }

    private void initData(View view) {
        // After inflation the stub leaves the hierarchy and findViewById returns null, so the null
        // check keeps the layout from being inflated twice; when it is null no field is bound.
        ViewStub stub = view.findViewById(R.id.viewstub_main_data);
        if (stub != null) {
            stub.inflate();
            resultMediaManager = new KlgLocalMediaManager();
            repeatMediaManager = new KlgMediaManager(getContext());
            // This fragment is the play listener, so the reference voice's onPrepare below sets
            // REPEAT_TIME once the audio is ready.
            repeatMediaManager.setUpMedia(commonBean.getUs_voice(), this);

            rl_countTime = view.findViewById(R.id.rl_count_time);
            countTimeView = view.findViewById(R.id.counttime_view);
            img_completeLogo = view.findViewById(R.id.img_complete_logo);
            tv_alert = view.findViewById(R.id.tv_spell_memory_write_alert);
            tv_readTime = view.findViewById(R.id.tv_read_player_time);
            tv_giveUp = view.findViewById(R.id.tv_pass_train);
            view.findViewById(R.id.tv_pass_train).setOnClickListener(this);

            rl_recorder = view.findViewById(R.id.rl_recorder);
            rl_spell = view.findViewById(R.id.rl_spell);
            view_shadow = view.findViewById(R.id.view_shadow);
            rl_soundWare = view.findViewById(R.id.rl_sound_wave);
            recyclerView = view.findViewById(R.id.recycler_view_spell);
            img_pause = view.findViewById(R.id.img_pause);

            donutProgress = view.findViewById(R.id.donut_progress);


            TextView tv_us_phonetic = view.findViewById(R.id.tv_us_phonetic);
            TextView tv_meaning = view.findViewById(R.id.tv_meaning);
            tv_us_phonetic.setText(commonBean.getUs_phonetic());
            tv_meaning.setText(Html.fromHtml(commonBean.getExplain()));
            tv_us_phonetic.setVisibility(TextUtils.isEmpty(commonBean.getUs_phonetic()) ? View.GONE : View.VISIBLE);
            final ImageView img_picture = view.findViewById(R.id.img_picture);
            // Only ESP items that have a classic sentence image show a picture; every other item
            // hides the image view.
            if (TextUtils.equals("ESP", commonBean.getKlgType()) && !TextUtils.isEmpty(commonBean.getClassicSen())) {
                //ESP句子图片
                Glide.with(getContext())
                        .asBitmap()
                        .load(KlgCourseWareManager.getMediaUrl(getContext()) + commonBean.getClassicSen())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int srcWidth = resource.getWidth();
                                int srcHeight = resource.getHeight();
                                // Target width is 360 dp on a pad and 240 dp otherwise, converted
                                // to pixels.
                                int desWidth = KlgToolUtils.dip2px(getContext(), KlgToolUtils.isPad(getContext()) ? 360 : 240);
                                // Height keeps the source aspect ratio with integer math; e.g. an
                                // 800x600 image scaled to 480 px wide becomes 480x360.
                                int desHeight = srcHeight * desWidth / srcWidth;
                                // The extension is the text after the last dot, lowercased, so
                                // "PIC.PNG" takes the createScaledBitmap path and any other
                                // extension goes through KlgBitmapUtils.zoomImage.
                                String nameEnd = commonBean.getClassicSen().substring(commonBean.getClassicSen().lastIndexOf(".") + 1).toLowerCase();
                                if (TextUtils.equals(nameEnd, "png")) {
                                    Bitmap bitmap = Bitmap.createScaledBitmap(resource, desWidth, desHeight, true);
                                    img_picture.setImageBitmap(bitmap);
                                } else {
                                    img_picture.setImageBitmap(KlgBitmapUtils.zoomImage(resource, desWidth, desHeight));
                                }

                            }
                        });
            } else {
                img_picture.setVisibility(View.GONE);


            }
            ImageView img_track01 = view.findViewById(R.id.img_track01);
            ImageView img_track02 = view.findViewById(R.id.img_track02);
            ImageView img_track03 = view.findViewById(R.id.img_track03);
            ImageView img_track04 = view.findViewById(R.id.img_track04);
            // Starts the frame animation of each sound track image; volumeAnimationControl skips
            // images that are not visible.
            volumeAnimationControl(img_track01, true);
            volumeAnimationControl(img_track02, true);
            volumeAnimationControl(img_track03, true);
            volumeAnimationControl(img_track04, true);

            // The same is_alert flag also sets the adapter's more-show mode in spliteData.
            boolean is_alert = getArguments().getBoolean("is_alert");
            view.findViewById(R.id.img_alert).setVisibility(is_alert ? View.VISIBLE : View.GONE);
        }

    }

    private void spliteData() {
        // Text source: the bean's name when there is no articulation, otherwise the articulation's
        // syllable, falling back to its name when the syllable is empty; startTrain evaluates the
        // same text.
        String pronunce;
        if (wordArticulation == null) {
            pronunce = commonBean.getKlgName();
        } else {
            if (TextUtils.isEmpty(wordArticulation.getSyllable())) {
                pronunce = wordArticulation.getKlgName();
            } else {
                pronunce = wordArticulation.getSyllable();

            }
        }
        // The list is created before the empty check, so later size() calls see an empty list
        // rather than null.
        spellCharacterBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(pronunce)) {
            return;
        }
        // e.g. "take/off" splits into "take" and "off".
        String[] pronounes = pronunce.split("[ ,/]");   // 按空格、逗号、斜杠拆分

        SpellCharacterBean spellCharacterBean = null;

        String lastPhone = "";
        for (int i = 0; i < pronounes.length; i++) {
            // 省略号挂在前一个单元上
            if (TextUtils.equals("(...)", pronounes[i]) || TextUtils.equals("...", pronounes[i])) {
                if (spellCharacterBean != null) {
                    spellCharacterBean.setSpecialChar(pronounes[i]);
                    spellCharacterBean.setHasSpecialChar(true);
                }
                continue;
            }
            spellCharacterBean = new SpellCharacterBean();
            spellCharacterBean.setCharacter(pronounes[i]);
            // A unit is marked with a point when the text holds the previous unit and this one
            // joined by a slash; for "take/off" the unit "off" gets the point, while "take off"
            // marks nothing. The search covers the whole text, not just this position.
            if (!TextUtils.isEmpty(lastPhone)) {
                if (pronunce.indexOf(lastPhone + "/" + pronounes[i]) != -1) {
                    spellCharacterBean.setHasPoint(true);
                }
            }
            spellCharacterBeanList.add(spellCharacterBean);
            totalTime += splitTime;
            lastPhone = pronounes[i];
        }
        // A single unit would get only 2000 ms, so it is lengthened to 3000 ms.
        if (totalTime == splitTime) {
            totalTime += 1000;
        }
        mAdapter = new PronunciatioPhraseAdapter(getContext(), spellCharacterBeanList);
        boolean is_alert = getArguments().getBoolean("is_alert");
        mAdapter.setMoreShow(is_alert);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    private void resetTrainStyle() {
        // Puts the screen back into the idle THREESECOND state: recording views hidden, blue
        // background, empty progress ring sized to totalTime, label showing REPEAT_TIME, skip
        // button hidden and the list scrolled to the start. It is used at first setup, on retry
        // and before reference playback.
        if (rl_recorder == null) {
            return;
        }
        trainState = PronunciatioPhraseTrainState.THREESECOND;
        rl_recorder.setVisibility(View.GONE);
        img_pause.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        rl_soundWare.setVisibility(View.GONE);
        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        donutProgress.setMax(totalTime);
        recorderProgress = 0;
        tv_alert.setText(R.string.klg_start_phonetic_train_alert);
        // REPEAT_TIME still holds its earlier value if the reference voice has not finished
        // preparing yet.
        showReadTimeStyle(REPEAT_TIME);
        countTimeView.setVisibility(View.VISIBLE);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        mAdapter.setTrainModel(true);
        convertView.findViewById(R.id.tv_pass_train).setVisibility(View.INVISIBLE);
        scrollIndex(recyclerView, 0, spellCharacterBeanList.size(), false);
    }

    @Override
    protected void startTrain() {
        Log.e(TAG, "onTrainStart");
        if (rl_recorder == null) {
            return;
        }

        // The state must be READINGRECORDING before evaluation finishes, because
        // showPronuncePhraseTrainResult branches on it.
        trainState = PronunciatioPhraseTrainState.READINGRECORDING;

        recorderProgress = 0;
        rl_recorder.setVisibility(View.VISIBLE);
        donutProgress.setVisibility(View.VISIBLE);
        // Called once here to draw the zero state before the count timer starts.
        upDateRecordProgress();
        startCountTimeTimer();

        // 开始评测
        if (wordArticulation == null) {
            // Without wordArticulation the phrase name is evaluated; otherwise the syllable text
            // is passed, or the articulation name when the syllable is empty.
            startSpeechEvaluation(commonBean.getKlgName(), "");
        } else if (TextUtils.isEmpty(wordArticulation.getSyllable())) {
            startSpeechEvaluation(wordArticulation.getKlgName(), "");
        } else {
            startSpeechEvaluation(wordArticulation.getSyllable(), "");
        }
    }

    @Override
    protected void onSuccessSpeechEvaluation(int score, String message, LgEvaluateObj evaluateObj) {
        //有一个评测不通过，则不通过
        isQuality = true;
        // Evaluated words are matched to units by position: extra words are ignored, and units
        // without a word keep their earlier score and are not checked.
        for (int i = 0; i < evaluateObj.getResult().getWords().size(); i++) {
            if (i < spellCharacterBeanList.size()) {
                spellCharacterBeanList.get(i).setScores(evaluateObj.getResult().getWords().get(i).getScores().getOverall());
                if (spellCharacterBeanList.get(i).getScores() < KlgConstant.SCORE_QUALITY) {
                    isQuality = false;
                }
            }
        }

        // On a pass every unit below the threshold is raised to it; e.g. 3 units with only 2
        // scored words, both passing, leave the third unit at SCORE_QUALITY.
        if (isQuality) {
            for (SpellCharacterBean bean : spellCharacterBeanList) {
                if (bean.getScores() < KlgConstant.SCORE_QUALITY) {
                    bean.setScores(KlgConstant.SCORE_QUALITY);
                }
            }
        }
        showPronuncePhraseTrainResult(isQuality, score);
    }

    @Override
    protected void pauseCurrentSubTrain(boolean hasPassOrRetry) {
        // true means a pass or retry and fully resets the drill; false only hides the recording
        // views and keeps trainState, so continueTrain can resume from the same step.
        Log.e("aaaa", "中止当前的训练:" + hasPassOrRetry);
        if (repeatMediaManager != null) {
            repeatMediaManager.pause();
        }
        pauseMeidaPlayer();
        if (hasPassOrRetry) {
            resetTrainStyle();
        } else {
            if (rl_recorder != null) {
                rl_recorder.setVisibility(View.GONE);
                img_pause.setVisibility(View.GONE);
                donutProgress.setVisibility(View.INVISIBLE);
                rl_soundWare.setVisibility(View.GONE);
                rl_countTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void upDateSecondCountTime() {
        // When the repeat countdown reaches 0 the drill moves to the repeat reading; the state
        // changes only if the views were bound.
        if (secondCountTime == 0) {
            pauseSecondTimer();
            if (rl_soundWare != null) {
                rl_soundWare.setVisibility(View.GONE);
                //开始读响正音乐播放
                trainState = PronunciatioPhraseTrainState.REPEATRECORDING;
                startDripMusic();
            }
        } else {
            showReadTimeStyle(secondCountTime);
        }
    }

    @Override
    protected void upDateResultCountTime(int secondCountTime, int totalTime) {
        Log.e("aaaaa", "PronunciatioPhrase作答评阅结束2s倒计时");
        if (countTimeView == null) {
            return;
        }
        // During reference playback this tick only scrolls the list and returns, so the countdown
        // clock is not touched.
        if (trainState == PronunciatioPhraseTrainState.MUSICPLAYING) {
            try {
                int totalTime1 = repeatMediaManager.getDuring();
                int currentIndex = repeatMediaManager.getCurrentPosition();
                int totalCount = spellCharacterBeanList.size();
                // Play position is mapped to a unit index; e.g. duration 4000 ms, position 2500 ms
                // and 4 units give 2500 * 4 / 4000 = 2. A zero duration throws here and the catch
                // leaves showIndex unchanged.
                int showTime = currentIndex * totalCount / totalTime1;
                // Index 0 is skipped because the list was already scrolled to the start when
                // playback began.
                if (showIndex != showTime && showTime != 0) {
                    scrollIndex(recyclerView, showTime, totalCount, true);
                }
                Log.e("aaaaa", "PronunciatioPhrase音频播放中" + totalCount + "->" + showTime);
                showIndex = showTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
            repeatMediaManager.getDuring();
            return;
        }
        //更新 动画时钟
        countTimeView.setAngle(secondCountTime, totalTime);
        // The clock is hidden once the countdown has run its full length.
        rl_countTime.setVisibility(secondCountTime >= totalTime ? View.GONE : View.VISIBLE);
        if (secondCountTime == totalTime) {
            pauseSecondTimer();
            Log.e("aaaaaa", "trainState:" + trainState);
            // Only the two result states act when the countdown ends; other states just stop the
            // timer.
            switch (trainState) {
                case READINGRESULT:
                    // 自动播放一遍音频
                    showMediaPlayStyle();

                    break;
                case REPEATRESULT:
                    if (isQuality) {
                        enterNextTrainModel();
                    } else {
                        resetTrainStyle();
                        // After a failed repeat the drill returns to idle and can be started
                        // again.
                        enableStartTrain(0);                    //失败 后可继续重试
                    }
                    break;
            }
        }
    }

    private void showPronuncePhraseTrainResult(boolean isQuality, int score) {
        // Shows the outcome of an evaluation and chooses the next state: a reading pass jumps
        // straight to REPEATRESULT, a reading fail goes to READINGRESULT so the reference voice
        // plays next, and the result of any later reading becomes REPEATRESULT either way.
        if (rl_recorder == null) {
            return;
        }
        rl_recorder.setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        countTimeView.setAngle(0, TRAINRESULT_TIME);
        // Switches the adapter out of train mode before the result is shown.
        mAdapter.setTrainModel(false);
        tv_alert.setVisibility(View.VISIBLE);

        convertView.findViewById(R.id.tv_pass_train).setVisibility(View.VISIBLE);
        quesResultMuiscPlayer(isQuality);
        if (trainState == PronunciatioPhraseTrainState.READINGRECORDING) {
            Log.e("aaaa", "朗读结束");
            //朗读训练结果
            if (isQuality) {
                trainState = PronunciatioPhraseTrainState.REPEATRESULT;
                // When entered via is_more_enter, a reading pass shows the exit text and hides the
                // give-up button; the repeat branch below changes only the text.
                if (getArguments().getBoolean("is_more_enter")) {
                    tv_alert.setText(R.string.klg_result_exit_train_for_pronounce);
                    tv_giveUp.setVisibility(View.GONE);
                } else {
                    tv_alert.setText(hasReqeatTrain ? R.string.klg_result_pronounce_phrase_reading_correct : R.string.klg_enter_result_for_pronounce);
                }
                countTimeView.setVisibility(View.GONE);
                img_completeLogo.setVisibility(View.VISIBLE);
                tv_giveUp.setText(R.string.klg_train_again);
            } else {
                trainState = PronunciatioPhraseTrainState.READINGRESULT;
                tv_alert.setText(R.string.klg_result_pronounce_reading_error);
                tv_giveUp.setText(R.string.klg_pass_train);
                // A fail turns the background and shadow yellow; resetTrainStyle sets them back to
                // blue.
                rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
                view_shadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            }
        } else {
            //读响训练结果
            trainState = PronunciatioPhraseTrainState.REPEATRESULT;
            if (isQuality) {
                countTimeView.setVisibility(View.GONE);
                img_completeLogo.setVisibility(View.VISIBLE);
                if (getArguments().getBoolean("is_more_enter")) {
                    tv_alert.setText(R.string.klg_result_exit_train_for_pronounce);
                } else {
                    tv_alert.setText(hasReqeatTrain ? R.string.klg_result_pronounce_phrase_reading_correct : R.string.klg_enter_result_for_pronounce);
                }
                tv_giveUp.setText(R.string.klg_train_again);
            } else {
                tv_alert.setText(R.string.klg_result_pronounce_reading_error);
                tv_giveUp.setText(R.string.klg_pass_train);
                rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
                view_shadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            }
        }
        // The state set above is what upDateResultCountTime switches on when this countdown ends.
        updateTrainResult(isQuality, score);
        startSecondTimer();
    }

    private void showMediaPlayStyle() {
        // The reset sets THREESECOND, so MUSICPLAYING has to be assigned after it.
        resetTrainStyle();
        rl_soundWare.setVisibility(View.VISIBLE);
        trainState = PronunciatioPhraseTrainState.MUSICPLAYING;
        // secondCountTime restarts at REPEAT_TIME so the repeat countdown in upDateSecondCountTime
        // starts fresh once playback begins.
        secondCountTime = REPEAT_TIME;
        trainCountTime = MEDIAREPEAT_TIME;
        if (repeatMediaManager != null) {
            // Playback always restarts from the beginning, together with the list scroll and
            // showIndex.
            repeatMediaManager.seekTo(0);
            repeatMediaManager.start();
            showIndex = 0;
            scrollIndex(recyclerView, 0, spellCharacterBeanList.size(), false);
        }
        startSecondTimer();
    }

    private void showReadTimeStyle(int secondCountTime) {
        if (tv_readTime != null) {
            String timeStr = String.format(getString(R.string.klg_repeat_time_count), secondCountTime);
            SpannableString spannableString = new SpannableString(timeStr);
            // Only one character, at index 2 of the formatted label, gets the highlight colour.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.klg_high_list_color)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
            tv_readTime.setText(spannableString);
        }
    }

    @Override
    protected void continueTrain() {
        // Resumes from the step kept in trainState after a pause: idle restarts from scratch, the
        // two recording states restart the drip music, the two result states restart their
        // countdown, and reference playback starts over from the beginning.
        if (rl_recorder == null) {
            return;
        }
        rl_recorder.setVisibility(View.GONE);
        img_pause.setVisibility(View.GONE);
        switch (trainState) {
            case THREESECOND:
                // 重新开始训练
                resetTrainStyle();
                enableStartTrain(0);
                break;
            case READINGRECORDING:
                donutProgress.setVisibility(View.VISIBLE);
                mAdapter.setTrainModel(true);
                startDripMusic();
                break;
            case READINGRESULT:
                startSecondTimer();
                break;
            case MUSICPLAYING:
                //自动播放一遍
                showMediaPlayStyle();
                break;
            case REPEATRECORDING:
                donutProgress.setVisibility(View.VISIBLE);
                mAdapter.setTrainModel(true);
                startDripMusic();
                break;
            case REPEATRESULT:
                startSecondTimer();
                break;
        }


    }

    @Override
    protected void resetPronounceTrain() {
        Log.e("aaaa", "进到词组的重新训练了。。。。");
        resetTrainStyle();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onPrepare() {
        // Reference duration in seconds, used to size the repeat countdown.
        float totalTime = repeatMediaManager.getDuring() / 1000f;

        totalRepeatPlayTime = repeatMediaManager.getDuring();
        Log.e("112901", "音频时长：" + totalTime);
        // Duration times 1.5 is rounded up into 3, 5, 7 or 10 seconds; e.g. 1.5 s gives 2.25 and
        // so 3, 2.4 s gives 3.6 and so 5, and anything from 7 upward gives 10.
        double repeatTime = totalTime * 1.5;
        if (repeatTime < 3) {
            REPEAT_TIME = 3;
        } else if (repeatTime < 5) {
            REPEAT_TIME = 5;
        } else if (repeatTime < 7) {
            REPEAT_TIME = 7;
        } else {
            REPEAT_TIME = 10;
        }
        secondCountTime = REPEAT_TIME;

    }

    @Override
    public void onStartError() {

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
    public void onStopPlay() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both players are paused when the fragment leaves the foreground, while trainState is
        // kept as it was.
        if (repeatMediaManager != null) {
            repeatMediaManager.pause();
        }
        pauseMeidaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (repeatMediaManager != null) {
            repeatMediaManager.release();
        }
        if (resultMediaManager != null) {
            resultMediaManager.release();
        }
    }

    @Override
    protected void updateCountTime(int countTime, int totalCountTime) {
        Log.e("aaaa", "发音训练321:" + countTime + "...." + totalCountTime);
        // Returns early when the root view is gone; the clock is hidden when the count equals the
        // total.
        if (convertView == null) {
            return;
        }
        rl_countTime.setVisibility(countTime == totalCountTime ? View.GONE : View.VISIBLE);
        countTimeView.setAngle(countTime, totalCountTime);
    }

    @Override
    protected void upDateRecordProgress() {
        if (donutProgress != null) {
            donutProgress.setProgress(recorderProgress);
            // The highlight advances once progress passes the end of the unit after the adapter's
            // current index; e.g. with index 0, progress 2100 is above 2000, so unit 1 is
            // highlighted and scrolled to.
            if (recorderProgress > ((mAdapter.getShowIndex() + 1) * splitTime)) {
                mAdapter.changeRepeat(recorderProgress / splitTime);
                scrollIndex(recyclerView, recorderProgress / splitTime, spellCharacterBeanList.size(), true);
            }
        }
        // When progress reaches totalTime the timer is destroyed and evaluation is stopped, which
        // leads to the evaluation result.
        if (recorderProgress >= totalTime) {
            Log.e("aaaa", "作答结束");
            destroyCountTimeTimer();
            stopSpeechEvaluation(true);
        }
        // The microphone level image is refreshed on every progress tick.
        audioAnimation();
    }

    @Override
    protected void scrollIndex(RecyclerView recyclerView, int index, int totalCount, boolean hasAnimal) {
        if (hasAnimal) {
            // With two or fewer units left the target moves two places further, so the last units
            // come fully into view; e.g. 5 units at index 3 target position 5. Without animation
            // the list always goes to position 0, whatever index is passed.
            int tempIndex = totalCount - index <= 2 ? index + 2 : index; //滑到最后两个时，以两个的时间滑倒最后
            recyclerView.smoothScrollToPosition(tempIndex);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    protected void volumeAnimationControl(ImageView imageView, boolean isPlay) {
        // Null or non-visible images are ignored, and the image's drawable must be an
        // AnimationDrawable for the casts below.
        if (imageView == null || imageView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isPlay) {
            imageView.setBackground(null);
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else {
            // Stopping shows a static background and rewinds the animation to its first frame.
            imageView.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) imageView.getDrawable()).stop();
            ((AnimationDrawable) imageView.getDrawable()).selectDrawable(0);
        }
    }

    private void audioAnimation() {
        // The engine's current volume is turned into a level for layer 1 of the recorder image's
        // LayerDrawable; any failure, such as a different drawable type, is only logged.
        float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
        try {
            ImageView img_audio = convertView.findViewById(R.id.img_recorder);
            if (img_audio == null) {
                return;
            }
            LayerDrawable layerDrawable = (LayerDrawable) img_audio.getDrawable();
            Drawable drawable = layerDrawable.getDrawable(1);
            int recoderLevel = KlgTrainUtils.getAudioDBLevel((int) volume);
            drawable.setLevel(recoderLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void pauseMeidaPlayer() {
        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }

    }


    @Override
    protected void quesResultMuiscPlayer(boolean isCorrected) {
        if (resultMediaManager == null) {
            return;
        }
        try {
            // The bundled asset is chosen by the result, and it plays as soon as it is prepared;
            // if the asset cannot be opened the IOException is logged and no sound plays.
            AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(isCorrected ? "klg_record_correct.mp3" : "klg_record_error.mp3");
            resultMediaManager.setUpMedia(assetFileDescriptor, new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    if (resultMediaManager != null) {
                        resultMediaManager.start();
                    }
                }

                @Override
                public void onStartError() {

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
                public void onStopPlay() {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void pauseCurrentSubTrain(boolean hasPassOrRetry, boolean isHasFiled) {
        // The second flag is ignored, and the call behaves like the one-argument version.
        pauseCurrentSubTrain(hasPassOrRetry);
    }


    //数据状态
    enum PronunciatioPhraseTrainState {
        /**
         * Idle state before a reading starts; READINGRECORDING and REPEATRECORDING cover the two
         * readings, READINGRESULT and REPEATRESULT their result countdowns, and MUSICPLAYING the
         * reference playback between them.
         */
        THREESECOND,
        READINGRECORDING,
        READINGRESULT,
        MUSICPLAYING,
        REPEATRECORDING,
        REPEATRESULT
    }
}
