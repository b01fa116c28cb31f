/*
 * Shows one fill-in-the-blank answer box for the item found by four indices in the global exam
 * bean, fills it with the student's saved answer and writes each edit back to that item.
 * loadFragment packs the indices into the arguments, and onViewCreated reads them and walks type,
 * question, child and item. It then sets the number label and attaches the text watcher and the
 * microphone touch listener. Holding the microphone runs speech recognition behind a popup wave
 * view, and on release the recognized text replaces the box contents, reaching the item through
 * the same watcher. When the parent fragment is a FillAnswerDialog, each real change is also
 * posted on the default EventBus.
 */
package com.zenreren.answer.helper.answer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ExamViewBean;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.model.bean.Ques;
import com.zenreren.answer.model.bean.QuesAudio;
import com.zenreren.answer.model.bean.Type;
import com.zenreren.answer.model.eventBean.FillAnswerEventBean;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own OnTouchListener, so microphone presses arrive in onTouch below.
 */
public class FillAnswerFragment extends Fragment implements View.OnTouchListener {
    private static final String TAG = "FillAnswerFragment";

    private EditText       editText;
    private PopupWindow    popupWindow;
    private WaveView       waveView;
    private View           convertView;
    /**
     * Compared with the release time in onTouch to tell a deliberate press from a short tap.
     */
    private long           subTime;//按下录音键的当前时间；
    /**
     * The four indices come from the arguments and are also copied into the change event.
     */
    private int            typeIndex;
    private int            quesIndex;
    private int            childIndex;
    private int            itemIndex;
    private Ques           ques;        //当前题目
    /**
     * Assigned before the text watcher is attached, so the watcher never runs without it.
     */
    private Item           item;        //当前小题

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept because it anchors the recording popup and lets closeAudioAnswer reach the
        // microphone after creation.
        convertView = inflater.inflate(R.layout.ev_layout_pop_fill_answer, container, false);
        return convertView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated: ");
        // Without arguments nothing is wired and editText stays null, so getEditTextFocus and
        // onResume then do nothing.
        if (getArguments() == null) return;
        editText = view.findViewById(R.id.edittext);
        //禁用复制粘贴
        EditTextInputUtil.disableCopyAndPaste(editText);
        TextView indexView = view.findViewById(R.id.tv_order_index);

        typeIndex = getArguments().getInt("typeIndex");
        quesIndex = getArguments().getInt("quesIndex");
        childIndex = getArguments().getInt("childIndex");
        itemIndex = getArguments().getInt("itemIndex");

        //填空题所在position，通过全局变量bean获取数据
        ExamViewBean examBean = ConstantBean.Companion.getConstantExamBean();
        if (examBean == null) return;
        if (examBean.getTypeList() == null) return;
        Type type = examBean.getTypeList().get(typeIndex);
        if (type.getQuesList() == null) return;
        ques = type.getQuesList().get(quesIndex);

        //题型为S时隐藏麦克风
        if (TextUtils.equals(ques.getTypeNo(), "S")) {
            View mirImageView = view.findViewById(R.id.img_microphone);
            mirImageView.setVisibility(View.GONE);
        }
        //题目带音频时隐藏麦克风
        List<QuesAudio> audioList = ques.getAudioList();
        if (audioList != null && audioList.size() > 0) {
            View mirImageView = view.findViewById(R.id.img_microphone);
            mirImageView.setVisibility(View.GONE);
        }

        //获取当前小题
        if (ques.getChildList() == null) return;
        Child child = ques.getChildList().get(childIndex);

        //填空小题的标号
        if (TextUtils.equals("0",child.getSortIndexType())){   //有填空有题号
            if (child.getItemList()!=null&&child.getItemList().size()>1){
                indexView.setText(String.format("%s.", child.getItemList().get(0).getSortIndex()+ "-" + (itemIndex + 1)));
            }else {
                indexView.setText(String.format("%s.",child.getItemList().get(0).getSortIndex()));

            }
        }else {
            indexView.setText(String.format("%s.",child.getItemList().get(itemIndex).getSortIndex()));
        }



        if (child.getItemList() == null) return;
        //拿到对应的小题
        item = child.getItemList().get(itemIndex);


        //填空小题答案
        if (item.getStuAnswer() != null && !TextUtils.isEmpty(item.getStuAnswer())) {
            editText.setText(item.getStuAnswer());
            editText.setSelection(item.getStuAnswer().length());
        }

        //输入框部分替换
        SoftInputUtils.setEditTextInputSpace(editText);

        // Stops the parent from taking the long-press gesture; returning false keeps the box's
        // normal long-click handling.
        editText.setOnLongClickListener(v -> {
            //不允许父控件拦截子控件事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        //监听文本改变
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The old value is read before it is overwritten so the two can be compared below.
                String lastStuAnswer = item.getStuAnswer();
                item.setStuAnswer(editable.toString().trim());
                //答案有变化且父Fragment是FillAnswerDialog时才发送事件
                if (!TextUtils.equals(lastStuAnswer, editable.toString().trim()) && (getParentFragment()) instanceof FillAnswerDialog) {
                    FillAnswerEventBean fillAnswerEventBean = new FillAnswerEventBean();
                    fillAnswerEventBean.setTypeIndex(typeIndex);
                    fillAnswerEventBean.setQuesIndex(quesIndex);
                    fillAnswerEventBean.setChildIndex(childIndex);
                    fillAnswerEventBean.setItemIndex(itemIndex);
                    // The "last" indices are simply the current ones.
                    fillAnswerEventBean.setLastChidIndex(childIndex);
                    fillAnswerEventBean.setLastQuesIndex(quesIndex);
                    fillAnswerEventBean.setMsgType(0);
                    EventBus.getDefault().post(fillAnswerEventBean);
                }
            }
        });

        //监听麦克风
        View mirImageView = view.findViewById(R.id.img_microphone);
        mirImageView.setOnTouchListener(this);
    }

    /**
     * Indices travel in the arguments bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static Fragment loadFragment(int typeIndex, int quesIndex, int childIndex, int itemIndex) {
        FillAnswerFragment fragment = new FillAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeIndex", typeIndex);
        bundle.putInt("quesIndex", quesIndex);
        bundle.putInt("childIndex", childIndex);
        bundle.putInt("itemIndex", itemIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取输入框的焦点
     */
    public void getEditTextFocus(){
        // Does nothing before onViewCreated has found the box; it only requests focus and does not
        // open the keyboard.
        if (editText!=null){
            editText.setFocusable(true);
            editText.requestFocus();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            // Returning true on DOWN is what makes the later UP or CANCEL reach this listener.
            case MotionEvent.ACTION_DOWN:
                //获取按下录音键的当前时间；
                subTime = System.currentTimeMillis();
                startRecognition();  //调用录音方法
                v.getParent().requestDisallowInterceptTouchEvent(true);  //不允许父控件拦截事件
                FragmentCommunicationUtils.testEventBus();
                return true;
            case MotionEvent.ACTION_UP:
                //判断网络是否连接，否则弹出提示
                if (NetWorkTools.isNetworkConnected(getContext())) {
                    long upTime = System.currentTimeMillis();
                    // A press under 200 ms is stopped without submitting: down at 1000 and up at
                    // 1150 gives 150, so false.
                    stopRecognition(upTime - subTime >= 200 ? true : false);
                } else {
                    // With no network, the recording is dropped and a toast explains why.
                    stopRecognition(false);
                    Toast.makeText(getContext(), "抱歉，当前网络不可用", Toast.LENGTH_SHORT).show();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // CANCEL arrives when the gesture is taken away, so the recording is discarded.
                stopRecognition(false);
                return true;
        }
        // Other actions, such as moves, are not consumed.
        return false;
    }
    /**
     * 开始语音识别
     */
    private void startRecognition() {
        if (getContext() == null || getActivity() == null) return;
        // Without the microphone permission it only asks the activity, with request code 100, and
        // returns without the popup; the matching release still calls stopRecognition.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            try {
                //申请权限
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                Log.e("eeee", "权限不足，请求响应");
                ActivityCompat.requestPermissions(getActivity(), permissions, 100);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("eeee", "权限不足，error:" + e.toString());
            }
            return;
        }
        //打开弹框显示语音正在识别
        showRecordPop();
        // The question's genre ID picks module 1 or 0 for the recognizer.
        int module = TextUtils.equals(ques.getGenreID(), "82") ? 1 : 0;
        ZenrerenSpeechRecognitionManager.getInstance(getContext()).startSpeechRecognition(module, new OnZenrerenSpeechRecognitionListener() {
            @Override
            public void onSpeechRecognitionStart() {

            }

            @Override
            public void onSpeechRecogniting(int resultState, int volume) {
                // Each volume sample is handed to the main thread under the fragment's RxLife
                // binding, and errors are ignored.
                Single.fromCallable(() -> volume).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.as(FillAnswerFragment.this))
                        .subscribe(integer -> {
                            //防止在接受数据的时候Activity已经退出，
                            if (waveView != null) {
                                waveView.setVisibility(View.VISIBLE);
                                waveView.addData((short) volume);
                            }
                        }, throwable -> {});
            }

            @Override
            public void onSpeechRecognitionEnd(String result, String status) {
                // The final result goes through appendAnswer, and so through the text watcher.
                appendAnswer(result);
            }

            @Override
            public void onSpeechRecognitionError(String msg) {

            }
        });

    }

    /**
     * 结束语音识别
     *
     * @param isSubmit true 结束并提交 false 仅仅是关闭弹框
     */
    private void stopRecognition(boolean isSubmit) {
        // Runs on every release or cancel, including after a start that stopped early for
        // permission.
        ZenrerenSpeechRecognitionManager.getInstance(getContext()).stopSpeechRecognition(isSubmit);
        //销毁录制pop
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    //用语音识别结果替换输入框内容
    private void appendAnswer(String content) {
        // setText triggers the text watcher, so the result is stored in item and may post the
        // change event.
        editText.setText(content);
        //将光标移动到文本最后
        editText.setSelection(editText.getText().toString().length());
    }

    private void showRecordPop() {
        // Each call builds a new popup and replaces popupWindow and waveView, so only the latest
        // one is dismissed later.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.ev_layout_pop_recording, null);
        popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the popup does not take input focus from the answer box while it is
        // shown.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(convertView, Gravity.CENTER, 0, 0);
        waveView = dialogView.findViewById(R.id.waveview);
    }

    /**
     * 关闭语音输入
     */
    public void closeAudioAnswer() {
        // Before the view exists there is no microphone or popup to close.
        if (convertView == null) return;
        View mirImageView = convertView.findViewById(R.id.img_microphone);
        // A disabled view no longer passes touches to its OnTouchListener, so later presses start
        // nothing.
        mirImageView.setEnabled(false);
        Log.e("eee","填空题已关闭");
        //停止录音并销毁POP
        if (popupWindow != null && popupWindow.isShowing()) {
            // Unlike a release or cancel, closing while recording submits the recording, and only
            // when the popup is still shown.
            ZenrerenSpeechRecognitionManager.getInstance(getContext()).stopSpeechRecognition(true);
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs the indices, and only when the view and context are present.
        if (editText == null) return;
        if (getContext() == null)return;
        Log.e("填空作答", "onResume" + quesIndex + "," + childIndex + "," + itemIndex);
    }
}
