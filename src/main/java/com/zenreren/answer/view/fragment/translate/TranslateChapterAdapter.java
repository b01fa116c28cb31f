/*
 * Lists the ask rows of a translation chapter, each with an EditText for the student's answer and
 * a press-and-hold microphone button that dictates text into it. Typing goes through the holder's
 * TextWatcher, which saves the cursor and the tab-stripped answer on the ItemAsk, notifies
 * OnStuAnswerUpdateCallBack and indents the first line past the ask tip label. Pressing the button
 * starts speech recognition and shows a popup with a wave view fed by recognition updates; the
 * recognised sentence is inserted at the cursor when recognition ends. The adapter's localUpdate
 * and closeAudioAnswer post payloads that restore a row's cursor or stop its recording.
 */
package com.zenreren.answer.view.fragment.translate;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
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
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.ConstantBean;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.ItemAsk;
import com.zenreren.answer.model.entity.TaskControlBean;
import com.zenreren.answer.util.DpUtils;
import com.zenreren.answer.util.EditTextInputUtil;
import com.zenreren.answer.util.NetWorkTools;
import com.zenreren.answer.util.paperUtils.FragmentCommunicationUtils;
import com.zenreren.answer.widget.WaveView;
import com.zenreren.answer.widget.combinationView.QueseBodyView;
import com.rxjava.rxlife.RxLife;
import com.ralrato.ZenrerenSpeechRecognitionManager;
import com.ralrato.listener.OnZenrerenSpeechRecognitionListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TranslateChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final private List<ItemAsk> itemAskList;
    final private int distinguishType;
    final private Child child;
    /**
     * Must be set before rows are created; each holder copies the callback in its constructor, so
     * a later setCallBack does not reach holders that already exist.
     */
    private OnStuAnswerUpdateCallBack callBack;
    public TranslateChapterAdapter(List<ItemAsk> itemAskList,int distinguishType,Child child){
        this.itemAskList=itemAskList;
        this.distinguishType=distinguishType;
        this.child=child;
    }

    public void setCallBack(OnStuAnswerUpdateCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_tanslate_chapter_sentence_answer, parent, false);
        return new VH(view,callBack,distinguishType,child);
    }
    /**
     * Posted through notifyItemChanged so the payload bind can tell a cursor restore from a
     * recording stop.
     */
    private final String TAG_LOCAL_UPDATE="local_update";
    private final String TAG_CLOSE_AUDIO="audio_answer_close";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH)holder).initData(position,itemAskList.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // super performs the full bind first, so initData resets the row before the payload action
        // is applied.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.contains(TAG_LOCAL_UPDATE)) {
            Log.e("eee", "去更新啦");
            ((VH) holder).updateFocus();
        }else if(payloads.contains(TAG_CLOSE_AUDIO)){
            ((VH) holder).closeAudioAnswer();
        }
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return itemAskList==null?0:itemAskList.size();
    }

    public void localUpdate(int currentAnswerIndex) {
        notifyItemChanged(currentAnswerIndex,TAG_LOCAL_UPDATE);
    }

    public void closeAudioAnswer(int currentAnswerIndex) {
        // Indexes past the end are ignored, so a stale index after the list shrinks posts nothing.
        if(currentAnswerIndex>=itemAskList.size())
            return;
        notifyItemChanged(currentAnswerIndex,TAG_CLOSE_AUDIO);
    }


    public static class VH extends RecyclerView.ViewHolder implements TextWatcher, View.OnTouchListener, View.OnClickListener {
        final private OnStuAnswerUpdateCallBack callBack;
        final private int distinguishType;
        final private EditText editText;
        final private TextView tv_hint;
        final private Child child;
        /**
         * A tab counts as blank content: it is stripped from stored answers, and a text made of
         * one tab still shows the hint.
         */
        final private String tag="\t";
        /**
         * Cursor position for updateFocus to restore, -1 when none is known; set from the ItemAsk
         * on bind and from the live cursor on click.
         */
        private int selecIndex=-1;
        private TextView tv_index;
        public VH(@NonNull View itemView,OnStuAnswerUpdateCallBack callBack,int distinguishType,Child child) {
            super(itemView);
            this.callBack=callBack;
            this.distinguishType=distinguishType;
            this.child=child;
            editText=itemView.findViewById(R.id.edittext);
            tv_hint=itemView.findViewById(R.id.tv_hint);
            editText.addTextChangedListener(this);
            editText.setOnClickListener(this);
            EditTextInputUtil.disableCopyAndPaste(editText);
            View iv_micro_phone= itemView.findViewById(R.id.img_microphone);
            iv_micro_phone.setOnTouchListener(this);
            // Gaining focus reports the row to the callback; neither branch hides the hint, which
            // only afterTextChanged does.
            editText.setOnFocusChangeListener((view, focus) -> {
                if(focus){
                    int bindingAdapterPosition = getBindingAdapterPosition();
                    if(TextUtils.isEmpty(editText.getText().toString())||editText.getText().toString().equals(tag)){
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                    if(callBack==null||bindingAdapterPosition<0)
                        return;
                    callBack.onClickItemIndex(bindingAdapterPosition);
                }else{
                    if(TextUtils.isEmpty(editText.getText().toString())||editText.getText().toString().equals(tag)) {
                        tv_hint.setVisibility(View.VISIBLE);
                    }
                }

            });
            // When the task control forbids answering, typing and dictation are both disabled for
            // this row.
            TaskControlBean taskControlBean = ConstantBean.Companion.getTaskControlBean();
            if(taskControlBean != null && taskControlBean.getEnableAnwer() == 0) {
                editText.setEnabled(false);
                iv_micro_phone.setEnabled(false);
            }
        }
        private ItemAsk itemAsk;

        /**
         * itemAsk and tv_index are assigned before setText because setText fires the watcher,
         * which reads both.
         */
        private void initData(int index,ItemAsk itemAsk){
            this.itemAsk=itemAsk;
            tv_index=itemView.findViewById(R.id.tv_index);
            tv_index.setText(itemAsk.getAskTip());


            editText.clearComposingText();
            // An empty answer is shown as a single space, giving afterTextChanged non-empty text
            // to attach the indent span to.
            String answer = TextUtils.isEmpty(itemAsk.getStuAnswer())?" ":itemAsk.getStuAnswer();
            editText.clearComposingText();
            editText.setText(answer);
            QueseBodyView quese_body_view = itemView.findViewById(R.id.quese_body_view);
            quese_body_view.setEnableShowChildAsk(false);
            // Only the first row shows the question body above its answer field.
            quese_body_view.setVisibility(index==0?View.VISIBLE:View.GONE);
            quese_body_view.initData(child);
            selecIndex=itemAsk.getFouceIndex();
        }

        private void updateFocus() {
            if(editText!=null&&selecIndex!=-1){
                // Clamped to the text length: a stored index of 12 on an 8-character answer puts
                // the cursor at 8 instead of throwing.
                editText.setSelection(Math.min(editText.getText().toString().length(), selecIndex));
                editText.requestFocus();
            }
        }

        private void closeAudioAnswer() {
            // Acts only while the recording popup is open; recognition is stopped with true, as
            // for a normal long release.
            if(popupWindow!=null&&popupWindow.isShowing()){
                ZenrerenSpeechRecognitionManager.getInstance(itemView.getContext()).stopSpeechRecognition(true);
                popupWindow.dismiss();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the cursor before each change, so the ItemAsk keeps the last editing
            // position for later focus restores.
            itemAsk.setFouceIndex(editText.getSelectionStart());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("eee","afterTextChanged："+s);
            // Compares the raw text with the stored trimmed answer, so text with a leading or
            // trailing space, such as the placeholder " ", counts as a change and calls the
            // callback.
            if(!TextUtils.equals(itemAsk.getStuAnswer(),s.toString())){
                itemAsk.setStuAnswer(s.toString().replace(tag,"").trim());
                if(callBack!=null)
                    callBack.updateCallBack();
            }
            // Indent in pixels is 5dp plus the rendered width of the ask tip; at density 2 with a
            // tip 40px wide this gives 10 + 40 = 50.
            int textStartMargin=DpUtils.dip2px(tv_hint.getContext(),5);
            float textIndentMargin = textStartMargin+tv_index.getPaint().measureText(itemAsk.getAskTip());

            s.removeSpan(LeadingMarginSpan.class);
            // All existing indent spans are collected and removed so that at most one is attached
            // again below.
            LeadingMarginSpan[] spans = s.getSpans(0, s.length(), LeadingMarginSpan.class);
            if(spans.length>0){
                int index=0;
                for(LeadingMarginSpan span:spans) {
                    int spanStart = s.getSpanStart(span);
                    Log.e("span",span.getLeadingMargin(false)+","+index+"->"+spans.length+" spanStart:"+spanStart);
                    index++;
                    s.removeSpan(span);
                }
            }
            // indent the first line so the text starts after the ask tip
            boolean needIndent = spans.length==0||s.getSpanStart(spans[spans.length-1])!=0;
            // Spans removed above report a start of -1, so this holds both when none existed and
            // when the loop removed some.
            if(needIndent){
                // Appending the space notifies this watcher again; that nested pass adds the span,
                // and the re-check below then returns so a second span is not stacked.
                if(TextUtils.isEmpty(s))
                    s.append(" ");
                spans = s.getSpans(0, s.length(), LeadingMarginSpan.class);
                if(spans.length>0){
                   return;
                }
                // Text not starting with a space gets one extra space width, so both cases leave
                // the same gap before the first visible character.
                if(s.toString().startsWith(" "))
                    Log.e("span","空格开头");
                else{
                    Log.e("span","不是空格开头");
                    float measureText = tv_index.getPaint().measureText(" ");
                    textIndentMargin+=measureText;
                }
                // The span covers only the first character with a rest margin of 0, so the first
                // line starts after the tip and wrapped lines start at the left edge.
                s.setSpan(new LeadingMarginSpan.Standard((int) textIndentMargin, 0), 0,
                        TextUtils.isEmpty(s)?s.length():1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Log.e("eee","最终文本内容："+s);
            // The hint is hidden only when the text has non-blank content other than a lone tab.
            if(!TextUtils.isEmpty(editText.getText().toString().trim())&&!editText.getText().toString().equals(tag))
                tv_hint.setVisibility(View.INVISIBLE);
            else
                tv_hint.setVisibility(View.VISIBLE);
            Log.e("eee","end："+editText.getText());
        }

        private long subTime;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Context context = v.getContext();
            // Returning true for down, up and cancel keeps the gesture on this button so the up
            // arrives here; other actions such as move return false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    subTime = System.currentTimeMillis();
                    startRecognition();
                    //将View与TouchEvent进行绑定
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    FragmentCommunicationUtils.testEventBus();
                    // The answer field takes focus so dictated text lands at its cursor.
                    editText.requestFocus();
                    editText.setFocusable(true);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    stopRecognition(false);
                    return true;
                case MotionEvent.ACTION_UP:
                    // With network, a release counts as a user stop only after at least 200 ms, so
                    // a 150 ms tap passes false; without network the stop passes false and a toast
                    // is shown.
                    if (NetWorkTools.isNetworkConnected(context)) {
                        long curTime = System.currentTimeMillis();
                        long diff = curTime - subTime;
                        stopRecognition(diff >= 200 ? true : false);
                    } else {
                        stopRecognition(false);
                        Toast.makeText(context, "抱歉，当前网络不可用", Toast.LENGTH_SHORT).show();
                    }
                    return true;
            }
            return false;
        }

        private WaveView waveView;
        private PopupWindow popupWindow;

        private void startRecognition() {
            // Without the record permission it only requests it with code 100 and returns, so the
            // user must press again after granting; a context that is not an Activity fails the
            // cast, which is caught.
            if (ActivityCompat.checkSelfPermission(itemView.getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};//语音评测需要这个权限
                // 进行录音授权
                try {
                    Log.e("eeee", "权限不足，请求响应");

                    ActivityCompat.requestPermissions((Activity) itemView.getContext(), permissions, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("eeee", "权限不足，error:" + e.toString());
                }
                return;
            }
            // Reports the row before recording so the host knows which ask the dictation belongs
            // to.
            int index = getBindingAdapterPosition();
            if(callBack!=null&&index>=0)
                callBack.onClickItemIndex(index);
            showRecordPop();

            ZenrerenSpeechRecognitionManager.getInstance(itemView.getContext()).startSpeechRecognition(distinguishType, new OnZenrerenSpeechRecognitionListener() {
                @Override
                public void onSpeechRecogniting(int i, int i1) {
                    // Updates arriving after the row is detached are dropped.
                    if(!itemView.isAttachedToWindow())
                        return;

                    // The value is moved to the main thread and the subscription is bound to the
                    // row view through RxLife before the wave view is updated.
                    Single.fromCallable(() -> i1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(RxLife.as(itemView))
                            .subscribe(integer -> {
                                if (waveView != null) {
                                    waveView.setVisibility(View.VISIBLE);
                                    waveView.addData((short) i1);
                                }
                            });
                }

                @Override
                public void onSpeechRecognitionEnd(String result, String s1) {
                    appendAnswer(result);
                }

                @Override
                public void onSpeechRecognitionStart() {
                }

                @Override
                public void onSpeechRecognitionError(String s) {
                }
            });
        }

        private void stopRecognition(boolean stoppedByUser) {
            ZenrerenSpeechRecognitionManager.getInstance(itemView.getContext()).stopSpeechRecognition(stoppedByUser);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

         private void appendAnswer(String result) {
             // Capitalises the first character, drops one trailing space and ends with 。 when
             // distinguishType is 1, else with a full stop: "hello world " becomes "Hello world.";
             // Math.max keeps a one-character result valid, so "a" becomes "A.".
             if(!TextUtils.isEmpty(result)){
                 boolean endsWith = result.endsWith(" ");
                 String lastStr="";
                 String firstStr = result.substring(0, 1).toUpperCase();
                 if(distinguishType==1)
                     lastStr="。";
                 else
                     lastStr=".";
                 String centerStr = result.substring(1, Math.max(1, result.length()-(endsWith?1:0)));
                 result=firstStr+centerStr+lastStr;
             }

            Editable edittext_Text = editText.getText();
            if(TextUtils.isEmpty(edittext_Text)) {
                itemAsk.setStuAnswer(result.replace(tag,""));
                editText.setSelection(editText.getText().length());
            } else {
                int selectionStart = editText.getSelectionStart();
                if(selectionStart<0||selectionStart>=edittext_Text.length()){
                    if (!TextUtils.equals(" ", edittext_Text.subSequence(edittext_Text.length() - 1, edittext_Text.length()))) {
                        edittext_Text.append(" ");
                    }
                    edittext_Text.append(result);
                    editText.setSelection(edittext_Text.length());
                }else{
                    edittext_Text.insert(selectionStart,result);
                    editText.setSelection(selectionStart+result.length());
                }
                // Overwrites what the watcher stored during the edit with the tab-stripped but
                // untrimmed text.
                itemAsk.setStuAnswer(edittext_Text.toString().replace(tag,""));
            }
        }

        private void showRecordPop() {
            View contentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.ev_layout_pop_recording, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup is not focusable, so the answer field keeps focus while it shows; a new
            // popup and wave view are created on each press.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.showAtLocation(itemView, Gravity.CENTER, 0, 0);
            waveView = contentView.findViewById(R.id.waveview);
        }

        @Override
        public void onClick(View v) {
            int bindingAdapterPosition = getBindingAdapterPosition();
            Log.e("66666", "onClick: "+bindingAdapterPosition );
            if(callBack!=null&&bindingAdapterPosition>=0){
                // The cursor is saved on click so a later localUpdate rebind can restore it.
                selecIndex = editText.getSelectionStart();
                callBack.onClickItemIndex(bindingAdapterPosition);
            }

        }
    }
    /**
     * updateCallBack fires after the stored answer text changes; onClickItemIndex receives the row
     * position on focus gain, on click and at the start of dictation.
     */
    public interface OnStuAnswerUpdateCallBack {
        void updateCallBack();

        void onClickItemIndex( int position);
    }
}
