/*
 * Drives an on-screen keyboard in a RecyclerView, where each WordKeyDetailBean becomes one key and
 * the final item is always drawn as a confirm key. The adapter hands its callback to each holder
 * as the holder is created, and the holder reports taps as adapter positions through it. The
 * caller owns the list and decides what a tap does, such as changing a key's selected or enabled
 * flag and then refreshing the adapter.
 */
package com.zenreren.answer.view.adapter.wordSpell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.answer.R;
import com.zenreren.answer.model.entity.wordSpell.WordKeyDetailBean;

import java.util.List;

public class InputKeyBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<WordKeyDetailBean> list;
    /**
     * Read only in onCreateViewHolder, so set it before the list is first laid out; holders that
     * already exist keep the callback they were given.
     */
    private OnInputClickCallBack onInputClickCallBack;

    public InputKeyBoardAdapter(List<WordKeyDetailBean> list) {
        this.list = list;
    }

    public void setOnInputClickCallBack(OnInputClickCallBack onInputClickCallBack) {
        this.onInputClickCallBack = onInputClickCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ev_item_word_spell_input, parent, false);
        return new VH(view, onInputClickCallBack);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        // The flag is true only for the last index, e.g. index 4 of a 5-item list, which turns
        // that item into the confirm key.
        vh.initData(list.get(position), position == list.size() - 1);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public static class VH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final OnInputClickCallBack onInputClickCallBack;

        public VH(@NonNull View itemView, OnInputClickCallBack onInputClickCallBack) {
            super(itemView);
            this.onInputClickCallBack = onInputClickCallBack;
            itemView.setOnClickListener(this);
        }

        private void initData(WordKeyDetailBean wordKeyDetailBean, boolean isLastPosition) {

            TextView tvKey = itemView.findViewById(R.id.tv_key);
            ImageView img_bgn = itemView.findViewById(R.id.img_key_bgn);
            View viewShadow = itemView.findViewById(R.id.view_shadow);

            tvKey.setText(wordKeyDetailBean.getKeyStr());
            // Ordinary keys use the unpressed art only while enabled and not selected; a selected
            // key and a disabled key share the pressed look.
            if (!isLastPosition) {
                if (!wordKeyDetailBean.isSelected() && wordKeyDetailBean.isEnable()) {
                    img_bgn.setImageResource(R.mipmap.ev_keybord_unclick);
                    viewShadow.setBackgroundResource(R.mipmap.ev_keybord_unclick_shadow);
                } else {
                    img_bgn.setImageResource(R.mipmap.ev_ic_keybord_clicked);
                    viewShadow.setBackgroundResource(R.mipmap.ev_keybord_clicked_shadow);
                }
            } else {
                // The bean's text is overwritten, so the last bean's keyStr never shows; its
                // enabled flag picks the pressed art when off and the confirm art when on.
                tvKey.setText("确认");
                if (!wordKeyDetailBean.isEnable()) {
                    img_bgn.setImageResource(R.mipmap.ev_ic_keybord_clicked);
                    viewShadow.setBackgroundResource(R.mipmap.ev_keybord_clicked_shadow);
                } else {
                    img_bgn.setImageResource(R.mipmap.ev_keybord_sure);
                    viewShadow.setBackgroundResource(R.mipmap.ev_keybord_sure_shadow);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than bind time, so it follows items that
            // have moved; with no callback set the tap does nothing.
            int position = getAdapterPosition();
            if (onInputClickCallBack != null) {
                onInputClickCallBack.onInputClick(position);
            }
        }
    }

    /**
     * Abstract with an empty default, so callers subclass it and override onInputClick.
     */
    public static abstract class OnInputClickCallBack {
        public void onInputClick(int position) {

        }
    }


}
