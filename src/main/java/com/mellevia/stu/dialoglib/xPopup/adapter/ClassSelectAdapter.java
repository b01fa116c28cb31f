/*
 * Turns a list of class entries into rows that show each class name, with a check mark on every
 * entry whose class index equals the remembered current index. A row click reports that entry's
 * class ID and class index to the callback. It then moves the remembered index to that class and
 * redraws all rows, so the mark follows the click. Matching uses the class index stored in each
 * entry, not the row position, so list order and index values need not agree.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.xPopup.ClassSelectPopup;

import java.util.List;

/**
 * 选择班级的 对话框
 */

public class ClassSelectAdapter extends RecyclerView.Adapter<ClassSelectAdapter.MyViewHolder> {
    private List<ClassSelectPopup.ClassInfo> classInfos;
    private Context mContext;
    /**
     * A class index that is compared with ClassInfo.getClassIndex(), not an adapter position. A
     * value that matches no entry leaves every mark hidden.
     */
    private int currentIndex;
    private Callback callback;

    /**
     * Only stores the value. The caller must refresh the adapter before rows already on screen
     * show the new mark.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public ClassSelectAdapter(Context context, List<ClassSelectPopup.ClassInfo> data, int currentIndex, Callback callback) {
        classInfos = data;
        this.currentIndex = currentIndex;
        this.mContext = context;
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_list_item_class_select, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ClassSelectPopup.ClassInfo classInfo = classInfos.get(position);
        holder.tv_class.setText(classInfo.getClassName());
        // GONE removes the mark's space entirely, so marked and unmarked rows lay out differently.
        holder.iv_selected.setVisibility(currentIndex == classInfo.getClassIndex() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback a click does nothing, and the mark does not move either.
                if (callback != null) {
                    callback.onItemClick(classInfo.getClassID(), classInfo.getClassIndex());
                    currentIndex = classInfo.getClassIndex();
                    // A full refresh is needed because the old marked row is not tracked and must
                    // be rebound to hide its mark.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return classInfos == null ? 0 : classInfos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_class;
        private ImageView iv_selected;

        public MyViewHolder(View view) {
            super(view);
            tv_class = (TextView) view.findViewById(R.id.tv_class);
            iv_selected = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        public void onItemClick(String classId, int currentIndex);
    }
}
