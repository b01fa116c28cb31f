// Stand-in for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer): player events, each a no-op to override.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** objects: the title and the player. */
    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
