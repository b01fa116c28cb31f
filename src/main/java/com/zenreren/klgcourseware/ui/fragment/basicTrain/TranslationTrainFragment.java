/*
 * A translation drill screen. It turns a parcelled list of practice models into one pager page per
 * model, each page built from its model's first sentence. The base class's timer, recording,
 * playback and evaluation callbacks are routed to the child at mCurrentIndex, which is the shared
 * cursor: onPageSelected pauses the outgoing page before moving it, and startNextUsageQuesTrain
 * either advances it or leaves the drill after the last page. Two players are kept, one streaming
 * the sentence voice from the course media URL and one playing a bundled correct or error sound.
 * After each evaluation, the overall pass flag and the average score are recomputed across all
 * pages.
 */
package com.zenreren.klgcourseware.ui.fragment.basicTrain;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.WordPracticeModel;
import com.zenreren.klgcourseware.entity.bean.KlgConstant;
import com.zenreren.klgcourseware.manager.KlgCourseWareManager;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.adapter.ViewPagerFragmentAdapter;
import com.zenreren.klgcourseware.ui.fragment.translation.TranslationChildFragment;
import com.ralrato.entity.LgEvaluateObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TranslationTrainFragment extends BasicTrainBaseFragment {
    private static final String EXTRA_REPEAT_TRAIN_MODEL = "repeat_model";
    private KlgMediaManager mRawSourceMediaManager;
    private KlgLocalMediaManager mResultMediaManager;
    private int mCurrentIndex = 0;
    private List<ExpressPracticeModel> mModelList;
    private List<TranslationChildFragment> mChildFragments;
    private ViewPager mViewPagerQuestion;
    private TextView mTvQuestionIndex;
    private TextView mTvQuestionCount;
    /**
     * Set by resetUsageTrain so the page selection caused by jumping back to page 0 skips the 22
     * countdown; it is cleared on the next page selection that gets past the early return.
     */
    private boolean mPendingReset = false;
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Reselecting the current page returns here, so work on that page is not paused and
            // restarted.
            if (position == mCurrentIndex) {
                return;
            }


            stopSpeechEvaluation(false);
            pauseTimer();
            pauseMeidaPlayer();
            pauseDripSoundPlay();
            float score = mChildFragments.get(mCurrentIndex).getScore();
            // isSuccess is true when the outgoing page scored below SCORE_QUALITY, and that flag
            // is what pauseTrain receives.
            boolean isSuccess = score < KlgConstant.SCORE_QUALITY ? true : false;
            mChildFragments.get(mCurrentIndex).pauseTrain(isSuccess);
            pauseThreeSecondTimer();
            // A target page already at or above SCORE_QUALITY resumes through processTrain; any
            // other page starts the 22 countdown unless a reset is pending.
            if (mChildFragments.get(position).getScore() >= KlgConstant.SCORE_QUALITY) {
                mChildFragments.get(position).processTrain();
            } else if (!mPendingReset) {
                startTrainDialogCountTime(22);
            }
            mPendingReset = false;
            // The cursor moves only after the calls above, because they read mCurrentIndex to find
            // the outgoing child.
            mCurrentIndex = position;
            // The label is one-based, so page 0 shows 1.
            mTvQuestionIndex.setText(getString(R.string.klg_usage_ques_index, mCurrentIndex + 1));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The cast requires the caller's list to actually be an ArrayList, otherwise it throws
     * ClassCastException.
     */
    public static TranslationTrainFragment newInstance(List<ExpressPracticeModel> arrayList) {
        TranslationTrainFragment fragment = new TranslationTrainFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_REPEAT_TRAIN_MODEL, (ArrayList<? extends Parcelable>) arrayList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_repeat_train;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData needs the pager and both text views that initView looks up.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseMeidaPlayer();
        stopSpeechEvaluation(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pager reference is used without a null check here, so a view must have been created
        // before destroy.
        mViewPagerQuestion.removeOnPageChangeListener(mOnPageChangeListener);
        if (mResultMediaManager != null) {
            mResultMediaManager.release();
        }
        if (mRawSourceMediaManager != null) {
            mRawSourceMediaManager.release();
        }
    }

    @Override
    protected void initView(View view) {
        currentTrainTag = "translation";
        ViewStub viewstubMainData = view.findViewById(R.id.viewstub_main_data);
        if (viewstubMainData != null) {
            viewstubMainData.inflate();
        }
        mTvQuestionIndex = view.findViewById(R.id.tv_question_index);
        mTvQuestionCount = view.findViewById(R.id.tv_question_count);
        mViewPagerQuestion = view.findViewById(R.id.view_pager);

        changeEnableShowPauseTrainDialogState(true);

        // Starting is deferred until the pager's first layout, and the listener removes itself so
        // enableStartTrain(0) runs only once.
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

    /**
     * Missing arguments or a missing list give an empty list and zero pages. Each model must hold
     * at least one sentence because get(0) is taken, and only the final page gets true as its
     * second flag, for example the third of three models.
     */
    private void initData() {
        mRawSourceMediaManager = new KlgMediaManager(getContext());
        mResultMediaManager = new KlgLocalMediaManager();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mModelList = arguments.getParcelableArrayList(EXTRA_REPEAT_TRAIN_MODEL);
        }
        if (mModelList == null) {
            mModelList = new ArrayList<>();
        }
        mChildFragments = new ArrayList<>();
        for (int i = 0; i < mModelList.size(); i++) {
            mChildFragments.add(TranslationChildFragment.newInstance(mModelList.get(i).getOneSentenceList().get(0), i == mModelList.size() - 1));
        }
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mChildFragments);
        mViewPagerQuestion.setAdapter(adapter);
        // The offscreen limit equals the page count, so no page is torn down while the user swipes
        // between questions.
        mViewPagerQuestion.setOffscreenPageLimit(mChildFragments.size());
        mViewPagerQuestion.addOnPageChangeListener(mOnPageChangeListener);
        mTvQuestionCount.setText(getString(R.string.klg_usage_ques_total, mModelList.size()));
        mTvQuestionIndex.setText(getString(R.string.klg_usage_ques_index, mCurrentIndex + 1));
    }

    private void onTrainStart() {
        // Recording progress restarts from 0 before the current child is told that training
        // started.
        recorderProgress = 0;
        mChildFragments.get(mCurrentIndex).onTrainStart();
    }

    private void onRawSourceComplete() {
        // Passes -1 instead of a real progress value once the sentence audio has finished.
        mChildFragments.get(mCurrentIndex).onRecordProgressUpdate(-1);
    }


    @Override
    protected void upDateRecordProgress() {
        mChildFragments.get(mCurrentIndex).onRecordProgressUpdate(recorderProgress);
    }

    @Override
    protected void onSuccessSpeechEvaluation(int userVoiceTime, String s, LgEvaluateObj lgEvaluateObj) {
        mChildFragments.get(mCurrentIndex).onTrainEvaluationSuccess(userVoiceTime, lgEvaluateObj);

        float temp = 0;
        int success = 0;
        for (TranslationChildFragment childFragment : mChildFragments) {
            float childScore = childFragment.getScore();
            if (childScore >= KlgConstant.SCORE_QUALITY) {
                success++;
            }
            temp += childFragment.getScore();
        }
        // Pass means at least two thirds of the pages reached quality, since success*3/2 >= n.
        // With 6 pages, 4 good gives 6 >= 6, which passes, while 3 good gives 4.5, which fails.
        // The second value is the mean of all page scores.
        updateTrainResult((success * 3) / 2f >= mChildFragments.size(), temp / (float) mChildFragments.size());
    }


    @Override
    protected void updateMediaPlayerProgress() {
        // The current child receives the streaming player's position, not the result-sound
        // player's.
        mChildFragments.get(mCurrentIndex).onMediaProgressUpdate(mRawSourceMediaManager.getCurrentPosition());
    }

    @Override
    protected void updateCountTime(int progress, int s) {
        mChildFragments.get(mCurrentIndex).onSystemClockTimer(progress, s);
    }

    @Override
    protected void upDateResultCountTime(int progress, int s) {
        // The result countdown drives the same child method as the ordinary countdown.
        mChildFragments.get(mCurrentIndex).onSystemClockTimer(progress, s);
    }

    @Override
    protected void startTrain() {
        // The base start runs first, then the current child learns that the drip sound is done.
        super.startTrain();
        mChildFragments.get(mCurrentIndex).onDripComplete();
    }

    @Override
    protected void playDemonstrationMusic(int modelIndex) {
        // modelIndex is not read; the sentence always comes from mCurrentIndex, and the path is
        // the course media URL followed by that sentence's voice name.
        onTrainStart();
        WordPracticeModel mode = mModelList.get(mCurrentIndex).getOneSentenceList().get(0);
        String path = KlgCourseWareManager.getMediaUrl(getContext()) + mode.getSenvoice();
        mRawSourceMediaManager.setUpMedia(path, new KlgMediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                // The progress timer starts just before playback, so updateMediaPlayerProgress
                // begins with the audio.
                startMeidaProgressTimer();
                mRawSourceMediaManager.start();
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }

            @Override
            public void onComplete() {
                // The progress timer is stopped before the child is told that playback ended.
                pauseMeidaProgressTimer();
                onRawSourceComplete();
            }

            @Override
            public void onSourceError() {

            }

            @Override
            public void onStartError() {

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
    }

    @Override
    protected void continueTrain() {
        // Resumes the current child only, and leaves the cursor unchanged.
        mChildFragments.get(mCurrentIndex).processTrain();
    }

    @Override
    protected void resetUsageTrain() {
        // The flag is set before setCurrentItem so that any onPageSelected this jump causes
        // already sees it.
        mPendingReset = true;
        for (TranslationChildFragment childFragment : mChildFragments) {
            childFragment.resetTrain();
        }
        mViewPagerQuestion.setCurrentItem(0, false);
    }

    @Override
    protected void pauseCurrentSubTrain(boolean resetTrain, boolean isFail) {
        // isFail has no effect here; only resetTrain is forwarded.
        pauseCurrentSubTrain(resetTrain);
    }

    @Override
    protected void pauseCurrentSubTrain(boolean resetTrain) {
        recorderProgress = 0;
        stopSpeechEvaluation(false);
        pauseMeidaPlayer();
        // This reset path does not set mPendingReset, so landing on page 0 from another page
        // starts its countdown when that page is below quality.
        if (resetTrain) {
            for (TranslationChildFragment childFragment : mChildFragments) {
                childFragment.resetTrain();
            }
            mViewPagerQuestion.setCurrentItem(0, false);
        } else {
            mChildFragments.get(mCurrentIndex).pauseTrain(false);
        }
    }

    @Override
    protected void quesResultMuiscPlayer(boolean isRight) {
        // With no result player, no sound is played.
        if (mResultMediaManager == null) {
            return;
        }
        try {
            // The asset is chosen by isRight and opened anew on every call. An IOException is
            // printed and no sound plays.
            AssetFileDescriptor fileDescriptor = getContext().getAssets().openFd(isRight ? "klg_record_correct.mp3" : "klg_record_error.mp3");
            mResultMediaManager.setUpMedia(fileDescriptor, new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    mResultMediaManager.start();
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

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
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void startNextUsageQuesTrain() {
        // Moves one page without animation, and once the last page is done, hands over to the next
        // training model.
        if (mCurrentIndex < mChildFragments.size() - 1) {
            mViewPagerQuestion.setCurrentItem(mCurrentIndex + 1, false);
        } else {
            enterNextTrainModel();
        }
    }

    /**
     * Both players are null-checked because onPause can run before initData has created them.
     */
    private void pauseMeidaPlayer() {
        if (mResultMediaManager != null) {
            mResultMediaManager.pause();
        }
        if (mRawSourceMediaManager != null) {
            mRawSourceMediaManager.pause();
        }
    }

    @Override
    public boolean isPass() {
        for (TranslationChildFragment childFragment : mChildFragments) {
            // Every page must reach 85, a literal bar separate from SCORE_QUALITY, before the base
            // class decides; with no pages, the base result alone is returned.
            if (childFragment.getScore() < 85) {
                return false;
            }
        }
        return super.isPass();
    }

    @Override
    protected void showPauseDrawable() {
        // Guards the index before the pause icon is shown on the current child.
        if (mCurrentIndex < mChildFragments.size()) {
            mChildFragments.get(mCurrentIndex).showPauseDrawable();
        }
    }
}
