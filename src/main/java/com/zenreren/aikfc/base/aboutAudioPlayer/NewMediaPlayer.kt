package com.zenreren.aikfc.base.aboutAudioPlayer

import android.media.MediaPlayer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A MediaPlayer that follows the screen it is observed by: it pauses when the screen pauses and
 * is released when the screen is destroyed.
 */
class NewMediaPlayer : MediaPlayer(), DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        try {
            if (isPlaying) pause()
        } catch (e: IllegalStateException) {
            // not prepared yet: nothing plays
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }
}
