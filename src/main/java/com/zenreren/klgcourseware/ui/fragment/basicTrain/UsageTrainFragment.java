/*
 * Runs a usage-training step: it reads the "usageTrain" list from the arguments and builds one
 * SceneFragment or SentenceFragment page per item in a NoScrollViewPager. Timer, recording,
 * evaluation and playback callbacks from the base class are forwarded to the page at
 * currentUsageIndex. Demonstration audio for the current item plays sentence by sentence through a
 * chain of completion callbacks, summing finished durations for the progress display, and then
 * starts the drip countdown sound. Selecting a page pauses all timers, evaluation and players
 * before the index moves. Answers from every page are combined into a pass flag and an average
 * score, and a local correct or error clip is played.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.adapter.ViewPagerFragmentAdapter;
import com.zenreren.klgcourseware.ui.fragment.usage.SceneFragment;
import com.zenreren.klgcourseware.ui.fragment.usage.SentenceFragment;
import com.zenreren.klgcourseware.ui.fragment.usage.UsageSubBaseFragment;
import com.zenreren.klgcourseware.ui.widget.NoScrollViewPager;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for pager page changes, and is passed as the play listener for resultMediaManager so
 * that the correct/error clip starts once it is prepared.
 */
public class UsageTrainFragment extends  BasicTrainBaseFragment implements ViewPager.OnPageChangeListener, KlgLocalMediaManager.OnPlayListener {
    private static final String TAG = "UsageTrainFragment";
    private NoScrollViewPager viewPager;
    private List<ExpressPracticeModel> expressPracticeModelList;
    /**
     * Index shared by expressPracticeModelList and usageSubBaseFragmentList; it starts at 0 and
     * changes only in onPageSelected.
     */
    private int currentUsageIndex;
    private List<UsageSubBaseFragment> usageSubBaseFragmentList;
    private KlgMediaManager demonstrationMediaManager;
    /**
     * Position in the current item's sentence list of the demonstration clip now playing.
     */
    private int demonstrationMusicIndex;
    /**
     * Sum of getDuring() over clips already completed in the current demonstration run; it is
     * reset when playback starts again from index 0.
     */
    private int totalMediaLength;
    private KlgLocalMediaManager resultMediaManager;
    private int speedState;
    protected boolean isAutoStudy = true;
    /**
     * When false, the next onPageSelected only pauses and moves the index, without starting or
     * resuming the new page, and then sets the flag back to true.
     */
    protected boolean isJumpToNestTrainModel = true;
    private TextView tv_quesIndex,tv_quesTotal;

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_usage_train;
    }

    @Override
    protected void initView(View fragmentRootView) {
        // When the list is null the empty layout is shown and initData never runs, so every field
        // set there stays null; most later callbacks check for that and return.
        expressPracticeModelList = getArguments().getParcelableArrayList("usageTrain");
        Log.e("UsageTrainFragment", "initView");
        currentTrainTag = "read_sentence_fill";
        if (expressPracticeModelList == null) {
            showEmptyLayout();
        } else {
            enableStartTrain(0);
            initData(fragmentRootView);
        }
    }

    @Override
    protected void startTrain() {
        //通知用法训练开始
        Log.e("John1", "onTrainStart()");
        Log.e("UsageTrainFragment", "onTrainStart");
        isAutoStudy = true;
        // Nothing to start when the pages were never built.
        if (usageSubBaseFragmentList == null) return;
        // Recording progress restarts from zero before the current page begins recording.
        recorderProgress = 0;
        usageSubBaseFragmentList.get(currentUsageIndex).startSentenceRecord();
    }

    private void initData(View fragmentRootView) {
        // After the first inflate the stub leaves the view hierarchy, so a later lookup returns
        // null and no second inflate happens.
        ViewStub viewStub = (ViewStub) fragmentRootView.findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
        }
        //结果提示音播放
        resultMediaManager = new KlgLocalMediaManager();
        //示范音频播放
        demonstrationMediaManager = new KlgMediaManager(getContext());
        tv_quesIndex = fragmentRootView.findViewById(R.id.tv_ques_index);
        tv_quesTotal = fragmentRootView.findViewById(R.id.tv_ques_total);
        // Runs before any page is selected, so currentUsageIndex is still 0 and the label shows
        // question 1.
        upDateCurrentTrainIndex();
        viewPager = (NoScrollViewPager) fragmentRootView.findViewById(R.id.viewpager);
        usageSubBaseFragmentList = new ArrayList<>();
        int index = 0;
        for (ExpressPracticeModel expressPracticeModel : expressPracticeModelList) {
            UsageSubBaseFragment usageSubBaseFragment;
            //如果是情景对话，就重开一个一子页面fragment
            if (getArguments().getBoolean("isScene")) {
                Log.e("aaaa","情景对话");
                usageSubBaseFragment = new SceneFragment();
            } else {//否则是读句填空
                Log.e("aaaa","读句填空");
                usageSubBaseFragment = new SentenceFragment();
            }
            usageSubBaseFragmentList.add(usageSubBaseFragment);
            Bundle bundle = new Bundle();
            bundle.putParcelable("expressPractice", expressPracticeModel);
            bundle.putInt("quesIndex", index);
            // Every page except the last gets the next-question text. The last one checks
            // is_more_enter first, then isLastTrainModel, and otherwise gets the listen-repeat
            // text. Example: with 3 items, pages 0 and 1 get klg_next_question; page 2 with
            // is_more_enter false and isLastTrainModel true gets klg_train_result_page.
            bundle.putInt("alert", index < expressPracticeModelList.size() - 1 ? R.string.klg_next_question : getArguments().getBoolean("is_more_enter") ? R.string.klg_result_exit_train_for_sentence_fill : getArguments().getBoolean("isLastTrainModel") ? R.string.klg_train_result_page : R.string.klg_listen_repeat_page);
            bundle.putInt("quesTotal", expressPracticeModelList.size());
            bundle.putString("klgType", getArguments().getString("klgType"));
            bundle.putBoolean("is_alert", getArguments().getBoolean("is_alert"));
            usageSubBaseFragment.setArguments(bundle);
            index++;
        }

        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), usageSubBaseFragmentList));
        // enable_train defaults to true when absent; the same flag hides the index and total
        // labels with INVISIBLE, which keeps their layout space.
        viewPager.setScroll(getArguments().getBoolean("enable_train", true));
        tv_quesIndex.setVisibility(getArguments().getBoolean("enable_train", true) ? View.VISIBLE : View.INVISIBLE);
        tv_quesTotal.setVisibility(getArguments().getBoolean("enable_train", true) ? View.VISIBLE : View.INVISIBLE);
        // The offscreen limit equals the page count, so the pager keeps every page alive rather
        // than destroying distant ones.
        viewPager.setOffscreenPageLimit(usageSubBaseFragmentList.size());
        viewPager.addOnPageChangeListener(this);
        // Falls back to 1 when no speed has been stored.
        speedState = getContext().getSharedPreferences("zenreren_sp_klg_course", Context.MODE_PRIVATE).getInt("klg_usage_train_speed", 1);
    }

    private void upDateCurrentTrainIndex() {
        // tv_quesIndex is only assigned in initData, so this is a no-op before that or on the
        // empty-layout path.
        if (tv_quesIndex != null && expressPracticeModelList != null) {
            // The stored index is 0-based; the label is 1-based.
            tv_quesIndex.setText(String.format(getString(R.string.klg_usage_ques_index), currentUsageIndex + 1));
            tv_quesTotal.setText(String.format(getString(R.string.klg_usage_ques_total), expressPracticeModelList.size()));
        }
    }

    /**
     * 暂停所有播放器（示范，结果）
     */
    private void pauseMeidaPlayer() {
        // Both players are null-checked because they are only created in initData.
        if (resultMediaManager != null) {
            resultMediaManager.pause();
        }
        if (demonstrationMediaManager != null) {
            demonstrationMediaManager.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseMeidaPlayer();
    }

    @Override
    public void onDestroy() {
        // Releases the players on destroy; the null checks cover the case where the empty layout
        // was shown instead.
        super.onDestroy();
        if (resultMediaManager != null) {
            resultMediaManager.release();
        }
        if (demonstrationMediaManager != null) {
            demonstrationMediaManager.release();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Everything tied to the old page is paused before currentUsageIndex changes, because
        // pauseCurrentSubUsageTrain uses that index to reach the page being left.
        pauseThreeSecondTimer();//三秒计时器的暂停
        stopSpeechEvaluation(false);//语音评测的暂停
        pauseTimer();
        pauseMeidaPlayer();//所有播放器的暂停
        pauseDripSoundPlay();//滴滴声的暂停
        pauseMeidaProgressTimer();//音频播放进度计时的暂停
        pauseCurrentSubUsageTrain();
        currentUsageIndex = position;
        Log.e("eeee",currentUsageIndex+"进来了"+position);
        upDateCurrentTrainIndex();
        // Set to false by the two-argument pauseCurrentSubTrain during a reset jump to page 0; the
        // flag is consumed here and the new page is left idle.
        if (!isJumpToNestTrainModel) {
            isJumpToNestTrainModel = true;
            return;
        }
        // A page that already qualified is resumed; otherwise startTrainDialogCountTime is called
        // with 23.
        if (usageSubBaseFragmentList.get(currentUsageIndex).getIsQuality()) {
            continueTrain();
        } else {
            startTrainDialogCountTime(23);
        }
        isJumpToNestTrainModel = true;
    }

    private void upDateSpeedAdjustState(int state) {
        if (speedState == state) return;
    }

    @Override
    protected void playDemonstrationMusic(final int index) {
        if (expressPracticeModelList == null || demonstrationMediaManager == null)
            return;
        // Index 0 marks a new run, so the accumulated duration is cleared and the progress timer
        // restarts.
        if (index == 0) {
            //音频总时长,每次播放清零
            totalMediaLength = 0;
            startMeidaProgressTimer();
        }
        demonstrationMusicIndex = index;
        // Sentences always come from the item on the currently selected page.
        List<WordPracticeModel> wordPracticeModelList = expressPracticeModelList.get(currentUsageIndex).getOneSentenceList();
        if (index < wordPracticeModelList.size()) {
            // The clip URL is the media base URL followed by the sentence's senvoice value.
            demonstrationMediaManager.setUpMedia(KlgCourseWareManager.getMediaUrl(getContext()) + wordPracticeModelList.get(index).getSenvoice(), new KlgMediaManager.OnPlayListener() {

                @Override
                public void onStartError() {
                    usageSubBaseFragmentList.get(currentUsageIndex).imgAninationStateChange(false);
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }

                @Override
                public void onPrepare() {
                    // Playback begins only after preparation completes, and at the same moment the
                    // page's image animation turns on.
                    demonstrationMediaManager.start();
                    //图片动画播放
                    usageSubBaseFragmentList.get(currentUsageIndex).imgAninationStateChange(true);
                }

                @Override
                public void onSourceError() {
                    usageSubBaseFragmentList.get(currentUsageIndex).imgAninationStateChange(false);
                }

                @Override
                public void onComplete() {
                    //一句播放完毕后再次递归播放,记录总时长
                    demonstrationMusicIndex++;
                    // The finished clip's duration is added before moving on. The next clip is
                    // started from this callback rather than from a loop, so the sentences play
                    // one after another.
                    totalMediaLength += demonstrationMediaManager.getDuring();
                    playDemonstrationMusic(demonstrationMusicIndex);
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
            });
        } else {
            // Reached when index equals the list size. Example: with 2 sentences, clips 0 and 1
            // play, then the call with index 2 lands here. An empty list lands here at once with
            // index 0.
            Log.e("aaa", "提示音播放完毕...");
            //停止图片帧动画播放
            usageSubBaseFragmentList.get(currentUsageIndex).imgAninationStateChange(false);
            //音频播放完毕,停止音频进度计时
            pauseMeidaProgressTimer();
            //音频播放完毕,开启倒计时的滴滴声提示音播放
            playDripSoundMusic();
        }

    }

    @Override
    protected void pauseCurrentSubTrain(boolean isResetTrain) {
        pauseMeidaPlayer();
        if (usageSubBaseFragmentList != null) {
            // The current page is paused first; with a reset, the results on every page are then
            // cleared.
            usageSubBaseFragmentList.get(currentUsageIndex).pauseTrain(isResetTrain);
            if (isResetTrain) {
                isAutoStudy = false;
                for (UsageSubBaseFragment usageSubBaseFragment : usageSubBaseFragmentList) {
                    usageSubBaseFragment.clearSubUsageTrainResult();
                }
                Log.e("eee","读句填空触发了setCurrentItem1111");
                // Moving to page 0 fires onPageSelected with isJumpToNestTrainModel still true, so
                // the first page is then started or resumed. If the pager is already on page 0 it
                // does not move.
                if (currentUsageIndex != 0) viewPager.setCurrentItem(0, false);
            }
        }

    }

    @Override
    protected void pauseCurrentSubTrain(boolean isResetTrain, boolean isJumpToTrainModel) {
        pauseMeidaPlayer();
        if (usageSubBaseFragmentList != null) {
            usageSubBaseFragmentList.get(currentUsageIndex).pauseTrain(isResetTrain);
            if (isResetTrain) {
                isAutoStudy = false;
                for (UsageSubBaseFragment usageSubBaseFragment : usageSubBaseFragmentList) {
                    usageSubBaseFragment.clearSubUsageTrainResult();
                }
                Log.e("eee","读句填空触发了setCurrentItem1111");
                if (currentUsageIndex != 0) {
                    // Unlike the one-argument version, the flag is cleared so the page change
                    // caused by this jump does not start the first page.
                    isJumpToNestTrainModel = false;
                    viewPager.setCurrentItem(0, false);
                }
            }
        }
    }

    private void pauseCurrentSubUsageTrain() {
        // The argument is true only when the page's score is below KlgConstant.SCORE_QUALITY.
        if (usageSubBaseFragmentList != null)
            usageSubBaseFragmentList.get(currentUsageIndex).pauseTrain(usageSubBaseFragmentList.get(currentUsageIndex).getSubUsaeTrainScore() < KlgConstant.SCORE_QUALITY);
    }

    @Override
    protected void onSuccessSpeechEvaluation(int type, String refText, LgEvaluateObj result) {
        // secondCountTime is reset to REPEAT_TIME before the evaluation result reaches the page.
        secondCountTime = REPEAT_TIME;
        if (usageSubBaseFragmentList == null) {
            return;
        }
        usageSubBaseFragmentList.get(currentUsageIndex).speechEvaluationCallBack(type, refText, result);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void upDateRecordProgress() {
        if (usageSubBaseFragmentList == null) {
            return;
        }
        // Forwards the base-class recorderProgress value to the current page.
        usageSubBaseFragmentList.get(currentUsageIndex).recordProgressUpDate(recorderProgress);
    }

    @Override
    protected void upDateResultCountTime(int progress, int totalSecond) {
        // The countdown timer stops once progress reaches the total, and the final value is still
        // sent to the page.
        if (progress == totalSecond) {
            pauseSecondTimer();//倒计时结束后停止计时
        }
        if (usageSubBaseFragmentList != null) {
            usageSubBaseFragmentList.get(currentUsageIndex).upDateSecondTimerProgress(progress, totalSecond);
        }
    }

    @Override
    protected void startNextUsageQuesTrain() {
        if (usageSubBaseFragmentList != null) {
            // Moves to the next page, or on the last page leaves for the next training model.
            if (currentUsageIndex < usageSubBaseFragmentList.size() - 1) {
                Log.e("eee","读句填空触发了setCurrentItem222");
                viewPager.setCurrentItem(currentUsageIndex + 1, false);
            } else {
                Log.e("aaaa", "完成用法训练作答");
                enterNextTrainModel();
            }
        }

    }

    @Override
    protected void quesResultMuiscPlayer(boolean isRight) {
        Log.e("eee","更新作答结果" + isRight);
        //获取到每个小题作答结果，并计算是否合格
        int score = 0;
        float sumQuesScore = 0;
        int len = usageSubBaseFragmentList.size();
        for (int i = 0; i < len; i++) {
            if (usageSubBaseFragmentList.get(i).getIsQuality()) {
                score++;
            }
            sumQuesScore += usageSubBaseFragmentList.get(i).getGrade();
            Log.e("eee","第"+i+"小题作答是否合格："+usageSubBaseFragmentList.get(i).getIsQuality());
        }
        boolean isTrainPass = ((float) score * 3 / 2) >= len;
        //平均分
        float averageScore = sumQuesScore / len;
        // The result is updated before the player check, so it is recorded even when no sound can
        // be played.
        updateTrainResult(isTrainPass, averageScore);
        if (resultMediaManager == null) {
            return;
        }
        try {
            // The clip is opened from the app assets and chosen by isRight. On IOException the
            // stack trace is printed and no sound plays.
            AssetFileDescriptor assetFileDescriptor = getContext().getAssets().openFd(isRight ? "klg_record_correct.mp3" : "klg_record_error.mp3");
            resultMediaManager.setUpMedia(assetFileDescriptor, this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void continueTrain() {
        Log.e("aaaa", "UsageTrainFragment,继续训练");
        if (usageSubBaseFragmentList == null) return;
        usageSubBaseFragmentList.get(currentUsageIndex).resumeTrain();
    }

    @Override
    protected void resetUsageTrain() {
        // A null viewPager means initData never ran, so there is nothing to reset.
        if (viewPager != null) {
            isAutoStudy = false;
            for (UsageSubBaseFragment usageSubBaseFragment : usageSubBaseFragmentList) {
                usageSubBaseFragment.clearSubUsageTrainResult();
            }
            Log.e("eee","读句填空触发了setCurrentItem3333");
            // Always jumps to page 0 and then calls enableStartTrain(0) again, as initView does.
            viewPager.setCurrentItem(0, false);
            enableStartTrain(0);
        }
    }

    @Override
    protected void updateCountTime(int progress, int totalSecond) {
        // convertView comes from the base class; progress is ignored until the view exists.
        if (convertView == null) return;
        if (usageSubBaseFragmentList != null)
            usageSubBaseFragmentList.get(currentUsageIndex).updateCountTimeProgress(progress, totalSecond);
    }

    @Override
    protected void updateMediaPlayerProgress() {
        if (usageSubBaseFragmentList == null || demonstrationMediaManager == null) return;
        // Progress is finished clip durations plus the current clip's position once it is
        // prepared. Example: a first clip of 2000 completed and the second at 500 gives 2500.
        usageSubBaseFragmentList.get(currentUsageIndex).updateMediaPlayProgress(totalMediaLength + (demonstrationMediaManager.isPrepared() ? demonstrationMediaManager.getCurrentPosition() : 0));
    }

    @Override
    protected void upDateSecondCountTime() {
    }

    @Override
    public void onResumePlay() {

    }

    @Override
    public void onPrepare() {
        // The result clip is started as soon as resultMediaManager reports it is prepared.
        if (resultMediaManager != null) {
            resultMediaManager.start();
        }
    }

    @Override
    public void onPausePlay() {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onSourceError() {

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
    protected void hideTrainPauseBtn() {
        // Works on the current page only, and does nothing before the pages exist.
        if (usageSubBaseFragmentList != null)
            usageSubBaseFragmentList.get(currentUsageIndex).hidePauseBtn();
    }

    @Override
    protected void showPauseDrawable() {
        // Handled the same way as hiding the pause button on the current page.
        hideTrainPauseBtn();
    }
}
