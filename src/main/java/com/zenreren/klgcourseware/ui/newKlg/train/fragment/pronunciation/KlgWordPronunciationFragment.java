/*
 * Runs one word's pronunciation training. It loads the training data for the list position and
 * shows an empty layout when there is none; otherwise it plays the drill as a sequence of child
 * fragments, one per PronunciationState. The current state chooses the child and is also the tag
 * that child is stored under, so resumeCurrentStateTrain and pauseCurrentStateTrain can find the
 * active child again. Children reach gotoNextTrainState and startRepeatVoicePlay through
 * KlgPronunciationHelper. The voice player they use is paused in onPause and released in
 * onDestroy.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainPronunciationInfo;
import com.zenreren.klgcourseware.manager.KlgMediaManager;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.KlgTrainHelper;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub.KlgFastReadPronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub.KlgFastRepeatPronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub.KlgSlowReadPronunciationFragment;
import com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation.sub.KlgSlowRepeatPronunciationFragment;

public class KlgWordPronunciationFragment extends BaseKlgFragment {


    /**
     * The drill's steps. A reading step, either SLOWREADING or FASTREADING, comes first, and then
     * the drill alternates between SLOWREPEAT and FASTREPEAT. Each name's toString is also the
     * child fragment's tag.
     */
    private enum PronunciationState {
        SLOWREADING,
        FASTREADING,
        SLOWREPEAT,
        FASTREPEAT
    }

    private PronunciationState pronunciationState = PronunciationState.SLOWREADING;
    private KlgTrainModelData trainModelData;
    private KlgTrainPronunciationInfo pronunciationInfo;


    /**
     * Puts the list position into the arguments, so onCreate can look up the matching
     * KlgTrainModelData even when the fragment is recreated.
     */
    public static Fragment getInstance(int currentPosition) {
        Fragment mFragment = new KlgWordPronunciationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", currentPosition);
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both data fields stay null, and initView then shows the empty layout.
        if (getArguments() == null) {
            return;
        }
        int mPosition = getArguments().getInt("position");
        // A null result also leaves both fields null, because pronunciationInfo is read only from
        // a non-null model.
        KlgTrainModelData trainModelData = KlgTrainHelper.getTrainModelData(getActivity(), mPosition);
        if (trainModelData != null) {
            this.trainModelData = trainModelData;
            this.pronunciationInfo = trainModelData.getPronunciationInfo();
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.klg_fragment_pronunciatio_train;
    }

    @Override
    protected void initView(View view) {
        if (trainModelData == null) {
            showEmptyLayout();
        } else {
            showData(view);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The player exists only after showData has run, so it is null when the empty layout was
        // shown.
        if (repeatMediaManager != null) {
            repeatMediaManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause only pauses the player so it can be started again; releasing it here ends its
        // use.
        if (repeatMediaManager != null) {
            repeatMediaManager.release();
        }
    }


    /**
     * 跟读音频播放器
     */
    private KlgMediaManager repeatMediaManager;


    private void showData(View view) {

        // After inflation the stub is gone from the view tree and findViewById returns null, so a
        // repeated showData skips inflation.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.viewstub_main_data);
        if (viewStub != null) {
            viewStub.inflate();
        }

        //初始化音频播放器
        repeatMediaManager = new KlgMediaManager(getContext());
        // Create the player before resetPronunciationTrainStyle runs, because that method uses a
        // non-null player as its sign that data and views are ready.
        repeatMediaManager.setUpMedia(pronunciationInfo.getVoicePath(), null);

        resetPronunciationTrainStyle();
    }


    public void resetPronunciationTrainStyle() {
        // A null player means showData never ran, and pronunciationInfo below may then be null.
        if (repeatMediaManager == null) {
            return;
        }

        // If the data has a slow reading, the drill starts at SLOWREADING; otherwise it starts
        // directly at FASTREADING.
        if (pronunciationInfo.isHasSlowRead()) {
            pronunciationState = PronunciationState.SLOWREADING;
        } else {
            pronunciationState = PronunciationState.FASTREADING;
        }
        loadPronunciationSubFragment();
    }


    /**
     * 加载音标发音阶段Fragment
     */
    private void loadPronunciationSubFragment() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        Fragment subFragment;
        Log.e("1234321", "loadPronunciationSubFragment:" + pronunciationState.toString());
        switch (pronunciationState) {
            case SLOWREADING:
                subFragment = KlgSlowReadPronunciationFragment.getInstance();
                break;
            case FASTREADING:
                subFragment = KlgFastReadPronunciationFragment.getInstance();
                break;
            case SLOWREPEAT:
                subFragment = KlgSlowRepeatPronunciationFragment.getInstance();
                break;
            case FASTREPEAT:
            default:
                subFragment = KlgFastRepeatPronunciationFragment.getInstance();
        }
        // The state name is the tag; resumeCurrentStateTrain and pauseCurrentStateTrain find this
        // child again by that tag.
        beginTransaction.replace(R.id.framelayout, subFragment, pronunciationState.toString());
        // commitAllowingStateLoss allows the swap even after the host state has been saved. The
        // cost is that this change may not be restored with that state.
        beginTransaction.commitAllowingStateLoss();
    }


    /**
     * 执行下一个状态的训练
     */
    public void gotoNextTrainState() {
        // Both reading steps lead to SLOWREPEAT, SLOWREPEAT leads to FASTREPEAT, and FASTREPEAT
        // leads back to SLOWREPEAT. For example: FASTREADING, SLOWREPEAT, FASTREPEAT, SLOWREPEAT,
        // and so on.
        if (pronunciationState == PronunciationState.SLOWREADING) {
            pronunciationState = PronunciationState.SLOWREPEAT;
        } else if (pronunciationState == PronunciationState.FASTREADING) {
            pronunciationState = PronunciationState.SLOWREPEAT;
        } else if (pronunciationState == PronunciationState.SLOWREPEAT) {
            pronunciationState = PronunciationState.FASTREPEAT;
        } else if (pronunciationState == PronunciationState.FASTREPEAT) {
            pronunciationState = PronunciationState.SLOWREPEAT;
        }
        // Replaces the child in R.id.framelayout with the one for the new state.
        loadPronunciationSubFragment();
    }


    /**
     * 开启跟读音频播放
     */
    public void startRepeatVoicePlay() {
        if (repeatMediaManager != null) {
            // Plays at speed 0.8 in SLOWREPEAT and 1.2 in every other state. Seeking to 0 makes
            // each call play the voice from its start.
            repeatMediaManager.changePlaySpeed(pronunciationState == PronunciationState.SLOWREPEAT ? 0.8f : 1.2f);
            repeatMediaManager.seekTo(0);
            repeatMediaManager.start();
        }
    }

    /**
     * 恢复当前状态训练
     */
    public void resumeCurrentStateTrain() {
        if (convertView == null) {
            return;
        }
        // If no child carries the current tag, the lookup gives null, no instanceof branch
        // matches, and nothing happens.
        Fragment subFragment = getChildFragmentManager().findFragmentByTag(pronunciationState.toString());
        if (subFragment instanceof KlgFastReadPronunciationFragment) {
            ((KlgFastReadPronunciationFragment) subFragment).resumeTrain();
        } else if (subFragment instanceof KlgFastRepeatPronunciationFragment) {
            ((KlgFastRepeatPronunciationFragment) subFragment).resumeTrain();
        } else if (subFragment instanceof KlgSlowReadPronunciationFragment) {
            ((KlgSlowReadPronunciationFragment) subFragment).resumeTrain();
        } else if (subFragment instanceof KlgSlowRepeatPronunciationFragment) {
            ((KlgSlowRepeatPronunciationFragment) subFragment).resumeTrain();
        }
    }


    /**
     * 暂停当前状态训练
     */
    public void pauseCurrentStateTrain() {
        // Same tag lookup as in resumeCurrentStateTrain; a missing child fails every instanceof
        // check and is skipped.
        Fragment subFragment = getChildFragmentManager().findFragmentByTag(pronunciationState.toString());
        if (subFragment instanceof KlgFastReadPronunciationFragment) {
            ((KlgFastReadPronunciationFragment) subFragment).pauseTrain();
        } else if (subFragment instanceof KlgFastRepeatPronunciationFragment) {
            ((KlgFastRepeatPronunciationFragment) subFragment).pauseTrain();
        } else if (subFragment instanceof KlgSlowReadPronunciationFragment) {
            ((KlgSlowReadPronunciationFragment) subFragment).pauseTrain();
        } else if (subFragment instanceof KlgSlowRepeatPronunciationFragment) {
            ((KlgSlowRepeatPronunciationFragment) subFragment).pauseTrain();
        }
    }


    /**
     * The child fragments read this and getTrainModelData in their onCreate. Both return null when
     * this fragment found no data.
     */
    public KlgTrainPronunciationInfo getPronunciationInfo() {
        return pronunciationInfo;
    }

    public KlgTrainModelData getTrainModelData() {
        return trainModelData;
    }
}
