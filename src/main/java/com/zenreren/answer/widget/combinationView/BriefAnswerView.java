/*
 * Lets a student answer a short-answer item by typing, or by holding a microphone button for
 * speech recognition. intData binds the edit text to an Item: each edit is written back trimmed,
 * and clicks, focus and cursor moves go out through OnFocusCallBack. A press on the microphone
 * opens a popup whose WaveView plots levels from the recognizer, and the session stops on release
 * or cancel. Recognized text comes back through appendAnswer, which inserts it at the cursor or
 * appends it. setChildAnswerType and setDistinguishType should be set before a press, since
 * appendAnswer and the recognizer start read those fields.
 */
package com.zenreren.answer.widget.combinationView;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.NetWorkTools;
import com.zenreren.answer.util.SoftInputUtils;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.widget.WaveView;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSpeechRecognitionManager;
import com.ralrato.listener.OnZenrerenSpeechRecognitionListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BriefAnswerView extends RelativeLayout implements View.OnTouchListener {
    private static final String TAG = "BriefAnswerView";

    private ImageView img_microphone;
    private PopupWindow popupWindow;
    private WaveView waveView;
    private long subTime; //按下麦克风的时间
    private OnFocusCallBack callBack;
    /**
     * Index of this sub-question, handed back through updateAnswerIndex whenever the edit text is
     * clicked or gains focus.
     */
    private int childIndex;


    /**
     * Answer format: 4 makes appendAnswer capitalize the first letter and add a final stop, while
     * the default 1 leaves recognized text as it is. The editor-action rule in intData reads
     * intData's own argument, not this field.
     */
    private int childAnswerType = 1;

    /**
     * Recognition mode passed to the recognizer when a press starts. For type-4 text, 1 makes
     * appendAnswer end with the full-width stop and any other value with a period.
     */
    private int distinguishType = 0;

    public BriefAnswerView(Context context) {
        super(context);
        init(context);
    }

    public BriefAnswerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BriefAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children directly, so later
        // findViewById calls on this view find the edit text and microphone.
        LayoutInflater.from(context).inflate(R.layout.ev_layout_quese_brief_answer, this);
        findViewById(R.id.img_microphone).setOnTouchListener(this);
        img_microphone = findViewById(R.id.img_microphone);
    }

    /**
     * Only shows or hides the microphone; GONE also takes it out of the layout, so it cannot be
     * pressed.
     */
    public void setOpenMicroponeAnswer(boolean openAduio) {
        if (openAduio) {
            img_microphone.setVisibility(VISIBLE);
        } else {
            img_microphone.setVisibility(GONE);
        }
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }


    /**
     * Fills the field from the saved answer and wires its listeners. Each call adds another
     * TextWatcher, and a null item leaves the field untouched.
     */
    public void intData(Item item, int childAnswerType) {
        if (item == null) {
            Log.e(TAG, "item is null");
            return;
        }


        EditText edittext = findViewById(R.id.edittext);
        // A saved answer is shown with the cursor at its end; for example "abc" puts the cursor at
        // 3.
        if (item.getStuAnswer() != null && !TextUtils.isEmpty(item.getStuAnswer())) {
            edittext.setText(item.getStuAnswer());
            edittext.setSelection(item.getStuAnswer().length());
        }
        SoftInputUtils.setEditTextInputSpace(edittext);
        EditTextInputUtil.disableCopyAndPaste(edittext);


        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //通知外部当前光标位置
                if (callBack != null) {
                    // This runs before the edit applies, so the reported position is where the
                    // cursor stood before the change.
                    callBack.updateCallBack(edittext.getSelectionStart());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The item keeps the trimmed text, so " abc " in the field is stored as "abc".
                item.setStuAnswer(s.toString().trim());
            }
        });

        edittext.setOnEditorActionListener((v, actionId, event) -> {
            Log.e("edittext", "actionId:" + actionId);
            // When the childAnswerType passed to intData is 2, an unspecified editor action is
            // consumed and default handling is skipped. Other actions and types fall through with
            // false.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (childAnswerType == 2) {
                    return true;
                }

            }
            return false;
        });


        edittext.setOnClickListener(v -> {
            getFocusCallBack(edittext.getSelectionStart());

        });

        edittext.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getFocusCallBack(edittext.getSelectionStart());
            }
        });


        // With answering switched off (getEnableAnwer() == 0), both input paths are disabled; a
        // missing control bean leaves them enabled.
        TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
        if (taskControlBean != null && taskControlBean.getEnableAnwer() == 0) {
            img_microphone.setEnabled(false);
            edittext.setEnabled(false);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time is kept so ACTION_UP can tell a short tap from a real hold.
                subTime = System.currentTimeMillis();
                // This runs even without permission. startRecognition then only requests it, and
                // the matching up event still calls stopRecognition.
                startRecognition();
                //父控件不允许滚动
                v.getParent().requestDisallowInterceptTouchEvent(true);
                FragmentCommunicationUtils.testEventBus();
                return true;
            case MotionEvent.ACTION_UP:
                // With no network, the session is stopped with false and the popup closed before
                // the duration check is reached.
                if (!NetWorkTools.isNetworkConnected(getContext())) {
                    stopRecognition(false);
                    Toast.makeText(getContext(), "抱歉，当前网络不可用", Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Presses under 200 ms stop with false and longer ones with true; for example,
                // down at 1000 and up at 1150 gives 150 and false.
                if ((System.currentTimeMillis() - subTime) < 200) {
                    stopRecognition(false);
                } else {
                    stopRecognition(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A press the system cancels is dropped like a short one, and the popup closes.
                stopRecognition(false);
                return true;
            default:
                break;
        }
        return false;
    }


    /**
     * 语音识别
     */
    private void startRecognition() {
        // Without RECORD_AUDIO the method requests it and returns, so no popup opens and no
        // recognizer starts on this press; a later press tries again.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限不足
            try {
                String[] tempPermissions = new String[1];
                tempPermissions[0] = Manifest.permission.RECORD_AUDIO;
                Log.e("eeee", "权限不足，请求响应");
                // The cast needs an Activity context; a ClassCastException or any other failure is
                // caught and only logged. The request uses code 100.
                ActivityCompat.requestPermissions((Activity) getContext(), tempPermissions, 100);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("eeee", "权限不足，error:" + e.toString());
            }
            return;
        } else {
            // The popup is shown first so that waveView exists before level callbacks arrive.
            showRecordPop();
            ZenrerenSpeechRecognitionManager.getInstance(getContext()).startSpeechRecognition(distinguishType, new OnZenrerenSpeechRecognitionListener() {
                @Override
                public void onSpeechRecognitionStart() {
                }

                @Override
                public void onSpeechRecogniting(int state, int value) {
                    if (waveView == null) {
                        return;
                    }
                    // Each level is moved to the main thread before the view is touched, and the
                    // subscription is bound to this view through RxLife; errors are ignored.
                    Single.fromCallable(() -> value)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(RxLife.as(BriefAnswerView.this, true))
                            .subscribe(
                                    integer -> {
                                        if (waveView != null) {
                                            waveView.setVisibility(VISIBLE);
                                            // The int level is narrowed to short, so values
                                            // outside -32768..32767 wrap.
                                            waveView.addData((short) value);
                                        }
                                    },
                                    throwable -> {

                                    }
                            );

                }

                @Override
                public void onSpeechRecognitionEnd(String executeText, final String fullText) {
                    appendAnswer(executeText);
                }

                @Override
                public void onSpeechRecognitionError(String error) {
                }
            });
        }

    }


    /**
     * 停止识别
     */
    private void stopRecognition(boolean isCancel) {
        // Passes the flag straight to the recognizer and closes the popup if it is showing. The
        // popup is not reused, because showRecordPop builds a new one for each press.
        ZenrerenSpeechRecognitionManager.getInstance(getContext()).stopSpeechRecognition(isCancel);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Inserts recognized text into the field. For type 4, "hello world " loses its trailing space,
     * becomes "Hello world" and gets "." (or "。" when distinguishType is 1), giving "Hello
     * world.". A one-letter "a" becomes "A." because the end index is held at 1 or more.
     */
    private void appendAnswer(String s) {
        if (4 == childAnswerType && !TextUtils.isEmpty(s)) {
            int offset = 0;
            if (s.endsWith(" ")) {
                offset = 1;
            }
            s = s.substring(0, 1).toUpperCase() + s.substring(1, Math.max(1, s.length() - offset));
            if (distinguishType == 1) {
                s += "。";
            } else {
                s += ".";
            }
        }
        Log.e(TAG, "appendAnswer:" + s);
        EditText editText = findViewById(R.id.edittext);
        Editable editable = editText.getText();
        if (TextUtils.isEmpty(editable)) {
            //未输入 直接添加
            editText.setText(s);
            editText.setSelection(editText.getText().length());
        } else {
            // A cursor strictly inside the text gets the insertion there and moves past it. A
            // cursor at the end, or none (-1), falls to the append branch, which adds a separating
            // space unless the text already ends in one; for example "foo" plus "bar" gives "foo
            // bar".
            int start = editText.getSelectionStart();
            if (start >= 0 && start < editable.length()) {
                editable.insert(start, s);
                editText.setText(editable);
                editText.setSelection(start + s.length());
            } else {
                if (!TextUtils.equals(" ", editable.subSequence(editable.length() - 1, editable.length()))) {
                    editable.append(" ");
                }
                editable.append(s);
                editText.setSelection(editable.length());
            }
        }
    }

    private void showRecordPop(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ev_layout_pop_recording,
                null);
        // A new popup replaces this field on every press, so stopRecognition and closeAudioAnswer
        // only see the latest one.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // It takes no focus and outside touches do not dismiss it; stopRecognition or
        // closeAudioAnswer close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        // An empty ColorDrawable gives the popup a transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        waveView = view.findViewById(R.id.waveview);
    }
    public void setChildAnswerType(int childAnswerType) {
        this.childAnswerType = childAnswerType;
    }

    public void setDistinguishType(int distinguishType) {
        this.distinguishType = distinguishType;
    }


    /**
     * Disables the microphone and, if a recording popup is showing, stops the recognizer with true
     * and closes the popup. A null microphone returns early.
     */
    public void closeAudioAnswer() {
        if (img_microphone == null) {
            return;
        }
        img_microphone.setEnabled(false);
        Log.e("eee", "简答题已关闭");
        if (popupWindow != null && popupWindow.isShowing()) {
            ZenrerenSpeechRecognitionManager.getInstance(getContext()).stopSpeechRecognition(true);
            popupWindow.dismiss();
        }
    }


    public interface OnFocusCallBack {
        //游标所在位置
        void updateCallBack(int focusIndex);

        //更新答题焦点
        void updateAnswerIndex(int childIndex);
    }


    public void setCallBack(OnFocusCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Only childIndex reaches the callback; focusIndex goes to the log.
     */
    private void getFocusCallBack(int focusIndex) {
        Log.e("briefAnswer", "getFocusCallBack:" + focusIndex);
        if (callBack != null) {

            callBack.updateAnswerIndex(childIndex);
        }
    }


    public void requestEditTextFocus() {
        EditText editText = findViewById(R.id.edittext);
        if (editText != null) {
            editText.requestFocus();
        }
    }


    /**
     * Clamps to the text length: with 5 characters, 3 moves the cursor to 3 and 8 moves it to 5.
     */
    public void setFocusIndex(int focusIndex) {
        EditText editText = findViewById(R.id.edittext);
        if (editText == null) {
            return;
        }
        if (editText.getText().toString().length() > focusIndex) {
            editText.setSelection(focusIndex);
        }else{
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
