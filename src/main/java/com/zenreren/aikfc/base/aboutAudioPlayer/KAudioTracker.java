/*
 * Plays raw PCM audio from a local file through a streaming AudioTrack and can animate an
 * ImageView while sound plays. createAudioTrack must run first to leave STATUS_NO_READY; start
 * then hands playAudioData to a single background executor, which reads the file in buffer-sized
 * chunks and writes them to the track. The volatile mStatus and the mAudioTrack reference are
 * shared by the caller's thread, that worker and main-thread posts, and together tell the loop
 * when to quit. downLoadAudio can fetch a file over HTTP and point mFilePath at it, and lifecycle
 * callbacks pause playback or run deleteAudio.
 */
package com.zenreren.aikfc.base.aboutAudioPlayer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description 音效播放工具类
 */
public class KAudioTracker implements DefaultLifecycleObserver {
    private static final String TAG = "AudioTracker";
    public static enum Status{
        STATUS_NO_READY,//未准备好
        STATUS_READY,//准备就绪
        STATUS_START,//播放中
        STATUS_FINISH,//播放结束
        STATUS_STOP //播放中止
    }
    /**
     * The file is written to the track as is, with no header parsing, so its data must already be
     * 16 kHz mono 16-bit PCM: 16000 samples × 2 bytes = 32000 bytes per second of sound.
     */
    private static final int SAMPLE_RATE = 16000;//采样率（与录制采样率相同）
    private static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;//声道（与录制对应）
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;//格式（与录制对应）
    /**
     * Set by createAudioTrack and reused in playAudioData as the size of each read chunk.
     */
    private int mBufferSizeInBytes = 0; //AudioTrack 最小的缓冲大小
    private AudioTrack mAudioTrack;
    private String mFilePath = "";//待播放文件绝对路径
    /**
     * Volatile because the worker loop reads it while stop() writes it from the caller's thread.
     */
    private volatile Status mStatus = Status.STATUS_NO_READY;//状态
    /**
     * One worker thread, so a second start queues its playAudioData behind the first until that
     * one returns.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private Handler mMainHandler = new Handler(Looper.getMainLooper());// 动画 handle
    /**
     * 创建AudioTrack
     */
    public void createAudioTrack() throws IllegalStateException {
        //获得构建对象的最小缓冲区大小
        mBufferSizeInBytes = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                CHANNEL,
                AUDIO_FORMAT);
        // getMinBufferSize returns a negative error code when the rate, channel or encoding is
        // unsupported; no track is built then and the status is left unchanged.
        if (mBufferSizeInBytes <= 0) {
            throw new IllegalStateException("AudioTrack is not available " + mBufferSizeInBytes);
        }
        // API 23 and later use the builder; older versions use the legacy constructor. Both use
        // MODE_STREAM, so data must be pushed with write().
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
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    SAMPLE_RATE,
                    CHANNEL,
                    AUDIO_FORMAT,
                    mBufferSizeInBytes,
                    AudioTrack.MODE_STREAM);
        }
        // Only a successful build makes start() allowed; stop() calls this again to leave a fresh
        // track READY.
        mStatus = Status.STATUS_READY;
    }
    /**
     * 设置待播放的音频文件
     * @param filePath 音频文件绝对路径
     */
    public void setMFilePath(String filePath){
        // An empty path makes start() keep the status and makes the worker call only playPrepare.
        mFilePath = filePath;
    }
    //音频路径
    public String getmFilePath() {
        return mFilePath;
    }

    /**
     * ImageView
     */
    private ImageView mIvAudioAnim;

    /**
     * The cast needs anim_laba to be an animation-list. It caches the drawable that stopAnim later
     * stops.
     */
    public void setImageView(ImageView mIvAudioAnim) {
        this.mIvAudioAnim = mIvAudioAnim;
        this.mIvAudioAnim.clearAnimation();
        this.mIvAudioAnim.setImageResource(R.drawable.anim_laba);
        animationDrawable = (AnimationDrawable) mIvAudioAnim.getDrawable();
    }

    //SD文件时长（秒）
    public int getDuration() {
        // METADATA_KEY_DURATION is in milliseconds and is rounded half up to seconds, e.g. 2500 ms
        // gives 3 and 2499 ms gives 2. Any failure, including a null metadata value passed to
        // parseDouble, returns 0.
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(mFilePath);
            double mediaDuration = Double.parseDouble(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            BigDecimal bigDecimal = new BigDecimal(mediaDuration / 1000.0);
            BigDecimal retVal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
            return retVal.intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 开始播放
     */
    public void start() throws IllegalStateException {
        if (mStatus == Status.STATUS_NO_READY || mAudioTrack == null || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED ){
            throw new IllegalStateException("播放器尚未初始化");
        }
        // stop() releases the current track and builds a new one, so a loop still running sees
        // track != mAudioTrack and ends.
        if (mStatus == Status.STATUS_START) {
            //正在播放  先停止播放 这可能是切歌
            stop();
        }
        // Status is set before the task is queued, so the loop condition already holds when the
        // worker reaches it.
        if (!mFilePath.isEmpty()) mStatus = Status.STATUS_START;
        // IOException from reading, or a track already released by stop(), is swallowed here, so a
        // read failure ends playback silently.
        mExecutorService.execute(() -> {
            try {
                playAudioData();
            } catch (IOException | IllegalStateException e) {
                //播放结束    或播放异常
            }
        });
    }

    /**
     * 获取 PCM 数据
     * 播放该 PCM 数据
     */
    private void playAudioData() throws IOException {
        if (mFilePath.isEmpty()) {
            if (mPlayListener != null) mPlayListener.playPrepare();
            return;
        }
        // A FileNotFoundException here escapes before playStart and is absorbed by start()'s
        // catch.
        DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(mFilePath)));
        try {
            if (mPlayListener != null) mPlayListener.playStart();
            // View work must run on the main thread, so the animation is posted rather than
            // started from the worker.
            mMainHandler.post(() -> {
                //开始 动画
                startAnim();
            });
            byte[] audioData = new byte[mBufferSizeInBytes];
            int i = 0;
            // The local copy lets the loop notice when stop() swaps mAudioTrack for a new track.
            AudioTrack track = mAudioTrack;
            track.play();
            // The loop ends at end of file or as soon as stop() moves the status away from
            // STATUS_START or replaces the track.
            while ((i = dis.read(audioData)) != -1 && mStatus == Status.STATUS_START && track == mAudioTrack) {
                // In streaming mode write blocks until the track accepts the data, which paces the
                // loop to playback speed.
                track.write(audioData, 0, i);
            }
            mMainHandler.post(() -> {
                //结束 动画
                stopAnim();
                // Moves to STATUS_FINISH only if nothing stopped or replaced the track meanwhile,
                // so a later stop() is not overwritten.
                if (mStatus == Status.STATUS_START && track == mAudioTrack) mStatus = Status.STATUS_FINISH;
            });
            // Runs on the worker thread whether the loop ended at end of file or after stop(),
            // which also calls playFinish itself.
            if (mPlayListener != null) mPlayListener.playFinish();

        } catch (Exception e) {
            throw e;
        } finally {
            dis.close();
        }
    }

    //停止播放
    public void stop() throws IllegalStateException {
        // A track that was never started has nothing to stop.
        if (mStatus == Status.STATUS_NO_READY || mStatus == Status.STATUS_READY) {
            return;
        }
        // Setting the status first makes the worker's loop exit at its next check.
        mStatus = Status.STATUS_STOP;
        if (mAudioTrack != null) stopAnim();

        if (mPlayListener != null) mPlayListener.playFinish();
        // pause and flush drop queued audio before release; createAudioTrack then sets
        // STATUS_READY so start() works again.
        mAudioTrack.pause();
        mAudioTrack.flush();
        mAudioTrack.release();
        createAudioTrack();
    }

    //释放设备
    public void release() {
        // After this, start() throws until createAudioTrack is called again.
        mStatus = Status.STATUS_NO_READY;
        if (mAudioTrack != null) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }

    //暂停
    public void pause() {
        // Only the track is paused and the status stays STATUS_START, so a later start() goes
        // through stop() and plays the file again from the beginning.
        if (mStatus == Status.STATUS_START) mAudioTrack.pause();
    }


    // 语音动画的播放器
    private AnimationDrawable animationDrawable;

    //播放语音动画
    private void startAnim() {
        // The drawable is reloaded on every start, replacing the one cached by setImageView.
        if (mIvAudioAnim != null) {
            mIvAudioAnim.setImageResource(R.drawable.anim_laba);
            animationDrawable = (AnimationDrawable) mIvAudioAnim.getDrawable();
            animationDrawable.start();
        }

    }

    /**
     * Shows frame 0 so the icon rests on its first image.
     */
    public void stopAnim() {
        if (mIvAudioAnim != null) {
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
            mIvAudioAnim.clearAnimation();
        }

    }


    //远程下载
    String mAudioPath;

    /**
     * Runs on a new thread and returns at once, so mFilePath is updated only after the download
     * finishes. On HTTP 200 the body is copied in 1 KB chunks to <external files
     * dir>/audio/<fileName>; any other code or exception leaves mFilePath unchanged.
     */
    public void downLoadAudio(Context context, String path, String fileName) {//音频Url
        new Thread(() -> {
            try {
                URL url = new URL(path);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();//获得链接
                // 5000 ms limits for the connection and for each read.
                con.setReadTimeout(5 * 1000);
                con.setConnectTimeout(5 * 1000);
                con.setRequestProperty("Charset", "UTF-8");
                con.setRequestMethod("GET");
                if (con.getResponseCode() == 200) {
                    InputStream inputStream = con.getInputStream();
                    FileUtils fileUtils = null;
                    FileOutputStream fileOutputStream = null;
                    if (inputStream != null) {
                        fileUtils = new FileUtils(context.getExternalFilesDir("").getAbsolutePath() + "/audio/");
                        File resultFile = fileUtils.createFile(context.getExternalFilesDir("").getAbsolutePath() + "/audio/", fileName);
                        fileOutputStream = new FileOutputStream(resultFile);
                        // Set before copying starts, but mFilePath only takes it after the copy
                        // completes.
                        mAudioPath = context.getExternalFilesDir("").getAbsolutePath() + "/audio/" + fileName;
                        byte[] buffer = new byte[1024];
                        int length = -1;
                        while ((length = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, length);
                        }
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }

                    if (!mAudioPath.isEmpty()) {
                        setMFilePath(mAudioPath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).start();
    }

    public void deleteAudio() {
        // Removes the plain files in this directory when it exists.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "files/" + "audio/";
        File file = new File(path);
        if (file.exists()) {
            deleteFile(path);
        }

    }

    private void deleteFile(String path) {
        try {
            File file = new File(path);
            File[] filee = file.listFiles();

            // Only plain files are deleted; subdirectories are left as they are.
            for (int i = 0; i < filee.length; i++) {
                if (filee[i].isFile()) {
                    filee[i].delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 播放监听
     */
    public interface PlayListener{
        /**
         * playPrepare is called only when the path is empty; playStart and playFinish come from
         * the worker thread, and playFinish also comes from whichever thread calls stop().
         */
        void playPrepare();
        void playStart();
        void playFinish();
    }
    private PlayListener mPlayListener;
    public void setPlayListener(PlayListener playListener) {
        mPlayListener = playListener;
    }

    /**
     * Only files are removed here; release() must be called separately to free the track.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        deleteAudio();
    }

    /**
     * onResume, onStop and onPause all call pause().
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        pause();
    }


    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        pause();

    }


    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        pause();
    }
}
