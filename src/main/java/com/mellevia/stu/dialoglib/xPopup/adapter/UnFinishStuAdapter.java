/*
 * Lists resources with a submission state per row: the resource name, then a submitted or
 * not-submitted label coloured differently for each state. The rows are display only, and no
 * clicks are handled. Each bind sets every field, so recycled rows carry nothing over.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.xPopup.UnFinishStuPopup;

import java.util.List;

/**
 * UnFinishStuPopup 对话框的适配器
 */

public class UnFinishStuAdapter extends RecyclerView.Adapter<UnFinishStuAdapter.MyViewHolder> {
    private List<UnFinishStuPopup.UnFinishStu> newStuItems;
    private Context mContext;

    public UnFinishStuAdapter(Context mContext, List<UnFinishStuPopup.UnFinishStu> newStuItems) {
        this.newStuItems = newStuItems;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item_unfinish_sheet, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Entries are read by position, so the list must not change without a refresh.
        UnFinishStuPopup.UnFinishStu newStuItem = newStuItems.get(position);

        // Null and empty names both display as empty text.
        String finalResName = TextUtils.isEmpty(newStuItem.getResName()) ? "" : newStuItem.getResName();//资源名称
        holder.tv_res.setText(finalResName);
        // The label reads submitted (已提交) when isSubmit() is true and not submitted (未提交)
        // otherwise. The same flag picks the text colour below.
        holder.tv_state.setText(newStuItem.isSubmit() ? "已提交" : "未提交");
        String submitColor = newStuItem.isSubmit() ? "#009900" : "#FF0000";
        holder.tv_state.setTextColor(Color.parseColor(submitColor));

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return newStuItems == null ? 0 : newStuItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_res;
        private TextView tv_state;//状态

        public MyViewHolder(View view) {
            super(view);
            tv_res = (TextView) view.findViewById(R.id.tv_res);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
