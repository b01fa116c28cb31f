/*
 * Audio player contract: set up a URL with a callback, then control playback, seeking, speed and
 * release.
 */
package com.zenreren.answer.widget.audioPlayView;

public interface MediaEngine {

    void setUpMedia(String url,IAudioCallback iAudioCallback);

    void start();

    void pause();

    boolean isPlaying();

    void seekTo(int position);

    boolean isReadyToPlay();

    void release();

    void speed(float speed);


}
