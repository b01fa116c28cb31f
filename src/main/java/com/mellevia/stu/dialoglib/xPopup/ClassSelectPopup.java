/*
 * Shows a bottom sheet listing classes in a vertical list and reports the tapped class back to the
 * caller. The adapter receives the class list, the preselected index and this popup as its own
 * callback. A tap therefore flows from the adapter to onItemClick, then to
 * Callback.onClassSelected, and then the popup closes. The close icon only dismisses. Either way
 * the popup ends in onDismiss, which tells the caller through onDimiss.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.ToolsUtils;
import com.mellevia.stu.dialoglib.xPopup.adapter.ClassSelectAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

public class ClassSelectPopup extends BottomPopupView implements ClassSelectAdapter.Callback{

    VerticalRecyclerView recyclerView;
    private Context mContext;
    private List<ClassInfo> data;
    private Callback callback;
    /**
     * Index handed to the adapter as the initially selected row; this popup does not update it
     * when the user taps another class.
     */
    private int currentIndex = 0;

    public ClassSelectPopup(@NonNull Context context,List<ClassInfo> data,int currentIndex,Callback callback) {
        super(context);
        this.mContext = context;
        this.data = data;
        this.callback = callback;
        this.currentIndex = currentIndex;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_custom_bottom_popup_class_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (VerticalRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Passing this as the adapter callback is what routes item taps into onItemClick below.
        ClassSelectAdapter adapter = new ClassSelectAdapter(getContext(), data,currentIndex,this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaaa","点击了关闭");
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
        // Height is 65% of the screen height, truncated to an int; a 2000 px screen gives 1300 px.
        return (int) (ToolsUtils.getScreenHeight(this.getContext()) * .65f);
    }

    public void setCallback(ClassSelectPopup.Callback callback){
        this.callback = callback;
    }

    public interface Callback{
        void onDimiss();
        void onClassSelected(String classID,int classIndex);
    }

    @Override
    public void onItemClick(String classID, int classIndex) {
        if (callback != null){
            callback.onClassSelected(classID,classIndex);
            dismiss();
        }
    }

    /**
     * Plain holder for one class row: display name, ID and index.
     */
    public static class ClassInfo{
        private String ClassName;
        private String ClassID;
        private int classIndex;

        public String getClassName() {
            return ClassName;
        }

        public void setClassName(String className) {
            ClassName = className;
        }

        public String getClassID() {
            return ClassID;
        }

        public void setClassID(String classID) {
            ClassID = classID;
        }

        public int getClassIndex() {
            return classIndex;
        }

        public void setClassIndex(int classIndex) {
            this.classIndex = classIndex;
        }
    }
}
