/*
 * Lists subTitleCount rows labelled 字幕1, 字幕2 and so on, and highlights the row equal to showIndex
 * with a blue circle, blue text and a visible check. The parent adapter sets the count and the
 * index. A click stores the index locally and forwards the position to the listener, and the
 * listener's owner triggers the refresh that redraws the marks.
 */
package com.mellevia.stu.dialoglib.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;

/**
 *   desc   : 字幕子类
 */
public class SubtitleSubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int subTitleCount;
    /**
     * -1 matches no row, so nothing is highlighted.
     */
    private int showIndex=-1;

    SubtitleSubItemAdapter(int subTitleCount) {
        this.subTitleCount = subTitleCount;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item_subtitle_item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHold viewHold = (ViewHold) holder;
        viewHold.initData(position);
    }


    @Override
    public int getItemCount() {
        // The count is used as is; 0 shows no rows, as for the HTML header.
        return subTitleCount;
    }


    private class ViewHold extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tv_subtitleName;
        private ImageView img_selected;

        private ViewHold(@NonNull View itemView) {
            super(itemView);
            tv_subtitleName = itemView.findViewById(R.id.tv_subtitle_name);
            img_selected = itemView.findViewById(R.id.img_selected);
            tv_subtitleName.setOnClickListener(this);
        }

        private void initData(int position) {
            tv_subtitleName.setTag(position);
            // Labels are 1-based: position 0 shows 字幕1.
            tv_subtitleName.setText(String.format("字幕%d", position+1));
            tv_subtitleName.setCompoundDrawablesWithIntrinsicBounds(showIndex==position? R.mipmap.dialog_icon_circle_blue:R.mipmap.dialog_icon_circle_gray, 0, 0, 0);
            // The selected row uses blue rgb(11,175,251); other rows use gray rgb(101,101,101).
            tv_subtitleName.setTextColor(showIndex==position?Color.rgb(11, 175, 251):Color.rgb(101, 101, 101));
            // INVISIBLE keeps the check's space, so rows line up whether or not they are selected.
            img_selected.setVisibility(showIndex==position? View.VISIBLE:View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Log.e("eeee", "点击了字幕下标" + position);
            // setShowIndex does not refresh rows, so the highlight moves only after the listener's
            // owner rebinds, as the parent adapter does.
            setShowIndex(position);
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(position);
            }
        }
    }


    void setSubTitleCount(int subTitleCount) {
        this.subTitleCount = subTitleCount;
        // A count change rebinds every row.
        notifyDataSetChanged();
    }

    void setShowIndex(int showIndex) {
        // No refresh happens here; the caller must trigger one for the highlight to change.
        this.showIndex = showIndex;
    }

    /**
     * 字幕子类选择监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
