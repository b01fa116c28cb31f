// Stand-in for the SingSound speech-scoring SDK's result listener (com.xs.impl.ResultListener).
package com.xs.impl;

import com.constraint.ResultBody;
import org.json.JSONObject;

public interface ResultListener {
    void onBegin();

    void onResult(JSONObject result);

    void onEnd(ResultBody resultBody);

    void onUpdateVolume(int volume);

    /**
     * Stub SingEngine never calls this; VAD is ignored.
     */
    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordingBuffer(byte[] buffer, int size);

    void onRecordLengthOut();

    void onReady();

    void onPlayCompeleted();

    void onRecordStop();
}
