/*
 * Streams a local file of raw 16 kHz mono 16-bit PCM into an AudioTrack on one background thread.
 * It can first download that file over HTTP into the app's external files folder. A single shared
 * instance is used in order: createAudioTrack builds the track and marks it ready, downLoadAudio
 * or setMFilePath supplies the path, start queues playback, and stop or release ends it. A status
 * field and a start counter are shared between the caller and the worker thread, so a stop or a
 * newer start makes an older playback loop quit at its next chunk. A speaker animation on an
 * ImageView runs while data is written.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//书写播放状态，网络音频下载到本地过程等
public class AudioTracker {

    private static final String TAG = "AudioTracker";
    /**
     * Created lazily with double-checked locking in getInstance.
     */
    private static AudioTracker instance;

    private static final int SAMPLE_RATE = 16000;//采样频率
    private static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;// 音频通道
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;// 音频格式
    private AudioTrack mAudioTrack;
    /**
     * Set by createAudioTrack to the platform minimum for this format; it is also the chunk size
     * read from the file in playAudioData.
     */
    private int mBufferSizeInBytes = 0; // 缓冲区大小
    private Activity mActivity;
    private AnimationDrawable animationDrawable;
    private String mFilePath = "";
    /**
     * Written from the caller, the worker and the UI thread; volatile so each thread reads the
     * latest value.
     */
    private volatile Status mStatus = Status.STATUS_NO_READY;
    /**
     * Raised on every start; each playback run keeps its own copy and stops once the two differ.
     */
    private volatile int mStartToken = 0;
    /**
     * A single thread, so queued playbacks run strictly one after another.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static AudioTracker getInstance() {
        if (instance == null) {
            synchronized (AudioTracker.class) {
                if (instance == null) {
                    instance = new AudioTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 创建AudioTrack
     *
     * @throws IllegalStateException
     */
    public void createAudioTrack(Activity activity) throws IllegalStateException {
        mActivity = activity;
        // 获得构建对象的最小缓冲区大小
        mBufferSizeInBytes = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                CHANNEL,
                AUDIO_FORMAT);

        // getMinBufferSize returns a negative error code for unsupported parameters, so any value
        // that is not positive means no track can be made.
        if (mBufferSizeInBytes <= 0) {
            throw new IllegalStateException("AudioTrack is not available " + mBufferSizeInBytes);
        }

        // The builder API needs API 23; older devices use the constructor with the same stream
        // type, rate, channel, encoding and buffer size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAudioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AUDIO_FORMAT)
                            .setSampleRate(SAMPLE_RATE)
                            .setChannelMask(CHANNEL)
                            .build())
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setBufferSizeInBytes(mBufferSizeInBytes)
                    .build();
        } else {
            //6.0以下
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, CHANNEL, AUDIO_FORMAT, mBufferSizeInBytes, AudioTrack.MODE_STREAM);
        }

        mStatus = Status.STATUS_READY;
    }

    public void setMFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    /**
     * Throws unless createAudioTrack has run and the track initialized. Anything already playing
     * is stopped first, then a new token is taken and playback is queued. Status becomes START
     * only for a nonempty path.
     */
    public void start(ImageView mIvAudioAnim) throws IllegalStateException {
        if (mStatus == Status.STATUS_NO_READY || mAudioTrack == null || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            throw new IllegalStateException("播放器尚未初始化");
        }
        if (mStatus == Status.STATUS_START) {
            stop(mIvAudioAnim);
        }
        // Example: a first start takes token 1. A second start stops playback and takes token 2,
        // so the first loop breaks on its next chunk, and its end callback leaves the status
        // alone.
        final int token = ++mStartToken;
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    playAudioData(mIvAudioAnim, token);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
//                            忽略了
                        }
                    });
                }
            }
        });

        if (!mFilePath.isEmpty()) {
            mStatus = Status.STATUS_START;
        }
    }

    /**
     * Reads raw bytes with no header parsing, so the file is played as PCM in the track's format
     * from its first byte.
     */
    private void playAudioData(ImageView mIvAudioAnim, int token) throws IOException {
        if (!mFilePath.isEmpty()) {
            InputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(mFilePath)));
            try {
                // The animation is started and stopped on the UI thread because it changes the
                // ImageView.
                mActivity.runOnUiThread(() -> startAnim(mIvAudioAnim));
                byte[] data = new byte[mBufferSizeInBytes];
                mAudioTrack.play();
                int len;
                while ((len = dis.read(data)) != -1) {
                    // Checked before each write, so a stop or newer start ends this run after at
                    // most one more read.
                    if (mStatus != Status.STATUS_START || token != mStartToken) {
                        break;
                    }
                    // In stream mode this write blocks until the track has room, which paces the
                    // loop to playback speed.
                    mAudioTrack.write(data, 0, len); // 播放这段音频
                }
                mActivity.runOnUiThread(() -> {
                    stopAnim(mIvAudioAnim);
                    // Only the newest run may mark playback finished; an older run has been
                    // superseded.
                    if (token == mStartToken) {
                        mStatus = Status.STATUS_FINISH;
                    }
                });
            } finally {
                dis.close();
            }
        } else {
            // With no path nothing is played, and the listener must already be set through
            // setPlayListener.
            mPlayListener.playPrepare();
        }
    }

    /**
     * Does nothing until playback has started. Otherwise it marks STOP, which the worker loop
     * sees, then stops the animation and the track; stopAnim uses the stored drawable, so
     * startAnim must have run at least once.
     */
    public void stop(ImageView mIvAudioAnim) throws IllegalStateException {
        if (mStatus != Status.STATUS_NO_READY && mStatus != Status.STATUS_READY) {
            mStatus = Status.STATUS_STOP;
            if (null != mAudioTrack) {
                stopAnim(mIvAudioAnim);
                mAudioTrack.stop();
            }
        }
    }

    /**
     * Same state change as the other stop, but leaves the ImageView animation untouched.
     */
    public void stop() throws IllegalStateException {
        if (mStatus != Status.STATUS_NO_READY && mStatus != Status.STATUS_READY) {
            mStatus = Status.STATUS_STOP;
            if (null != mAudioTrack) {
                mAudioTrack.stop();
            }
        }
    }


    /**
     * After release, start throws until createAudioTrack builds a new track.
     */
    public void release() {
        mStatus = Status.STATUS_NO_READY;
        if (null != mAudioTrack) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    private void startAnim(ImageView mIvAudioAnim) {
        mIvAudioAnim.clearAnimation();
        // Loads a fresh drawable each time and keeps it in a field so stopAnim can reach it.
        animationDrawable = (AnimationDrawable) mActivity.getResources().getDrawable(R.drawable.anim_laba);
        mIvAudioAnim.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    private void stopAnim(ImageView mIvAudioAnim) {
        animationDrawable.stop();
        mIvAudioAnim.clearAnimation();
        // Returns to the first frame so the icon shows its resting image.
        animationDrawable.selectDrawable(0);
    }

    /**
     * NO_READY becomes READY in createAudioTrack, then START in start, then FINISH or STOP;
     * release returns it to NO_READY.
     */
    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //播放
        STATUS_START,
        //播放结束
        STATUS_FINISH,
        //停止
        STATUS_STOP;
    }

    String mAudioPath;

    /**
     * Targets audio/<audioName> under the app's external files folder. An existing file is used at
     * once. Otherwise a new thread downloads it and sets the path only after the file is written
     * and closed, so a start before then still sees the previous path.
     */
    public void downLoadAudio(String mAudioUrl, String audioName) {
        String filePath = mActivity.getExternalFilesDir("").getAbsolutePath()
                + "/audio" + "/" + audioName;
        if (!new File(filePath).exists()) {
            new Thread(() -> {
                InputStream inputStream;
                FileOutputStream fos = null;
                HttpURLConnection conn;
                try {
                    URL url = new URL(mAudioUrl);//封装一个URL地址

                    conn = (HttpURLConnection) url.openConnection();//打开连接
                    // Connecting and reading each give up after 5 seconds, which surfaces as an
                    // exception below.
                    conn.setReadTimeout(5000);//设置超时时间
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Any status other than 200 writes nothing and leaves the path unchanged.
                    if (conn.getResponseCode() == 200) {//判断请求Url是否成功

                        inputStream = conn.getInputStream();
                        if (inputStream != null) {

                            FileUtils ut = new FileUtils(mActivity.getExternalFilesDir("").getAbsolutePath() + "/audio");

                            fos = new FileOutputStream(ut.createFile(mActivity.getExternalFilesDir("").getAbsolutePath() + "/audio" + "/", audioName));
                            mAudioPath = filePath;
                            // The body is copied in 1024-byte pieces until read returns -1.
                            byte[] buffer = new byte[1024];//设置一个每次读写的字节

                            int len;//实际读取的字节
                            while ((len = inputStream.read(buffer)) != -1) {//读取一直到值为-1时停止
                                fos.write(buffer, 0, len);
                            }
                        } else {
                            mAudioPath = filePath;
                        }
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                        if (!mAudioPath.isEmpty()) {
                            setMFilePath(mAudioPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Deletes a partly written file so that the exists check on the next call does
                    // not treat it as complete.
                    new File(filePath).delete();
                }
            }).start();
        } else {
            mAudioPath = filePath;
            setMFilePath(filePath);
        }
    }

    public interface PlayListener {
        void playPrepare();

        void setUrlFinish();
    }

    private PlayListener mPlayListener;

    /**
     * Needed before start is called with an empty path.
     */
    public void setPlayListener(PlayListener listener) {
        this.mPlayListener = listener;
    }
}
