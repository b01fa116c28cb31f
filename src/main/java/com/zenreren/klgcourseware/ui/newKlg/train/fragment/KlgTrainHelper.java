/*
 * Connects training exercise fragments with the activity that hosts them in both directions, by
 * testing the runtime type with instanceof and casting. Activity-side methods forward sound
 * playback, moving to the next model, fetching model data by position and the guide-map overlay to
 * one of two training activities. Fragment-side methods pause, resume, reset, update pass state or
 * read the current child index on whichever exercise fragment is passed in. The class has no
 * fields, so each call works only on the object it is given. In most methods an unrecognised type
 * simply falls through, doing nothing or returning null or 0. Only the recommend-train activity
 * supplies a child index, opens the guide map by default and resumes after the guide map is
 * closed.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.newKlg.guideMap.KlgGuideMapEmptyFragment;
import com.zenreren.klgcourseware.ui.newKlg.guideMap.KlgGuideMapFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgRecommendTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.KlgSingleModelTrainActivity;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillDialogue.KlgReadDialogueFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.fillSentence.KlgReadSentenceFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.listenRepeat.KlgListenRepeatFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.KlgPhrasePronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.KlgWordPronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.speechTranslate.KlgSpeechTranslationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell.KlgSpellDictationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell.KlgSpellFillFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.spell.KlgSpellReadFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.wordToSentence.KlgListenWordToSentenceFragment;

/**
 * Supporting a new activity or exercise fragment means adding a branch to each method that should
 * handle it; an unlisted type produces no error and is silently skipped.
 */
public class KlgTrainHelper {

    //播放3秒的时间
    public static void startThreeSecondTimePlay(Activity activity) {
        // instanceof is false for null, so a fragment whose getActivity() has already returned
        // null falls through here without a NullPointerException, and nothing plays.
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainActivity.startThreeSecondPlay();
        } else if (activity instanceof KlgSingleModelTrainActivity) {
            KlgSingleModelTrainActivity singleModelTrainActivity = (KlgSingleModelTrainActivity) activity;
            singleModelTrainActivity.startThreeSecondPlay();
        }
    }

    //播放水滴音乐
    public static void startDripSound(Activity activity) {
        // Uses the same dispatch as the three-second playback; nothing is returned, so a caller
        // cannot tell whether a sound was actually started.
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainActivity.startDripSoundPlay();
        } else if (activity instanceof KlgSingleModelTrainActivity) {
            KlgSingleModelTrainActivity singleModelTrainActivity = (KlgSingleModelTrainActivity) activity;
            singleModelTrainActivity.startDripSoundPlay();
        }
    }

    //播放结果声音
    public static void startResultSound(Activity activity, boolean isSuccess) {
        // isSuccess is passed through unchanged; choosing between the success and failure sound is
        // left to the activity.
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainActivity.startResultSoundPlay(isSuccess);
        } else if (activity instanceof KlgSingleModelTrainActivity) {
            KlgSingleModelTrainActivity singleModelTrainActivity = (KlgSingleModelTrainActivity) activity;
            singleModelTrainActivity.startResultSoundPlay(isSuccess);
        }
    }

    //完成当前模块训练
    public static void completeCurrentModelTrain(Activity activity) {
        // Completing a model is expressed as asking the host to start the next training model;
        // what happens after the last model is decided inside the activity, not here.
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainActivity.startNextTrainModel();
        } else if (activity instanceof KlgSingleModelTrainActivity) {
            KlgSingleModelTrainActivity singleModelTrainActivity = (KlgSingleModelTrainActivity) activity;
            singleModelTrainActivity.startNextTrainModel();
        }
    }

    //停止短音频播放
    public static void stopShortSoundPlay(Activity activity) {
        // The call made is the host's pauseSoundPlay; whether the sound can later continue depends
        // on that activity method.
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainActivity.pauseSoundPlay();
        } else if (activity instanceof KlgSingleModelTrainActivity) {
            KlgSingleModelTrainActivity singleModelTrainActivity = (KlgSingleModelTrainActivity) activity;
            singleModelTrainActivity.pauseSoundPlay();
        }
    }

    //获取模块训练数据
    public static KlgTrainModelData getTrainModelData(Activity activity, int trainPosition){
        // Starts as null, so an unrecognised or null activity yields null and callers must check
        // before use; trainPosition is passed on unchecked, so its valid range is whatever the
        // activity's getTrainModelData accepts.
        KlgTrainModelData trainModelData = null;
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainModelData = trainActivity.getTrainModelData(trainPosition);
        } else if (activity instanceof KlgSingleModelTrainActivity) {
            KlgSingleModelTrainActivity singleModelTrainActivity = (KlgSingleModelTrainActivity) activity;
            trainModelData = singleModelTrainActivity.getTrainModelData(trainPosition);
        }
        return trainModelData;
    }

    //更新模块通过状态
    public static void updateModelPassState(Fragment fragment) {
        // Only five exercise fragments take part; the three spell fragments and the word and
        // phrase pronunciation fragments are not listed, so calling this with them has no effect.
        if (fragment instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment tmpFragment = (KlgReadDialogueFillFragment) fragment;
            tmpFragment.updateModelPassState();
        } else if (fragment instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment tmpFragment = (KlgReadSentenceFillFragment) fragment;
            tmpFragment.updateModelPassState();
        } else if (fragment instanceof KlgListenRepeatFragment) {
            KlgListenRepeatFragment tmpFragment = (KlgListenRepeatFragment) fragment;
            tmpFragment.updateModelPassState();
        } else if (fragment instanceof KlgSpeechTranslationFragment) {
            KlgSpeechTranslationFragment tmpFragment = (KlgSpeechTranslationFragment) fragment;
            tmpFragment.updateModelPassState();
        } else if (fragment instanceof KlgListenWordToSentenceFragment){
            KlgListenWordToSentenceFragment tmpFragment = (KlgListenWordToSentenceFragment) fragment;
            tmpFragment.updateModelPassState();
        }
    }

    //暂停当前训练
    public static void pauseCurrentTrain(Fragment fragment){
        // The first matching branch wins, so order matters only if one of these classes extends
        // another; the spell fragments and the phrase pronunciation fragment use pauseTrain, while
        // the rest use pauseCurrentStateTrain.
        if (fragment instanceof KlgSpellReadFragment) {
            KlgSpellReadFragment tmpFragment = (KlgSpellReadFragment) fragment;
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgSpellDictationFragment) {
            KlgSpellDictationFragment tmpFragment = (KlgSpellDictationFragment) fragment;
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgSpellFillFragment) {
            KlgSpellFillFragment tmpFragment = (KlgSpellFillFragment) fragment;
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgWordPronunciationFragment){
            KlgWordPronunciationFragment tmpFragment = (KlgWordPronunciationFragment) fragment;
            tmpFragment.pauseCurrentStateTrain();
        } else if (fragment instanceof KlgPhrasePronunciationFragment){
            KlgPhrasePronunciationFragment tmpFragment = (KlgPhrasePronunciationFragment) fragment;
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment tmpFragment = (KlgReadSentenceFillFragment) fragment;
            tmpFragment.pauseCurrentStateTrain();
        } else if (fragment instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment tmpFragment = (KlgReadDialogueFillFragment) fragment;
            tmpFragment.pauseCurrentStateTrain();
        } else if (fragment instanceof KlgListenRepeatFragment) {
            KlgListenRepeatFragment tmpFragment = (KlgListenRepeatFragment) fragment;
            tmpFragment.pauseCurrentStateTrain();
        } else if (fragment instanceof KlgSpeechTranslationFragment) {
            KlgSpeechTranslationFragment tmpFragment = (KlgSpeechTranslationFragment) fragment;
            tmpFragment.pauseCurrentStateTrain();
        } else if (fragment instanceof KlgListenWordToSentenceFragment) {
            KlgListenWordToSentenceFragment tmpFragment = (KlgListenWordToSentenceFragment) fragment;
            tmpFragment.pauseCurrentStateTrain();
        }
    }

    //恢复当前训练
    public static void resumeCurrentTrain(Fragment fragment){
        // Mirrors pauseCurrentTrain branch for branch with the matching resume method, so any
        // fragment the helper can pause it can also resume.
        if (fragment instanceof KlgSpellReadFragment) {
            KlgSpellReadFragment tmpFragment = (KlgSpellReadFragment) fragment;
            tmpFragment.resumeTrain();
        } else if (fragment instanceof KlgSpellDictationFragment) {
            KlgSpellDictationFragment tmpFragment = (KlgSpellDictationFragment) fragment;
            tmpFragment.resumeTrain();
        } else if (fragment instanceof KlgSpellFillFragment) {
            KlgSpellFillFragment tmpFragment = (KlgSpellFillFragment) fragment;
            tmpFragment.resumeTrain();
        } else if (fragment instanceof KlgWordPronunciationFragment){
            KlgWordPronunciationFragment tmpFragment = (KlgWordPronunciationFragment) fragment;
            tmpFragment.resumeCurrentStateTrain();
        } else if (fragment instanceof KlgPhrasePronunciationFragment){
            KlgPhrasePronunciationFragment tmpFragment = (KlgPhrasePronunciationFragment) fragment;
            tmpFragment.resumeTrain();
        } else if (fragment instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment tmpFragment = (KlgReadSentenceFillFragment) fragment;
            tmpFragment.resumeCurrentStateTrain();
        } else if (fragment instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment tmpFragment = (KlgReadDialogueFillFragment) fragment;
            tmpFragment.resumeCurrentStateTrain();
        } else if (fragment instanceof KlgListenRepeatFragment) {
            KlgListenRepeatFragment tmpFragment = (KlgListenRepeatFragment) fragment;
            tmpFragment.resumeCurrentStateTrain();
        } else if (fragment instanceof KlgSpeechTranslationFragment) {
            KlgSpeechTranslationFragment tmpFragment = (KlgSpeechTranslationFragment) fragment;
            tmpFragment.resumeCurrentStateTrain();
        } else if (fragment instanceof KlgListenWordToSentenceFragment) {
            KlgListenWordToSentenceFragment tmpFragment = (KlgListenWordToSentenceFragment) fragment;
            tmpFragment.resumeCurrentStateTrain();
        }
    }

    //重置当前训练
    public static void resetCurrentTrain(Fragment fragment){
        // For the three spell fragments and word pronunciation, the style reset is followed by an
        // explicit pause, so the exercise is left paused afterwards; the phrase pronunciation
        // fragment and the five sentence-level fragments only get resetTrainStyle here, with no
        // separate pause call.
        if (fragment instanceof KlgSpellReadFragment) {
            KlgSpellReadFragment tmpFragment = (KlgSpellReadFragment) fragment;
            tmpFragment.resetSpellTrainStyle();
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgSpellDictationFragment) {
            KlgSpellDictationFragment tmpFragment = (KlgSpellDictationFragment) fragment;
            tmpFragment.resetSpellTrainStyle();
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgSpellFillFragment) {
            KlgSpellFillFragment tmpFragment = (KlgSpellFillFragment) fragment;
            tmpFragment.resetSpellTrainStyle();
            tmpFragment.pauseTrain();
        } else if (fragment instanceof KlgWordPronunciationFragment){
            KlgWordPronunciationFragment tmpFragment = (KlgWordPronunciationFragment) fragment;
            tmpFragment.resetPronunciationTrainStyle();
            tmpFragment.pauseCurrentStateTrain();
        } else if (fragment instanceof KlgPhrasePronunciationFragment){
            KlgPhrasePronunciationFragment tmpFragment = (KlgPhrasePronunciationFragment) fragment;
            tmpFragment.resetTrainStyle();
        } else if (fragment instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment tmpFragment = (KlgReadSentenceFillFragment) fragment;
            tmpFragment.resetTrainStyle();
        } else if (fragment instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment tmpFragment = (KlgReadDialogueFillFragment) fragment;
            tmpFragment.resetTrainStyle();
        } else if (fragment instanceof KlgListenRepeatFragment) {
            KlgListenRepeatFragment tmpFragment = (KlgListenRepeatFragment) fragment;
            tmpFragment.resetTrainStyle();
        } else if (fragment instanceof KlgSpeechTranslationFragment) {
            KlgSpeechTranslationFragment tmpFragment = (KlgSpeechTranslationFragment) fragment;
            tmpFragment.resetTrainStyle();
        } else if (fragment instanceof KlgListenWordToSentenceFragment) {
            KlgListenWordToSentenceFragment tmpFragment = (KlgListenWordToSentenceFragment) fragment;
            tmpFragment.resetTrainStyle();
        }
    }

    //显示当前模块的引导图
    public static void showCurrentTrainGuideMap(AppCompatActivity activity, int modelId) {
        // Defaults to 0, so any activity other than the recommend-train one opens the guide map at
        // child 0; for example a single-model activity with modelId 5 shows the guide for model 5,
        // child 0.
        int childIndex = 0;
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            childIndex = trainActivity.getChildIndex();
        }
        Log.e("alertFragment",modelId + "->"+ "showCurrentTrainGuideMap:"+childIndex);
        // Unlike the other activity-side methods, this one runs for any AppCompatActivity, so the
        // activity must contain a frame_layout_guide_map view or findViewById returns null on the
        // last line.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment guideFragment = KlgGuideMapFragment.getInstance(modelId,childIndex);
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is already in the guide-map container; the tag is the
        // current time in milliseconds, so each guide fragment gets a new tag rather than a fixed
        // one that could be looked up later.
        beginTransaction.replace(R.id.frame_layout_guide_map, guideFragment,System.currentTimeMillis() + "");
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after the
        // activity has saved its state, at the cost that this change may be lost if the activity
        // is later restored.
        beginTransaction.commitAllowingStateLoss();
        // The commit is only scheduled, not run immediately, so the container can become visible a
        // moment before the guide fragment is attached.
        activity.findViewById(R.id.frame_layout_guide_map).setVisibility(View.VISIBLE);
    }

    //进入训练时默认显示引导图
    public static void defaultShowGuideMap(Activity activity) {
        // Opens the guide map by passing the img_operate view to the activity's own onClick,
        // reusing whatever that handler does for the view; single-model activities get no default
        // guide map.
        if (activity instanceof KlgRecommendTrainActivity) {
            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            trainActivity.onClick(activity.findViewById(R.id.img_operate));
        }
    }

    //关闭引导图, 继续训练
    public static void closeTrainGideMapAndContinueTrain(AppCompatActivity activity) {
        if (activity instanceof KlgRecommendTrainActivity) {
            // The container is hidden first and then its content swapped for the empty guide
            // fragment, so replace removes the previous guide-map fragment instead of leaving it
            // attached behind a hidden view.
            activity.findViewById(R.id.frame_layout_guide_map).setVisibility(View.GONE);

            Fragment guideFragment = KlgGuideMapEmptyFragment.getInstance();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            // Uses the same time-based tag and state-loss commit as showCurrentTrainGuideMap, so
            // opening and closing can alternate without tag clashes.
            beginTransaction.replace(R.id.frame_layout_guide_map,guideFragment,System.currentTimeMillis() + "");
            beginTransaction.commitAllowingStateLoss();

            KlgRecommendTrainActivity trainActivity = (KlgRecommendTrainActivity) activity;
            // Training resumes only on this path; for a single-model activity nothing is hidden,
            // replaced or resumed by this method.
            trainActivity.resumeTrain();
        }
    }

    //获取子项index
    public static int getChildIndex(Fragment fragment) {
        // Reads the position within the current exercise for the same five fragment types that
        // updateModelPassState handles.
        if (fragment instanceof KlgReadDialogueFillFragment) {
            KlgReadDialogueFillFragment tmpFragment = (KlgReadDialogueFillFragment) fragment;
            return tmpFragment.getCurrentIndex();
        }else if (fragment instanceof KlgReadSentenceFillFragment) {
            KlgReadSentenceFillFragment tmpFragment = (KlgReadSentenceFillFragment) fragment;
            return tmpFragment.getCurrentIndex();
        }else if (fragment instanceof KlgListenRepeatFragment) {
            KlgListenRepeatFragment tmpFragment = (KlgListenRepeatFragment) fragment;
            return tmpFragment.getCurrentIndex();
        }else if (fragment instanceof KlgSpeechTranslationFragment) {
            KlgSpeechTranslationFragment tmpFragment = (KlgSpeechTranslationFragment) fragment;
            return tmpFragment.getCurrentIndex();
        }else if (fragment instanceof KlgListenWordToSentenceFragment) {
            KlgListenWordToSentenceFragment tmpFragment = (KlgListenWordToSentenceFragment) fragment;
            return tmpFragment.getCurrentIndex();
        }
        // 0 is returned for the spell and pronunciation fragments and for any unlisted or null
        // fragment, which a caller cannot tell apart from a real index of 0.
        return 0;
    }
}
