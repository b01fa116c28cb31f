/*
 * Receives playback state changes, buffered amounts and progress positions from an audio engine.
 */
package com.zenreren.answer.widget.audioPlayView;

public interface IAudioCallback {

    void play();

    void pause();

    void reset();

    void onError();

    void onLoading(int buffer, int duration);

    void updateProgress(int current,int duration);
}
