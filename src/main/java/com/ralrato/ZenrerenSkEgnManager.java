/*
 * Wraps a SingEngine for English pronunciation scoring. It records speech against a reference text
 * and turns the engine's callbacks into calls on one OnZenrerenRecordListener. A single
 * process-wide instance owns the engine, which is created lazily on the first startRecord. Each
 * startRecord replaces the listener and resets the volume and start time, so only the latest
 * caller hears the callbacks. Result JSON is parsed with Gson into LgEvaluateObj, and its overall
 * score is reported together with the engine's WAV path.
 */
package com.ralrato;

import android.content.Context;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.google.gson.Gson;
import com.ralrato.entity.LgEvaluateObj;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;

import org.json.JSONObject;

/**
 * 语音评测(先声引擎)的封装:录音,评测,把结果交给 OnZenrerenRecordListener
 */
public class ZenrerenSkEgnManager {

    public interface OnZenrerenRecordListener {
        void onRecordStart();

        /**
         * duration is the number of milliseconds since startRecord was called.
         */
        void onRecording(int volume, int duration);

        void onRecordStop();

        /**
         * 评测成功:总分,录音文件,评测结果
         */
        void onRecordEnd(int score, String recordPath, LgEvaluateObj evaluateObj);

        void onRecordError(String errorMessage);
    }

    private static ZenrerenSkEgnManager instance;
    private final Context context;
    private SingEngine singEngine;
    private OnZenrerenRecordListener listener;
    private float volume;
    private long startTime;

    private ZenrerenSkEgnManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads cannot create two managers; the context from the first call is
     * the one kept.
     */
    public static synchronized ZenrerenSkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new ZenrerenSkEgnManager(context);
        }
        return instance;
    }

    /**
     * 创建评测引擎,已创建时不再创建
     */
    public void initSkegn(Context context) {
        // Repeated calls keep the first engine and its settings.
        if (singEngine != null) return;
        singEngine = SingEngine.newInstance(context.getApplicationContext());
        // Scores on the server and records WAV, with voice activity detection off and volume
        // updates on.
        singEngine.setServerType(CoreProvideTypeEnum.CLOUD);
        singEngine.setAudioType(AudioTypeEnum.WAV);
        singEngine.setOpenVad(false, null);
        singEngine.enableVolume();
        singEngine.setListener(resultListener);
        singEngine.createEngine();
    }

    /**
     * 开始录音评测,type 2 为句子评测,其余按参考文本是单词还是句子评测
     */
    public void startRecord(String refText, int type, OnZenrerenRecordListener listener) {
        initSkegn(context);
        this.listener = listener;
        volume = 0;
        startTime = System.currentTimeMillis();
        try {
            JSONObject request = new JSONObject();
            // Words and sentences get different core types. "apple" with type 0 is scored as a
            // word; "good morning", or any text with type 2, is scored as a sentence. A null
            // refText throws here and is reported through onRecordError.
            request.put("coreType", type == 2 || refText.trim().contains(" ") ? "en.sent.score" : "en.word.score");
            request.put("refText", refText);
            singEngine.setStartCfg(singEngine.buildStartJson("zenreren", request));
            singEngine.start();
        } catch (Exception e) {
            // Setup or start failures go to the new listener instead of being thrown.
            listener.onRecordError(e.toString());
        }
    }

    /**
     * 停止录音;needResult 为 false 时取消评测,不再回调结果
     */
    public void stopRecord(boolean needResult) {
        // Before the first startRecord there is no engine and nothing to stop.
        if (singEngine == null) return;
        if (needResult) {
            singEngine.stop();
        } else {
            singEngine.cancel();
        }
    }

    /**
     * The last volume the engine reported; it is 0 right after startRecord.
     */
    public float getVolume() {
        return volume;
    }

    private final ResultListener resultListener = new ResultListener() {
        @Override
        public void onBegin() {
            if (listener != null) listener.onRecordStart();
        }

        @Override
        public void onResult(JSONObject result) {
            // Gson maps the JSON text onto LgEvaluateObj. A response without a result block is
            // reported as an error carrying the raw JSON.
            LgEvaluateObj evaluateObj = new Gson().fromJson(result.toString(), LgEvaluateObj.class);
            if (listener == null) return;
            if (evaluateObj == null || evaluateObj.getResult() == null) {
                listener.onRecordError(result.toString());
            } else {
                // getWavPath is read when the result arrives, so it gives the engine's current
                // recording file.
                listener.onRecordEnd(evaluateObj.getResult().getOverall(), singEngine.getWavPath(), evaluateObj);
            }
        }

        @Override
        public void onEnd(ResultBody resultBody) {
            // A nonzero end code is passed on as an error with its message; code 0 adds nothing
            // beyond onResult.
            if (listener != null && resultBody.getCode() != 0) listener.onRecordError(resultBody.getMessage());
        }

        @Override
        public void onUpdateVolume(int volume) {
            // Stored for getVolume and also passed on with the time elapsed since startRecord.
            ZenrerenSkEgnManager.this.volume = volume;
            if (listener != null) listener.onRecording(volume, (int) (System.currentTimeMillis() - startTime));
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
            if (listener != null) listener.onRecordStop();
        }
    };
}
