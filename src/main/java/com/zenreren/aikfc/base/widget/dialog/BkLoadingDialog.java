/*
 * Shows a centered, full-width loading dialog with an image and a text, and later hides the image,
 * shows a final message and closes itself half a second after that. The constructors only store
 * settings. The layout, cancel flags, window size and text are applied in onCreate, which Android
 * runs on the first show(). dissmissDialog uses the views found in onCreate, so it works only
 * after the dialog has been shown.
 */
package com.zenreren.aikfc.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;

/**
 * 页面调用
 * 1.创建构造方法
 * 2.cancelable；Dialog是否可取消（含back键）；false表示无法取消
 * 3.backCancelable；点击外面是否取消；false表示无法取消
 * 4.show()；显示Dialog
 * 5.dissmissDialog(String msg)；结束加载框并显示提示内容
 *
 */
public class BkLoadingDialog extends Dialog {
    private Context context;
    private boolean isCancelable;
    private boolean isBackCancelable;
    private ImageView mIvLoading;
    private TextView mTvLoading;
    /**
     * Text set on the text view in onCreate. The three-argument constructor leaves it null.
     */
    private String txtLoading;

    public BkLoadingDialog(Context context, boolean cancelable, boolean backCancelable) {
        super(context, R.style.MyBottomDialog);
        this.context = context;
        this.isCancelable = cancelable;
        this.isBackCancelable = backCancelable;
        this.txtLoading = txtLoading;
    }

    public BkLoadingDialog(Context context, boolean cancelable, boolean backCancelable, String txtLoading) {
        super(context, R.style.MyBottomDialog);
        this.context = context;
        this.isCancelable = cancelable;
        this.isBackCancelable = backCancelable;
        this.txtLoading = txtLoading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 指定Dialog布局
        View view = View.inflate(context, R.layout.bk_dialog_loading, null);
        setContentView(view);
        // 点击其他区域是否取消Dialog显示
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // 获取窗口对象以及属性
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnim); // 动画
        window.setGravity(Gravity.CENTER);                    // 位置
        WindowManager.LayoutParams params = window.getAttributes();
        // Width MATCH_PARENT stretches the window across the screen, and height follows the
        // content. setAttributes is what applies the changed params to the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        mIvLoading = (ImageView) findViewById(R.id.iv_loading);
        mTvLoading = (TextView) findViewById(R.id.tv_loading);
        mTvLoading.setText(txtLoading);
    }

    /**
     * Must run on a thread with a Looper, because new Handler() binds to the calling thread's
     * Looper. The image is hidden at once, and the dismiss runs 500 ms later so the message can
     * still be read.
     */
    public void dissmissDialog(String errmsg) {
        mIvLoading.setVisibility(View.GONE);
        mTvLoading.setText(errmsg);
        //延迟关闭dialog
        Handler handler  = new Handler();
        //指定延迟后执行的Runnable（关闭当前Dialog）
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BkLoadingDialog.this.dismiss();
            }
        };
        //指定0.5s后执行
        handler.postDelayed(runnable, 500);
    }
}
