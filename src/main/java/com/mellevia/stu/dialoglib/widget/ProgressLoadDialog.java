/*
 * Extends ProgressDialog with its own layout. The layout starts as an indeterminate spinner,
 * switches to a PrintProgressView once progress arrives, and ends with a done icon and a success
 * message. onCreate inflates the layout and binds the views, so setMsg must be called before the
 * first show and setCurrent only after it. The first positive setCurrent hides the spinner and
 * scales the bar in, and isAnimateEnd holds back bar updates until that animation finishes.
 * Dismissing restores the spinner and hides the bar, and Back notifies IDismissCallBack before
 * dismissing.
 */
package com.mellevia.stu.dialoglib.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellevia.stu.dialoglib.R;

/**
 * @desc 对ProgressDialog的封装
 */

public class ProgressLoadDialog extends ProgressDialog implements
        DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

    private ProgressBar progressBar;
    private PrintProgressView printProgressView;
    private TextView tv_loading;
    private boolean isShowPrint;//是否显示实时的进度条
    private ImageView iv_load_done;
    /**
     * Set when the reveal in setVisibleSlowly ends and cleared in onDismiss; progress values that
     * arrive while it is false are not passed to the bar.
     */
    private boolean isAnimateEnd;//是否动画结束
    private IDismissCallBack callBack;
    /**
     * Read once in initView; a null or empty value falls back to the default export text.
     */
    private String msg;


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ProgressLoadDialog(final Context context) {
        super(context);
    }

    public ProgressLoadDialog(final Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        this.setContentView(R.layout.dialog_progress_load_layout);
        progressBar = (ProgressBar) findViewById(R.id.pb_load);
        printProgressView = (PrintProgressView) findViewById(R.id.progressView);
        tv_loading = (TextView) findViewById(R.id.tv_load_dialog);
        tv_loading.setText(TextUtils.isEmpty(msg) ? "正在导出..." : msg);
        iv_load_done = (ImageView) findViewById(R.id.iv_done);
        progressBar.setVisibility(View.VISIBLE);
        printProgressView.setVisibility(View.GONE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        this.setOnKeyListener(this);
        this.setOnDismissListener(this);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * 需在对话框显示后调用，此前控件尚未初始化
     *
     * @param current 当前进度百分比
     */
    public void setCurrent(int current) {
        // Only the first positive value finds the spinner visible, so the switch to the bar
        // happens once per show. Because isAnimateEnd is still false on that call, its value does
        // not reach the bar. For example, setCurrent(5) reveals the bar, and setCurrent(6) after
        // the 100 ms animation draws 6.
        if (current > 0 && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
            setVisibleSlowly(printProgressView);
        }
        if (isAnimateEnd && printProgressView != null && printProgressView.getVisibility() == View.VISIBLE) {
            printProgressView.notify(current);
        }

        // At exactly 100 the bar is replaced by the done icon and success text, whether or not the
        // reveal animation has ended.
        if (current == 100) {
            printProgressView.setVisibility(View.GONE);
            iv_load_done.setVisibility(View.VISIBLE);
            tv_loading.setText("导出成功");
        }
    }

    @Override
    public void onDismiss(final DialogInterface arg0) {
        // Puts the spinner back and hides the bar, so a later show of this dialog starts with the
        // spinner and reveals the bar again on the first positive progress.
        isAnimateEnd = false;
        progressBar.setVisibility(View.VISIBLE);
        printProgressView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode,
                         final KeyEvent event) {
        // Back reports to the callback first and then dismisses, which also runs onDismiss;
        // returning false still lets the dialog process the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callBack != null) {
                callBack.onDimiss();
            }
            dismiss();
        }
        return false;
    }

    /**
     * 是否显示百分比进度
     */
    public void setShowPrint(boolean showPrint) {
        isShowPrint = showPrint;
    }

    /**
     * 返回
     */
    public void setCallBack(IDismissCallBack callBack) {
        this.callBack = callBack;
    }

    public interface IDismissCallBack {
        void onDimiss();
    }

    /**
     * Does nothing for null or an already visible view. Otherwise it makes the view visible, grows
     * it from zero scale while fading it in over 100 ms, and then sets isAnimateEnd.
     */
    public void setVisibleSlowly(final View view) {
        if (view == null)
            return;
        if (view.getVisibility() == View.VISIBLE)
            return;
        view.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0f, 1.0f}).setDuration(100);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0f, 1.0f}).setDuration(100);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f}).setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimateEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }


    /**
     * Reverse of setVisibleSlowly over 300 ms: shrinks and fades a visible view, which stays in
     * the layout during the animation and becomes GONE only at the end. Unlike the reveal, it
     * leaves isAnimateEnd unchanged.
     */
    public void setGoneSlowly(final View view) {
        if (view == null)
            return;
        if (view.getVisibility() != View.VISIBLE)
            return;

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0f}).setDuration(300);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.0f}).setDuration(300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0f, 0.0f}).setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

}
