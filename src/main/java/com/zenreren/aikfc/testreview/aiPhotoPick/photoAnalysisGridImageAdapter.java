/*
 * Shows picked LocalMedia items in a RecyclerView, loading each through Glide and reporting taps
 * to an optional listener. The list is held by reference: setList stores the caller's list and
 * getData returns that same list, so after changing it the caller must notify the adapter. Every
 * bound cell hides the delete icon of the shared item_edit_image layout.
 */
package com.zenreren.aikfc.testreview.aiPhotoPick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenreren.aikfc.testreview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only grid of the answer photos in the analysis views: at most selectMax pictures, no add
 * cell and no delete icon.
 */
public class photoAnalysisGridImageAdapter extends RecyclerView.Adapter<photoAnalysisGridImageAdapter.ViewHolder> {
    private final Context context;
    /**
     * Starts as an empty list so the adapter can be attached before setList is called.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public photoAnalysisGridImageAdapter(Context context) {
        this.context = context;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // Clips the list to selectMax. For example, 12 items with the default selectMax of 9 show
        // only the first 9, and 4 items show 4.
        return Math.min(list.size(), selectMax);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocalMedia media = list.get(position);
        // Prefers the compressed copy when one exists, otherwise uses the original path.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).into(holder.ivPicture);
        // GONE rather than INVISIBLE, so the icon takes no space in this read-only grid.
        holder.ivDelete.setVisibility(View.GONE);
        holder.ivPicture.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The position is read when the tap happens, not when the cell is bound, so it
                // follows later shifts. It can be RecyclerView.NO_POSITION (-1) during a layout
                // change.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // The picture goes into the view with id iv_add, the same view the editable grid uses
            // for its add image.
            ivPicture = itemView.findViewById(R.id.iv_add);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
