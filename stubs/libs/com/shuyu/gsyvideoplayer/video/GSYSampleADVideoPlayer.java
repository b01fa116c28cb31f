// Stand-in for GSYVideoPlayer's GSYSampleADVideoPlayer (com.shuyu.gsyvideoplayer): the plain player, for subclasses.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds no ad playback, unlike the library class it imitates.
 */
public class GSYSampleADVideoPlayer extends StandardGSYVideoPlayer {
    public GSYSampleADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYSampleADVideoPlayer(Context context) {
        super(context);
    }

    public GSYSampleADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
