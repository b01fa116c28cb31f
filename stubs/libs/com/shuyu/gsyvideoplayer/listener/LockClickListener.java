// Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer): told when the full-screen lock is toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
