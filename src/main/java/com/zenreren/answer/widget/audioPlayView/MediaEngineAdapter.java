/*
 * Gives every MediaEngine method except speed an empty body, so subclasses override only what they
 * need. The default isPlaying and isReadyToPlay report false. Subclasses must still supply
 * speed(float).
 */
package com.zenreren.answer.widget.audioPlayView;

public abstract class MediaEngineAdapter implements MediaEngine {
    @Override
    public void setUpMedia(String url, IAudioCallback iAudioCallback) {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void seekTo(int position) {

    }

    @Override
    public boolean isReadyToPlay() {
        return false;
    }

    @Override
    public void release() {

    }
}
