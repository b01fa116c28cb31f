/*
 * Shows one BriefAnswerView row per Item of a Child and keeps the row index that the views last
 * reported. Each row's view reports its answer index back through the holder to
 * updateCurrentAnswerIndex, and reports cursor positions, which are stored on the Item. Callers
 * then use requestFocus or closeAudioAnswer, which post a payload change for the stored index. The
 * payload bind rebinds that row and either restores its cursor or stops its audio answer.
 */
package com.zenreren.answer.view.fragment.shortAnswer;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.bean.Child;
import com.zenreren.answer.model.bean.Item;
import com.zenreren.answer.widget.combinationView.BriefAnswerView;

import java.util.List;

public class ShortAnswerAdapter extends RecyclerView.Adapter<ShortAnswerAdapter.VH> {

    /**
     * Payload markers posted through notifyItemChanged; the payload bind tells the two requests
     * apart by these exact strings.
     */
    private final String TAG_LOCAL_UPDATE = "request_focus";
    private final String TAG_STOP_ANSWER = "close_audio_anwer";
    final private List<Item> itemList;
    final private int answerType;
    final private String typeNo;
    final private int distinguishType;
    /**
     * Stays 0 until a row reports its index, so the notify methods target the first row before
     * that.
     */
    private int currentAnswerIndex;

    public ShortAnswerAdapter(Child child,String typeNo,int distinguishType){
        this.itemList = child.getItemList();
        this.answerType= child.getChildAnswerType();
        this.typeNo=typeNo;
        this.distinguishType=distinguishType;

    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_list_item_short_answer, parent, false);
        return new VH(view,answerType,typeNo,distinguishType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.initData(itemList.get(position), position);
    }

    /**
     * The super call runs the full bind first, so the row is re-initialised from its Item before
     * the payload action runs; if both markers are present only the focus request is handled.
     */
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.contains(TAG_LOCAL_UPDATE)) {
            Log.e("eee","去更新啦");
            holder.requestFocus();
        }else if(payloads.contains(TAG_STOP_ANSWER)){
            holder.closeAudioAnswer();
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void closeAudioAnswer() {
        notifyItemChanged(currentAnswerIndex, TAG_STOP_ANSWER);
    }

    public void requestFocus() {
        notifyItemChanged(currentAnswerIndex, TAG_LOCAL_UPDATE);
    }

    public void updateCurrentAnswerIndex(int currentAnswerIndex) {
        Log.e("shortAnswerAdapter","updateCurrentAnswerIndex："+currentAnswerIndex);
        this.currentAnswerIndex = currentAnswerIndex;
    }

    public int getCurrentAnswerIndex() {
        return currentAnswerIndex;
    }

    protected static class VH extends RecyclerView.ViewHolder {
        final private BriefAnswerView briefAnswerView;
        final private int answerType;
        final private String typeNo;
        final private int distinguishType;
        private Item item;
        public VH(@NonNull View itemView, int answerType, String typeNo, int distinguishType) {
            super(itemView);
            this.answerType=answerType;
            this.typeNo=typeNo;
            this.distinguishType=distinguishType;
            briefAnswerView = itemView.findViewById(R.id.bref_answer_view);
        }

        private void initData(Item item,int currentPosition) {
            this.item = item;
            briefAnswerView.intData(item,answerType);
            // The child answer type given to the view is fixed at 4 here, whatever answerType was
            // read from the Child.
            briefAnswerView.setChildAnswerType(4);
            Log.e("eee","1123听力简答进来了。。。"+distinguishType);
            briefAnswerView.setDistinguishType(distinguishType);
            briefAnswerView.setChildIndex(currentPosition);
            // Microphone answering is turned off only when typeNo is exactly "G".
            briefAnswerView.setOpenMicroponeAnswer(!TextUtils.equals(typeNo,"G"));
            briefAnswerView.setCallBack(new BriefAnswerView.OnFocusCallBack() {
                @Override
                public void updateAnswerIndex(int answerIndex) {
                    // The holder reaches the adapter through getBindingAdapter, so the index
                    // update is skipped while the holder is not bound to a ShortAnswerAdapter.
                    RecyclerView.Adapter bindingAdapter = getBindingAdapter();
                    if(bindingAdapter instanceof ShortAnswerAdapter)
                        ((ShortAnswerAdapter)bindingAdapter).updateCurrentAnswerIndex(answerIndex);
                }

                @Override
                public void updateCallBack(int anIndex) {
                    // The cursor is saved on the Item, not the holder, so it survives the full
                    // rebind that the payload bind performs.
                    item.setFouceIndex(anIndex);
                }
            });
        }


        private void requestFocus() {
            Log.e("ee", "重新进行光标定位");
            briefAnswerView.requestEditTextFocus();
            // -1 means no cursor position has been stored, and then the view only takes focus.
            int fouceIndex = item.getFouceIndex();
            if (fouceIndex != -1) {
                briefAnswerView.setFocusIndex(fouceIndex);
            }
        }

        private void closeAudioAnswer() {
            briefAnswerView.closeAudioAnswer();
        }
    }


}
