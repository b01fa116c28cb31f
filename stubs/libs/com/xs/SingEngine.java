// Stand-in for the SingSound speech-scoring SDK (com.xs.SingEngine): records the microphone while started; on stop it keeps the recording as a WAV file and scores it by how much of the reference text's speaking time (0.4 s a word) was voiced, and each word of the text the same way over its equal share of the recording.
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;
import com.xs.utils.AiUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingEngine {
    private static final int RATE = 16000, VOICED_RMS = 1000, SAMPLES_A_WORD = RATE * 2 / 5;

    private String wavPath;
    private String wavFile;
    private String refText = "";
    private volatile ResultListener listener;
    private volatile boolean started, cancelled;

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

    /** The last recording once there is one, else the folder recordings go to. */
    public String getWavPath() {
        return wavFile != null ? wavFile : wavPath;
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

    /**
     * Does nothing here, unlike the SDK, which builds its scoring engine; no key check or setup
     * failure can happen.
     */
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

    /**
     * Only request.refText is kept and every other start setting is ignored, whereas the SDK hands
     * the whole config to its scorer.
     */
    public void setStartCfg(JSONObject cfg) {
        JSONObject request = cfg.optJSONObject("request");
        refText = request == null ? "" : request.optString("refText", "");
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        cancelled = false;
        ResultListener l = listener;
        if (l != null) {
            l.onBegin();
        }
        Thread recorder = new Thread(this::record);
        recorder.setDaemon(true);
        recorder.start();
    }

    /** Reads the microphone until stop(), reporting the volume (0-15); then keeps the WAV file and reports the score. */
    private void record() {
        AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, RATE / 5);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        short[] buffer = new short[RATE / 10];
        long began = System.currentTimeMillis();
        int samples = 0, voiced = 0;
        List<Integer> voicedReads = new ArrayList<>(); // the voiced samples of each read, in order
        mic.startRecording();
        while (started) {
            int n = mic.read(buffer, 0, buffer.length);
            if (n <= 0) {
                break;
            }
            double sum = 0;
            for (int i = 0; i < n; i++) {
                sum += (double) buffer[i] * buffer[i];
                pcm.write(buffer[i]);
                pcm.write(buffer[i] >> 8);
            }
            int rms = (int) Math.sqrt(sum / n);
            samples += n;
            if (rms >= VOICED_RMS) {
                voiced += n;
            }
            voicedReads.add(rms >= VOICED_RMS ? n : 0);
            ResultListener l = listener;
            if (l != null) {
                l.onUpdateVolume(rms * 16 / 32768);
            }
            // a microphone read waits for its samples; keep that pace where a read returns at once
            long ahead = began + samples * 1000L / RATE - System.currentTimeMillis();
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        mic.stop();
        mic.release();
        started = false;
        ResultListener l = listener;
        if (cancelled || l == null) {
            return;
        }
        wavFile = writeWav(pcm.toByteArray());
        l.onRecordStop();
        String[] refWords = refText.trim().isEmpty() ? new String[0] : refText.trim().split("\\s+");
        int words = Math.max(1, refWords.length);
        try {
            // each word under both names the callers read: "words" (word, scores.overall) and "wrd_details" (char)
            JSONArray details = new JSONArray();
            for (int i = 0; i < refWords.length; i++) {
                int wordVoiced = 0;
                for (int r = i * voicedReads.size() / words; r < (i + 1) * voicedReads.size() / words; r++) {
                    wordVoiced += voicedReads.get(r);
                }
                details.put(new JSONObject().put("word", refWords[i]).put("char", refWords[i])
                        .put("scores", new JSONObject().put("overall", Math.min(100, wordVoiced * 100 / SAMPLES_A_WORD))));
            }
            // The score counts only loud samples, not pronunciation as the SDK judges it: two
            // reference words and 0.6 s voiced at 16000 Hz give 9600 * 100 / 12800 = 75.
            JSONObject result = new JSONObject().put("overall", Math.min(100, voiced * 100 / (words * SAMPLES_A_WORD)))
                    .put("words", details).put("wrd_details", details);
            l.onResult(new JSONObject().put("refText", refText).put("result", result));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        l.onEnd(new ResultBody(0, ""));
    }

    private String writeWav(byte[] pcm) {
        File dir = new File(wavPath);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, 36 + pcm.length);
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeInt(out, 1 | 1 << 16); // PCM, mono
            writeInt(out, RATE);
            writeInt(out, RATE * 2);
            writeInt(out, 2 | 16 << 16); // 2 bytes a frame, 16 bits a sample
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, pcm.length);
            out.write(pcm);
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    private static void writeInt(FileOutputStream out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    public void stop() {
        started = false;
    }

    public void cancel() {
        cancelled = true;
        started = false;
    }

    public void delete() {
        cancel();
        listener = null;
    }

    public void deleteSafe() {
        delete();
    }
}
