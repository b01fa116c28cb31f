/*
 * Shows note images followed by one trailing add cell, so the cell count is always the image count
 * plus one. The constructor turns stored paths into full addresses, addNewItem and deleteItem
 * change the list, and updateData switches between viewing (state 0) and editing, which decides
 * whether delete icons and the add cell appear. Image cells report taps through
 * OnItemClickListener and deletes through OnDeleteClickLister, using the position captured when
 * the cell was bound. The add cell reports a position equal to the image count and is hidden once
 * nine images exist.
 */
package com.zenreren.aikfc.note.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreren.aikfc.base.model.UserInfoBean;
import com.zenreren.aikfc.base.utils.DensityUtils;
import com.zenreren.aikfc.note.R;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EditImageAdapter extends RecyclerView.Adapter<EditImageAdapter.ViewHolder> {

    /**
     * 0 hides the delete icons and the add cell. Any other value shows the delete icons, and shows
     * the add cell only while fewer than nine images exist.
     */
    private int state = 0;
    private final int NOMAL_TYPE = 0;
    private final int FOOT_TYPE = 1;
    private List<String> mData;
    private EditImageAdapter.OnDeleteClickLister mDeleteClickListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Empty paths are dropped. The rest are prefixed with the object-storage address when
     * UserInfoBean.IsOBS is set, and with the resource address otherwise. The result is a new
     * list, so later edits here leave the caller's list untouched.
     */
    public EditImageAdapter(List<String> data, OnItemClickListener onItemClickListener) {
        List<String> imageArr = new ArrayList<>();
        for (String path : data) {
            if (!path.isEmpty()) {
                if (UserInfoBean.IsOBS) {
                    imageArr.add(UserInfoBean.Companion.getServerWithBucket() + path);
                } else
                    imageArr.add(UserInfoBean.Companion.getResourceHttpAddr() + path);
            }
        }
        mData = imageArr;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every cell is rebound, because the delete icons and the add cell both read state during
     * binding.
     */
    public void updateData(int editState) {
        this.state = editState;
        notifyDataSetChanged();
    }

    /**
     * 添加新项
     */
    public void addNewItem(String path) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        // getItemCount() - 1 equals mData.size(), so the path is appended after the last image. It
        // is stored as given, without the server prefix the constructor adds.
        mData.add(getItemCount() - 1, path);
        // The image now sits at mData.size() - 1. The add cell moves down one and is rebound, so
        // its click position and its hiding at nine images stay current.
        notifyItemInserted(mData.size() - 1);
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        // With no images, the single cell is the add cell.
        if (getItemCount() == 1) {  //当只有一个元素的时候
            return FOOT_TYPE;
        }

        if (position == getItemCount() - 1) {
            return FOOT_TYPE;
        }
        return NOMAL_TYPE;
    }

    public void deleteItem(int position) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // List.remove throws IndexOutOfBoundsException when position is outside the images. The
        // full refresh rebinds every cell, so the positions captured in click listeners match the
        // shortened list.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List<String> getmData() {
        return mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_image, parent, false);
        View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_image, parent, false);
        // 设置图片的相关属性
        int mImageWidth = (ScreenUtils.getScreenWidth(parent.getContext()) - DensityUtils.dp2px(parent.getContext(), 10) * 4) / 3;
        // mImageWidth gives three square cells per row with four 10 dp gaps. On a 1080 px screen
        // where 10 dp is 30 px, each side is (1080 - 120) / 3 = 320 px.
        ViewGroup.LayoutParams vp = view.getLayoutParams();
        vp.height = mImageWidth;
        vp.width = mImageWidth;

        ViewGroup.LayoutParams footVp = footView.getLayoutParams();
        footVp.height = mImageWidth;
        footVp.width = mImageWidth;

        // Both views are inflated and sized on every call, but only the one matching viewType is
        // returned.
        if (viewType == FOOT_TYPE) {
            return new EditImageAdapter.ViewHolder(footView);
        }
        return new EditImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditImageAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == NOMAL_TYPE) {
            if (mData.size() > 0) {
                holder.ivAdd.setImageURI(mData.get(position));
            }

            if (state == 0)
                holder.ivDelete.setVisibility(View.INVISIBLE);
            else
                holder.ivDelete.setVisibility(View.VISIBLE);

            // 设置点击事件
            holder.ivDelete.setOnClickListener(v -> {
                // Uses the position captured at this bind, which the full refresh in deleteItem
                // keeps in step after removals.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onDeleteClick(v, position);
                }
            });
            holder.ivAdd.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        } else {
            //如果是添加按钮单独处理
            holder.ivAdd.setImageResource(R.mipmap.aibk_photo_add_select);
            if (state == 0)
                holder.ivAdd.setVisibility(View.INVISIBLE);
            else {
                // The add cell hides at nine or more images, the same limit that decides below
                // whether it gets a click listener. For example, with 9 images it sits at position
                // 9 and is invisible.
                if (mData.size() > 9 || mData.size() == 9) {
                    holder.ivAdd.setVisibility(View.INVISIBLE);
                } else
                    holder.ivAdd.setVisibility(View.VISIBLE);
            }
            holder.ivDelete.setVisibility(View.INVISIBLE);
            if (mData.size() < 9) {
                // For the add cell, position equals mData.size(), one past the last image index.
                holder.ivAdd.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the add cell, which exists even when mData is empty.
        return mData.size() + 1;
    }

    /**
     * Both cell kinds share one layout. ivAdd shows either an image or the add icon, and ivDelete
     * is made visible only on image cells while editing.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivAdd;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    /*********************************创建删除的接口****************************************/

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(EditImageAdapter.OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
