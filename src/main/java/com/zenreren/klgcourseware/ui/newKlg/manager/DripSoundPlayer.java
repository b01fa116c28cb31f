/*
 * Plays a bundled drip sound clip through a KlgLocalMediaManager that is set up once, in the
 * constructor, from an asset file descriptor. Callers then drive it with player() and pause() and
 * end with release(). The prepare callback only logs the clip duration, so nothing is heard until
 * player() is called.
 */
package com.zenreren.klgcourseware.ui.newKlg.manager;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.zenreren.klgcourseware.manager.KlgLocalMediaManager;

import java.io.IOException;

public class DripSoundPlayer {
    private KlgLocalMediaManager klgLocalMediaManager;

    /**
     * If the asset cannot be opened, the IOException is printed and swallowed, so construction
     * still succeeds with a manager whose setUpMedia did not complete.
     */
    public DripSoundPlayer(Context context) {
        klgLocalMediaManager = new KlgLocalMediaManager();
        try {
            klgLocalMediaManager.setUpMedia(context.getAssets().openFd("klg_drip_music.mp3"), new KlgLocalMediaManager.OnPlayListener() {
                @Override
                public void onPrepare() {
                    Log.e("eeee", "onPrepare:" + klgLocalMediaManager.getDuring());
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
     * The field is not cleared here, so later player() or pause() calls still reach the released
     * manager.
     */
    public void release() {
        if (klgLocalMediaManager != null) {
            klgLocalMediaManager.release();
        }
    }
}
