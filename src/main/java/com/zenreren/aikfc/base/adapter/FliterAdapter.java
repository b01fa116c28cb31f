/*
 * Shows a single-choice list of question types as radio buttons and reports each tap through
 * ClickCallBack. checkPosition holds the selected row, starts at 0 and becomes -1 on resetCheck.
 * Every bind copies it into each item's checked flag, so the flags follow the last bind.
 */
package com.zenreren.aikfc.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.bean.QuesType;

import java.util.List;

public class FliterAdapter extends RecyclerView.Adapter<FliterAdapter.ViewHolder> {
    private ClickCallBack clickCallBack;
    private List<QuesType> list;
    private int checkPosition = 0;

    public FliterAdapter(List<QuesType> list, ClickCallBack clickCallBack) {
        this.list = list;
        this.clickCallBack = clickCallBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FliterAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Row 0 always shows the fixed all-types label; its own name and count are never
        // displayed.
        if (position == 0) {
            holder.tag.setText("全部题型");
        } else
            holder.tag.setText((list.get(position).getGenreName().isEmpty() ?
                    list.get(position).getTypeName() : list.get(position).getGenreName()) + "(" + list.get(position).getCount() + ")");
        holder.tag.setChecked(checkPosition == position);
        list.get(position).setChecked(checkPosition == position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton tag;

        public ViewHolder(View view) {
            super(view);
            tag = view.findViewById(R.id.tv);
            tag.setOnClickListener(v -> {
                // notifyDataSetChanged only schedules a rebind, so isChecked still holds the flag
                // from the last bind, meaning whether this row was already selected before the
                // tap.
                checkPosition = getAdapterPosition();
                notifyDataSetChanged();
                clickCallBack.onClick(list.get(checkPosition).isChecked(), checkPosition);
            });
        }
    }

    public void updateData(List<QuesType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void resetCheck() {
        if (list != null) {
            if (list.size() > 0) {
                // -1 matches no row, so after the rebind every button and item flag is unchecked.
                checkPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    public interface ClickCallBack {
        void onClick(boolean isChecked, int position);
    }
}
