/*
 * Shows each ItemAsk of one Item as a row where a student types or dictates a continuation answer,
 * records it as audio, plays it back and clears the recording. The adapter gives the same callback
 * and three question indices to every VH. Rows report focus through onClickItemIndex and text
 * edits through updateAnswerCallBack, and post audio uploads and deletions as AudioUpLoadEventBean
 * events on EventBus. Holding the microphone runs speech recognition; the result text is inserted
 * at the cursor, and the new WAV is either kept as is or merged with the earlier recording off the
 * main thread. Cursor restore, pause and release reach rows as notifyItemChanged payloads, and
 * starting playback in one row pauses the others the same way.
 */
package com.zenreren.answer.view.fragment.composition.continuation.sub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.manager.MediaManager;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.eventBean.AudioUpLoadEventBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.NetWorkTools;
import com.zenreren.answer.util.RichTxtDealTuils;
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

/**
 * One row per entry of item's ItemAsk list. typeIndex, quesIndex and childIndex play no part in
 * layout; they are copied into every VH so the upload and delete events it posts can name the
 * question.
 */
public class ContinuationAudioAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when a holder is created, so setCallBack must run before the first layout; holders
     * created earlier keep the value they captured, which may be null.
     */
    private OnSubParagraphAnswerCallBack callBack;
    /**
     * Payload tags handled in the three-argument onBindViewHolder. TAG_LOCAL_PAUSE is static
     * because VH, a static nested class, also sends it from pauseOtherAudio.
     */
    private final String TAG_LOCAL_UPDATE = "local_update";
    private final static String TAG_LOCAL_PAUSE = "local_pause";
    private final String TAG_LOCAL_RELEASE = "local_realse";

    private final Item item;
    private final int typeIndex;
    private final int quesIndex;
    private final int childIndex;

    // Callbacks for item selection and answer changes
    public static abstract class OnSubParagraphAnswerCallBack {
        /**
         * Receives the adapter position of the row the user focused, tapped or started recording
         * in; the default does nothing.
         */
        public void onClickItemIndex(int index) {
        }

        /**
         * Called after each text change, once the trimmed answer is already stored in the ItemAsk.
         */
        public void updateAnswerCallBack() {
        }
    }

    /**
     * Keeps a reference to item; rows read and write its ItemAsk objects directly, so answers and
     * audio paths land in that shared object.
     */
    public ContinuationAudioAnswerAdapter(Item item, int typeIndex, int quesIndex, int childIndex) {
        this.item = item;
        this.typeIndex = typeIndex;
        this.quesIndex = quesIndex;
        this.childIndex = childIndex;
    }

    public void setCallBack(OnSubParagraphAnswerCallBack callback) {
        this.callBack = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder captures the callBack and the three indices as they are at creation time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_list_continuation_answer_audio_item_layout, parent, false);
        return new VH(view, callBack, typeIndex, quesIndex, childIndex);
    }

    /**
     * Full bind: the row takes its ItemAsk from position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).initData(item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, so a payload
        // notify still runs initData (resetting the text and click listeners) before the tag
        // action. When payloads hold several tags, only the first match in the order update,
        // pause, release is handled.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.contains(TAG_LOCAL_UPDATE)) {
            Log.e("eee", "去更新啦");
            ((VH) holder).updateFocus();
        } else if (payloads.contains(TAG_LOCAL_PAUSE)) {
            ((VH) holder).pause();
        } else if (payloads.contains(TAG_LOCAL_RELEASE)) {
            ((VH) holder).release();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows; initData and the pause and release loops check the same
        // null.
        return item.getItemAskList() == null ? 0 : item.getItemAskList().size();
    }

    /**
     * Asks the row at positon to re-bind and then put its cursor back at the remembered
     * selecIndex.
     */
    public void localUpdate(int positon) {
        notifyItemChanged(positon, TAG_LOCAL_UPDATE);
    }

    /**
     * Sends the pause tag to every position; only holders that are re-bound act on it.
     */
    public void pauseMedia() {
        if (item.getItemAskList() == null) {
            return;
        }
        for (int i = 0; i < item.getItemAskList().size(); i++)
            notifyItemChanged(i, TAG_LOCAL_PAUSE);
    }

    /**
     * Same fan-out as pauseMedia with the release tag, which frees each row's MediaManager and
     * stops its horn animation timer.
     */
    public void releaseMedia() {
        if (item.getItemAskList() == null) {
            return;
        }
        for (int i = 0; i < item.getItemAskList().size(); i++)
            notifyItemChanged(i, TAG_LOCAL_RELEASE);
    }

    // The item class
    public static class VH extends RecyclerView.ViewHolder {

        /**
         * ItemAsk of the bound position. Every read and write of the answer, the cursor and the
         * audio paths goes through it, so initData must run before any listener fires.
         */
        private ItemAsk itemAsk;
        /**
         * Cursor position kept for restoring focus. -1 means none yet, and then the next text
         * change moves the cursor to the end.
         */
        private int selecIndex = -1;
        private final OnSubParagraphAnswerCallBack callBack;
        private final EditText editText;
        /**
         * Shared timestamp used for the microphone hold duration and for the click debounce of the
         * clear, play and dialog buttons, so a press on one can delay the others.
         */
        private long subTime;
        private final String TAG = "VH";
        private PopupWindow popupWindow;
        private WaveView waveView;
        /**
         * Path of the newest recording, replaced by the merged file path when a merge succeeds.
         */
        private String localAudioUrl = "";
        /**
         * Created on the first play and reused by this row afterwards.
         */
        private MediaManager mediaManager;
        /**
         * Handle of the 500 ms horn animation timer; it is disposed when playback stops, pauses or
         * is released.
         */
        private Disposable mDisposable;
        /**
         * Tick counter of the horn animation; its value mod 3 picks the frame.
         */
        private int times = 0;
        /**
         * Counts text changes; only a log line reads it.
         */
        private int index;
        private final int typeIndex;
        private final int quesIndex;
        private final int childIndex;

        public VH(@NonNull View itemView, OnSubParagraphAnswerCallBack onAnswerCallback, int typeIndex, int quesIndex, int childIndex) {
            super(itemView);
            this.callBack = onAnswerCallback;
            this.typeIndex = typeIndex;
            this.quesIndex = quesIndex;
            this.childIndex = childIndex;
            editText = itemView.findViewById(R.id.edittext);
            editText.setMinHeight(DpUtils.dip2px(editText.getContext(), 30));
            editText.setHint(R.string.ev_answer_input_continue_hint);
            // The cast needs the edit text to sit in a LinearLayout. Weight 0 with WRAP_CONTENT
            // lets the field grow with its text from the 30 dp minimum instead of taking a
            // weighted share.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
            layoutParams.weight = 0;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            editText.setLayoutParams(layoutParams);
            editText.requestLayout();
            SoftInputUtils.setEditTextInputSpace(editText);
            EditTextInputUtil.disableCopyAndPaste(editText);

            editText.addTextChangedListener(new TextWatcher() {

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    getBindingAdapterPosition();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Runs for typing, for setText in initData and for speech text added in
                // appendAnswer, so each of them stores the trimmed answer and refreshes the word
                // count.
                public void afterTextChanged(Editable s) {
                    // First change with no remembered cursor puts the cursor at the end, e.g. a
                    // text of length 12 sets selecIndex and the selection to 12. Later changes
                    // only record the current selection start in the ItemAsk.
                    if (selecIndex == -1) {
                        selecIndex = editText.getText().length();
                        itemAsk.setFouceIndex(selecIndex);
                        editText.setSelection(selecIndex);
                    } else {
                        itemAsk.setFouceIndex(editText.getSelectionStart());
                    }
                    index++;

                    setStuAnswerStr(s.toString().trim());
                    updateAnswerCount();
                }
            });
            // Gaining focus reports the row; the index >= 0 check drops NO_POSITION (-1), which a
            // holder reports while it has no adapter position.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    int index = getBindingAdapterPosition();
                    if (callBack != null && index >= 0) {
                        //更新选中的位置
                        callBack.onClickItemIndex(index);
                    }
                }
            });
            // A tap also remembers the tapped cursor position, which updateFocus restores after a
            // payload re-bind.
            editText.setOnClickListener(v -> {
                int index = getBindingAdapterPosition();
                if (callBack != null && index >= 0) {
                    //更新选中的位置
                    selecIndex = editText.getSelectionStart();
                    callBack.onClickItemIndex(index);
                }
            });
            // Disable answer control
            if (ConstantBean.Companion.getTaskControlBean().getEnableAnwer() == 0) {
                // With answering switched off, the field and the microphone are disabled; a
                // disabled view gets no onTouch calls, so recording cannot start.
                editText.setEnabled(false);
                itemView.findViewById(R.id.img_microphone_recording).setEnabled(false);
            }

            // This listener consumes DOWN, UP and CANCEL, so no click is delivered. Recognition
            // starts on DOWN and stops on UP; CANCEL stops it without submitting.
            itemView.findViewById(R.id.img_microphone_recording).setOnTouchListener((v, event) -> {
                Context context = v.getContext();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Press start time, compared on UP to require a hold of at least 200 ms.
                        subTime = System.currentTimeMillis();
                        subTime = System.currentTimeMillis();
                        startRecognition();
                        // Keeps the RecyclerView from taking the gesture as a scroll, which would
                        // end the press with CANCEL instead of UP.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        FragmentCommunicationUtils.testEventBus();
                        editText.requestFocus();
                        editText.setFocusable(true);
                        if (callBack != null) {
                            //更新选中的位置
                            callBack.onClickItemIndex(getBindingAdapterPosition());
                        }
                        return true;
                    // Submit only with a network and a hold of 200 ms or more: a 150 ms tap stops
                    // with false, a 600 ms hold stops with true. Offline, recognition stops
                    // without submitting and a toast is shown.
                    case MotionEvent.ACTION_UP:
                        if (NetWorkTools.isNetworkConnected(context)) {
                            stopRecognition((System.currentTimeMillis() - subTime) >= 200);
                        } else {
                            stopRecognition(false);
                            Toast.makeText(context, "抱歉，当前网络不可用", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    // A cancelled gesture stops recognition without submitting and closes the
                    // popup.
                    case MotionEvent.ACTION_CANCEL:
                        stopRecognition(false);
                        return true;
                }
                return false;
            });
        }

        /**
         * Binds tip, text, question content, word count and audio button style for position index,
         * and reinstalls the clear and play listeners. setText fires the TextWatcher, which writes
         * the trimmed answer back to itemAsk and calls updateAnswerCallBack.
         */
        private void initData(Item item, int index) {
            if (item.getItemAskList() == null) {
                return;
            }
            Log.e("afterTextChanged", "initData,第" + this.index + "次进来" + selecIndex);
            itemAsk = item.getItemAskList().get(index);
            TextView tv_order = itemView.findViewById(R.id.tv_order);
            tv_order.setText(itemAsk.getAskTip());
            editText.setText(itemAsk.getStuAnswer());
            TextView textView = itemView.findViewById(R.id.tv_ask);
            textView.setVisibility(View.VISIBLE);
            RichTxtDealTuils.loadAskContent(textView, itemAsk.getAsk() == null ? "" : itemAsk.getAsk());
            updateAnswerCount();
            updateMyAudioStyle();
            //点击清空答案
            itemView.findViewById(R.id.tv_clear_answer).setOnClickListener(v -> {
                // 500 ms debounce against subTime, which the play button and the microphone press
                // also set.
                if (System.currentTimeMillis() - subTime < 500) return;
                subTime = System.currentTimeMillis();
                showSwitchAnswerTypeDialog();
            });
            //点击播放音乐
            itemView.findViewById(R.id.tv_my_audio).setOnClickListener(v -> {
                if (System.currentTimeMillis() - subTime < 500) return;
                subTime = System.currentTimeMillis();
                // Sends the pause payload to every other row first, so only one row plays at a
                // time.
                pauseOtherAudio();
                // Toggle: a playing row pauses and shows the idle horn; otherwise playback starts
                // and the horn animates.
                if (mediaManager != null && mediaManager.isPlay()) {
                    showPlayState(false);
                    mediaManager.pause();
                } else {
                    startPlayRecordSound();
                    showPlayState(true);
                }
            });
        }

        /**
         * Notifies every position except this one with the pause tag. If this holder has no
         * position (-1), no index is skipped and every row gets the tag.
         */
        private void pauseOtherAudio() {
            if (getBindingAdapter() == null) {
                return;
            }
            int count = getBindingAdapter().getItemCount();
            int curPosition = getBindingAdapterPosition();
            for (int i = 0; i < count; i++) {
                if (i == curPosition) {
                    continue;
                }
                getBindingAdapter().notifyItemChanged(i, TAG_LOCAL_PAUSE);
            }
        }

        /**
         * Clamps the remembered cursor to the current text length, e.g. selecIndex 12 with 8
         * characters puts the cursor at 8; does nothing while selecIndex is -1.
         */
        private void updateFocus() {
            if (null != editText && selecIndex != -1) {
                Log.e("eee", "updateFocus进来了");
                editText.setSelection(Math.min(editText.getText().toString().length(), selecIndex));
            }
        }

        // Update answer count
        private void updateAnswerCount() {
            TextView tv_answer_count = itemView.findViewById(R.id.tv_answer_count);
            // Counts words on a computation thread and shows "Word Count:" plus the number in grey
            // on the main thread; errors are swallowed, and RxLife ends the subscription along
            // with itemView.
            Single.fromCallable(() -> {
                int wordCount = 0;
                if (!TextUtils.isEmpty(itemAsk.getStuAnswer())) {
                    // Newlines count as separators. For example, "Hello", two spaces, "world", a
                    // newline and "ok" split into four pieces with one empty piece from the double
                    // space, so the count is 4 - 1 = 3. split drops trailing empty pieces, so
                    // trailing spaces add nothing.
                    String content = "" + itemAsk.getStuAnswer();
                    String contenttemp = content.replace("\n", " ");
                    String tempStrings[] = contenttemp.split(" ");
                    wordCount = tempStrings.length;
                    for (String temp : tempStrings) {
                        if (temp.isEmpty()) {
                            wordCount--;
                        }
                    }
                }
                // Keeps the count from going below zero.
                wordCount = Math.max(wordCount, 0);
                return wordCount;
            }).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(itemView, true))
                    .subscribe(aLong -> {
                        SpannableStringBuilder sp = new SpannableStringBuilder();
                        sp.append("Word Count:");
                        SpannableString spCount = new SpannableString("" + String.valueOf(aLong));
                        spCount.setSpan(new ForegroundColorSpan(0xff666666), 0, spCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sp.append(spCount);
                        tv_answer_count.setText(sp);
                    }, throwable -> { });
        }

        // Save text answer
        public void setStuAnswerStr(String stuAnswer) {
            // Stores the answer before notifying, so the callback already sees the new text.
            itemAsk.setStuAnswer(stuAnswer);
            if (callBack != null) {
                callBack.updateAnswerCallBack();
            }
        }

        /**
         * Without RECORD_AUDIO it only requests the permission (request code 100), and no popup or
         * recognition starts. With the permission it reports the row, shows the popup and starts
         * recognition, whose final result goes to appeandAudioFile.
         */
        private void startRecognition() {
            //检测是否有音频录入权限
            if (ActivityCompat.checkSelfPermission(itemView.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                try {
                    String[] perms = {Manifest.permission.RECORD_AUDIO};
                    Log.e("eeee", "权限不足，请求响应");
                    // A context that is not an Activity makes this cast throw; the exception is
                    // caught and logged.
                    ActivityCompat.requestPermissions(((Activity) itemView.getContext()), perms, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("eeee", "权限不足，error:" + e);
                }
            } else {
                //有录音权限
                int curIndex = getBindingAdapterPosition();
                if (callBack != null && curIndex >= 0) {
                    callBack.onClickItemIndex(curIndex);
                }
                // The popup is shown first so waveView exists before the first volume callback.
                showRecordPop();
                ZenrerenSpeechRecognitionManager manager = ZenrerenSpeechRecognitionManager.getInstance(itemView.getContext());
                manager.startSpeechRecognition(0, new OnZenrerenSpeechRecognitionListener() {
                    @Override
                    public void onSpeechRecognitionStart() {

                    }

                    @Override
                    public void onSpeechRecogniting(int step, int volume) {
                        // Volume callbacks can arrive after the row has left the window, and then
                        // they are dropped. Otherwise each value moves to the main thread and is
                        // fed to the wave view as a short.
                        if (!itemView.isAttachedToWindow()) {
                            return;
                        }
                        Single.fromCallable(() -> volume)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(RxLife.as(itemView))
                                .subscribe(integer -> {
                                    if (waveView != null) {
                                        waveView.setVisibility(View.VISIBLE);
                                        waveView.addData((short) volume);
                                    }
                                });
                    }

                    @Override
                    public void onSpeechRecognitionEnd(String target, String url) {
                        // Final text and the path of the new recording go to appeandAudioFile,
                        // which joins it to any earlier recording.
                        appeandAudioFile(target, url);
                    }

                    @Override
                    public void onSpeechRecognitionError(String error) {

                    }
                });
            }
        }

        /**
         * isCompleted tells the recognizer whether to submit; the popup is closed either way.
         */
        private void stopRecognition(boolean isCompleted) {
            ZenrerenSpeechRecognitionManager instance = ZenrerenSpeechRecognitionManager.getInstance(itemView.getContext());
            instance.stopSpeechRecognition(isCompleted);

            //停止动画以及隐藏布局
            if (null != popupWindow && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        /**
         * Shows the recording popup centred on itemView, not focusable and not outside-touchable,
         * and keeps its WaveView for the volume callbacks. Each press creates a new popup, and
         * stopRecognition dismisses the one kept in popupWindow.
         */
        private void showRecordPop() {
            //首先加载动画布局
            View speaker_pop = LayoutInflater.from(itemView.getContext()).inflate(R.layout.ev_layout_pop_recording, null);
            //将填充得到的布局视图传给PopupWindow作为内容视图
            popupWindow = new PopupWindow(speaker_pop, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置 PopupWindow 不获取焦点
            popupWindow.setFocusable(false);
            //设置 PopupWindow 是否能响应外部点击事件
            popupWindow.setOutsideTouchable(false);
            // The empty ColorDrawable has colour 0, so the popup background is transparent.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            //最后是显示PopupWindow的方法
            popupWindow.showAtLocation(itemView, Gravity.CENTER, 0, 0);
            waveView = speaker_pop.findViewById(R.id.waveview);
        }

        /**
         * Turns the recognised text into a sentence: first letter upper case, one trailing space
         * dropped and a period added. "hello world " gives "Hello world."; "a" gives "A.".
         */
        private void appendAnswer(String target, String url) {
            if (!TextUtils.isEmpty(target)) {
                int pop = target.endsWith(" ") ? 1 : 0;
                target = target.substring(0, 1).toUpperCase() + target.substring(1, Math.max(1, target.length() - pop)) + ".";
            }
            Log.e(TAG, "appendAnswer:" + target);
            Editable editable = editText.getText();
            // Empty field: the sentence becomes the whole text and the cursor goes to its end.
            if (TextUtils.isEmpty(editable)) {
                editText.setText(target);
                editText.setSelection(editText.getText().length());
            } else {
                // Cursor inside the text: insert there and move the cursor past the insert, e.g.
                // cursor 5 and a 6-character sentence leaves it at 11.
                int index = editText.getSelectionStart();
                if (index >= 0 && index < editable.length()) {
                    editable.insert(index, target);
                    editText.setText(editable);
                    editText.setSelection(index + target.length());
                } else {
                    //判断末尾是否含有空格
                    if (!TextUtils.equals(" ", editable.subSequence(editable.length() - 1, editable.length()))) {
                        // Cursor at the end, or no cursor: add a separating space unless the text
                        // already ends with one, then append the sentence.
                        editable.append(" ");
                    }
                    editable.append(target);
                    editText.setSelection(editable.length());
                }
            }
            // Each append re-renders the audio buttons and posts an upload event with this row's
            // position, the question indices and the audio path.
            itemAsk.setAudioPath(url);
            updateMyAudioStyle();
            //上传音频
            AudioUpLoadEventBean bean = new AudioUpLoadEventBean();
            bean.setTypeIndex(typeIndex);
            bean.setQueseIndex(quesIndex);
            bean.setChildIndex(childIndex);
            bean.setItemAskIndex(getBindingAdapterPosition());
            bean.setAudioLocalPath(url);
            EventBus.getDefault().post(bean);
        }

        //追加承接答案
        private void appeandAudioFile(String target, String url) {
            // With no earlier recording the new file is used as is. Otherwise the existing file is
            // copied to a new temp file and passed with the new file to WavAppendUtils.appendWav
            // on a computation thread. On success the temp file becomes the audio path and the
            // text is appended; if the merge returns false or throws, neither text nor audio
            // changes.
            localAudioUrl = url;
            if (TextUtils.isEmpty(itemAsk.getAudioPath())) {
                //直接展示文本
                itemAsk.setAudioPath(url);
                appendAnswer(target, url);
            } else {
                //复制原来的文件
                Single.fromCallable(() -> {
                    // The temp name is the current time in millis plus .wav, so each merge gets
                    // its own file.
                    String curTime = System.currentTimeMillis() + ".wav";
                    String tempPath = getTempRecordFilePath();
                    File tempFile = new File(tempPath, curTime);
                    if (!tempFile.exists()) {
                        Log.e(TAG, "下一步进行临时文件拷贝" + tempFile.createNewFile());
                    }
                    Log.e(TAG, "下一步进行临时文件拷贝");
                    // Copies the current recording into the temp file in 1024-byte chunks; on
                    // success the path of this copy becomes the answer's audio path.
                    FileInputStream inputStream = new FileInputStream(itemAsk.getAudioPath());
                    FileOutputStream outputStream = new FileOutputStream(tempFile);
                    byte buffer[] = new byte[1024];
                    int data;//用于存储每次读取到的数据
                    while ((data = inputStream.read(buffer)) != -1) {//循环读取源文件中的内容
                        outputStream.write(buffer, 0, data);//把读到的内容写到目标文件中
                    }
                    //关闭流资源
                    inputStream.close();
                    outputStream.flush();
                    outputStream.close();
                    File tempF = new File(tempFile.getPath());
                    Log.e("appendFile", "tempFile:" + tempF.getPath());
                    Log.e("appendFile", "tempFile size:" + tempF.length());
                    File mF = new File(url);
                    Log.e("appendFile", "mergeFile:" + mF.getPath());
                    Log.e("appendFile", "mergeFile size:" + mF.length());
                    boolean isSuccess = WavAppendUtils.appendWav(tempF, mF);
                    if (isSuccess) {
                        localAudioUrl = tempF.getPath();
                        Log.e("appendFile", "newFile :" + mF.getPath());
                        Log.e("appendFile", "newFile size:" + mF.length());
                    }
                    return isSuccess;
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.as(itemView))
                        .subscribe(isSuccess -> {
                            if (isSuccess) {
                                //先暂停播放语音，准备替换
                                if (null != mediaManager) {
                                    // Playback of the old file stops before the path switches to
                                    // the merged file.
                                    mediaManager.stop();
                                }
                                itemAsk.setAudioPath(localAudioUrl);
                                Log.e(TAG, "next");
                                appendAnswer(target, localAudioUrl);
                            }
                            Log.e(TAG, "isSuccess" + isSuccess);
                        }, throwable -> {
                        });
            }
        }

        // 创建临时音频保存地址
        private String getTempRecordFilePath() {
            // Builds external storage/Android/data/package/files/record/klg/temp and creates it
            // when missing. If mkdirs fails it is only not logged, and the createNewFile call that
            // follows would throw into the Single's error handler.
            String pathvalue = "Android/data/" + itemView.getContext().getApplicationInfo().packageName + "/files/record/klg/temp"; //存储路径
            File tmpPath = new File(Environment.getExternalStorageDirectory(), pathvalue);
            if (!tmpPath.exists()) {
                boolean dir = tmpPath.mkdirs();
                if (dir) {
                    Log.e("eeee", "路径创建成功");
                }
            }
            return tmpPath.getPath();
        }

        /**
         * Enables and colours the play and clear buttons when the answer has a local path, or else
         * a remote path; with neither, both are disabled and grey.
         */
        private void updateMyAudioStyle() {
            //音频播放
            TextView itemTextVh = itemView.findViewById(R.id.tv_my_audio);
            View end = itemView.findViewById(R.id.view_end);
            //删除
            TextView delete = itemView.findViewById(R.id.tv_clear_answer);
            View start = itemView.findViewById(R.id.view_start);

            String url = itemAsk.getAudioPath();
            if (TextUtils.isEmpty(TextUtils.isEmpty(url) ? itemAsk.getAudioHttpPath() : url)) {
                itemTextVh.setEnabled(false);
                itemTextVh.setTextColor(0xff999999);
                itemTextVh.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_gray, 0, 0, 0);
                end.setBackgroundResource(R.drawable.ev_shape_audio_answer_f7_bg);

                delete.setEnabled(false);
                delete.setTextColor(0xff999999);
                delete.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_delet_answer_gray, 0, 0, 0);
                start.setBackgroundResource(R.drawable.ev_shape_audio_answer_f7_bg);

            } else {
                itemTextVh.setEnabled(true);
                itemTextVh.setTextColor(0xff0099ff);
                itemTextVh.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_1, 0, 0, 0);
                end.setBackgroundResource(R.drawable.ev_shape_audio_answer_bg);

                delete.setEnabled(true);
                delete.setTextColor(0xff0099ff);
                delete.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_delet_answer, 0, 0, 0);
                start.setBackgroundResource(R.drawable.ev_shape_audio_answer_bg);
            }
        }

        /**
         * Confirmation dialog for clearing the recording. Width is min(screen width * 280 / 375,
         * density * 280), with density cut to an int first: a 1080 px screen at density 3 gives
         * min(806, 840) = 806 px, and density 2.75 counts as 2, giving 560.
         */
        private void showSwitchAnswerTypeDialog() {
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.ev_dialog_switch_answer_type, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(itemView.getContext(), R.style.ev_dialogStyle);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int maxWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            int maxPixels = (int) itemView.getContext().getResources().getDisplayMetrics().density * 280;
            layoutParams.width = Math.min(maxWidth * 280 / 375, maxPixels);
            dialog.getWindow().setAttributes(layoutParams);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText("您确认清空录音吗？");
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setText("取消");
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                // 200 ms debounce measured from the same subTime the clear click set, so a tap
                // right after the dialog opens is ignored.
                if (System.currentTimeMillis() - subTime < 200) return;
                subTime = System.currentTimeMillis();
                dialog.dismiss();
            });
            view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                if (System.currentTimeMillis() - subTime < 200) return;
                subTime = System.currentTimeMillis();
                dialog.dismiss();
                // Clearing removes both audio paths but keeps the typed text, stops playback,
                // restyles the buttons and posts an event with operate type 1 and this row's
                // indices.
                itemAsk.setAudioPath("");
                itemAsk.setAudioHttpPath("");
                pause();
                updateMyAudioStyle();
                if (mediaManager != null) {
                    mediaManager.stop();
                }
                //删除数据
                AudioUpLoadEventBean bean = new AudioUpLoadEventBean();
                bean.setTypeIndex(typeIndex);
                bean.setQueseIndex(quesIndex);
                bean.setChildIndex(childIndex);
                bean.setItemAskIndex(getBindingAdapterPosition());
                bean.setAudioLocalPath(itemAsk.getAudioPath());
                bean.setOperateType(1);
                EventBus.getDefault().post(bean);
            });
        }

        /**
         * Pauses the player, stops the horn animation and shows the idle icon; the pause payload
         * also leads here.
         */
        public void pause() {
            Log.e("VH", "pause");
            if (mediaManager != null) {
                mediaManager.pause();
            }
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            showPlayState(false);
        }

        /**
         * Frees the player and stops the animation timer; the icon is not reset here.
         */
        public void release() {
            if (mediaManager != null) {
                mediaManager.release();
            }
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }

        /**
         * Plays the local recording, or the remote one when no local path exists. A prepared
         * player resumes; otherwise the source is set up and playback starts in onPrepare.
         * Completion and both error callbacks put the horn back to idle.
         */
        private void startPlayRecordSound() {
            if (mediaManager == null) {
                mediaManager = new MediaManager(itemView.getContext());
            }
            String url = itemAsk.getAudioPath();
            if (TextUtils.isEmpty(url)) {
                url = itemAsk.getAudioHttpPath();
            }
            Log.e("music", "url:" + url);
            if (mediaManager.isPrepared()) {
                mediaManager.start();
            } else {
                mediaManager.setUpMedia(url, new MediaManager.OnPlayListener() {

                    @Override
                    public void onPrepare() {
                        if (mediaManager != null) {
                            mediaManager.start();
                        }
                    }

                    @Override
                    public void onPausePlay() {
                    }

                    @Override
                    public void onComplete() {
                        showPlayState(false);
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
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                        Log.e(TAG, "onBufferingUpdate:" + percent);
                    }

                    @Override
                    public void onStopPlay() {
                    }
                });
            }
        }

        /**
         * Acts only on the main thread and returns silently on any other thread. A missing or
         * disabled play button means there is no audio, so the style is refreshed instead of
         * animating.
         */
        private void showPlayState(boolean isPlay) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // 判断是否在主线程
                return;
            }
            TextView tv_myAudio = itemView.findViewById(R.id.tv_my_audio);
            if (tv_myAudio == null || !tv_myAudio.isEnabled()) {
                updateMyAudioStyle();
                return;
            }
            if (isPlay) {
                // A 500 ms interval cycles the horn icon: ticks 1, 2 and 3 show horn_2, horn_0 and
                // horn_1, then repeat. onSubscribe keeps the handle in mDisposable so the else
                // branch, pause and release can stop it.
                times = 0;
                Observable.interval(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.as(itemView, true))
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                times++;
                                switch (times % 3) {
                                    case 1:
                                        tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_2, 0, 0, 0);
                                        break;
                                    case 2:
                                        tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_0, 0, 0, 0);
                                        break;
                                    default:
                                        tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_1, 0, 0, 0);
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
                // Stopping cancels the timer and restores the static horn_1 icon.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                tv_myAudio.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ev_vector_horn_1, 0, 0, 0);
            }
        }
    }

}
