/*
 * Forwards a sub-step's request to its parent; each call acts only when the given fragment is a
 * KlgWordPronunciationFragment and is a no-op otherwise, including for null.
 */
package com.zenreren.klgcourseware.ui.newKlg.train.fragment.pronunciation;

import androidx.fragment.app.Fragment;

public class KlgPronunciationHelper {

    public static void gotoNextTrainState(Fragment parentFragment) {
        if (parentFragment instanceof KlgWordPronunciationFragment) {
            ((KlgWordPronunciationFragment) parentFragment).gotoNextTrainState();
        }
    }

    public static void startPlayRepeatVoice(Fragment parentFragment) {
        if (parentFragment instanceof KlgWordPronunciationFragment) {
            ((KlgWordPronunciationFragment) parentFragment).startRepeatVoicePlay();
        }
    }
}
