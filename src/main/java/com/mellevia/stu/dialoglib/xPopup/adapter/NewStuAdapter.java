/*
 * Lists classes, each as a heading followed by a flow layout of student chips showing an avatar
 * and a name. Each bind clears the row's flow layout and inflates one chip per student, loading
 * the avatar through Glide. A class with a null or empty student list hides its heading and
 * empties the layout, so a recycled row shows nothing left over from its previous class.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.widget.AutoFlowLayout;
import com.mellevia.stu.dialoglib.widget.RoundImageView;
import com.mellevia.stu.dialoglib.xPopup.NewStuPopup;

import java.util.List;

/**
 * NewStuPopup 对话框的适配器
 */
public class NewStuAdapter extends RecyclerView.Adapter<NewStuAdapter.MyViewHolder> {
    /**
     * One entry per class. Each entry carries its own student list.
     */
    private List<NewStuPopup.NewStuItem> newStuItems;
    private Context mContext;

    public NewStuAdapter(Context mContext, List<NewStuPopup.NewStuItem> newStuItems) {
        this.newStuItems = newStuItems;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item_addstu_sheet, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NewStuPopup.NewStuItem newStuItem = newStuItems.get(position);
        // Null and empty student lists both take the hidden branch. The heading shows only when at
        // least one chip follows it.
        if (newStuItem.getStuItemList() != null && newStuItem.getStuItemList().size() != 0) {
            holder.tv_class.setVisibility(View.VISIBLE);
            holder.tv_class.setText(newStuItem.getClassName());
            addView(holder.autoFlowLayout, newStuItem.getStuItemList());
        } else {
            holder.tv_class.setVisibility(View.GONE);
            holder.autoFlowLayout.removeAllViews();
        }
    }

    /**
     * 按学生列表填充流式布局（头像 + 姓名）
     */
    private void addView(AutoFlowLayout rl_homework, List<NewStuPopup.StuItem> stuItemList) {
        // Clearing first is needed because the holder is recycled. Without it, chips from earlier
        // binds would pile up in the same layout.
        rl_homework.removeAllViews();
        // The flow layout's own context is used for inflation.
        LayoutInflater inflater = LayoutInflater.from(rl_homework.getContext());
        for (int i = 0; i < stuItemList.size(); i++) {
            NewStuPopup.StuItem stuItem = stuItemList.get(i);
            // Inflated with a null parent, so the chip's root layout attributes are dropped and
            // the flow layout supplies default params when the chip is added.
            View v = inflater.inflate(R.layout.dialog_list_item_stu, null);

            RoundImageView head = v.findViewById(R.id.head);
            TextView tv_name = v.findViewById(R.id.tv_name);

            tv_name.setText(stuItem.getStuName());
            // Glide is tied to the adapter's context, so image loads follow that context's
            // lifecycle.
            Glide.with(mContext).load(stuItem.getStuImg()).into(head);

            // Chips are added in list order, and the flow layout arranges them.
            rl_homework.addView(v);
        }

    }

    @Override
    public int getItemCount() {
        return newStuItems == null ? 0 : newStuItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class;
        private AutoFlowLayout autoFlowLayout;

        public MyViewHolder(View view) {
            super(view);
            // The class heading is the view with id tv_topic_index.
            tv_class = (TextView) view.findViewById(R.id.tv_topic_index);
            autoFlowLayout = (AutoFlowLayout) view.findViewById(R.id.autoFlowLayout);
        }
    }
}
