/*
 * Abstract callback whose onAudioPlay hook does nothing unless overridden.
 */
package com.zenreren.answer.widget.audioPlayView;

public abstract class AudioPlayCallBack {

    public void onAudioPlay(){

    }
}
