/*
 * Turns a button into a press-and-hold recorder whose recognized text goes back to a caller.
 * setRecord looks up the user state on a new thread. Back on the main thread it either darkens the
 * button, or lights it and attaches a touch listener. A press stops the caller's audio, shows a
 * volume popup and starts article recording with this object as the sound util's listener; release
 * or cancel stops recording and closes the popup. onResult and onUpdateVolume then send text and
 * volume back on the UI thread, so the record callback must be registered before the first press.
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
import com.zenreren.aikfc.base.utils.soundUtils.ZnbkSingSoundUtil;
import com.zenreren.aikfc.testreview.R;
import com.zenreren.cpbase.authentication.base.LoginOperate;
import com.xs.impl.ResultListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class RecordJDT implements ResultListener {
    private Activity activity;
    /**
     * Holds the last non-empty text from onResult so the UI-thread lambda can read it.
     */
    private String speakResult = "";
    /**
     * Non-null only between a press and its release; the release branch checks it so stop and
     * dismiss run once per press.
     */
    private CustomPopWindow popWindow;
    private ZnbkSingSoundUtil singSoundUtil;
    /**
     * Assigned in showPopTop, so volume updates have a view only after a press has shown the
     * popup.
     */
    private ImageView mIvRecordVolume;
    private OnCallBackRecordListener onCallBackRecordListener = null;

    public RecordJDT(Activity activity) {
        this.activity = activity;
        singSoundUtil = ZnbkSingSoundUtil.getInstance(activity, OffLineSourceEnum.SOURCE_EN);
    }


    /**
     * Builds a new centered popup on each press and finds its volume image before recording
     * starts, so early volume callbacks already have a view.
     */
    private void showPopTop() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_up, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setAnimationStyle(R.style.popAnim)
                .setView(view)
                .create();
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        mIvRecordVolume = view.findViewById(R.id.iv_RecordVolume);
        singSoundUtil.startArticle();
        singSoundUtil.setResultListener(this);
    }

    public void setRecord(Button btnRecord) {
        LoginOperate loginOperate = new LoginOperate(activity);
        // Emits a single value, true when the user state equals 2, then completes; subscribeOn
        // runs this lookup on a new thread and observeOn brings the answer back to the main
        // thread, where the button is changed.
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

                        // This branch only sets the dark background and attaches no touch
                        // listener.
                        if (state) {
                            btnRecord.setBackgroundResource(R.mipmap.aibk_button_record_dark);
                        } else {
                            // When the state check is false, a NetState of 0 also leaves the
                            // button dark; any other value enables recording.
                            if (UserInfoBean.NetState == 0) {
                                btnRecord.setBackgroundResource(R.mipmap.aibk_button_record_dark);
                            } else {
                                btnRecord.setBackgroundResource(R.mipmap.aibk_button_record_light);
                                btnRecord.setOnTouchListener((v, event) -> {
                                    int action = event.getAction();
                                    switch (action) {
                                        // Returning true consumes ACTION_DOWN, which Android needs
                                        // before it delivers the later UP or CANCEL of the same
                                        // gesture to this listener.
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
                                    // Other actions, such as moves, are not consumed.
                                    return false;
                                });
                            }
                        }
                    }

                    // If the state lookup fails, the button keeps whatever background and listener
                    // it already had.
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
        // An empty extraction means there is nothing to report, so no callback is made.
        if(singSoundUtil.getResultJDT(resultObject).equals("")){
            return;
        }
        this.speakResult = singSoundUtil.getResultJDT(resultObject);
        if (!speakResult.equals("")) {
            // Posted with runOnUiThread so the callback runs on the UI thread and may update
            // views.
            activity.runOnUiThread(() -> onCallBackRecordListener.showRecordResult(speakResult));
        }
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int size) {
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onBackVadTimeOut() {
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
        // Sets the image level to the volume times 300, so a volume of 4 gives level 1200 on the
        // latest popup's image.
        activity.runOnUiThread(() -> mIvRecordVolume.setImageLevel(i * 300));
    }

    /**
     * stopAudio is called at the start of each press, before the popup and recording;
     * showRecordResult gets each non-empty result on the UI thread.
     */
    public interface OnCallBackRecordListener {
        void showRecordResult(String strRecord);

        void stopAudio();
    }

    public void setCallBackRecordListener(OnCallBackRecordListener onCallBackRecordListener) {
        this.onCallBackRecordListener = onCallBackRecordListener;
    }
}
