// Stand-in for the SingSound speech-scoring SDK (com.xs.SingEngine): no scoring service here; the engine starts and stops, records nothing and ends every evaluation with an error body, never a score.
package com.xs;

import android.content.Context;
import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;
import com.xs.utils.AiUtil;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class SingEngine {
    public static final int ERROR_NO_SERVICE = -1;

    private String wavPath;
    private ResultListener listener;
    private boolean started;

    private SingEngine(Context context) {
        wavPath = defaultWavDir(context).getPath() + "/";
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    private static File defaultWavDir(Context context) {
        return new File(AiUtil.getFilesDir(context), "record_temp");
    }

    public static void clearWavWithDefaultPath(Context context) {
        File[] files = defaultWavDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".wav")) {
                    file.delete();
                }
            }
        }
    }

    public void setServerType(CoreProvideTypeEnum type) {
    }

    public void setOutputLog(boolean outputLog) {
    }

    public void setLogLevel(long level) {
    }

    public void setWavPath(String path) {
        wavPath = path;
    }

    public String getWavPath() {
        return wavPath;
    }

    public void setAudioType(AudioTypeEnum type) {
    }

    public void setOpenVad(boolean open, String vadResource) {
    }

    public void setOffLineSource(OffLineSourceEnum source) {
    }

    public JSONObject buildInitJson(String appKey, String secretKey) {
        Map<String, Object> init = new HashMap<>();
        init.put("appKey", appKey);
        init.put("secretKey", secretKey);
        return new JSONObject(init);
    }

    public void setNewCfg(JSONObject cfg) {
    }

    public void setWarrantIdNeedUpdateCallback(WarrantIdNeedUpdateCallback callback) {
    }

    public void enableVolume() {
    }

    public void createEngine() {
    }

    public void setAudioErrorCallback(AudioErrorCallback callback) {
    }

    public void setAuthInfo(String warrantId, long expireAt) {
    }

    public JSONObject buildStartJson(String userId, JSONObject request) {
        Map<String, Object> app = new HashMap<>();
        app.put("userId", userId);
        Map<String, Object> start = new HashMap<>();
        start.put("app", new JSONObject(app));
        start.put("request", request);
        return new JSONObject(start);
    }

    public void setStartCfg(JSONObject cfg) {
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        if (listener != null) {
            listener.onBegin();
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (listener != null) {
            listener.onRecordStop();
            listener.onEnd(new ResultBody(ERROR_NO_SERVICE, "speech scoring is not available"));
        }
    }

    public void cancel() {
        started = false;
    }

    public void delete() {
        started = false;
        listener = null;
    }

    public void deleteSafe() {
        delete();
    }
}
