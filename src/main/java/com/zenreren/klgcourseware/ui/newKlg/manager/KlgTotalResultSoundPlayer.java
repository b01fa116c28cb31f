/*
 * Plays a one-shot result sound at the end of training: the congratulation clip when pass is true
 * and the keep-trying clip otherwise. The clip is loaded from assets into a KlgLocalMediaManager
 * in the constructor, and playback starts from the onPrepare callback, so creating the object is
 * enough to hear it. player(), pause() and release() then control the same manager.
 */
package com.zenreren.klgcourseware.ui.newKlg.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;

import java.io.IOException;

public class KlgTotalResultSoundPlayer {
    private KlgLocalMediaManager klgLocalMediaManager;

    public KlgTotalResultSoundPlayer(Context context, boolean pass) {
        klgLocalMediaManager = new KlgLocalMediaManager();
        try {
            klgLocalMediaManager.setUpMedia(context.getAssets().openFd(pass?"klg_result_congratulations.mp3":"klg_keep_trying.mp3"), new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    // Starting here makes this player begin on its own, unlike the drip and
                    // record-result players, which wait for player().
                    klgLocalMediaManager.start();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onStartError() {

                }

                @Override
                public void onPausePlay() {
                }

                @Override
                public void onStopPlay() {
                }

                @Override
                public void onResumePlay() {
                }

                @Override
                public void onSourceError() {
                }

                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void player() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.start();
        }
    }

    public void pause() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.pause();
        }
    }

    /**
     * Nothing in this class releases the manager on its own, not even in onComplete, so the owner
     * must call this when done.
     */
    public void release() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.release();
        }
    }
}
