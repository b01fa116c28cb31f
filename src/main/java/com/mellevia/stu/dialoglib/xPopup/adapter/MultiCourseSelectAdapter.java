/*
 * Renders course entries as selectable text tiles. The tile at the current position gets the
 * selected background and text colour, and every other tile gets the plain ones. A tap moves the
 * current position, tells the optional listener which position was tapped, then redraws all tiles.
 * The owner can swap the whole list with setDataList or move the highlight with
 * setCurrentSelected, and both redraw at once. The highlight is tied to a position, so after
 * setDataList it stays on the same index of the new list until it is reset.
 */
package com.mellevia.stu.dialoglib.xPopup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.xPopup.MultiStatusSelectPopup;

import java.util.List;

/**
 * 科目弹框 adapter
 */
public class MultiCourseSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    List<MultiStatusSelectPopup.CourseData> courseDataList;
    /**
     * Position of the highlighted tile. It is set by the constructor, by taps and by
     * setCurrentSelected, and is never checked against the list size.
     */
    int currentSelected = 0;

    public MultiCourseSelectAdapter(Context context, List<MultiStatusSelectPopup.CourseData> courseDataList, int currentSelected) {
        this.mContext = context;
        this.courseDataList = courseDataList;
        this.currentSelected = currentSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_item_subject_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MultiStatusSelectPopup.CourseData courseData = courseDataList.get(position);
        // A null entry keeps whatever text the recycled view showed last, although its background
        // and colour are still set below.
        if (courseData != null) {
            ((MyViewHolder) holder).tv_subject.setText(courseData.getCourseName());
        }

        // Both branches set the background and the text colour, so a recycled view never keeps the
        // look of the position it showed before.
        if (currentSelected == position) {
            Drawable courseSelectedBackDrawable = ContextCompat.getDrawable(mContext, R.drawable.dialog_text_item_subject_selected_bg);
            ((MyViewHolder) holder).tv_subject.setBackground(courseSelectedBackDrawable);
            ((MyViewHolder) holder).tv_subject.setTextColor(Color.parseColor("#169cff"));
        } else {
            Drawable courseUnSelectedBackDrawable = ContextCompat.getDrawable(mContext, R.drawable.dialog_text_subject_item_bg);
            ((MyViewHolder) holder).tv_subject.setBackground(courseUnSelectedBackDrawable);
            ((MyViewHolder) holder).tv_subject.setTextColor(Color.parseColor("#282828"));
        }

        ((MyViewHolder) holder).tv_subject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight moves before the listener is called. The listener always receives
                // null as the view.
                currentSelected = position;
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position, null);
                }
                // A full refresh is required because the previously highlighted position is not
                // remembered and its tile must be restyled.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseDataList.size() == 0 ? 0 : courseDataList.size();
    }

    private ItemClickListener mItemClickListener;

    /**
     * Optional listener. Taps still move the highlight when it is null.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the list reference and redraws. The current highlight index is left unchanged.
     */
    public void setDataList(List<MultiStatusSelectPopup.CourseData> tempCourseDataList) {
        this.courseDataList = tempCourseDataList;
        notifyDataSetChanged();
    }

    /**
     * Unlike the constructor, this redraws immediately.
     */
    public void setCurrentSelected(int index) {
        currentSelected = index;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_subject;
        private RelativeLayout rl_content;

        public MyViewHolder(View view) {
            super(view);
            tv_subject = (TextView) view.findViewById(R.id.tv_subject);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        }
    }


    /**
     * The adapter only ever invokes onItemClick. No long-click handler is attached to any tile.
     */
    public interface ItemClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }
}
