/*
 * Video player built on the library's sample ad player whose constructors only delegate, which
 * answers false to the base class's network-confirm check and hands network-state listening to the
 * superclass unchanged.
 */
package com.zenreren.aikfc.testreview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.GSYSampleADVideoPlayer;

public class AiBkVideoPlayer extends GSYSampleADVideoPlayer {
    public AiBkVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public AiBkVideoPlayer(Context context) {
        super(context);
    }
    public AiBkVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected boolean isShowNetConfirm() {
        return false;
    }
    @Override
    protected void listenerNetWorkState() {
        super.listenerNetWorkState();
    }
}
