/*
 * Wraps one KlgLocalMediaManager set up with the raw countdown sound at construction. Callers then
 * play it as often as needed, may pause it, and release it last.
 */
package com.zenreren.klgcourseware.ui.newKlg.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenreren.klgcourseware.R;
import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;

/**
 * Plays the bundled three-second countdown sound (raw klg_timer_music). Preparing does not start
 * playback; sound plays only when play() is called.
 */
public class ThreeSecondCountDownPlayer {
    private KlgLocalMediaManager klgLocalMediaManager;

    public ThreeSecondCountDownPlayer(Context context) {
        // Assigned before setUpMedia, so it is set whenever the constructor returns.
        klgLocalMediaManager = new KlgLocalMediaManager();
        // Every callback below is empty, so prepare, completion and error events are dropped.
        klgLocalMediaManager.setUpMedia(context.getResources().openRawResourceFd(R.raw.klg_timer_music), new KlgLocalMediaManager.OnPlayListener() {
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
    }

    /**
     * Each countdown starts the sound from its beginning.
     */
    public void play() {
        if (klgLocalMediaManager != null) {
            // Seeking first matters when an earlier play ended or was paused midway.
            klgLocalMediaManager.seekTo(0);
            klgLocalMediaManager.start();
        }
    }

    /**
     * Keeps the position, but the next play seeks back to 0 anyway.
     */
    public void pause() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.pause();
        }
    }

    /**
     * The field is not cleared, so later play or pause calls still reach the released manager;
     * call this last.
     */
    public void release() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.release();
        }
    }
}
