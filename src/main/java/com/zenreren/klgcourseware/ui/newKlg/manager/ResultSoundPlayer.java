/*
 * Plays short feedback after a recording is judged: the correct clip when corrent is true and the
 * error clip otherwise. The constructor opens the asset and hands it, with a listener, to
 * KlgLocalMediaManager. The listener only logs prepare, completion, start errors and source
 * errors, so playback begins only when player() is called. Each instance is bound to one clip, so
 * switching between the correct and error sounds needs a new instance and release() of the old
 * one.
 */
package com.zenreren.klgcourseware.ui.newKlg.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;

import java.io.IOException;

public class ResultSoundPlayer {
    private KlgLocalMediaManager klgLocalMediaManager;

    /**
     * An IOException from openFd is printed and not rethrown, which leaves a non-null manager that
     * has no clip loaded.
     */
    public ResultSoundPlayer(Context context, boolean corrent) {
        klgLocalMediaManager = new KlgLocalMediaManager();
        try {
            klgLocalMediaManager.setUpMedia(context.getAssets().openFd(corrent ? "klg_record_correct.mp3" : "klg_record_error.mp3"), new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    Log.e("ResultSoundPlayer", "onPrepare:" + klgLocalMediaManager.getDuring());
                }

                @Override
                public void onComplete() {
                    Log.e("ResultSoundPlayer", "onComplete:");
                }

                @Override
                public void onStartError() {
                    Log.e("ResultSoundPlayer", "onStartError:");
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
                    Log.e("ResultSoundPlayer", "onSourceError:");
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

    public void release() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.release();
        }
    }
}
