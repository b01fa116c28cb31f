/*
 * Runs speech recognition on a single SingEngine that is created by the first getInstance call.
 * Each startSpeechRecognition stores the listener and builds the start configuration for module 1
 * or for English. It then installs a fresh EngineListener and starts recording. The callbacks read
 * the listener field when they fire, so clearing it in stopSpeechRecognition(false) silences a
 * cancelled run.
 */
package com.ralrato;

import android.annotation.SuppressLint;
import android.content.Context;

import com.constraint.ResultBody;
import com.ralrato.listener.OnZenrerenSpeechRecognitionListener;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;

import org.json.JSONObject;

/**
 * Speech to text through the SingSound engine: module 0 recognises English, 1 Chinese. The text
 * comes with the recorded file; stopping without submitting drops the recording.
 */
public class ZenrerenSpeechRecognitionManager {
    /**
     * Suppresses the warning for keeping an engine-owning object in a static field; the engine
     * gets only the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static ZenrerenSpeechRecognitionManager instance;
    private final SingEngine engine;
    private OnZenrerenSpeechRecognitionListener listener;

    /**
     * The engine is built once here, with volume updates on, and every recognition run reuses it.
     */
    private ZenrerenSpeechRecognitionManager(Context context) {
        engine = SingEngine.newInstance(context.getApplicationContext());
        engine.enableVolume();
        engine.createEngine();
    }

    public static synchronized ZenrerenSpeechRecognitionManager getInstance(Context context) {
        if (instance == null) instance = new ZenrerenSpeechRecognitionManager(context);
        return instance;
    }

    public void startSpeechRecognition(int module, OnZenrerenSpeechRecognitionListener listener) {
        this.listener = listener;
        try {
            // Module 1 picks the Chinese core type; every other value, not only 0, picks English.
            JSONObject request = new JSONObject().put("coreType", module == 1 ? "cn.asr.rec" : "en.asr.rec");
            engine.setStartCfg(engine.buildStartJson("zenreren", request));
        } catch (Exception e) {
            // A configuration failure is reported and the engine is not started.
            listener.onSpeechRecognitionError(e.toString());
            return;
        }
        // A new listener object is installed for each run, but it reads the manager's listener
        // field, so the latest listener is the one called.
        engine.setListener(new EngineListener());
        engine.start();
    }

    public void stopSpeechRecognition(boolean isSubmit) {
        if (isSubmit) {
            // Submitting stops recording and leaves the result to onResult. Cancelling clears the
            // listener first, so no late result or error reaches it.
            engine.stop();
        } else {
            listener = null;
            engine.cancel();
        }
    }

    private class EngineListener implements ResultListener {
        @Override
        public void onBegin() {
            if (listener != null) listener.onSpeechRecognitionStart();
        }

        /**
         * The recognised text is result.recognition; the file is the engine's audioUrl.
         */
        @Override
        public void onResult(JSONObject result) {
            if (listener == null) return;
            // A missing result object yields empty text, and optString likewise gives "" for a
            // missing audioUrl.
            JSONObject body = result.optJSONObject("result");
            listener.onSpeechRecognitionEnd(body == null ? "" : body.optString("recognition"), result.optString("audioUrl"));
        }

        @Override
        public void onEnd(ResultBody resultBody) {
            // Code 0 counts as success and is reported only through onResult.
            if (listener != null && resultBody.getCode() != 0) listener.onSpeechRecognitionError(resultBody.getMessage());
        }

        @Override
        public void onUpdateVolume(int volume) {
            // The first argument is always 0 here; only the volume varies.
            if (listener != null) listener.onSpeechRecogniting(0, volume);
        }

        @Override
        public void onFrontVadTimeOut() {
        }

        @Override
        public void onBackVadTimeOut() {
        }

        @Override
        public void onRecordingBuffer(byte[] buffer, int size) {
        }

        @Override
        public void onRecordLengthOut() {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onPlayCompeleted() {
        }

        @Override
        public void onRecordStop() {
        }
    }
}
