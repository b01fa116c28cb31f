/*
 * Runs one phrase-pronunciation exercise as a timed state machine. A three-second countdown leads
 * into a recorded read-along that the speech engine scores, and then either the exercise completes
 * or the code loops through playing the model audio, a drip sound and another recorded attempt.
 * phraseTrainState holds the current step, and resumeTrain is the single dispatcher: it first
 * cancels every running timer through pauseTrain, then builds the view for that step and starts
 * its timer. Each timer advances phraseTrainState and calls resumeTrain again, so the steps chain
 * through it, while onPause stops everything and onResume restarts the current step. Scores arrive
 * through the engine's record listener, update the shared pronunciationList items and
 * trainModelData, and re-enter resumeTrain.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.bean.SpellCharacterBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.adapter.PronunciatioPhraseAdapter;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.utils.KlgBitmapUtils;
import com.zenreren.klgcourseware.utils.KlgToolUtils;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

public class KlgPhrasePronunciationFragment extends BaseKlgFragment {


    /**
     * Set in onCreate only when KlgTrainHelper finds data for the position; while it is null,
     * initView shows the empty layout and resumeTrain does nothing.
     */
    private KlgTrainModelData trainModelData;
    private KlgTrainPronunciationInfo pronunciationInfo;
    /**
     * Items displayed by mAdapter; onEvaluationCallBack writes each word's score onto these same
     * objects, so the adapter and the scoring share them.
     */
    private List<SpellCharacterBean> pronunciationList;
    /**
     * Plays the phrase audio in the MUSICPLAYING step; created in showData and released in
     * onDestroy.
     */
    private KlgMediaManager repeatMediaManager;

    private CountTimeView countTimeView;
    private RelativeLayout rl_recorder, rl_soundWare, rl_countTime;
    private LinearLayout rl_spell;
    private View view_shadow;
    private ImageView img_completeLogo, img_pause;
    private TextView tv_alert, tv_readTime, tv_giveUp;
    private DonutProgress donutProgress;
    private RecyclerView recyclerView;
    /**
     * Step that resumeTrain runs next; the timers and the scoring callback move it forward.
     */
    private PhraseTrainState phraseTrainState = PhraseTrainState.THREESECOND;
    /**
     * threeTimeCount and resultTimeCount are elapsed milliseconds advanced by 20 per tick;
     * voicePlayTimeCount counts down whole seconds from 3.
     */
    private int threeTimeCount = 0, resultTimeCount = 0, voicePlayTimeCount = 0;

    private PronunciatioPhraseAdapter mAdapter;

    /**
     * Handles to the running timers; pauseTrain disposes every non-null one, so only the step
     * started afterwards keeps ticking.
     */
    private Disposable threeTimeCountDisposable, recorderAnswerDisposable, resultTimeCountDisposable, voiceCountDisposable, dripDisposable;
    /**
     * Milliseconds recorded so far, used both as the donut's progress and to pick the highlighted
     * item.
     */
    private int recorderAnswerProgress;
    /**
     * Wait dialog shown between stopping the recording and receiving the score; a new one is built
     * on each normal stop.
     */
    private LoadingDialog evaluationDialog;

    /**
     * Stores the position in the arguments so that onCreate can look up this page's train data,
     * including when the fragment is recreated.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgPhrasePronunciationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronunciatio_phrase_train;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments trainModelData stays null and the empty layout is shown.
        if (getArguments() == null) return;
        int position = getArguments().getInt("position");
        KlgTrainModelData trainModelData = KlgTrainHelper.getTrainModelData(getActivity(), position);
        if (trainModelData != null) {
            this.trainModelData = trainModelData;
            pronunciationInfo = trainModelData.getPronunciationInfo();
            // pronunciationInfo is read without a null check, so train data found here must carry
            // pronunciation info.
            pronunciationList = pronunciationInfo.getFastPronunciationList();
        }
    }


    @Override
    protected void initView(View convertView) {
        if (null == trainModelData) {
            showEmptyLayout();
            return;
        }
        showData(convertView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTrain repeats these checks and also shows the guide map first when that is
        // enabled.
        if (trainModelData != null && trainModelData.isEnableTrain()) {
            resumeTrain();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the recording and every timer; the RxLife bindings to ON_PAUSE also end the timers
        // at this event.
        pauseTrain();
    }

    private void showData(View convertView) {
        // Inflating replaces the stub with its layout, so a later call finds null and skips
        // inflating.
        ViewStub viewStub_mainData = convertView.findViewById(R.id.viewstub_main_data);
        if (viewStub_mainData != null) {
            viewStub_mainData.inflate();
        }

        // The media is only prepared here; startVoicePlayCountDown is what starts it.
        repeatMediaManager = new KlgMediaManager(getContext());
        repeatMediaManager.setUpMedia(pronunciationInfo.getVoicePath(), null);

        rl_countTime = convertView.findViewById(R.id.rl_count_time);
        countTimeView = convertView.findViewById(R.id.counttime_view);
        img_completeLogo = convertView.findViewById(R.id.img_complete_logo);
        tv_alert = convertView.findViewById(R.id.tv_spell_memory_write_alert);
        tv_readTime = convertView.findViewById(R.id.tv_read_player_time);
        tv_giveUp = convertView.findViewById(R.id.tv_pass_train);
        // The give-up button is wired to onClick, which completes the train.
        convertView.findViewById(R.id.tv_pass_train).setOnClickListener(this);

        rl_recorder = convertView.findViewById(R.id.rl_recorder);
        rl_spell = convertView.findViewById(R.id.rl_spell);
        view_shadow = convertView.findViewById(R.id.view_shadow);
        rl_soundWare = convertView.findViewById(R.id.rl_sound_wave);
        recyclerView = convertView.findViewById(R.id.recycler_view_spell);
        img_pause = convertView.findViewById(R.id.img_pause);
        donutProgress = convertView.findViewById(R.id.donut_progress);

        TextView tv_usPhonetic = convertView.findViewById(R.id.tv_us_phonetic);
        TextView tv_meaning = convertView.findViewById(R.id.tv_meaning);

        tv_usPhonetic.setText(pronunciationInfo.getPhonetic());
        tv_meaning.setText(Html.fromHtml(pronunciationInfo.getMeaning()));
        // The phonetic line is shown only when the text is non-empty.
        tv_usPhonetic.setVisibility(TextUtils.isEmpty(pronunciationInfo.getPhonetic()) ? View.GONE : View.VISIBLE);

        final ImageView img_picture = convertView.findViewById(R.id.img_picture);

        // With no picture URL the image view is hidden instead of loaded.
        if (!TextUtils.isEmpty(pronunciationInfo.getPictureUrl())) {
            Glide.with(convertView.getContext()).asBitmap().load(pronunciationInfo.getPictureUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    String pictureUrl = pronunciationInfo.getPictureUrl();

                    int localPicture0Width = bitmap.getWidth();
                    int localPicture0Height = bitmap.getHeight();
                    int localPicture0FinalWidth = KlgToolUtils.dip2px(img_picture.getContext(), KlgToolUtils.isPad(img_picture.getContext()) ? 360 : 240);
                    // Height keeps the aspect ratio: for an 800x600 bitmap whose target width
                    // comes to 480 px, the height is 600 * 480 / 800 = 360.
                    int localPicture0FinalHeight = localPicture0Height * localPicture0FinalWidth / localPicture0Width;
                    // The format is taken from the URL text after its last dot, lowercased, not
                    // from the bitmap itself.
                    String suffix = pictureUrl.substring(pictureUrl.lastIndexOf(".") + 1).toLowerCase();
                    boolean isPNG = TextUtils.equals(suffix, "png");
                    // PNG pictures are scaled with filtering by the platform; every other suffix
                    // goes through KlgBitmapUtils.zoomImage at the same size.
                    if (isPNG) {
                        img_picture.setImageBitmap(Bitmap.createScaledBitmap(bitmap, localPicture0FinalWidth, localPicture0FinalHeight, true));
                    } else {
                        Bitmap localScaleBitmap = KlgBitmapUtils.zoomImage(bitmap, localPicture0FinalWidth, localPicture0FinalHeight);
                        img_picture.setImageBitmap(localScaleBitmap);
                    }
                }
            });
        } else {
            img_picture.setVisibility(View.GONE);
        }

        ImageView img_track01 = convertView.findViewById(R.id.img_track01);
        ImageView img_track02 = convertView.findViewById(R.id.img_track02);
        ImageView img_track03 = convertView.findViewById(R.id.img_track03);
        ImageView img_track04 = convertView.findViewById(R.id.img_track04);

        // The four sound-wave animations are started once here; rl_soundWare's visibility decides
        // when they are seen.
        volumeAnimationControl(img_track01);
        volumeAnimationControl(img_track02);
        volumeAnimationControl(img_track03);
        volumeAnimationControl(img_track04);

        // The adapter gets the same list object that scoring later updates.
        mAdapter = new PronunciatioPhraseAdapter(getContext(), pronunciationList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(mAdapter);

        // Puts the views into the countdown look; the countdown itself starts only from
        // resumeTrain.
        resetTrainStyle();
    }

    /**
     * 音量动画控制
     */
    private void volumeAnimationControl(ImageView imageView) {
        // Only visible tracks are animated, and the ImageView's drawable must be an
        // AnimationDrawable or the cast throws.
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            imageView.setBackground(null);
            AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
            drawable.start();
        }
    }

    /**
     * 移动到指定位置
     */
    private void scrollIndex(RecyclerView recyclerView, int index, int size, boolean isSmooth) {
        // Smooth scrolling targets index, or index + 2 when index is within two of size;
        // non-smooth scrolling ignores index and returns to position 0.
        if (isSmooth) {
            int lastIndex = size - index <= 2 ? index + 2 : index;
            recyclerView.smoothScrollToPosition(lastIndex);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    public void resetTrainStyle() {
        // Returns until showData has found the views, so callers may invoke it before the layout
        // exists.
        if (rl_recorder == null) {
            return;
        }

        phraseTrainState = PhraseTrainState.THREESECOND;

        rl_recorder.setVisibility(View.GONE);
        img_pause.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        rl_soundWare.setVisibility(View.GONE);

        donutProgress.setVisibility(View.VISIBLE);
        donutProgress.setProgress(0);
        // The donut's max is the whole recording time in milliseconds, matching the units of
        // recorderAnswerProgress.
        donutProgress.setMax(pronunciationInfo.getFastRepeatTrainTotalTime());

        tv_alert.setText(R.string.klg_start_phonetic_train_alert);
        tv_alert.setTextColor(0xff333333);
        img_completeLogo.setVisibility(View.GONE);
        countTimeView.setVisibility(View.VISIBLE);
        mAdapter.setTrainModel(true);

        // Give-up stays hidden until a failed result makes it visible.
        convertView.findViewById(R.id.tv_pass_train).setVisibility(View.INVISIBLE);
        scrollIndex(recyclerView, 0, pronunciationList.size(), false);
    }

    private void showPronunciationResult() {
        // Reads the pass flag set by onEvaluationCallBack, so it must run after a score arrived: a
        // pass gives green text, the completion logo and the blue background, a fail gives orange
        // text, the error logo, the yellow background and the give-up button.
        tv_alert.setText(trainModelData.isPass() ? trainModelData.getPassAlertContent() : trainModelData.getUnPassAlertContent());
        rl_recorder.setVisibility(View.GONE);
        rl_countTime.setVisibility(View.GONE);
        img_completeLogo.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);

        img_completeLogo.setImageResource(trainModelData.isPass() ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_alert.setTextColor(trainModelData.isPass() ? 0xff2abf04 : 0xffff6600);
        mAdapter.setTrainModel(false);
        if (trainModelData.isPass()) {
            rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
            view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        } else {
            rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_yellow_bg);
            view_shadow.setBackgroundResource(R.mipmap.klg_icon_yellow_shadow);
            tv_giveUp.setVisibility(View.VISIBLE);
        }
    }

    private void showVoicePlayStyle() {
        // Shown while the model audio plays: sound wave visible, recorder and countdown hidden,
        // blue background restored and the list back at its first item.
        rl_soundWare.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        rl_countTime.setVisibility(View.GONE);
        rl_spell.setBackgroundResource(R.mipmap.klg_icon_articulate_bg);
        view_shadow.setBackgroundResource(R.mipmap.klg_icon_blue_shadow);
        scrollIndex(recyclerView, 0, pronunciationList.size(), false);
        mAdapter.setTrainModel(true);
    }

    public void resumeTrain() {
        // Returns until both the data and the views exist.
        if (null == this.trainModelData || countTimeView == null) {
            return;
        }
        // When the guide map is enabled it is shown and no step starts.
        if (this.trainModelData.isEnableShowGuideMap()) {
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }
        if (!this.trainModelData.isEnableTrain()) {
            return;
        }

        // Cancels whatever step was running so one timer drives the sequence; each timer's end
        // calls back here after changing phraseTrainState.
        pauseTrain();
        switch (phraseTrainState) {
            case THREESECOND://3秒读词语

                resetTrainStyle();
                startThreeTimeCountDown();
                break;
            case READINGRECORDING://跟读考评录音

                resetTrainStyle();
                startRecordAnswerTimeCountDown();
                break;
            case READINGRESULT://跟读考评结果

                // Both result states show the outcome and, after three seconds, either finish or
                // move to MUSICPLAYING.
                showPronunciationResult();
                startRecordResultTimeCountDown();
                break;
            case MUSICPLAYING://音频播放

                showVoicePlayStyle();
                startVoicePlayCountDown();
                break;
            case DRIPSOUND://水滴声

                // The drip step keeps whatever views the previous step left.
                startDripSound();
                break;
            case REPEATRECORDING://重复跟读录音

                resetTrainStyle();
                startRecordAnswerTimeCountDown();
                break;
            case REPEATRESULT://重复跟读考评结果

                showPronunciationResult();
                startRecordResultTimeCountDown();
                break;
        }
    }

    public void pauseTrain() {
        // Passing true hands false to stopRecord and closes any open wait dialog instead of
        // opening one.
        stopEvaluation(true);
        if (threeTimeCountDisposable != null) {
            threeTimeCountDisposable.dispose();
        }

        if (recorderAnswerDisposable != null) {
            recorderAnswerDisposable.dispose();
        }

        if (resultTimeCountDisposable != null) {
            resultTimeCountDisposable.dispose();
        }

        if (voiceCountDisposable != null) {
            voiceCountDisposable.dispose();
        }

        if (dripDisposable != null) {
            dripDisposable.dispose();
        }
        // views only exist once the train data has been shown
        if (rl_recorder != null) {
            convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
            rl_recorder.setVisibility(View.GONE);
        }
        // Also stops short sounds started by the countdowns.
        KlgTrainHelper.stopShortSoundPlay(getActivity());
    }

    /**
     * 3秒钟计时，20ms 1次
     */
    private void startThreeTimeCountDown() {
        threeTimeCount = 0;
        // A 100 ms delay, then a tick every 20 ms with threeTimeCount adding 20 each time: the
        // tick sound plays at 0, 1000 and 2000, and the ring fills up to 2980. At exactly 3000 the
        // ring hides and the drip plays. The first count at or past 3470 is 3480, about 3.58 s
        // after start, when the step moves to READINGRECORDING.
        threeTimeCountDisposable = Observable.interval(100, 20, MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (threeTimeCount < 3 * 1000) {
                        if (threeTimeCount % 1000 == 0) {
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        }
                        countTimeView.setAngle(threeTimeCount, 3 * 1000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3470) {
                        //train poll stop!
                        threeTimeCountDisposable.dispose();
                        phraseTrainState = PhraseTrainState.READINGRECORDING;
                        resumeTrain();
                    }
                    threeTimeCount = threeTimeCount + 20;
                }, throwable -> {
                });
    }

    /**
     * 跟读考评开始
     */
    private void startRecordAnswerTimeCountDown() {
        // Recording starts first; the timer below only drives the display and decides when to
        // stop.
        startEvaluation();
        mAdapter.setTrainModel(true);

        recorderAnswerProgress = 0;
        // There is no initial delay, and progress is increased before it is used, so the first
        // tick shows 20 ms.
        recorderAnswerDisposable = Observable.interval(0, 20, MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    recorderAnswerProgress = recorderAnswerProgress + 20;
                    if (null != donutProgress) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        // With a split time of 1000 ms and show index 0, the first tick past 1000
                        // (1020) passes index 1 to changeRepeat and to the scroll, so each item
                        // covers one split of the recording.
                        if (recorderAnswerProgress > (mAdapter.getShowIndex() + 1) * pronunciationInfo.getSplitTime()) {
                            mAdapter.changeRepeat(recorderAnswerProgress / pronunciationInfo.getSplitTime());
                            scrollIndex(recyclerView, recorderAnswerProgress / pronunciationInfo.getSplitTime(), pronunciationList.size(), true);
                        }
                        // Reaching the total stops the recording and opens the wait dialog; the
                        // score then comes through onRecordEnd, not from this timer.
                        if (recorderAnswerProgress >= pronunciationInfo.getFastRepeatTrainTotalTime()) {
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                    }
                    // The volume is polled from the engine on every tick and handed to
                    // audioAnimation.
                    int volume = (int) ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    audioAnimation(volume);
                }, throwable -> {
                });
    }

    /**
     * 录音结束后判题完成效果显示3秒
     */
    private void startRecordResultTimeCountDown() {
        resultTimeCount = 0;
        // Same 100 ms delay and 20 ms step as the first countdown; the ring fills over 3000 ms,
        // and at a count of 3000 the result is acted on.
        resultTimeCountDisposable = Observable.interval(100, 20, MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    countTimeView.setAngle(resultTimeCount, 3 * 1000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    if (resultTimeCount >= 3 * 1000) {
                        //train poll stop!
                        resultTimeCountDisposable.dispose();
                        // A pass ends the exercise; a fail moves to MUSICPLAYING, tells the parent
                        // through KlgPronunciationHelper and starts the next step.
                        if (trainModelData.isPass()) {
                            completeTrain();
                        } else {
                            phraseTrainState = PhraseTrainState.MUSICPLAYING;
                            KlgPronunciationHelper.gotoNextTrainState(getParentFragment());
                            resumeTrain();
                        }
                    }
                    resultTimeCount = resultTimeCount + 20;
                }, throwable -> {
                });
    }

    /**
     * 音频播放
     */
    private void startVoicePlayCountDown() {
        // The audio starts at once; the countdown below runs for a fixed time, not for the length
        // of the audio.
        repeatMediaManager.start();
        voicePlayTimeCount = 3;
        // Ticks at 0, 1, 2 and 3 s: the first three show 3, 2 and 1, and the fourth finds 0 and
        // moves to DRIPSOUND.
        voiceCountDisposable = Observable.interval(0, 1000, MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    if (voicePlayTimeCount == 0) {
                        voiceCountDisposable.dispose();
                        phraseTrainState = PhraseTrainState.DRIPSOUND;
                        resumeTrain();
                        return;
                    }
                    String string = String.format(getString(R.string.klg_repeat_time_count), voicePlayTimeCount);

                    SpannableString ss = new SpannableString(string);
                    // Colours the single character at index 2 of the formatted text orange, which
                    // depends on the layout of the format string.
                    ss.setSpan(new ForegroundColorSpan(0xffff6600), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_readTime.setText(ss);
                    voicePlayTimeCount--;
                }, throwable -> {
                });
    }

    /**
     * 水滴声
     */
    private void startDripSound() {
        KlgTrainHelper.startDripSound(getActivity());
        // The repeat recording starts 470 ms after the drip sound, the same gap as between 3000
        // and 3470 in the first countdown.
        dripDisposable = Observable.timer(470, MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    phraseTrainState = PhraseTrainState.REPEATRECORDING;
                    resumeTrain();
                }, throwable -> {
                });
    }

    private void startEvaluation() {
        // Records against the phrase name; only onRecordEnd and onRecordError carry anything this
        // fragment uses.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(pronunciationInfo.getKlgName(), 0, new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onRecording(int volume, int currentTimeTotal) {
            }

            @Override
            public void onRecordStop() {
            }

            @Override
            public void onRecordEnd(int score, String recordPath, LgEvaluateObj obj) {
                onEvaluationCallBack(score, obj);
            }

            @Override
            public void onRecordError(String msg) {
                // An error while the wait dialog is up ends the round with no result.
                if (evaluationDialog != null && evaluationDialog.isShowing()) {
                    onEvaluationCallBack(0, null);
                }
            }
        });
    }

    private void stopEvaluation(boolean isPause) {
        // isPause true hands false to stopRecord, and isPause false hands true.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isPause);
        // A normal stop opens a wait dialog that cannot be cancelled and that onEvaluationCallBack
        // closes; a pause only closes one that is open.
        if (!isPause) {
            LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getContext());
            loadBuilder.setCancelable(false);
            loadBuilder.setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = loadBuilder.create();
            evaluationDialog.show();
        } else if (evaluationDialog != null && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }
    }

    private void onEvaluationCallBack(int score, LgEvaluateObj obj) {
        Observable.fromCallable(() -> {
            if (phraseTrainState == PhraseTrainState.READINGRECORDING) {
                phraseTrainState = PhraseTrainState.READINGRESULT;
            } else {
                phraseTrainState = PhraseTrainState.REPEATRESULT;
            }
            // A missing engine result leaves words null, which fails the phrase and writes no
            // scores.
            List<EvaluateWord> words = obj == null || obj.getResult() == null ? null : obj.getResult().getWords();
            boolean isPass = words != null;
            // Each returned word's overall score is stored on the item at the same index. Words
            // beyond the list are ignored, and items with no returned word keep their earlier
            // score. One score below 63, or a missing result, fails the whole phrase.
            for (int i = 0; words != null && i < words.size(); i++) {
                if (i < pronunciationList.size()) {
                    pronunciationList.get(i).setScores(words.get(i).getScores().getOverall());
                    if (pronunciationList.get(i).getScores() < KlgConstant.SCORE_QUALITY) {
                        isPass = false;
                    }
                }
            }
            // After a pass, every item still below the threshold is raised to it: with three items
            // and two words scored 80 and 70, the third item's older score is lifted to
            // SCORE_QUALITY.
            if (isPass) {
                for (SpellCharacterBean s : pronunciationList) {
                    if (s.getScores() < KlgConstant.SCORE_QUALITY) {
                        s.setScores(KlgConstant.SCORE_QUALITY);
                    }
                }
            }

            // KlgManager.isTest forces a pass whatever the scores. The stored train score is the
            // engine's overall score.
            isPass = KlgManager.isTest ? true : isPass;
            trainModelData.setTrainScore(score);
            trainModelData.setHasTrained(true);
            trainModelData.setPass(isPass);
            return 0;
        }).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(result -> {
                    // Closes the wait dialog, plays the pass or fail sound and lets resumeTrain
                    // display the result step.
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    KlgTrainHelper.startResultSound(getActivity(), trainModelData.isPass());
                    resumeTrain();
                }, throwable -> {
                });
    }

    private void completeTrain() {
        // Returns the page to its starting look and step before the helper moves the activity on.
        resetTrainStyle();
        KlgTrainHelper.completeCurrentModelTrain(getActivity());
    }


    @Override
    public void onClick(View view) {
        // Taps within 500 ms of the base class's time value are ignored.
        if (System.currentTimeMillis() - time < 500) {
            return;
        }
        super.onClick(view);
        if (view.getId() == R.id.tv_pass_train) {
            completeTrain();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the train data was missing and showData never ran.
        if (repeatMediaManager != null) {
            repeatMediaManager.release();
        }
    }

    /**
     * Steps in the order resumeTrain dispatches them; a failed result leads back to MUSICPLAYING,
     * so the repeat steps can loop until a pass or a give-up.
     */
    private enum PhraseTrainState {
        THREESECOND,//3秒读词
        READINGRECORDING,//跟读录音中
        READINGRESULT,//跟读录音考评结果
        MUSICPLAYING,//音频播放
        DRIPSOUND,//水滴声
        REPEATRECORDING,//重复跟读录音中
        REPEATRESULT//重复跟读录音考评结果
    }
}
