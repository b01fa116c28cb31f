package com.ralrato.listener;

/**
 * Hears a speech recognition: its start, the volume while recording, the text with the recorded
 * file, or an error.
 */
public interface OnZenrerenSpeechRecognitionListener {

    void onSpeechRecognitionStart();

    void onSpeechRecogniting(int resultState, int volume);

    void onSpeechRecognitionEnd(String result, String audioLocalPath);

    void onSpeechRecognitionError(String msg);
}
