/*
 * Lists notes as rows, each with a title, content text, a horizontal strip of at most three image
 * thumbnails and a delete control. The list passed in, or passed through updateData, is kept by
 * reference, so callers change it and then call the matching notify method, as addNewItem does for
 * index 0. Delete and row taps are reported through the two listener interfaces. Each reads the
 * holder's layout position at tap time, so reused rows report the row they currently show.
 */
package com.zenreren.aikfc.note.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.adapter.ImageAdapter;
import com.zenreren.aikfc.base.base.BaseApp;
import com.zenreren.aikfc.base.bean.MyNoteItemBean;
import com.zenreren.aikfc.note.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记适配器
 */

public class MyNoteDeleteAdapter extends RecyclerView.Adapter<MyNoteDeleteAdapter.ViewHolder> {

    private List<MyNoteItemBean> mData;
    private MyNoteDeleteAdapter.OnDeleteClickLister mDeleteClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the thumbnail adapter created by the most recent bind; each row gets its own
     * instance.
     */
    private ImageAdapter adapter;

    private StringBuilder keyString;

    public MyNoteDeleteAdapter(List<MyNoteItemBean> data) {
        mData = data;
        keyString = new StringBuilder();
    }

    public void updateData(List<MyNoteItemBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Both branches leave the builder holding exactly key, replacing anything stored before.
     */
    public void setKeyString(String key) {
        if (TextUtils.isEmpty(keyString.toString())) {
            keyString.append(key);
        } else {
            keyString.setLength(0);
            keyString.append(key);
        }
    }

    /**
     * 添加新项
     */
    public void addNewItem() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Only notifies the RecyclerView. The new note must already be at index 0 of the list held
        // here.
        notifyItemInserted(0);
    }

    public void deleteItem(int position) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        mData.remove(position);
        // remove throws IndexOutOfBoundsException for a position outside the list. The full
        // refresh then rebinds all rows.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyNoteDeleteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new MyNoteDeleteAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyNoteDeleteAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getTitle());
        holder.tvContent.setText(mData.get(position).getContent());
        // getImagePath must not be null here, since isEmpty is called on it directly.
        if (!mData.get(position).getImagePath().isEmpty()) {
            List<String> imageArr = new ArrayList<>();
            // Paths are separated by '|', which is escaped because split takes a regex. Empty
            // segments are skipped, so "a.jpg||b.jpg" yields two paths.
            String[] imagePathArr = mData.get(position).getImagePath().split("\\|");
            for (String anImagePathArr : imagePathArr) {
                if (!anImagePathArr.isEmpty())
                    imageArr.add(anImagePathArr);
            }
            holder.rvImage.setVisibility(View.VISIBLE);
            // A new horizontal layout manager and a new ImageAdapter are built on every bind,
            // replacing whatever a reused row showed before.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApp.Companion.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.rvImage.setLayoutManager(linearLayoutManager);
            List<String> dataList;
            // subList is a view of the first three paths, so five paths a to e show only a, b and
            // c.
            if (imageArr.size() > 3) {
                dataList = imageArr.subList(0, 3);
            } else
                dataList = imageArr;
            adapter = new ImageAdapter(dataList);
            holder.rvImage.setAdapter(adapter);
        } else {
            // Rows without images collapse the strip, so no space is reserved for it.
            holder.rvImage.setVisibility(View.GONE);
        }
        // The delete listener is attached once per holder. Because it reads the layout position at
        // tap time, it stays correct after the holder is reused for another row.
        if (!holder.tvDelete.hasOnClickListeners()) {
            // 设置点击事件
            holder.tvDelete.setOnClickListener(v -> {
                if (mDeleteClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    mDeleteClickListener.onDeleteClick(holder.itemView, pos);
                }
            });
        }
        // This listener is replaced on every bind, but it too reads the position at tap time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                int pos = holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (mData == null) {
            return 0;
        }
        return mData.size();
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

    public void setOnDeleteClickListener(MyNoteDeleteAdapter.OnDeleteClickLister deleteClickListener) {
        mDeleteClickListener = deleteClickListener;
    }

}
