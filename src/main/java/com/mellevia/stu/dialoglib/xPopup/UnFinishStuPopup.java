/*
 * Shows a bottom sheet of students' homework submission states, titled with the given name, plus a
 * colored submitted/not-submitted tally. onCreate hands the list to the adapter. It then counts
 * entries whose isSubmit is true and builds the tally from that count and the list size. The add
 * button is wired but hidden, and onDismiss reports onDimiss to the caller.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.ToolsUtils;
import com.mellevia.stu.dialoglib.xPopup.adapter.UnFinishStuAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

public class UnFinishStuPopup extends BottomPopupView {

    VerticalRecyclerView recyclerView;
    private Context mContext;
    private List<UnFinishStuPopup.UnFinishStu> data;
    private Callback callback;
    /**
     * Shown in the title; a null value appears as the text "null" through string concatenation.
     */
    private String name;

    public UnFinishStuPopup(@NonNull Context context, List<UnFinishStuPopup.UnFinishStu> data, String name, Callback callback) {
        super(context);
        this.mContext = context;
        this.data = data;
        this.callback = callback;
        this.name = name;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_custom_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (VerticalRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        UnFinishStuAdapter adapter = new UnFinishStuAdapter(mContext, data);
        recyclerView.setAdapter(adapter);
        TextView tv_add = findViewById(R.id.tv_add);
        // Hidden right away, so its listener only matters if the view is made visible again.
        tv_add.setVisibility(View.GONE);
        tv_add.setOnClickListener(new OnClickListener() {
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

        // Requires a non-null list; an empty one gives 0 submitted and 0 pending.
        int totalCount = data.size();
        int sumbitCount = 0;
        // With 5 entries of which 3 are submitted, sumbitCount becomes 3 and the pending count
        // below is 5 - 3 = 2.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSubmit()) {
                sumbitCount++;
            }
        }
        TextView textHeaderTitle = (TextView)findViewById(R.id.tv_title);
        // The title is a homework completion status heading followed by the name in parentheses.
        textHeaderTitle.setText("作业完成状态("+name+")");
        TextView textTip = (TextView)findViewById(R.id.tv_tip);
        // Builds "submitted (N)/not submitted (M)" from five pieces so that only the two numbers
        // are colored: N green, M red, the rest in the view's default color.
        SpannableStringBuilder tip =new SpannableStringBuilder();
        SpannableString grey =new SpannableString("已提交（");
        SpannableString green =new SpannableString(""+sumbitCount);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#009900"));
        // EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text appended right after the
        // number.
        green.setSpan(greenSpan, 0,green.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString grey1 =new SpannableString("）/未提交（");
        SpannableString red =new SpannableString(""+(totalCount - sumbitCount));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        red.setSpan(redSpan, 0,red.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString grey2 =new SpannableString("）");
        tip.append(grey).append(green).append(grey1).append(red).append(grey2);
        textTip.setText(tip);
        // Made visible only after its text has been set.
        findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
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
        // 55% of the screen height, truncated to whole pixels.
        return (int) (ToolsUtils.getScreenHeight(this.getContext()) * .55f);
    }

    public void setCallback(UnFinishStuPopup.Callback callback){
        this.callback = callback;
    }

    public interface Callback{
        void onDimiss();
        void onAddClick();
    }

    /**
     * One entry: a resource name and whether it was submitted; isSubmit drives the tally in the
     * popup.
     */
    public static class UnFinishStu {
        String ResName;
        boolean isSubmit;

        public UnFinishStu(String resName, boolean isSubmit) {
            ResName = resName;
            this.isSubmit = isSubmit;
        }

        public String getResName() {
            return ResName;
        }

        public void setResName(String resName) {
            ResName = resName;
        }

        public boolean isSubmit() {
            return isSubmit;
        }

        public void setSubmit(boolean submit) {
            isSubmit = submit;
        }
    }
}
