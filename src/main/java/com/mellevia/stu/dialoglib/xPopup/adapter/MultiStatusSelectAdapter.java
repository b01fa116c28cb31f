/*
 * Renders status options as selectable text tiles, reusing the subject item layout and the same
 * selected and unselected styling as the course tiles. One position is highlighted at a time. A
 * tap moves that position, notifies the optional listener, and redraws every tile. The owner may
 * replace the option list with setDataList or move the highlight with setCurrentSelected, and each
 * call redraws immediately. Because the highlight is a plain index, it keeps its value across a
 * list swap and may then point at a different option or at none.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.xPopup.MultiStatusSelectPopup;

import java.util.List;

/**
 * 单个筛选项 adapter
 */

public class MultiStatusSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<MultiStatusSelectPopup.StatusData> statusDataList;
    /**
     * Index of the highlighted option, starting from the constructor argument and changed by taps
     * and setCurrentSelected.
     */
    int currentSelected = 0;

    public MultiStatusSelectAdapter(Context context, List<MultiStatusSelectPopup.StatusData> statusDataList, int currentSelected) {
        this.mContext = context;
        this.statusDataList = statusDataList;
        this.currentSelected = currentSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_subject_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MultiStatusSelectPopup.StatusData statusData = statusDataList.get(position);
        // When the entry is null the text from the tile's earlier binding stays, but the highlight
        // styling below is still applied.
        if (statusData != null) {
            ((MyViewHolder) holder).tv_subject.setText(statusData.getStatusName());
        }

        // Each branch sets both the drawable and the colour so recycled tiles are fully restyled
        // for their new position.
        if (currentSelected == position) {
            Drawable selectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.dialog_text_item_subject_selected_bg);
            ((MyViewHolder) holder).tv_subject.setBackground(selectedDrawable);
            ((MyViewHolder) holder).tv_subject.setTextColor(Color.parseColor("#169cff"));
        } else {
            Drawable unSelectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.dialog_text_subject_item_bg);
            ((MyViewHolder) holder).tv_subject.setBackground(unSelectedDrawable);
            ((MyViewHolder) holder).tv_subject.setTextColor(Color.parseColor("#282828"));
        }

        ((MyViewHolder) holder).tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored index changes before the listener call, and the view argument passed
                // is always null.
                currentSelected = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, null);
                }
                // Redrawing all tiles is how the old highlighted tile loses its selected look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return statusDataList.size() == 0 ? 0 : statusDataList.size();
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Swaps the backing list and refreshes. The highlight index is not reset here.
     */
    public void setDataList(List<MultiStatusSelectPopup.StatusData> tempStatusDataList) {
        this.statusDataList = tempStatusDataList;
        notifyDataSetChanged();
    }

    /**
     * Moves the highlight and redraws in one step.
     */
    public void setCurrentSelected(int index) {
        currentSelected = index;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_subject;
        private RelativeLayout rl_content;

        public MyViewHolder(View view) {
            super(view);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }


    /**
     * Only onItemClick is called from this adapter. Nothing here triggers onItemLongClick.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }
}
