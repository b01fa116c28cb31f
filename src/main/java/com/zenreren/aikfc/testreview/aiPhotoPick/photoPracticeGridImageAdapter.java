/*
 * Backs an editable photo grid. Positions 0 to size-1 show the list's LocalMedia through Glide
 * with a visible delete icon. Position size, when present, shows the add image and calls the
 * listener passed to the constructor. The adapter never notifies on its own: the caller changes
 * the shared list through getData, setList or remove and then notifies. Picture taps and delete
 * taps go to two separate optional listeners, each given the adapter position at tap time.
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
 * Grid of the answer photos: one cell per picture with a delete icon, then an "add" cell while
 * fewer than selectMax pictures are chosen.
 */
public class photoPracticeGridImageAdapter extends RecyclerView.Adapter<photoPracticeGridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;
    private final Context context;
    /**
     * The add cell calls this without a null check, unlike the two optional listeners below.
     */
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    private OnItemClickDeleteListener mItemClickDeleteListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemClickDeleteListener {
        void onItemClick(View v, int position);
    }

    public photoPracticeGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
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

    public void remove(int position) {
        // Positions outside the list, including NO_POSITION (-1), are ignored. The caller must
        // still notify the adapter after a removal.
        if (position >= 0 && position < list.size()) {
            list.remove(position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    public void setOnItemClickDeleteListener(OnItemClickDeleteListener l) {
        mItemClickDeleteListener = l;
    }

    @Override
    public int getItemCount() {
        // For example, with selectMax 9, three pictures give 4 cells, the last being the add cell.
        // Nine pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() is the add cell. When the list is full, that position lies
        // beyond getItemCount and is never bound.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both view types, and onBindViewHolder switches the content.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Holders are recycled between the two types, so each branch sets the image, the
            // delete-icon visibility and the picture click listener again.
            holder.ivPicture.setImageResource(R.mipmap.aibk_photo_add_select);
            // INVISIBLE keeps the icon's space, so the add cell lines up with picture cells.
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.ivPicture.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed copy when present, otherwise the original path.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).into(holder.ivPicture);
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.ivDelete.setOnClickListener(v -> {
            if (mItemClickDeleteListener != null) {
                // The position is read at tap time, so it matches the item after earlier removals.
                // It may be -1 mid-layout, which remove() ignores.
                mItemClickDeleteListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.ivPicture.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_add);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
