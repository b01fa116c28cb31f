// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): knows the player shown full window.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public final class GSYVideoManager {
    private static StandardGSYVideoPlayer fullPlayer;

    private GSYVideoManager() {
    }

    public static void setFullPlayer(StandardGSYVideoPlayer player) {
        fullPlayer = player;
    }

    /** Puts the full-window player of this activity back in its place; false if there was none. */
    public static boolean backFromWindowFull(Context context) {
        if (fullPlayer == null || fullPlayer.getContext() != context) {
            return false;
        }
        StandardGSYVideoPlayer player = fullPlayer;
        fullPlayer = null;
        player.clearFullscreen();
        return true;
    }
}
