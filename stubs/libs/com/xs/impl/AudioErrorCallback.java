// Stand-in for the SingSound speech-scoring SDK's audio-error callback (com.xs.impl).
package com.xs.impl;

public interface AudioErrorCallback {
    void onAudioError(int code);
}
