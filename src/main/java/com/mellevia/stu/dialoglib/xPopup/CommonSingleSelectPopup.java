/*
 * Shows a bottom sheet with a single-choice list of CommonBean items and a confirm button. The
 * adapter owns the live selection. It starts at the position passed in, and the confirm handler
 * reads it back with getCurrentPosition at tap time, hands it to onEnsureCLick and closes. The
 * close icon dismisses without confirming. Either way onDismiss reports onDimiss, so a confirmed
 * choice reaches the caller before the dismiss notice.
 */
package com.mellevia.stu.dialoglib.xPopup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mellevia.stu.dialoglib.R;
import com.mellevia.stu.dialoglib.ToolsUtils;
import com.mellevia.stu.dialoglib.xPopup.adapter.ComSingleSelectAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.List;

public class CommonSingleSelectPopup extends BottomPopupView {

    VerticalRecyclerView recyclerView;
    private Context mContext;
    private List<CommonBean> data;
    private Callback callback;
    /**
     * Only the starting selection; later changes live in the adapter, not here.
     */
    private int currentPosition;
    /**
     * Kept as a field so the confirm listener can ask the adapter for its current position.
     */
    private ComSingleSelectAdapter adapter;

    public CommonSingleSelectPopup(@NonNull Context context, List<CommonBean> data, int currentPosition, Callback callback) {
        super(context);
        this.mContext = context;
        this.data = data;
        this.callback = callback;
        this.currentPosition = currentPosition;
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
        adapter = new ComSingleSelectAdapter(mContext, data,currentPosition);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    // Read at click time, so the reported position is the user's last pick rather
                    // than the constructor value.
                    callback.onEnsureCLick(adapter.getCurrentPosition());
                }
                // Closes even when no callback is set.
                dismiss();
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
        // 75% of the screen height, truncated; a 1920 px screen gives 1440 px.
        return (int) (ToolsUtils.getScreenHeight(this.getContext()) * .75f);
    }

    public void setCallback(CommonSingleSelectPopup.Callback callback){
        this.callback = callback;
    }

    public interface Callback{
        void onDimiss();
        void onEnsureCLick(int position);
    }

    /**
     * One selectable entry: display name, ID and an image source string.
     */
    public static class CommonBean{
        private String name;
        private String id;
        private String imgSrc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}
