/*
 * Runs one spoken fill-in-the-blank sentence drill inside a parent KlgReadSentenceFillFragment,
 * which supplies the model data and is told when the pass state changes and when to move on. A
 * TrainState machine drives the stages. First come a three-second countdown, a first recording
 * scored by ZenrerenSkEgnManager and a result display. After a failed first try come a playback of
 * the sentence audio, a drip cue, a second recording and a second result. Each stage is a 20 ms Rx
 * interval or timer that, when finished, sets trainState and calls resumeTrain, which calls
 * pauseTrain to cancel every timer and recording before starting the stage for the new state.
 * onPause and onResume use the same two methods, so an interrupted stage starts again from its
 * beginning, while showSentenceStyle redraws the English sentence with its blanks as numbered
 * brackets or words colored by result.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillSentence.child;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.android.tu.loadingdialog.LoadingDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainSentenceUnitInfo;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.KlgManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillSentence.KlgReadSentenceFillFragment;
import com.zenreren.klgcourseware.ui.widget.CountTimeView;
import com.zenreren.klgcourseware.ui.widget.UsageReplaceSpan;
import com.zenreren.klgcourseware.utils.KlgTimeUtils;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.EvaluateWord;
import com.ralrato.entity.LgEvaluateObj;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zenreren.com.net.retrofitrxjava.NetworkTransformer;

public class KlgReadSentenceFillChildFragment extends BaseKlgFragment {
    //训练的状态 0是3s倒计时;1是第一次录音;2是第一次结果
    //3是第一次播放音乐,4是滴水的声音,5是第二次录音,6是第二次结果
    private enum TrainState {
        THREESECOND, FIRSTANSWER, FIRSTRESULT, MUSICPLAYING, DRIPSOUND, SECONDANSWER, SECONDRESULT
    }

    /**
     * Holds SECONDRESULT until initView calls resetTrainStyle, which replaces it whenever the
     * sentence data was found.
     */
    private TrainState trainState = TrainState.SECONDRESULT;
    //口语评测模型数据
    private KlgTrainModelData trainModelData;
    //当前评测句子单元的数据
    private KlgTrainSentenceUnitInfo sentenceUnitInfo;
    //控件
    private TextView tv_giveUp;
    private TextView tv_resultAlert;
    private CountTimeView countTimeView;
    private RelativeLayout rl_countTime;
    private RelativeLayout rl_recorder;
    private RelativeLayout rl_soundWave;
    private TextView tv_englishContent;
    private TextView tv_readTime;
    private DonutProgress donutProgress;
    private ImageView img_complete;
    private Disposable threeTimeCountDisposable;
    /**
     * Milliseconds elapsed in the countdown, advanced by 20 on every tick.
     */
    private int threeTimeCount = 0;

    //录音的总进度
    private int recorderAnswerProgress;
    /**
     * Handle of the recording tick loop; it is disposed by pauseTrain, by the loop's own stop
     * condition and by the two end-record clicks.
     */
    private Disposable recorderAnswerDisposable;
    //自动停止的时间
    private int autoStopTime = -1;
    //录音的时长
    private int answerTime = 0;
    //结果倒计时
    private int resultTimeCount = 0;
    /**
     * Handle of the three-second result display, whose end decides between finishing, replaying
     * the audio and moving on after a second failure.
     */
    private Disposable resultTimeCountDisposable;
    //音乐播放时长
    private int voicePlayTimeCount = 0;
    /**
     * Handle of the playback tick loop that counts audio time and then hands over to the drip
     * stage.
     */
    private Disposable voiceCountDisposable;
    //滴水的声音
    private Disposable dripDisposable;
    //本地的播放器
    private KlgMediaManager klgMediaManager;
    //判断播放器是否已经准备好,解决MediaPlayer未准备好的播放问题
    private boolean isMediaPrepared;
    //是否应该显示结果提示
    private boolean enableShowResultAlert;
    //评测中的加载动画
    private LoadingDialog evaluationDialog;

    /**
     * The position is the index into the parent's sentence train list that initView reads back
     * from the arguments.
     */
    public static Fragment getInstance(int position) {
        Fragment fragment = new KlgReadSentenceFillChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_child_read_sentence_fill;
    }

    @Override
    protected void initView(View view) {
        // The player is created before the argument checks, so onDestroyView and pauseTrain still
        // have a player to release or pause when the setup below returns early.
        klgMediaManager = new KlgMediaManager(getContext());
        if (getArguments() == null)
            return;
        int position = getArguments().getInt("position");
        //口语评测模型数据;
        if (getParentFragment() instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment parent = (KlgReadSentenceFillFragment) getParentFragment();
            trainModelData = parent.getTrainModelData();
            if (trainModelData != null)//当前评测句子单元的数据
                sentenceUnitInfo = trainModelData.getSentenceTrainInfoList().get(position);
        }
        // Without sentence data the view lookups are skipped, leaving countTimeView null, which
        // makes resumeTrain return without starting any stage.
        if (sentenceUnitInfo == null)
            return;
        // Prepares the sentence audio ahead of time; startVoicePlayTimeCountDown waits for it if
        // it is not ready when playback is due.
        klgMediaManager.setUpMedia(sentenceUnitInfo.getVoicePath(), null);
        tv_englishContent = view.findViewById(R.id.tv_english_content);
        TextView tv_chineseText = view.findViewById(R.id.tv_chinese_content);
        tv_chineseText.setText(sentenceUnitInfo.getChineseContent());
        rl_countTime = view.findViewById(R.id.rl_count_time);
        view.findViewById(R.id.tv_repeat_time).setVisibility(View.GONE);
        countTimeView = view.findViewById(R.id.counttime_view);
        tv_resultAlert = view.findViewById(R.id.tv_spell_memory_write_alert);
        donutProgress = view.findViewById(R.id.donut_progress);
        ImageView img_recorder = view.findViewById(R.id.img_recorder);
        img_recorder.setOnClickListener(this);
        img_complete = view.findViewById(R.id.img_complete_logo);
        rl_recorder = view.findViewById(R.id.rl_recorder);
        rl_soundWave = view.findViewById(R.id.rl_sound_wave);
        rl_soundWave = view.findViewById(R.id.rl_sound_wave);
        ImageView img_voiceAnimationx1 = view.findViewById(R.id.img_track01);
        ImageView img_voiceAnimationx2 = view.findViewById(R.id.img_track02);
        ImageView img_voiceAnimationx3 = view.findViewById(R.id.img_track03);
        ImageView img_voiceAnimationx4 = view.findViewById(R.id.img_track04);

        // Each wave image only starts its frame animation if it is visible in the layout.
        volumeAnimationControl(img_voiceAnimationx1);
        volumeAnimationControl(img_voiceAnimationx2);
        volumeAnimationControl(img_voiceAnimationx3);
        volumeAnimationControl(img_voiceAnimationx4);

        tv_readTime = view.findViewById(R.id.tv_read_player_time);
        tv_giveUp = view.findViewById(R.id.tv_pass_train);
        tv_giveUp.setOnClickListener(this);
        // The result styles overwrite this label: the first result uses the pass-train text and
        // the second uses the train-again text again.
        tv_giveUp.setText(R.string.klg_train_again);
        // The ring's maximum equals the allowed answer time, so it fills as the 20 ms counter in
        // startRecordAnswerTimeCountDown reaches that total.
        donutProgress.setMax(sentenceUnitInfo.getAnswerTotalTime());
        convertView.findViewById(R.id.tv_end_record).setOnClickListener(this);
        // Picks the starting state from the saved pass result.
        resetTrainStyle();
    }

    @Override
    public void onPause() {
        // Stops audio, all countdowns and any running recording without asking for a score.
        super.onPause();
        pauseTrain();
    }

    @Override
    public void onResume() {
        super.onResume();
        //回到前台应该做的动作
        resumeTrain();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player created in initView.
        if (klgMediaManager != null)
            klgMediaManager.release();
    }

    /**
     * 讲课内容显示的样式
     *
     * @param showState 0:括号显示,1:括号显示(训练失败),2:内容显示(训练失败),3:内容显示(训练成功)
     */
    private void showSentenceStyle(int showState) {
        Observable.fromCallable(() -> {
            //用来拼接的内容
            SpannableStringBuilder spanAppend = new SpannableStringBuilder();
            List<KlgTrainSentenceUnitBean> unitBeanList = sentenceUnitInfo.getSentenceUnitBeanList();
            for (KlgTrainSentenceUnitBean unitBean : unitBeanList) {
                // A space separates units; checking for an empty builder keeps the first unit from
                // getting a leading space.
                if (!TextUtils.isEmpty(spanAppend))
                    spanAppend.append(" ");
                if (unitBean.isFill()) {
                    switch (showState) {
                        //填空为括号,为黑色
                        case 0: {
                            // Each blank is a one-character placeholder covered by a
                            // UsageReplaceSpan, which is given the bracket text, the color and the
                            // line type to draw with.
                            UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                            String bracketContent = "(" + unitBean.getOrderIndex() + ")";
                            SpannableString spannableString = new SpannableString("0");
                            usageReplaceSpan.setWordName(bracketContent);
                            usageReplaceSpan.setmText(bracketContent);
                            usageReplaceSpan.setDrawTextColor(Color.BLACK);
                            spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            usageReplaceSpan.setDrawableLineType(1);
                            spanAppend.append(spannableString);
                            break;
                        }

                        //填空只是为括号,训练失败了
                        case 1: {
                            // Same numbered bracket as state 0, but in the failure color and with
                            // line type 3, used after a failed first try.
                            UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                            String bracketContent = "(" + unitBean.getOrderIndex() + ")";
                            SpannableString spannableString = new SpannableString("0");
                            usageReplaceSpan.setWordName(bracketContent);
                            usageReplaceSpan.setmText(bracketContent);
                            usageReplaceSpan.setDrawTextColor(tv_englishContent.getResources().getColor(R.color.klg_unquality_color));
                            spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            usageReplaceSpan.setDrawableLineType(3);
                            spanAppend.append(spannableString);
                            break;
                        }

                        //填空为内容,训练失败了
                        case 2: {
                            // Reveals the blank's real word in the failure color with line type 3,
                            // used after a failed second try.
                            UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                            String bracketContent = unitBean.getContent();
                            SpannableString spannableString = new SpannableString("0");
                            usageReplaceSpan.setWordName(bracketContent);
                            usageReplaceSpan.setmText(bracketContent);
                            usageReplaceSpan.setDrawTextColor(tv_englishContent.getResources().getColor(R.color.klg_unquality_color));
                            spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            usageReplaceSpan.setDrawableLineType(3);
                            spanAppend.append(spannableString);
                            break;
                        }

                        //填空为内容,训练成功了
                        case 3: {
                            // Real word in the quality color with line type 4, used for any passed
                            // result.
                            UsageReplaceSpan usageReplaceSpan = new UsageReplaceSpan(getContext(), new TextPaint(tv_englishContent.getPaint()));
                            String bracketContent = unitBean.getContent();
                            SpannableString spannableString = new SpannableString("0");
                            usageReplaceSpan.setWordName(bracketContent);
                            usageReplaceSpan.setmText(bracketContent);
                            usageReplaceSpan.setDrawTextColor(tv_englishContent.getResources().getColor(R.color.klg_quality_color));
                            spannableString.setSpan(usageReplaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            usageReplaceSpan.setDrawableLineType(4);
                            spanAppend.append(spannableString);
                            break;
                        }

                        // Any other state value shows the blank as plain text with no span.
                        default: {
                            spanAppend.append(unitBean.getContent());
                            break;
                        }
                    }
                } else {
                    spanAppend.append(unitBean.getContent());
                }
            }
            return spanAppend;
        }).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(spanAppend -> tv_englishContent.setText(spanAppend),error->{});
    }

    /**
     * 恢复训练测试样式
     */
    public void resetTrainStyle() {
        Log.e("test", "resetTrainStyle:");
        // Nothing can be restyled before the sentence data exists.
        if (sentenceUnitInfo == null)
            return;
        // A sentence that already passed shows its stored result again instead of restarting, with
        // the alert text hidden.
        if (sentenceUnitInfo.isPass()) {
            //展示训练结果样式,不显示结果提示
            enableShowResultAlert = false;
            // A passType of 1 means a pass on the first try; any other passing value, such as the
            // 2 set after a second try, uses the second result view.
            if (sentenceUnitInfo.getPassType() == 1) {
                trainState = TrainState.FIRSTRESULT;
                showFirstResultStyle();
            } else {
                trainState = TrainState.SECONDRESULT;
                showSecondResultStyle();
            }
        } else {
            //恢复怎么开始说三秒倒计时
            trainState = TrainState.THREESECOND;
            // Alerts are shown only for live attempts, not for redisplayed results.
            enableShowResultAlert = true;
            // Blanks become black numbered brackets, and every stage view is hidden until
            // startThreeTimeCountDown shows the countdown ring.
            showSentenceStyle(0);
            convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
            rl_soundWave.setVisibility(View.GONE);
            rl_recorder.setVisibility(View.GONE);
            rl_countTime.setVisibility(View.GONE);
            tv_giveUp.setVisibility(View.GONE);
            donutProgress.setProgress(0);
            // Empties the countdown ring, 0 of 3000 ms.
            countTimeView.setAngle(0, 3000);
            tv_resultAlert.setText(R.string.klg_start_read_sentence_fill_alert);
            tv_resultAlert.setTextColor(0xFF333333);
            img_complete.setVisibility(View.GONE);
            countTimeView.setVisibility(View.VISIBLE);
            tv_resultAlert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示第一次训练的结果
     */
    private void showFirstResultStyle() {
        // On a failure the button below appears with the pass-train label, and onClick then skips
        // to the next sentence; on a pass it stays hidden. Blanks use state 3 on a pass and state
        // 1 on a failure.
        boolean isPass = sentenceUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        tv_resultAlert.setText(isPass ? sentenceUnitInfo.getPassAlertContent() : sentenceUnitInfo.getUnPassAlertContent());
        showSentenceStyle(isPass ? 3 : 1);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(isPass ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xFF2ABF04 : 0xFFFF6600);
        // INVISIBLE keeps the alert's space in the layout when the result is redisplayed for an
        // already passed sentence.
        tv_resultAlert.setVisibility(enableShowResultAlert ? View.VISIBLE : View.INVISIBLE);
        tv_giveUp.setVisibility(isPass ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_pass_train);
    }

    /**
     * 显示第二次训练的结果
     */
    private void showSecondResultStyle() {
        // On a second failure the blanks switch to state 2, which reveals the missing words, and
        // the button offers another full try on this page.
        boolean isPass = sentenceUnitInfo.isPass();
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.GONE);
        rl_countTime.setVisibility(View.VISIBLE);
        rl_recorder.setVisibility(View.GONE);
        //获取提示文字
        tv_resultAlert.setText(isPass ? sentenceUnitInfo.getPassSecondAlertContent() : sentenceUnitInfo.getUnPassSecondAlertContent());
        tv_giveUp.setVisibility(View.GONE);
        img_complete.setVisibility(View.VISIBLE);
        countTimeView.setVisibility(View.GONE);
        img_complete.setImageResource(isPass ? R.mipmap.klg_icon_train_complete : R.mipmap.klg_icon_train_complete_error);
        tv_resultAlert.setTextColor(isPass ? 0xFF2ABF04 : 0xFFFF6600);
        tv_resultAlert.setVisibility(enableShowResultAlert ? View.VISIBLE : View.INVISIBLE);
        tv_giveUp.setVisibility(isPass ? View.GONE : View.VISIBLE);
        tv_giveUp.setText(R.string.klg_train_again);
        showSentenceStyle(isPass ? 3 : 2);
    }

    /**
     * 开始播放音频
     */
    private void showVoicePlayStyle() {
        // Hides the countdown, shows the sound wave with a zero time label and turns the blanks
        // back into black brackets while the audio plays.
        rl_countTime.setVisibility(View.GONE);
        rl_soundWave.setVisibility(View.VISIBLE);
        String timeFormatStr = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(0));
        tv_readTime.setText(timeFormatStr);
        showSentenceStyle(0);
    }

    /**
     * 音量动画控制
     *
     * @param img_voiceAnimation 声波图片
     */
    private void volumeAnimationControl(ImageView img_voiceAnimation) {
        // The cast requires the image source to be an AnimationDrawable; clearing the background
        // leaves only the animated frames.
        if (img_voiceAnimation != null && img_voiceAnimation.getVisibility() == View.VISIBLE) {
            img_voiceAnimation.setBackground(null);
            AnimationDrawable animationDrawable = (AnimationDrawable) img_voiceAnimation.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * 暂停训练:停止播放、各个倒计时和评测
     */
    private void pauseTrain() {
        // Each handle is null-checked because a stage may never have started; the recognizer is
        // stopped without a result and any wait dialog is dismissed through stopEvaluation(true).
        if (klgMediaManager != null)
            klgMediaManager.pause();
        if (threeTimeCountDisposable != null)
            threeTimeCountDisposable.dispose();
        if (recorderAnswerDisposable != null)
            recorderAnswerDisposable.dispose();
        if (resultTimeCountDisposable != null)
            resultTimeCountDisposable.dispose();
        if (dripDisposable != null)
            dripDisposable.dispose();
        if (voiceCountDisposable != null)
            voiceCountDisposable.dispose();
        // Also stops the short sound playback managed by KlgTrainHelper, so no sound from the
        // interrupted stage plays on.
        KlgTrainHelper.stopShortSoundPlay(getActivity());
        stopEvaluation(true);
    }

    /**
     * 回到前面应该做的动作,训练结果页面回到前台,需要复用倒计时,
     * 播放音频倒计时应该复用,
     * 录音的时候倒计时应该复用
     */
    public void resumeTrain() {
        // Returns until the model data and the views exist.
        if (trainModelData == null)
            return;
        if (countTimeView == null)
            return;
        // While the guide map is enabled only the guide is shown and no stage starts; a later
        // resumeTrain, such as from onResume, starts it.
        if (trainModelData.isEnableShowGuideMap()) {
            KlgTrainHelper.defaultShowGuideMap(getActivity());
            return;
        }

        if (!trainModelData.isEnableTrain())
            return;

        // Cancels whatever is running so two timers or recordings never overlap; the switch then
        // starts the current state from its beginning, so a recording interrupted halfway starts
        // again with an empty ring.
        pauseTrain();
        switch (trainState) {
            case THREESECOND: {
                // The countdown state also resets the views, since it can follow a failed second
                // try or a retry click.
                resetTrainStyle();
                startThreeTimeCountDown();
                break;
            }

            case FIRSTANSWER:
            case SECONDANSWER: {
                // Both recordings share one routine; onEvaluationCallBack tells them apart by
                // trainState.
                startRecordAnswerTimeCountDown();
                break;
            }

            case FIRSTRESULT: {
                // Redraws the first result and starts its three-second display.
                showFirstResultStyle();
                startRecordResultTimeCountDown();
                break;
            }

            case MUSICPLAYING: {
                showVoicePlayStyle();
                startVoicePlayTimeCountDown();
                break;
            }

            case DRIPSOUND: {
                // The drip stage has no view of its own beyond hiding the wave.
                startDripSound();
                break;
            }

            case SECONDRESULT: {
                // Redraws the second result and starts its three-second display.
                showSecondResultStyle();
                startRecordResultTimeCountDown();
                break;
            }
        }
    }

    /**
     * 0.1s后开始3秒倒计时,结束后播放滴水声,再开始第一次录音
     */
    private void startThreeTimeCountDown() {
        rl_countTime.setVisibility(View.VISIBLE);
        threeTimeCount = 0;
        // The interval starts after 100 ms and ticks every 20 ms, with threeTimeCount advancing by
        // 20 per tick.
        threeTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong ->
                {
                    // Below 3000 the ring advances, and a cue plays when the count is exactly 0,
                    // 1000 and 2000.
                    if (threeTimeCount < 3000) {
                        if (threeTimeCount % 1000 == 0)
                            KlgTrainHelper.startThreeSecondTimePlay(getActivity());
                        countTimeView.setAngle(threeTimeCount, 3000);
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    } else if (threeTimeCount == 3000) {
                        // The count lands on exactly 3000 because it moves from 0 in steps of 20;
                        // the ring hides and the drip sound plays.
                        convertView.findViewById(R.id.rl_count_time).setVisibility(View.GONE);
                        KlgTrainHelper.startDripSound(getActivity());
                    } else if (threeTimeCount >= 3470) {
                        // From 3020 to 3460 nothing happens, giving the drip 470 ms, the same
                        // delay as in startDripSound; at 3470 the first recording begins.
                        threeTimeCountDisposable.dispose();
                        trainState = TrainState.FIRSTANSWER;
                        resumeTrain();
                    }
                    threeTimeCount += 20;
                },error->{});
    }

    /**
     * 录音倒计时
     */
    private void startRecordAnswerTimeCountDown() {
        // Recording starts before the tick loop; the score arrives later through the listener set
        // in startEvaluation.
        startEvaluation();
        rl_countTime.setVisibility(View.GONE);
        rl_recorder.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.tv_end_record).setVisibility(View.VISIBLE);
        //录音的总进度
        recorderAnswerProgress = 0;
        //默认是-1,开始检测到声音,就设置为0,设置为0后,开始记录静音的
        autoStopTime = -1;
        //检测到声音的时长
        answerTime = 0;
        //还没有开始 设置为0
        donutProgress.setProgress(0);
        // Ticks from time 0 every 20 ms, so recorderAnswerProgress counts milliseconds in the same
        // unit as the ring's maximum.
        recorderAnswerDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong ->
                {
                    recorderAnswerProgress += 20;
                    if (donutProgress != null) {
                        donutProgress.setProgress(recorderAnswerProgress);
                        rl_recorder.setVisibility(View.VISIBLE);
                        //超过最大时间或静音过久就停止
                        if (recorderAnswerProgress >= sentenceUnitInfo.getAnswerTotalTime()
                                || autoStopTime > 60000L
                                && answerTime > 500) {
                            // Because && binds tighter than ||, the loop stops when the total time
                            // is reached or when silence passes 60000 ms after more than 500 ms of
                            // speech; for example, with a total of 8000 it stops on the 400th
                            // tick. Stopping requests a scored result.
                            recorderAnswerDisposable.dispose();
                            stopEvaluation(false);
                        }
                    }
                    //动态的声波表示
                    float volume = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
                    // The volume is read once per tick and drives the wave animation.
                    audioAnimation((int) volume);
                    //小于5就认为是静音
                    if (volume < 5) {
                        // The silence counter only runs after speech was heard, since autoStopTime
                        // stays -1 until a tick at volume 5 or more sets it to 0 and adds 20 to
                        // answerTime. Example: 30 loud ticks give answerTime 600; after 3001
                        // silent ticks autoStopTime is 60020, and the next tick's check stops the
                        // recording. With under 400 ms of speech, reaching exactly 60000 returns
                        // the counter to -1 to wait for speech again.
                        if (autoStopTime >= 0) {
                            autoStopTime += 20;
                        }
                        //如果回答时间小于400,并且静音时间达到最大,设置为-1
                        if (answerTime < 400
                                && autoStopTime == 60000L)
                            autoStopTime = -1;
                    } else {
                        autoStopTime = 0;
                        answerTime += 20;
                    }
                },error->{});
    }

    /**
     * 开始录音结果倒计时,展示结果的样式
     */
    private void startRecordResultTimeCountDown() {
        // The ring refills over 3000 ms, starting 100 ms after the call and ticking every 20 ms.
        resultTimeCount = 0;
        resultTimeCountDisposable = Observable.interval(100, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong ->
                {
                    countTimeView.setAngle(resultTimeCount, 3000);
                    convertView.findViewById(R.id.rl_count_time).setVisibility(View.VISIBLE);
                    // At 3000 ms a pass finishes the sentence, a failed first try goes on to
                    // replay the audio, and a failed second try returns the state to THREESECOND
                    // before the parent moves on, so a later resumeTrain on this page starts over
                    // with the countdown.
                    if (resultTimeCount >= 3000) {
                        resultTimeCountDisposable.dispose();
                        if (sentenceUnitInfo.isPass())
                            completeTrain();
                        else if (trainState == TrainState.FIRSTRESULT) {
                            trainState = TrainState.MUSICPLAYING;
                            resumeTrain();
                        } else {
                            if (!sentenceUnitInfo.isPass())
                                trainState = TrainState.THREESECOND;
                            completeTrain();
                        }
                    }
                    resultTimeCount += 20;
                },error->{});

    }

    /**
     * 音频播放
     */
    private void startVoicePlayTimeCountDown() {
        // A ready player starts at once; otherwise isMediaPrepared stays false and the tick loop
        // starts playback once the player is ready.
        if (klgMediaManager.isPrepared()) {
            klgMediaManager.seekTo(0);
            klgMediaManager.start();
            isMediaPrepared = true;
        } else {
            isMediaPrepared = false;
        }
        voicePlayTimeCount = 0;
        voiceCountDisposable = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong ->
                {
                    // The counter does not run while the player is not ready, so waiting for
                    // preparation does not eat into the playback time.
                    if (!klgMediaManager.isPrepared())
                        return;
                    //如果MediaPlayer刚准备好,则开始播放
                    if (!isMediaPrepared && klgMediaManager.isPrepared()) {
                        // The first ready tick only starts playback and is not counted.
                        klgMediaManager.seekTo(0);
                        klgMediaManager.start();
                        isMediaPrepared = true;
                        return;
                    }
                    voicePlayTimeCount += 20;
                    // The label refreshes once per whole second; for example, at 3000 ms it passes
                    // 3 to KlgTimeUtils.getTimeMinAndSecond.
                    if (voicePlayTimeCount % 1000 == 0) {
                        String timeFormatStr = String.format(getString(R.string.klg_sentence_play_time), KlgTimeUtils.getTimeMinAndSecond(voicePlayTimeCount / 1000));
                        tv_readTime.setText(timeFormatStr);
                    }
                    // Playback lasts at least 2000 ms and until the counter passes getDuring(): a
                    // value of 4500 ends at 4520, while a value of 1000 ends at 2000.
                    if (voicePlayTimeCount >= 2000 && voicePlayTimeCount > klgMediaManager.getDuring()) {
                        voiceCountDisposable.dispose();
                        trainState = TrainState.DRIPSOUND;
                        resumeTrain();
                    }
                },error->{});
    }

    /**
     * 播放滴水的声音,然后开始第二次录音
     */
    private void startDripSound() {
        // Plays the drip at once and hides the wave; 470 ms later the second recording begins.
        KlgTrainHelper.startDripSound(getActivity());
        rl_soundWave.setVisibility(View.GONE);
        dripDisposable = Observable.timer(470, TimeUnit.MILLISECONDS)
                .compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this, Lifecycle.Event.ON_PAUSE))
                .subscribe(aLong -> {
                    trainState = TrainState.SECONDANSWER;
                    resumeTrain();
                },error->{});
    }

    /**
     * 开始评测
     */
    private void startEvaluation() {
        Log.e("12333321", "startEvaluation:" + sentenceUnitInfo.getEvaluationContent());
        // The sentence's evaluation content is the reference text the recording is scored against.
        ZenrerenSkEgnManager.getInstance(getContext()).startRecord(sentenceUnitInfo.getEvaluationContent(),
                0,
                new ZenrerenSkEgnManager.OnZenrerenRecordListener() {
                    @Override
                    public void onRecordStart() {
                    }

                    @Override
                    public void onRecordStop() {

                    }

                    @Override
                    public void onRecording(int totalTime, int duration) {

                    }

                    @Override
                    public void onRecordEnd(int score, String voiceUrl, LgEvaluateObj obj) {
                        // Only the end callback is used; it forwards the score and the detailed
                        // result.
                        onEvaluationCallBack(score, obj);
                    }

                    @Override
                    public void onRecordError(String msg) {
                        // Acts only while the wait dialog is up, that is after a stop asked for a
                        // result; it dismisses the dialog and resumeTrain re-enters the unchanged
                        // answer state, so the learner records again.
                        Observable.just(0)
                                .compose(NetworkTransformer.commonSchedulers())
                                .as(RxLife.as(KlgReadSentenceFillChildFragment.this))
                                .subscribe(integer -> {
                                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                                        evaluationDialog.dismiss();
                                        resumeTrain();
                                    }
                                }, throwable -> {});
                    }
                });
    }

    /**
     * 停止评测
     *
     * @param isForce true,直接停止,不关心评测结果;false关心评测结果
     */
    private void stopEvaluation(boolean isForce) {
        // The recognizer receives the opposite of isForce, true when a scored result is wanted.
        ZenrerenSkEgnManager.getInstance(getContext()).stopRecord(!isForce);
        if (!isForce) {
            // This dialog cannot be cancelled by the user; it stays until onEvaluationCallBack,
            // onRecordError or a forced stop dismisses it.
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage(getString(R.string.klg_evaluation_wait));
            evaluationDialog = builder.create();
            evaluationDialog.show();
        } else if (evaluationDialog != null && evaluationDialog.isShowing()) {
            evaluationDialog.dismiss();
        }
    }

    /**
     * 评测结束回调
     *
     * @param score   评测分数
     * @param evalObj 评测的对象
     */
    private void onEvaluationCallBack(int score, LgEvaluateObj evalObj) {
        // The total score must first reach KlgConstant.SCORE_QUALITY, and the per-word check below
        // can still turn a pass into a failure.
        Observable.fromCallable(() -> {
            //总分达到63算通过;因为读错时总分也可能很高,所以还要根据填空部分的分数来判断
            int isPass = score >= KlgConstant.SCORE_QUALITY ? 1 : 0;
            List<EvaluateWord> words = evalObj.getResult().getWords();
            List<KlgTrainSentenceUnitBean> sentenceUnitBeanList = sentenceUnitInfo.getSentenceUnitBeanList();

            //总分通过,并且评测的单词数不超过句子单元数
            if (isPass == 1 && words.size() <= sentenceUnitBeanList.size()) {
                for (int index = 0; index < words.size(); index++) {
                    KlgTrainSentenceUnitBean unitBean = sentenceUnitBeanList.get(index);
                    EvaluateWord word = words.get(index);
                    //只要有一个填空小于设定分数,就是failed
                    if (unitBean.isFill() && word.getScores().getOverall() < KlgConstant.SCORE_QUALITY) {
                        isPass = 0;
                        break;
                    }
                }
            }
            // In test mode every attempt passes.
            if (KlgManager.isTest)
                isPass = 1;
            // resetTrainStyle later maps a passType of 1 to the first result view and any other
            // passing value to the second.
            if (trainState == TrainState.FIRSTANSWER) {
                trainState = TrainState.FIRSTRESULT;
                //1通过;0是没通过
                sentenceUnitInfo.setPassType(isPass);
            } else {
                trainState = TrainState.SECONDRESULT;
                //2第二次通过,0没有通过
                sentenceUnitInfo.setPassType(isPass == 1 ? 2 : 0);
            }

            // The score, the trained flag and the pass flag are saved before the parent refreshes
            // the model's pass state through KlgTrainHelper.
            sentenceUnitInfo.setTrainScore(score);
            trainModelData.setHasTrained(true);
            sentenceUnitInfo.setPass(isPass == 1);
            KlgTrainHelper.updateModelPassState(getParentFragment());
            return 0;
        }).compose(NetworkTransformer.commonSchedulers())
                .as(RxLife.as(this))
                .subscribe(integer ->
                {
                    // On success the dialog closes, the result sound plays, and resumeTrain shows
                    // the new result state and starts its countdown.
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    KlgTrainHelper.startResultSound(getActivity(), sentenceUnitInfo.isPass());
                    resumeTrain();
                },error->{
                    // If the callable failed before trainState changed, resumeTrain re-enters the
                    // same answer state and records again.
                    if (evaluationDialog != null && evaluationDialog.isShowing()) {
                        evaluationDialog.dismiss();
                    }
                    resumeTrain();
                });
    }

    /**
     * 完成训练,并继续下一个
     */
    private void completeTrain() {
        // Asks the parent to start the next sentence; with any other parent nothing happens.
        if (getParentFragment() instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment parent = (KlgReadSentenceFillFragment) getParentFragment();
            parent.autoStartNextTrain();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the inherited time value are ignored before the base handler
        // runs.
        if (System.currentTimeMillis() - time < 500)
            return;
        super.onClick(view);
        if (view.getId() == R.id.tv_pass_train) {
            pauseTrain();
            // The button only shows after a failed result. After a first failure it resets this
            // page to the countdown state and asks the parent for the next sentence; after a
            // second failure it resets and restarts the countdown here.
            if (trainState == TrainState.FIRSTRESULT) {
                resetTrainStyle();
                completeTrain();
            } else {
                resetTrainStyle();
                resumeTrain();
            }
        } else if (view.getId() == R.id.tv_end_record) {
            // Ending early stops the tick loop and requests a scored result, the same as the
            // loop's own stop condition, and the button then hides itself.
            recorderAnswerDisposable.dispose();
            stopEvaluation(false);
            view.setVisibility(View.GONE);
        } else if (view.getId() == R.id.img_recorder) {
            // Tapping the recorder image does the same, but the end-record button stays visible
            // until the result style hides it.
            recorderAnswerDisposable.dispose();
            stopEvaluation(false);
        }
    }
}
