/*
 * Wraps one KlgLocalMediaManager loaded with the correct or the error asset, chosen once when
 * constructed. Callers play it after each word and release it when done; the other sound needs a
 * new instance.
 */
package com.zenreren.klgcourseware.ui.newKlg.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;

import java.io.IOException;

/**
 * Plays the correct or error sound after one word of the assemble training. Preparing does not
 * start playback; it waits for play().
 */
public class WordTrainResultPlayer {
    private KlgLocalMediaManager klgLocalMediaManager;

    public WordTrainResultPlayer(Context context, boolean pass) {
        // Assigned before the asset is opened, so the field is set even when openFd fails.
        klgLocalMediaManager = new KlgLocalMediaManager();
        try {
            // pass picks the asset; openFd throws IOException when the asset can't be opened as a
            // file descriptor, for example when it is missing. The callbacks are all empty, so
            // playback events are dropped.
            klgLocalMediaManager.setUpMedia(context.getAssets().openFd(pass ? "klg_record_correct.mp3" : "klg_record_error.mp3"), new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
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
            // On failure the manager has no source, yet the null checks in play and release still
            // pass.
            e.printStackTrace();
        }
    }

    /**
     * Each result starts the sound from its beginning.
     */
    public void play() {
        // Restarting at 0 lets the same sound play again after each word.
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.seekTo(0);
            klgLocalMediaManager.start();
        }
    }

    /**
     * The field is kept after release, so call this last.
     */
    public void release() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.release();
        }
    }
}
