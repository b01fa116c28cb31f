/*
 * Base for the pronunciation sub-training fragments, which run inside a BasicTrainBaseFragment
 * parent. Each protected helper checks that the parent is of that type and forwards the call
 * (timers, recording, scrolling, sounds, results); with any other parent it does nothing. The
 * public methods are the entry points the parent calls. Each one forwards to a protected hook
 * whose default is empty or zero, and subclasses override the hooks they need. The trained word is
 * read from the arguments when the view is created. Each recording progress tick also redraws the
 * microphone level from the speech engine's current volume.
 */
package com.zenreren.klgcourseware.ui.fragment.pronounceTrain;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.base.BaseKlgFragment;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.ui.fragment.basicTrain.BasicTrainBaseFragment;
import com.zenreren.klgcourseware.utils.KlgTrainUtils;
import com.ralrato.ZenrerenSkEgnManager;
import com.ralrato.entity.LgEvaluateObj;

import java.util.List;

public abstract class PronounceBaseFragment extends BaseKlgFragment {
    /**
     * Current phase of pronunciation training, starting at SLOWDREAD; enableResetProgress answers
     * from it.
     */
    protected PronounceState pronounceState = PronounceState.SLOWDREAD;
    protected WordArticulation wordArticulation;
    /**
     * Pause indicator that subclasses bind in their own view setup; the base class only declares
     * it.
     */
    protected ImageView img_pause;


    public enum PronounceState {
        SLOWDREAD, FASTREAD, SLOWREPEAT, FASTREPEAT
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before delegating to super, so that code run from that call can already use the
        // word; the caller must store it under the "spellArticulation" argument key.
        wordArticulation = (WordArticulation) getArguments().getSerializable("spellArticulation");
        super.onViewCreated(view, savedInstanceState);
    }

    protected void startRecordSpeechEvaluation(String content, String klgName) {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.startRecordSpeechEvaluation(content, klgName);
        }
    }

    protected void stopRecordSpeechEvaluation() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            // The parent's timer is paused before its recording is stopped, so both halt together
            // on this one call.
            trainFragment.pauseTimer();
            trainFragment.stopRecordSpeechEvaluation();
        }
    }

    protected void scrollIndex(RecyclerView recyclerView, int last, int current, boolean isLast) {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.autoScroll(recyclerView, last, current, isLast);
        }
    }

    protected void startDripMusic() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.startDripMusic();
        }
    }

    protected void enterPronounceResultActivity(int result, List<String> vcids, String recordUrl) {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.enterPronounceResultActivity(result, vcids, recordUrl);
        }
    }

    protected void enterPronunceRepeatNextTrain(int result, String recordUrl) {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.enterPronounceRepeatNextTrainModel(result, recordUrl);
        }
    }

    protected void startSecondTimer() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.startSecondCountTime();
        }
    }

    protected void giveUpTrain() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.giveUpCurrentTrain();
        }
    }


    /**
     * The one-argument form is an empty hook; the two-argument form below is the one that reports
     * to the parent.
     */
    protected void upDateTrainResult(boolean isCorrect) {
    }


    protected void upDateTrainResult(boolean isCorrect, int result) {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.updateCurrentTrainResult(isCorrect, result);
        }
    }

    protected void upDateRecordAnswerProgress(int progress) {

    }

    protected void upDateRepeatProgress(int progress) {

    }


    protected void updateCountTime(int totalTime, int time) {

    }

    protected void updateResultCountTime(int time, int totalTime) {

    }

    protected void continueTrain() {

    }

    protected void startSubModelTrain() {

    }

    /**
     * Default fast-reading start position of 0, returned through getFastReadingStartProgress
     * unless a subclass overrides it.
     */
    protected int getStratTrainProgress() {
        return 0;
    }

    protected void onSuccessSpeechEvaluation(int result, String recordUrl, LgEvaluateObj lgEvaluateObj) {

    }

    protected void playResultMusic(boolean isCorrect) {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            trainFragment.usageQuesTrainResultMediaPlayer(isCorrect);
        }
    }

    protected void pauseTrain(boolean isReset) {

    }


    protected float getSlowRepeatScore() {
        if (getParentFragment() instanceof BasicTrainBaseFragment) {
            BasicTrainBaseFragment trainFragment = (BasicTrainBaseFragment) getParentFragment();
            return trainFragment.getSlowRepeatScore();
        }
        // Without a BasicTrainBaseFragment parent the slow-repeat score counts as 0, which lowers
        // any weighted score built from it.
        return 0;
    }

    protected void volumeAnimationControl(ImageView imageView, boolean isRecording) {
        // A missing or non-visible image is left as it is, so hidden tracks keep their current
        // animation state.
        if (imageView == null || imageView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (isRecording) {
            // While recording, the static background is cleared so only the animated frames show;
            // the casts here expect the image's drawable to be an AnimationDrawable.
            imageView.setBackground(null);
            ((AnimationDrawable) imageView.getDrawable()).start();
        } else {
            // When idle, a fixed background is shown and the animation is stopped and rewound to
            // frame 0, so the next start begins from the first frame.
            imageView.setBackgroundResource(R.drawable.klg_volume_cyan_3);
            ((AnimationDrawable) imageView.getDrawable()).stop();
            ((AnimationDrawable) imageView.getDrawable()).selectDrawable(0);
        }
    }

    /**
     * Entry points for the parent; each forwards to the matching protected hook, so subclasses
     * react without referring to the parent themselves.
     */
    public void startTrain() {
        startSubModelTrain();
    }

    public void upDateRecordProgress(int progress) {
        upDateRecordAnswerProgress(progress);
        // Every recording tick updates the subclass's progress view first and then the microphone
        // level.
        audioAnimation();
    }

    public void updateCountTimeProgress(int totalTime, int time) {
        updateCountTime(totalTime, time);
    }

    public void speechEvaluationSuccess(int result, String recordUrl, LgEvaluateObj lgEvaluateObj) {
        onSuccessSpeechEvaluation(result, recordUrl, lgEvaluateObj);
    }

    public boolean enableResetProgress() {
        // Progress may be reset in every phase except FASTREAD.
        if (pronounceState != PronounceState.FASTREAD) {
            return true;
        }
        return false;
    }

    public int getFastReadingStartProgress() {
        return getStratTrainProgress();
    }

    public void pauseCurrentPronounceSubTrain(boolean isReset) {
        pauseTrain(isReset);
    }

    public void upDateRepeatCountTime(int progress) {
        upDateRepeatProgress(progress);
    }

    public void resumePronounceTrainStudy() {
        continueTrain();
    }

    public void upDateResultCountTime(int time, int totalTime) {
        updateResultCountTime(time, totalTime);
    }


    /**
     * Converts the engine volume to an int, maps it to a level with KlgTrainUtils.getAudioDBLevel
     * and sets that level on layer 1 of the img_recorder drawable. The drawable must therefore be
     * a LayerDrawable with at least two layers. A missing view returns early, and any exception,
     * such as from a different drawable type, is printed and ignored.
     */
    private void audioAnimation() {
        float radio = ZenrerenSkEgnManager.getInstance(getContext()).getVolume();
        try {
            ImageView iv_mic = (ImageView) convertView.findViewById(R.id.img_recorder);
            if (iv_mic == null) {
                return;
            }
            int level = KlgTrainUtils.getAudioDBLevel((int) radio);
            Drawable drawable = iv_mic.getDrawable();
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable micDrawable = layerDrawable.getDrawable(1);
            micDrawable.setLevel(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks within 500 ms of the last accepted one are dropped after super.onClick has
        // already run; the inherited time field is updated only when a click gets through.
        if ((System.currentTimeMillis() - time) < 500) {
            return;
        }
        time = System.currentTimeMillis();
        // Only the give-up button is handled here; the fast-repeat fragment registers it with
        // setOnClickListener(this).
        if (view.getId() == R.id.tv_pass_train) {
            giveUpTrain();
        }
    }
}
