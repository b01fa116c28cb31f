/*
 * Shows a bottom sheet listing new students grouped by class, with an add button and a close icon.
 * The list of NewStuItem groups, each a class name with its StuItem entries, goes straight to the
 * adapter; nothing here reads it again. The add button calls onAddClick but leaves the popup open,
 * so closing is up to the caller or the close icon. Each dismissal ends in onDimiss through
 * onDismiss.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.ToolsUtils;
import com.mellevia.stu.dialoglib.xPopup.adapter.NewStuAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

public class NewStuPopup extends BottomPopupView {

    VerticalRecyclerView recyclerView;
    private Context mContext;
    private List<NewStuPopup.NewStuItem> data;
    private Callback callback;

    public NewStuPopup(@NonNull Context context, List<NewStuPopup.NewStuItem> data, Callback callback) {
        super(context);
        this.mContext = context;
        this.data = data;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        // Shares this layout with the single-select and unfinished-student popups; it provides the
        // recyclerView, tv_add and iv_close views looked up in onCreate.
        return R.layout.dialog_custom_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (VerticalRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        NewStuAdapter adapter = new NewStuAdapter(mContext, data);
        recyclerView.setAdapter(adapter);
        // Unlike the confirm button in the single-select popup, this handler does not dismiss.
        findViewById(R.id.tv_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.onAddClick();
                }
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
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
        // 75% of the screen height, truncated to whole pixels.
        return (int) (ToolsUtils.getScreenHeight(this.getContext()) * .75f);
    }

    public void setCallback(NewStuPopup.Callback callback){
        this.callback = callback;
    }

    public interface Callback{
        void onDimiss();
        void onAddClick();
    }

    /**
     * One group: a class name and the students in it. The fields are package-private and are
     * filled through the constructor or the setters.
     */
    public static class NewStuItem{
        List<NewStuPopup.StuItem> stuItemList;
        String className;

        public NewStuItem(String className,List<NewStuPopup.StuItem> stuItemList){
            this.className = className;
            this.stuItemList = stuItemList;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public List<NewStuPopup.StuItem> getStuItemList() {
            return stuItemList;
        }

        public void setStuItemList(List<NewStuPopup.StuItem> stuItemList) {
            this.stuItemList = stuItemList;
        }
    }

    /**
     * One student: name, ID and an image string.
     */
    public static class StuItem{
        private String stuName;
        private String stuID;
        private String stuImg;

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getStuID() {
            return stuID;
        }

        public void setStuID(String stuID) {
            this.stuID = stuID;
        }

        public String getStuImg() {
            return stuImg;
        }

        public void setStuImg(String stuImg) {
            this.stuImg = stuImg;
        }
    }
}
