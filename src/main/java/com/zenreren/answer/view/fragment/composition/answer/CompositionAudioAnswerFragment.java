/*
 * Shows one composition item's answer as an editable text box tied to the item's stored answer,
 * plus hold-to-talk voice input and playback of the saved recording. Pressing the microphone
 * starts speech recognition with a wave popup, and releasing it stops recognition. The recognized
 * text and the recording's path come back through appeandAudioFile. There the new recording may
 * first be merged onto the earlier local WAV in the background, and the result is then posted as
 * an upload request on EventBus. Depending on the task's media save type, the text is appended to
 * the answer at once or only after a matching upload callback event arrives. The fields item,
 * appendContent and tempUrl carry state between these asynchronous steps.
 */
package com.zenreren.answer.view.fragment.composition.answer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.mellevia.easycamera.util.FileUtil;
import com.zenreren.answer.R;
import com.zenreren.answer.helper.ConfirmDialogHelper;
import com.zenreren.answer.helper.LoadDialogHelper;
import com.zenreren.answer.manager.MediaManager;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.model.eventBean.AudioUpLoadCallBackEventBean;
import com.zenreren.answer.model.eventBean.AudioUpLoadEventBean;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.NetWorkTools;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.WavAppendUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.widget.WaveView;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSpeechRecognitionManager;
import com.ralrato.listener.OnZenrerenSpeechRecognitionListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作文-音频答题模式
 */
public class CompositionAudioAnswerFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "CompositionAudioAnswerF";
    /**
     * Created lazily on the first playback in startPlayRecordSound, so every other use checks it
     * for null first.
     */
    private MediaManager mediaManager;
    private View convertView;
    /**
     * Position of this item in the exam's type, question, child and item lists. Read from the
     * arguments, and also used to pick out upload callback events that belong to this fragment.
     */
    private int typeIndex, quesIndex, childIndex, itemIndex;
    private AlertDialog loadDialog;
    /**
     * Recognized text kept from the end of recognition until appendAnswer runs, which may be
     * later, inside the upload callback.
     */
    private String appendContent;
    /**
     * Path of the latest recording, replaced by the merged WAV when appending succeeds. The retry
     * dialog and the upload callback both read it.
     */
    private String tempUrl;
    private PopupWindow popupWindow;
    private WaveView waveView;
    private Disposable mDisposable;
    /**
     * Tick counter for the horn animation; its value modulo 3 picks the frame.
     */
    private int times = 0;
    /**
     * Resolved in initView. Most methods dereference it without a null check, so they depend on
     * initView having got past its early returns.
     */
    private Item item;
    /**
     * A single timestamp shared by click debouncing, dialog button debouncing and measuring how
     * long the microphone was held. Pressing the microphone also overwrites it, so a click within
     * 500 ms of a press is ignored.
     */
    private long subTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.ev_fragment_composition_answer_type_audio, container, false);
        return convertView;
    }

    /**
     * These argument keys must match the ones initView reads back; a key that is missing would
     * read as index 0.
     */
    public static Fragment loadFragment(int kindIndex, int queseIndex, int smallQueseIndex, int itemIndex) {
        Fragment fragment = new CompositionAudioAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("kindIndex", kindIndex);
        bundle.putInt("queseIndex", queseIndex);
        bundle.putInt("smallQueseIndex", smallQueseIndex);
        bundle.putInt("itemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Registers for EventBus only when arguments exist, then resolves item from the shared exam
     * bean and wires the UI. It returns early, leaving item null, if the exam bean or its type
     * list is absent.
     */
    private void initView(View view) {
        if (getArguments() == null)
            return;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        typeIndex = getArguments().getInt("kindIndex");
        quesIndex = getArguments().getInt("queseIndex");
        childIndex = getArguments().getInt("smallQueseIndex");
        itemIndex = getArguments().getInt("itemIndex");

        if (ConstantBean.Companion.getConstantExamBean() == null)
            return;
        List<Type> typeList = ConstantBean.Companion.getConstantExamBean().getTypeList();
        if (typeList == null)
            return;
        // Walks the nested lists by the four indexes; an index out of range throws here.
        item = typeList.get(typeIndex).getQuesList().get(quesIndex).getChildList().get(childIndex).getItemList().get(itemIndex);
        EditText edittext = view.findViewById(R.id.edittext);
        // The stored answer is loaded before the TextWatcher is attached, so this initial setText
        // does not write back through setStuAnswerStr.
        edittext.setText(getStuAnswerStr());
        if (edittext.getText() != null && edittext.getText().length() > 0) {
            edittext.setSelection(edittext.getText().length());
        }
        SoftInputUtils.setEditTextInputSpace(edittext);
        EditTextInputUtil.disableCopyAndPaste(edittext);
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the trimmed text. The saved answer therefore drops leading and
                // trailing whitespace even though the box keeps it.
                String value = s.toString().trim();
                setStuAnswerStr(value);
                updateAnswerCount();
            }
        });
        updateAnswerCount();
        view.findViewById(R.id.tv_clear_answer).setOnClickListener(this);
        view.findViewById(R.id.tv_my_audio).setOnClickListener(this);
        view.findViewById(R.id.img_microphone_recording).setOnTouchListener(this);
        updateMyAudioStyle();
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        // When the task disables answering (value 0), the text box, both buttons and the
        // microphone are all disabled.
        if (taskControlBean != null && taskControlBean.getEnableAnwer() == 0) {
            view.findViewById(R.id.edittext).setEnabled(false);
            view.findViewById(R.id.tv_clear_answer).setEnabled(false);
            view.findViewById(R.id.tv_my_audio).setEnabled(false);
            view.findViewById(R.id.img_microphone_recording).setEnabled(false);
        }
    }

    /**
     * Counts words on a computation thread, reading the stored answer rather than the EditText,
     * and shows the count on the main thread. Example: "Hi  there\nyou" becomes "Hi  there you".
     * Splitting on a space gives ["Hi","","there","you"], which is 4 parts, and subtracting 1 for
     * the empty part gives 3.
     */
    private void updateAnswerCount() {
        //统计字数
        TextView tvNum = convertView.findViewById(R.id.tv_answer_count);
        Single.fromCallable(() -> {
            int textNum = 0;
            if (!TextUtils.isEmpty(getStuAnswerStr())) {
                String[] wordsStr = getStuAnswerStr().replace("\n", " ").split(" ");
                textNum = wordsStr.length;
                for (String s : wordsStr) {
                    if (s.isEmpty()) {
                        textNum--;
                    }
                }
            }
            // Guards against a negative count left after subtracting empty parts.
            return Math.max(textNum, 0);
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(wordsNum -> {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append("Word Count:");
                    SpannableString numStr = new SpannableString(wordsNum + "");
                    ForegroundColorSpan span = new ForegroundColorSpan(0xFF666666);
                    numStr.setSpan(span, 0, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(numStr);
                    tvNum.setText(stringBuilder);
                });
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that come less than 500 ms after the last recorded action.
        if (System.currentTimeMillis() - subTime < 500) return;
        subTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.tv_clear_answer) {//清空作答
            showSwitchAnswerTypeDialog();
        } else if (id == R.id.tv_my_audio) {//我的录音
            // Toggles playback: it pauses if audio is playing, and otherwise starts or resumes
            // playback and begins the icon animation.
            if (mediaManager != null && mediaManager.isPlay()) {
                showPlayState(false);
                mediaManager.pause();
            } else {
                startPlayRecordSound();
                showPlayState(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and resets the horn icon.
        pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player and stops receiving upload callback events once the view is gone.
        release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示清空录音确认Dialog
     */
    private void showSwitchAnswerTypeDialog() {
        if (getContext() == null)
            return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ev_dialog_switch_answer_type, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ev_dialogStyle);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        if (null == dialogWindow) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int maxWidth = (int) getContext().getResources().getDisplayMetrics().density * 280;
        // Width is 280/375 of the screen, capped at 280 times the density truncated to an int.
        // Example: 1080 px at density 3 gives min(806, 840) = 806. At density 2.75 the cap becomes
        // 2 × 280 = 560.
        lp.width = Math.min(width * 280 / 375, maxWidth);
        dialog.getWindow().setAttributes(lp);
        ((TextView) view.findViewById(R.id.tv_content)).setText("您确认清空录音吗？");
        ((TextView) view.findViewById(R.id.tv_cancel)).setText("取消");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // The dialog buttons use a shorter 200 ms debounce on the same shared timestamp.
            if (System.currentTimeMillis() - subTime < 200) return;
            subTime = System.currentTimeMillis();
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (System.currentTimeMillis() - subTime < 200) return;
            subTime = System.currentTimeMillis();
            dialog.dismiss();
            try {
                // A failed delete is only logged, so the clearing below still runs.
                FileUtil.deleteFile(item.getAudioLocalPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AudioUpLoadEventBean bean = new AudioUpLoadEventBean();
            bean.setTypeIndex(typeIndex);
            bean.setQueseIndex(quesIndex);
            bean.setChildIndex(childIndex);
            bean.setItemIndex(itemIndex);
            // The bean's local-path field carries the item's audioPath here, and operateType is
            // set to 1, while the upload posts in this class leave operateType unset.
            bean.setAudioLocalPath(item.getAudioPath());
            bean.setOperateType(1);
            EventBus.getDefault().post(bean);
            // With both paths empty the buttons turn gray, and the next recording is uploaded
            // directly instead of being merged.
            item.setAudioPath("");
            item.setAudioLocalPath("");
            pause();
            updateMyAudioStyle();
            if (mediaManager != null) {
                mediaManager.stop();
            }
            Log.e("eee", "delet:" + new Gson().toJson(bean));
        });
    }

    /**
     * Enables and colors both the play and clear buttons together, based only on whether the item
     * has an audioPath.
     */
    private void updateMyAudioStyle() {
        TextView mAudio_tv = convertView.findViewById(R.id.tv_my_audio);
        View mAudio_view = convertView.findViewById(R.id.view_end);
        TextView clear_tv = convertView.findViewById(R.id.tv_clear_answer);
        View clear_view = convertView.findViewById(R.id.view_start);
        if (TextUtils.isEmpty(item.getAudioPath())) {
            mAudio_tv.setEnabled(false);
            mAudio_tv.setTextColor(0xFF999999);
            mAudio_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_gray, 0, 0, 0);
            mAudio_view.setBackgroundResource(R.drawable.ev_shape_audio_answer_f7_bg);

            clear_tv.setEnabled(false);
            clear_tv.setTextColor(0xFF999999);
            clear_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_delet_answer_gray, 0, 0, 0);
            clear_view.setBackgroundResource(R.drawable.ev_shape_audio_answer_f7_bg);
        } else {
            mAudio_tv.setEnabled(true);
            mAudio_tv.setTextColor(0xFF0099FF);
            mAudio_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_1, 0, 0, 0);
            mAudio_view.setBackgroundResource(R.drawable.ev_shape_audio_answer_bg);

            clear_tv.setEnabled(true);
            clear_tv.setTextColor(0xFF0099FF);
            clear_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_delet_answer, 0, 0, 0);
            clear_view.setBackgroundResource(R.drawable.ev_shape_audio_answer_bg);
        }

    }

    /**
     * Hold-to-talk. A press records the start time and begins recognition. Every branch returns
     * true so the later UP or CANCEL events reach this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                subTime = System.currentTimeMillis();
                startRecognition();
                // Stops a scrolling parent from taking over the gesture, which would send CANCEL
                // and end the recording early.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                FragmentCommunicationUtils.testEventBus();
                return true;
            case MotionEvent.ACTION_UP:
                if (NetWorkTools.isNetworkConnected(getContext())) {
                    // Text is requested only when the press lasted at least 200 ms and the network
                    // is up. Example: a 150 ms tap stops with false and its speech is discarded.
                    stopRecognition(System.currentTimeMillis() - subTime >= 200);
                } else {
                    stopRecognition(false);
                    Toast.makeText(getContext(), "抱歉，当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecognition(false);
                return true;
        }
        return false;
    }

    /**
     * Without microphone permission it only requests it (request code 100) and returns, so the
     * user has to press again after granting it.
     */
    private void startRecognition() {
        int status = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
        if (status != PackageManager.PERMISSION_GRANTED) {
            try {
                String[] perms = {Manifest.permission.RECORD_AUDIO};
                Log.e("eeee", "权限不足，请求响应");
                ActivityCompat.requestPermissions(getActivity(), perms, 100);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("eeee", "权限不足，error:" + e.toString());
            }
            return;
        }
        // Playback is paused first so the player does not keep running while the user records.
        pause();//停止播放
        //启动录音
        showRecordPop();
        ZenrerenSpeechRecognitionManager.getInstance(getContext()).startSpeechRecognition(0,
                new OnZenrerenSpeechRecognitionListener() {
                    @Override
                    public void onSpeechRecognitionStart() {

                    }

                    @Override
                    public void onSpeechRecognitionEnd(String content, String localPath) {
                        // The recognized text and the recording file go on to the merge and upload
                        // step.
                        appeandAudioFile(content, localPath);
                    }

                    @Override
                    public void onSpeechRecognitionError(String error) {

                    }

                    @Override
                    public void onSpeechRecogniting(int status, int volume) {
                        // Volume updates hop to the main thread before they touch the WaveView.
                        // The null check covers updates that arrive before the popup has created
                        // it.
                        Single.fromCallable(() -> volume)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(RxLife.as(CompositionAudioAnswerFragment.this))
                                .subscribe(integer -> {
                                    if (waveView != null) {
                                        waveView.setVisibility(View.VISIBLE);
                                        waveView.addData((short) volume);
                                    }
                                });
                    }
                });
    }

    /**
     * The flag decides whether the recognition manager should return the speech text. The popup is
     * hidden in either case.
     */
    private void stopRecognition(boolean getSpeakText) {
        ZenrerenSpeechRecognitionManager.getInstance(getContext()).stopSpeechRecognition(getSpeakText);
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * @param msg 携带的音频地址
     */
    private void startUpLoadAudio(String msg) {
        Log.e(TAG, "kindIndex:" + typeIndex);
        Log.e(TAG, "queseIndex:" + quesIndex);
        Log.e(TAG, "smallQueseIndex:" + childIndex);

        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean == null) {
            return;
        }
        int mediaAnswerSaveType = taskControlBean.getMediaAnswerSaveType();
        AudioUpLoadEventBean bean = new AudioUpLoadEventBean();
        bean.setTypeIndex(typeIndex);
        bean.setQueseIndex(quesIndex);
        bean.setChildIndex(childIndex);
        bean.setItemIndex(itemIndex);
        bean.setAudioLocalPath(msg);
        EventBus.getDefault().post(bean);
        Log.e("eee", "json:" + new Gson().toJson(bean));

        if (mediaAnswerSaveType == 0) {
            item.setAudioPath(msg);
            // In local-save mode the duration is recorded as 0.
            item.setAudioDuration(0L);
            Log.e(TAG, "next");
            appendAnswer(appendContent, msg);
            return;
        }
        if (getContext() == null) {
            return;
        }
        loadDialog = LoadDialogHelper.showLoadDialog(getContext(), R.string.ev_uploading, false);
    }

    /**
     * A new popup is built on each press and replaces the waveView reference. It is not focusable
     * and ignores outside touches, so the microphone gesture keeps getting events.
     */
    private void showRecordPop() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.ev_layout_pop_recording, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(convertView, Gravity.CENTER, 0, 0);
        waveView = (WaveView) popView.findViewById(R.id.waveview);
    }

    /**
     * Public so the host can stop playback. It also resets the horn icon through showPlayState.
     */
    public void pause() {
        Log.e(TAG, "pause");
        if (mediaManager != null) {
            mediaManager.pause();
        }
        showPlayState(false);
    }

    public void release() {
        if (mediaManager != null) {
            mediaManager.release();
        }
    }

    /**
     * Resumes when the player is already prepared, as after a pause. Otherwise it loads the item's
     * audioPath and starts playing once preparation finishes.
     */
    private void startPlayRecordSound() {
        if (getContext() == null) {
            return;
        }
        if (mediaManager == null) {
            mediaManager = new MediaManager(getContext());
        }
        // In local-save mode this path is a local file; in upload mode it is the path returned by
        // the upload callback.
        String path = item.getAudioPath();
        boolean prepared = mediaManager.isPrepared();
        if (prepared) {
            mediaManager.start();
            return;
        }
        mediaManager.setUpMedia(path, new MediaManager.OnPlayListener() {
            @Override
            public void onPrepare() {
                if (mediaManager != null) {
                    mediaManager.start();
                }
            }

            @Override
            public void onComplete() {
                showPlayState(false);
            }

            @Override
            public void onPausePlay() {

            }

            @Override
            public void onStartError() {
                showPlayState(false);
            }

            @Override
            public void onSourceError() {
                showPlayState(false);
            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.e(TAG, "onBufferingUpdate:" + percent);
            }

        });
    }

    private void showPlayState(boolean isPlay) {
        // Returns quietly when called off the main thread, so player callbacks from other threads
        // leave the icon unchanged.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (convertView == null) {
            return;
        }
        TextView tv_myAudio = convertView.findViewById(R.id.tv_my_audio);
        // When the play button is disabled (no audio), it refreshes the gray style instead of
        // animating.
        if (tv_myAudio == null || !tv_myAudio.isEnabled()) {
            updateMyAudioStyle();
            return;
        }
        if (isPlay) {
            // Disposes any earlier ticker so only one animation runs at a time.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            times = 0;
            // The icon changes every 500 ms. times 1 gives horn_0, 2 gives horn_1, 3 gives horn_2
            // and 4 gives horn_0 again, so one cycle takes 1.5 s.
            Observable.interval(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this))
                    .subscribeWith(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            times++;
                            switch (times % 3) {
                                case 1:
                                    tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_0, 0, 0, 0);
                                    break;
                                case 2:
                                    tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_1, 0, 0, 0);
                                    break;
                                case 0:
                                default:
                                    tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_2, 0, 0, 0);
                                    break;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            // Stopping shows the static horn_0 frame.
            tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_0, 0, 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioUpLoadCallBackEvent(AudioUpLoadCallBackEventBean bean) {
        Log.e(TAG, "音频上传上传执行结果回调\n" + new Gson().toJson(bean));
        Log.e(TAG, "kindIndex:" + typeIndex);
        Log.e(TAG, "queseIndex:" + quesIndex);
        Log.e(TAG, "smallQueseIndex:" + childIndex);
        if (bean.getTypeIndex() == typeIndex
                && bean.getQueseIndex() == quesIndex
                && bean.getChildIndex() == childIndex
                && bean.getItemIndex() == itemIndex) {
            //执行该指令
            Log.e(TAG, "进来了");
        } else {
            return;
        }

        String msg = bean.getAudioPath();
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
            Log.e(TAG, " loadDialog.dismiss()");
        }
        // An empty returned path counts as a failure even when success is reported.
        if (TextUtils.isEmpty(msg) || !bean.isSuccess()) {
            if (getContext() != null) {
                showAudioUploadFailureDialog();
            }
            return;
        }
        item.setAudioPath(msg);
        item.setAudioDuration(bean.getAudioDuration());
        Log.e(TAG, "next");
        // tempUrl, which may be the merged file, becomes the local path, so the next recording is
        // appended onto everything recorded so far.
        appendAnswer(appendContent, tempUrl);
    }

    /**
     * With no earlier local audio, the new recording is uploaded as it is. Otherwise the earlier
     * WAV is copied into a temp file, the new recording is appended to that copy, and on success
     * tempUrl points to the copy. The earlier file stays untouched, and if the append fails
     * nothing is uploaded and the text is not appended.
     */
    private void appeandAudioFile(String content, String localPath) {
        appendContent = content;
        tempUrl = localPath;
        //接下来需要对新音频进行判断，为空，就传，不为空，就拼接
        if (TextUtils.isEmpty(item.getAudioLocalPath())) {
            if (mediaManager != null) {
                mediaManager.stop();
            }
            startUpLoadAudio(tempUrl);
            return;
        }
        Log.e(TAG, "本地音频不为空，需特殊处理" + localPath);
        //在后台线程处理音频拼接
        Single.fromCallable(() -> {
            // The current time in milliseconds names the merged file.
            String fileName = System.currentTimeMillis() + ".wav";
            String filePath = getTempRecordFilePath();
            File saveFile = new File(filePath, fileName);
            if (!saveFile.exists()) {
                boolean createNewFile = saveFile.createNewFile();
                Log.e(TAG, "下一步进行临时文件拷贝" + createNewFile);
            }
            Log.e(TAG, "下一步进行临时文件拷贝");
            int byteRead;
            FileInputStream inStream = new FileInputStream(item.getAudioLocalPath());
            FileOutputStream outStream = new FileOutputStream(saveFile);
            byte[] buffer = new byte[1024];
            while ((byteRead = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, byteRead);
            }
            inStream.close();
            outStream.flush();
            outStream.close();
            // The new recording is appended onto the copy, not onto the earlier file.
            boolean success = WavAppendUtils.appendWav(new File(saveFile.getPath()), new File(tempUrl));
            if (success) {
                tempUrl = saveFile.getPath();
            }
            return success;
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        if (mediaManager != null) {
                            mediaManager.stop();
                        }
                        startUpLoadAudio(tempUrl);
                    }
                    Log.e(TAG, "isSuccess" + isSuccess);
                });
    }

    /**
     * Formats the recognized text as a sentence and places it in the box. Example: "hello world "
     * drops its one trailing space and becomes "Hello world.", while "a" becomes "A.". Changing
     * the text fires the TextWatcher, which stores the answer and recounts words.
     */
    private void appendAnswer(String content, String localPath) {
        if (!TextUtils.isEmpty(content)) {
            boolean isEndSpace = false;
            if (content.endsWith(" ")) {
                isEndSpace = true;
            }
            String capitalFirstStr = content.substring(0, 1).toUpperCase();
            content = capitalFirstStr + content.substring(1, Math.max(1, content.length() - (isEndSpace ? 1 : 0))) + ".";
        }
        Log.e(TAG, "appendAnswer:" + content);
        EditText editText = convertView.findViewById(R.id.edittext);
        Editable text = editText.getText();
        // In an empty box the sentence simply replaces the content and the cursor goes to its end.
        if (TextUtils.isEmpty(text)) {
            editText.setText(content);
            editText.setSelection(editText.getText().length());
        } else {
            int selectionStart = editText.getSelectionStart();
            if (selectionStart < 0 || selectionStart >= text.length()) {
                if (!TextUtils.equals(" ", text.subSequence(text.length() - 1, text.length()))) {
                    text.append(" ");
                }
                text.append(content);
                editText.setText(text);
                editText.setSelection(text.length());
            } else {
                // With the cursor inside the text, the sentence is inserted there with no
                // separator, and the cursor moves to just after it.
                text.insert(selectionStart, content);
                editText.setText(text);
                editText.setSelection(selectionStart + content.length());
            }

        }
        // Recording the local path enables the play and clear buttons through updateMyAudioStyle.
        item.setAudioLocalPath(localPath);
        updateMyAudioStyle();
    }

    /**
     * Returns the temp folder for merged recordings under the app's Android/data folder on
     * external storage, creating it if needed; a failed mkdirs is only left unlogged. Without a
     * context it returns an empty string.
     */
    private String getTempRecordFilePath() {
        if (getContext() == null)
            return "";
        //音频录制地址
        File file;
        File files = new File(Environment.getExternalStorageDirectory(), "Android/data/" + getContext().getApplicationInfo().packageName + "/files/record/klg/temp");
        if (!files.exists()) {
            if (files.mkdirs()) {
                Log.e("eeee", "路径创建成功");
            }
        }
        file = files;
        return file.getPath();
    }

    /**
     * 设置学生作答内容
     *
     * @param str 作答内容
     */
    public void setStuAnswerStr(String str) {
        item.setStuAnswer(str);
        if (convertView == null)
            return;
        EditText editText = convertView.findViewById(R.id.edittext);
        editText.requestLayout();
    }

    public String getStuAnswerStr() {
        return item.getStuAnswer();
    }

    /**
     * 显示音频上传失败提示
     */
    private void showAudioUploadFailureDialog() {
        ConfirmDialogHelper.showConfirmDialog(getContext(), 2, getString(R.string.ev_audio_upload_failure),
                getString(R.string.ev_upload_retry), getString(R.string.ev_cancel),
                new ConfirmDialogHelper.ConfirCallBack() {
                    @Override
                    public void onSure() {
                        super.onSure();
                        AudioUpLoadEventBean bean = new AudioUpLoadEventBean();
                        bean.setTypeIndex(typeIndex);
                        bean.setQueseIndex(quesIndex);
                        bean.setChildIndex(childIndex);
                        bean.setItemIndex(itemIndex);
                        bean.setAudioLocalPath(tempUrl);
                        EventBus.getDefault().post(bean);
                        loadDialog = LoadDialogHelper.showLoadDialog(CompositionAudioAnswerFragment.this.getContext(),
                                R.string.ev_uploading, false);
                    }
                });
    }

    /**
     * Disables the microphone. If a recording is in progress, shown by the popup, it stops with
     * text retrieval on, so the current speech is still processed.
     */
    public void closeAudioAnswer() {
        if (convertView == null)
            return;
        convertView.findViewById(R.id.img_microphone_recording).setEnabled(false);
        Log.e("eee", "作文题已关闭");
        if (null != popupWindow && popupWindow.isShowing()) {
            ZenrerenSpeechRecognitionManager.getInstance(getContext()).stopSpeechRecognition(true);
            popupWindow.dismiss();
        }
    }

    public void updateKeyboardShowState(boolean isShowKeyboard) {
    }

}
