/*
 * Turns a list of saved questions into rows of the item_note layout, each with a title, the
 * question brief and a delete button. updateData swaps the list and redraws every row. Both
 * listeners are read when a click happens, so rows bound before a listener was set still report to
 * it. Clicks hand back the row view and its current layout position; the caller owns the list and
 * any removal.
 */
package com.zenreren.aikfc.collect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.collect.R;
import com.zenreren.aikfc.collect.bean.MyCollectItemBean;

import java.util.List;

/**
 * 我的收藏适配器: one row per favourite question (type, brief, time) with a delete button.
 */
public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0.
     */
    private List<MyCollectItemBean> mData;
    private Context mContext;
    private OnDeleteClickLister mDeleteClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the last key given to setKeyString, reusing one builder for the adapter's whole life.
     */
    private StringBuilder keyString;

    public MyCollectAdapter(List<MyCollectItemBean> data, Context context) {
        mData = data;
        mContext = context;
        keyString = new StringBuilder();
    }

    public void updateData(List<MyCollectItemBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setKeyString(String key) {
        keyString.setLength(0);
        keyString.append(key);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This assumes the list is non-null whenever getItemCount reported rows.
        MyCollectItemBean item = mData.get(position);
        // The genre name wins when present; a null or empty genre falls back to the type name.
        holder.tvName.setText(TextUtils.isEmpty(item.getGenreName()) ? item.getTypeName() : item.getGenreName());
        holder.tvContent.setText(item.getQuesBrief());
        // The shared row layout has an image list, which is hidden for every saved question.
        holder.rvImage.setVisibility(View.GONE);
        // Positions are read at click time, so they stay right after rows are removed.
        holder.tvDelete.setOnClickListener(v -> {
            if (mDeleteClickListener != null) {
                // getLayoutPosition may be NO_POSITION (-1) if the row is clicked while it is
                // being removed, so the listener should check for it.
                mDeleteClickListener.onDeleteClick(holder.itemView, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvContent, tvDelete;
        RecyclerView rvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDelete = itemView.findViewById(R.id.tv_delete);
            rvImage = itemView.findViewById(R.id.rv_image);
        }
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
