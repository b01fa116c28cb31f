/*
 * Turns a button into a press-and-hold recorder and also downloads audio files into app storage.
 * setRecord checks the user state on a new thread. On the main thread it then darkens the button,
 * or lights it and attaches a touch listener. A press stops the caller's audio, shows a volume
 * popup and starts article recording with this object as listener; release or cancel stops it.
 * onResult sends the extracted text and the sound util's audio file path to the record callback on
 * the UI thread. downLoadAudio fetches a URL on its own thread, saves it under the external files
 * record directory and reports the path to a separate download callback.
 */
package com.zenreren.aikfc.testreview.aibkTools;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.example.zhouwei.library.CustomPopWindow;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.utils.FileUtils;
import com.zenreren.aikfc.base.utils.soundUtils.ZnbkSingSoundUtil;
import com.zenreren.aikfc.testreview.R;
import com.zenreren.cpbase.authentication.base.LoginOperate;
import com.xs.impl.ResultListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

public class RecordZW implements ResultListener {

    private Activity activity;
    private String speakResult = "";
    private CustomPopWindow popWindow;
    private ZnbkSingSoundUtil singSoundUtil;
    private ImageView mIvRecordVolume;
    private OnCallBackRecordListener onCallBackRecordListener = null;
    /**
     * Set by the overload that takes OnCallBackDownLoadListener; it is called from the download
     * thread, not the UI thread.
     */
    private OnCallBackDownLoadListener onCallBackDownLoadListener = null;
    private ArrayList<File> audioList;

    public RecordZW(Activity activity) {
        this.activity = activity;
        singSoundUtil = ZnbkSingSoundUtil.getInstance(activity, OffLineSourceEnum.SOURCE_EN);
    }

    /**
     * Creates and shows a new popup on every press and takes its volume image before recording
     * begins, so volume callbacks have a view to draw on.
     */
    private void showPopTop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_up, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setAnimationStyle(R.style.popAnim)
                .setView(view)
                .create();
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mIvRecordVolume = view.findViewById(R.id.iv_RecordVolume);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mIvRecordVolume = view.findViewById(R.id.iv_RecordVolume);
        singSoundUtil.startArticle();
        singSoundUtil.setResultListener(this);
    }


    public void setRecord(Button btnRecord) {
        LoginOperate loginOperate = new LoginOperate(activity);
        // A single-value source that emits true when the user state is 2. It runs on a new thread
        // and is observed on the main thread, where the button's look and listener are set.
        Observable<Boolean> observable = Observable.create(emitter -> {
            int State = loginOperate.getCurrentUserState();
            emitter.onNext(State == 2);
            emitter.onComplete();
        });
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(Boolean state) {

                        // Dark background only; this branch attaches no touch listener.
                        if (state) {
                            btnRecord.setBackgroundResource(R.mipmap.aibk_button_record_dark);
                        } else {
                            // A NetState of 0 also keeps the button dark; any other value lights
                            // it and enables recording.
                            if (UserInfoBean.NetState == 0) {
                                btnRecord.setBackgroundResource(R.mipmap.aibk_button_record_dark);
                            } else {
                                btnRecord.setBackgroundResource(R.mipmap.aibk_button_record_light);
                                btnRecord.setOnTouchListener((v, event) -> {
                                    int action = event.getAction();
                                    switch (action) {
                                        // Consuming the down event lets Android deliver the
                                        // matching up or cancel to this listener; stopAudio is
                                        // called before the popup and recording start.
                                        case MotionEvent.ACTION_DOWN:
                                            //按下
                                            onCallBackRecordListener.stopAudio();
                                            showPopTop();
                                            return true;
                                        case MotionEvent.ACTION_UP:
                                        case MotionEvent.ACTION_CANCEL:
                                            //松开
                                            if (popWindow != null) {
                                                singSoundUtil.stop();
                                                popWindow.dissmiss();
                                                popWindow = null;
                                            }
                                            return true;
                                    }
                                    return false;
                                });
                            }
                        }
                    }

                    // A failed state lookup leaves the button unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onResult(JSONObject resultObject) {
        // An empty extraction ends the callback and sends no result.
        if (singSoundUtil.getResultZW(resultObject).equals("")) {
            return;
        } else {
            this.speakResult = singSoundUtil.getResultZW(resultObject);
            if (!speakResult.equals("")) {
                // Runs on the UI thread and sends the text together with the sound util's current
                // audio file path.
                activity.runOnUiThread(() -> onCallBackRecordListener.showRecordResult(speakResult, singSoundUtil.getAudioFile()));
            }

        }
    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }


    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onEnd(ResultBody resultBody) {

    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onUpdateVolume(int i) {
        // The level is the volume times 300, so a volume of 3 sets level 900 on the latest popup's
        // volume image.
        activity.runOnUiThread(() -> mIvRecordVolume.setImageLevel(i * 300));
    }

    /**
     * stopAudio is called at the start of each press; showRecordResult gets non-empty text and the
     * audio file path on the UI thread.
     */
    public interface OnCallBackRecordListener {
        void showRecordResult(String strRecord, String audioPath);

        void stopAudio();
    }

    /**
     * Registers the record callback; both the press handler and onResult call it, so register it
     * before the button can be pressed.
     */
    public void setCallBackRecordListener(OnCallBackRecordListener onCallBackRecordListener) {
        this.onCallBackRecordListener = onCallBackRecordListener;
    }


    // 下载音频文件
    public void downLoadAudio(String downLoadUrl, String dirPath) {
        // The work runs on a plain new thread, so the method returns at once and the download
        // listener is called off the UI thread.
        new Thread(() -> {
            try {
                URL url = new URL(downLoadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // A five-second limit applies to connecting and to each read.
                conn.setReadTimeout(5 * 1000);
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestMethod("GET");
                // Only a 200 response is saved; any other code ends the thread with no callback.
                if (conn.getResponseCode() == 200) {
                    InputStream is = conn.getInputStream();
                    FileOutputStream fos = null;
                    if (is != null) {
                        // The target is the record directory under the app's external files dir,
                        // with dirPath used as the file name inside it.
                        String path = activity.getExternalFilesDir("").getAbsolutePath() + "/record/";
                        FileUtils fileUtils = new FileUtils(path);
                        File f = fileUtils.createFile(activity.getExternalFilesDir("").getAbsolutePath() + "/record/", dirPath);
                        fos =  new FileOutputStream(f);
                        // Copies in 1024-byte chunks until read returns -1 at end of stream;
                        // writing len bytes keeps a short final chunk from being padded.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        String strPath = activity.getExternalFilesDir("").getAbsolutePath() + "/record/" + dirPath;
                        // Reports the full path, built the same way as the created file's
                        // location.
                        onCallBackDownLoadListener.dowloadAudioSuccess(strPath);
                    }
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                }

            } catch (Exception e) {
                // Any failure, such as a bad URL or an I/O error, is only printed; no callback
                // fires, so the caller gets no signal.
                e.printStackTrace();
            }

        }).start();
    }

    /**
     * Has the same name as the record-callback setter; the parameter type picks this overload,
     * which registers the download callback.
     */
    public void setCallBackRecordListener(OnCallBackDownLoadListener onCallBackDownLoadListener) {
        this.onCallBackDownLoadListener = onCallBackDownLoadListener;
    }

    /**
     * Receives the saved file's absolute path after a successful download, on the download thread.
     */
    public interface OnCallBackDownLoadListener {
        void dowloadAudioSuccess(String path);
    }

}
