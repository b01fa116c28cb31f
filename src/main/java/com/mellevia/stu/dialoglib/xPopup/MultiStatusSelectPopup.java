/*
 * Shows a bottom sheet with two three-column grids, one of courses and one of statuses, and
 * returns the chosen pair on confirm. Both selected positions start from the constructor
 * arguments. Each adapter's item click listener overwrites the matching field, and the confirm
 * button passes both fields to onEnsureCLick before dismissing. Cancel dismisses without reporting
 * a choice. Every dismissal ends in onDismiss, which calls onDimiss, so a confirm delivers
 * onEnsureCLick first. Long presses on either grid do nothing.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.ToolsUtils;
import com.mellevia.stu.dialoglib.xPopup.adapter.MultiCourseSelectAdapter;
import com.mellevia.stu.dialoglib.xPopup.adapter.MultiStatusSelectAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class MultiStatusSelectPopup extends BottomPopupView {
    private Context mContext;
    private List<MultiStatusSelectPopup.CourseData> courseDataList;
    private List<MultiStatusSelectPopup.StatusData> statusDataList;
    private Callback callback;
    private RecyclerView recyclerView_course,recyclerView_status;
    private TextView tv_cancel,tv_ensure;
    /**
     * Selected indexes into courseDataList and statusDataList. They hold the constructor values
     * until the user taps an item, and only the confirm handler reads them.
     */
    private int currentCoursePosition,currentStatusPosition;
    /**
     * Kept as fields so their click listeners can be attached after both grids are set up.
     */
    private MultiCourseSelectAdapter multiCourseSelectAdapter;
    private MultiStatusSelectAdapter multiStatusSelectAdapter;

    public MultiStatusSelectPopup(@NonNull Context context, List<MultiStatusSelectPopup.CourseData> courseDataList, List<MultiStatusSelectPopup.StatusData> statusDataList, int currentCoursePosition, int currentStatusPosition, Callback callback) {
        super(context);
        this.mContext = context;
        this.courseDataList = courseDataList;
        this.statusDataList = statusDataList;
        this.callback = callback;
        this.currentCoursePosition = currentCoursePosition;
        this.currentStatusPosition = currentStatusPosition;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_custom_bottom_multi_select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView_course = (RecyclerView) findViewById(R.id.recyclerView_course);
        recyclerView_status = (RecyclerView) findViewById(R.id.recyclerView_status);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) findViewById(R.id.tv_ensure);
        // Reports the positions as they stand at tap time; a grid that was never tapped reports
        // its initial position.
        tv_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onEnsureCLick(currentCoursePosition,currentStatusPosition);
                }
                // Closes even without a callback.
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every item takes one of three columns, so items fill rows left to right; seven courses
        // make rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });

        // The status grid gets its own three-column manager because a RecyclerView cannot share a
        // layout manager instance with another one.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        recyclerView_status.setLayoutManager(gridLayoutManager2);
        recyclerView_course.setLayoutManager(gridLayoutManager);

        // Each adapter gets its list and the same initial position that confirm will report if
        // that grid is left untouched.
        multiCourseSelectAdapter = new MultiCourseSelectAdapter(getContext(), courseDataList, currentCoursePosition);
        recyclerView_course.setAdapter(multiCourseSelectAdapter);

        multiStatusSelectAdapter = new MultiStatusSelectAdapter(getContext(), statusDataList, currentStatusPosition);
        recyclerView_status.setAdapter(multiStatusSelectAdapter);

        multiStatusSelectAdapter.setItemClickListener(new MultiStatusSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // Only the index is stored; the status reaches the caller when confirm is tapped,
                // not now.
                currentStatusPosition = position;
            }

            @Override
            public void onItemLongClick(int position, View itemView) {

            }
        });

        multiCourseSelectAdapter.setItemClickListener(new MultiCourseSelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // Same for the course grid: the tap only records the index for the confirm
                // handler.
                currentCoursePosition = position;
            }

            @Override
            public void onItemLongClick(int position, View itemView) {

            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        Log.e("tag", "知乎评论 onShow");
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "知乎评论 onDismiss");
        if (callback != null){
            callback.onDimiss();
        }
    }

    @Override
    protected int getPopupHeight() {
        // 55% of the screen height, truncated; a 1920 px screen gives 1056 px.
        return (int) (ToolsUtils.getScreenHeight(this.getContext()) * .55f);
    }

    public void setCallback(MultiStatusSelectPopup.Callback callback){
        this.callback = callback;
    }

    public interface Callback{
        void onDimiss();
        void onEnsureCLick(int coursePosition,int statusPosition);
    }

    /**
     * One course cell: display name and ID.
     */
    public static class CourseData{
        private String courseName;
        private String courseID;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }
    }

    /**
     * One status cell: display name and ID.
     */
    public static class StatusData {
        private String statusName;
        private String statusID;

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public String getStatusID() {
            return statusID;
        }

        public void setStatusID(String statusID) {
            this.statusID = statusID;
        }
    }
}
