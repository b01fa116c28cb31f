/*
 * Loads a list of image paths into Fresco drawee views, one per row. Each path is stored without
 * its host part. At bind time it is prefixed with either the bucket server address or the resource
 * HTTP address, chosen by the UserInfoBean.IsOBS flag. A null list shows no rows. updateData swaps
 * the list reference and redraws every row.
 */
package com.zenreren.aikfc.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.model.UserInfoBean;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    //数据
    private List<String> mData;

    //构造器
    public ImageAdapter(List<String> data) {
        this.mData = data;
    }

    public void updateData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView ivPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The flag is read on every bind, so a change takes effect on rows bound afterwards.
        if (UserInfoBean.IsOBS) {
            holder.ivPicture.setImageURI(UserInfoBean.Companion.getServerWithBucket()+ mData.get(position));
        }else {
            holder.ivPicture.setImageURI(UserInfoBean.Companion.getResourceHttpAddr()+ mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
