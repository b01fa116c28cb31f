/*
 * Runs a listen-and-repeat drill as a ViewPager with one RepeatChildFragment page per practice
 * model, tracking the visible page in mCurrentIndex. The base training class drives the flow
 * through overridden hooks: playing the source audio, recording progress, speech-evaluation
 * results, timers and pause or reset. Each hook is forwarded to the child at mCurrentIndex. Two
 * media managers are kept apart, one streaming the sentence audio and one playing local pass or
 * fail sounds. Child scores are read across all pages to decide the overall result.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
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
import com.zenreren.klgcourseware.ui.fragment.repeat.RepeatChildFragment;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Child pages are only created in initData, so every hook that indexes mChildFragments assumes
 * onActivityCreated has already run.
 */
public class RepeatTrainFragment extends BasicTrainBaseFragment {

    private KlgMediaManager mRawSourceMediaManager;
    private KlgLocalMediaManager mResultMediaManager;

    private List<ExpressPracticeModel> mModelList;

    private ViewPager mViewPagerQuestion;
    private TextView mTvQuestionIndex;
    private TextView mTvQuestionCount;

    /**
     * Kept in step with the ViewPager by onPageSelected, and used by every forwarding hook to
     * choose the child fragment.
     */
    private int mCurrentIndex = 0;
    private boolean mIsFromMore = false;
    private boolean mPendingReset = false;

    private static final String EXTRA_REPEAT_TRAIN_MODEL = "repeat_model";
    private static final String EXTRA_REPEAT_TRAIN_FROM = "repeat_from";

    private List<RepeatChildFragment> mChildFragments;

    public static RepeatTrainFragment newInstance(List<ExpressPracticeModel> modelList) {
        return newInstance(modelList, false);
    }

    public static RepeatTrainFragment newInstance(List<ExpressPracticeModel> modelList, boolean isFromCalculagraph) {
        RepeatTrainFragment trainFragemnt = new RepeatTrainFragment();
        Bundle bundle = new Bundle();
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putParcelableArrayList(EXTRA_REPEAT_TRAIN_MODEL, (ArrayList) modelList);
        bundle.putBoolean(EXTRA_REPEAT_TRAIN_FROM, isFromCalculagraph);
        trainFragemnt.setArguments(bundle);
        return trainFragemnt;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_repeat_train;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the view pager and text views that initView binds, because initData attaches the
        // adapter and sets the labels straight away.
        initData();
    }

    /**
     * Set to false just before a programmatic jump to page 0, so the next onPageSelected only
     * updates the index label and then sets it back to true.
     */
    private boolean isJumpToNestTrainModel = true;

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            // Ignores re-selection of the page already shown, so media and timers are not paused
            // for no reason.
            if (position == mCurrentIndex)
                return;
            stopSpeechEvaluation(false);
            pauseTimer();
            pauseMeidaPlayer();
            pauseDripSoundPlay();
            mCurrentIndex = position;

            // Positions are zero-based but the label is one-based, so page 2 shows as question 3.
            mTvQuestionIndex.setText(getString(R.string.klg_usage_ques_index, (position + 1)));
            if (!isJumpToNestTrainModel) {
                isJumpToNestTrainModel = true;
                return;
            }
            // mCurrentIndex already holds the new position here, so this stops the newly selected
            // child and passes true when that child is still below the quality score.
            mChildFragments.get(mCurrentIndex).stopCurrentTrain(mChildFragments.get(mCurrentIndex).getScore() < KlgConstant.SCORE_QUALITY);
            pauseThreeSecondTimer();
            // A page that was already passed resumes through onPassContinue; otherwise the base
            // countdown restarts with 21.
            if (mChildFragments.get(position).getScore() >= KlgConstant.SCORE_QUALITY) {
                mChildFragments.get(position).onPassContinue();
            } else {//小题不合格，调用自动倒计时
                Log.e("eee", "进来了。。。");
                Log.e("pmpmpm", "倒计时 82");
                //重新训练的倒计时
                startTrainDialogCountTime(21);
            }
            mPendingReset = false;
            isJumpToNestTrainModel = true;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initView(View view) {
        currentTrainTag = "listen_repeat";
        ViewStub viewStubMainData = view.findViewById(R.id.viewstub_main_data);
        if (viewStubMainData != null) {
            viewStubMainData.inflate();
        }
        mTvQuestionIndex = view.findViewById(R.id.tv_question_index);
        mTvQuestionCount = view.findViewById(R.id.tv_question_count);
        mViewPagerQuestion = view.findViewById(R.id.view_pager);
        // The listener removes itself on its first call, so enableStartTrain(0) runs once, after
        // the pager has been laid out.
        mViewPagerQuestion.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mViewPagerQuestion != null) {
                    mViewPagerQuestion.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    enableStartTrain(0);
                }
            }
        });
    }

    private void initData() {
        mRawSourceMediaManager = new KlgMediaManager(getContext());
        mResultMediaManager = new KlgLocalMediaManager();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mModelList = bundle.getParcelableArrayList(EXTRA_REPEAT_TRAIN_MODEL);
            mIsFromMore = bundle.getBoolean(EXTRA_REPEAT_TRAIN_FROM, false);
        }
        if (mModelList == null) {
            mModelList = new ArrayList<>();
        }

        mChildFragments = new ArrayList<>();
        for (int i = 0; i < mModelList.size(); i++) {
            // Each child gets the model's first sentence, a flag that is true only for the last
            // model, the shared mIsFromMore flag, and whether expressType equals 1.
            mChildFragments.add(RepeatChildFragment.newInstance(mModelList.get(i).getOneSentenceList().get(0),
                    (i == (mModelList.size() - 1)), mIsFromMore, mModelList.get(i).getExpressType() == 1));
        }
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(),
                mChildFragments);
        mViewPagerQuestion.setAdapter(viewPagerFragmentAdapter);
        // A limit equal to the page count keeps every child alive, so scores on pages that are not
        // visible can still be read in the aggregation loops.
        mViewPagerQuestion.setOffscreenPageLimit(mChildFragments.size());
        mViewPagerQuestion.addOnPageChangeListener(mOnPageChangeListener);


        // Shows the total number of questions; the index label starts at question 1 because
        // mCurrentIndex begins at 0.
        mTvQuestionCount.setText(getString(R.string.klg_usage_ques_total, mModelList.size()));
        mTvQuestionIndex.setText(getString(R.string.klg_usage_ques_index, (mCurrentIndex + 1)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseCurrentSubTrain(false) also stops evaluation and pauses media, and beyond that
        // pauses only the current child without resetting anything.
        pauseMeidaPlayer();
        stopSpeechEvaluation(false);
        pauseCurrentSubTrain(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the page listener before the two media players are released.
        mViewPagerQuestion.removeOnPageChangeListener(mOnPageChangeListener);
        if (mResultMediaManager != null)
            mResultMediaManager.release();
        if (mRawSourceMediaManager != null)
            mRawSourceMediaManager.release();
    }


    /*
     * 跟读练习开始，发出开始训练的调用，选择对应的子页面去处理
     * */
    private void onTrainStart() {
        // recorderProgress is the base class field that upDateRecordProgress forwards, so each new
        // attempt starts from zero.
        recorderProgress = 0;
        mChildFragments.get(mCurrentIndex).onTrainStart();
    }

    /*
     * 原音文件播放完毕，回调到选择的子页面去处理
     * */
    private void onRawSourceComplete() {
        // Reports -1 instead of a real progress value to tell the current child that the source
        // audio has finished.
        mChildFragments.get(mCurrentIndex).onRecordProgressUpdate(-1);
    }

    @Override
    protected void upDateRecordProgress() {
        mChildFragments.get(mCurrentIndex).onRecordProgressUpdate(recorderProgress);
    }

    @Override
    protected void onSuccessSpeechEvaluation(int score, String audioPath, LgEvaluateObj evaluateObj) {
        // The current child records its score first, so the loop below counts the new result.
        mChildFragments.get(mCurrentIndex).onTrainEvaluationSuccess(score, evaluateObj);
        for (RepeatChildFragment repeatChildFragment : mChildFragments) {
            int s = repeatChildFragment.getScore();
            int e = repeatChildFragment.getScore();
        }
        int passCount = 0;
        int allScore = 0;
        for (int i = 0; i < mChildFragments.size(); i++) {
            if (mChildFragments.get(i).getIsQuality()) {
                passCount++;
            }
            allScore += mChildFragments.get(i).getScore();
            Log.e("eee", "第" + i + "小题作答是否合格：" + mChildFragments.get(i).getIsQuality());
        }
        // Requires at least two thirds of the pages to pass; with 5 pages, 4 passes gives 12 / 2.0
        // = 6.0 >= 5, while 3 passes gives 4.5 and fails.
        boolean isQuality = (passCount * 3 / 2.0F) >= mChildFragments.size();
        // The average uses integer division, so scores 80, 70 and 65 give 215 / 3 = 71.
        updateTrainResult(isQuality, allScore / mChildFragments.size());
    }

    @Override
    protected void updateMediaPlayerProgress() {
        // Sends position and duration from the streaming player so the child can draw playback
        // progress.
        mChildFragments.get(mCurrentIndex).onMediaProgressUpdate(mRawSourceMediaManager.getCurrentPosition(),
                mRawSourceMediaManager.getDuring());
    }

    @Override
    protected void updateCountTime(int minute, int sec) {
        mChildFragments.get(mCurrentIndex).onSystemClockTimer(minute, sec);
    }

    @Override
    protected void upDateResultCountTime(int minute, int sec) {
        // Both the training countdown and the result countdown go to the same child callback.
        mChildFragments.get(mCurrentIndex).onSystemClockTimer(minute, sec);
    }

    @Override
    protected void startTrain() {
        super.startTrain();
        mChildFragments.get(mCurrentIndex).onDripComplete();
    }

    @Override
    protected void playDemonstrationMusic(int type) {
        // Resets recording progress and notifies the child before the audio is requested; the type
        // argument is not used.
        onTrainStart();
        WordPracticeModel wordPracticeModel = mModelList.get(mCurrentIndex).getOneSentenceList().get(0);
        // The URL is the courseware media base followed by the first sentence's voice path,
        // matching the sentence the child was built with.
        mRawSourceMediaManager.setUpMedia(KlgCourseWareManager.getMediaUrl(getContext()) + wordPracticeModel.getSenvoice(), new KlgMediaManager.OnPlayListener() {
            @Override
            public void onComplete() {
                pauseMeidaProgressTimer();
                onRawSourceComplete();
            }

            @Override
            public void onPrepare() {
                // The progress timer starts only once the player is prepared, and onComplete stops
                // it before the child is told playback ended.
                startMeidaProgressTimer();
                mRawSourceMediaManager.start();
            }

            @Override
            public void onStopPlay() {

            }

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
            public void onStartError() {

            }

            @Override
            public void onSourceError() {

            }
        });
    }

    @Override
    protected void continueTrain() {
        mChildFragments.get(mCurrentIndex).processTrain();
    }

    @Override
    protected void resetUsageTrain() {
        Log.e("TTTT", "resetUsageTrain:");
        // Every child is reset before the pager returns to page 0, so the page-0 selection finds
        // no leftover scores.
        mPendingReset = true;
        for (RepeatChildFragment repeatChildFragment : mChildFragments) {
            repeatChildFragment.resetTrain();
        }
        // If the pager is already on page 0, onPageSelected returns early, so mPendingReset stays
        // true until a later real page change.
        mViewPagerQuestion.setCurrentItem(0, false);
    }

    @Override
    protected void pauseCurrentSubTrain(boolean isResetTrain) {
        recorderProgress = 0;
        stopSpeechEvaluation(false);
        // A reset clears all children and returns to page 0; otherwise only the current child is
        // paused and the others keep their state.
        if (isResetTrain) {
            for (RepeatChildFragment repeatChildFragment : mChildFragments) {
                repeatChildFragment.resetTrain();
            }
            mViewPagerQuestion.setCurrentItem(0, false);
        } else {
            mChildFragments.get(mCurrentIndex).pauseTrain(false);
        }
        pauseMeidaPlayer();
    }

    @Override
    protected void showPauseDrawable() {
        // The bounds check skips the call when there are no pages, since index 0 is then not below
        // a size of 0.
        if (mCurrentIndex < mChildFragments.size())
            mChildFragments.get(mCurrentIndex).showPauseDrawable();
    }

    @Override
    protected void pauseCurrentSubTrain(boolean isResetTrain, boolean isaaa) {
        recorderProgress = 0;
        stopSpeechEvaluation(false);
        if (isResetTrain) {
            for (RepeatChildFragment repeatChildFragment : mChildFragments) {
                // Clears shown answers on every page; unlike resetTrain this path calls
                // clearAnswerResult.
                repeatChildFragment.clearAnswerResult();
            }
            // On page 0 no page change will fire, so the flag is left alone and is never left
            // stuck at false.
            if (mCurrentIndex != 0) {
                //清除等题显示的状态
                isJumpToNestTrainModel = false;
                mViewPagerQuestion.setCurrentItem(0, false);
            }
        }
        pauseMeidaPlayer();
    }

    @Override
    protected void quesResultMuiscPlayer(boolean isQuality) {
        if (mResultMediaManager == null)
            return;
        try {
            AssetFileDescriptor afd;
            if (isQuality) {
                // Both result sounds are bundled assets; an IOException from opening them is only
                // printed, and no sound plays.
                afd = getContext().getAssets().openFd("klg_record_correct.mp3");
            } else {
                afd = getContext().getAssets().openFd("klg_record_error.mp3");
            }
            mResultMediaManager.setUpMedia(afd, new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    // Playback starts only from onPrepare, after the manager has loaded the
                    // descriptor.
                    mResultMediaManager.start();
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

                @Override
                public void onPausePlay() {

                }

                @Override
                public void onResumePlay() {

                }

                @Override
                public void onStartError() {

                }

                @Override
                public void onSourceError() {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void startNextUsageQuesTrain() {
        Log.e("20221206", "startNextUsageQuesTrain");
        // Moves to the next page without animation, which runs onPageSelected; on the last page it
        // moves on to the next training model instead.
        if (mCurrentIndex < (mChildFragments.size() - 1)) {
            mViewPagerQuestion.setCurrentItem(mCurrentIndex + 1, false);
        } else {
            enterNextTrainModel();
        }
    }

    private void pauseMeidaPlayer() {
        // The null checks cover calls made before initData has created the managers.
        if (mResultMediaManager != null)
            mResultMediaManager.pause();
        if (mRawSourceMediaManager != null) {
            mRawSourceMediaManager.pause();
        }
    }

    @Override
    public boolean isPass() {
        int count = 0;
        int allCount = mChildFragments.size();
        for (RepeatChildFragment repeatChildFragment : mChildFragments) {
            if (repeatChildFragment.getScore() >= KlgConstant.SCORE_QUALITY) {
                count++;
            }
        }
        // Passing needs at least 60 percent of pages at the quality score: 5 pages need 3.0, so 3
        // passes, while 4 pages need 2.4, so 3 passes are needed.
        return count >= (allCount * 0.6);
    }
}
