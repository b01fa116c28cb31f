/*
 * Shows a loading dialog with a spinning icon and an optional message, set up through the nested
 * Builder and built lazily by the first show(). That first call creates the AlertDialog, strips
 * its background, inflates the layout and binds the views; later calls only show the existing
 * dialog again. Each show that goes through restarts the rotation on the icon. When the dialog is
 * cancelable, a touch on the root outside the panel dismisses it, and the Back key notifies the
 * registered OnDismissCallBack.
 */
package com.mellevia.stu.dialoglib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

/**
 * @description： 加载等待弹出的Dialog
 */
public class LoadDialog implements DialogInterface.OnDismissListener, View.OnTouchListener {

    /**
     * Holds the Builder itself rather than copies of its values, so setMsg can change the message
     * before the dialog exists.
     */
    private Builder mBuilder;
    private Rect mRect;
    private AlertDialog mDialog;
    private View mDialogLayout;
    private ImageView mIv;
    private TextView mTv;
    private Animation mAnimation;
    private OnDismissCallBack callBack;


    private LoadDialog(Builder builder) {
        mBuilder = builder;
        mRect = new Rect();
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mBuilder.context)
                    .setCancelable(mBuilder.cancelable)
                    .create();
            // Returning false lets the dialog still handle Back itself, so the callback only
            // observes the key and does not stop a cancelable dialog from closing.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (callBack != null) {
                            callBack.onDimiss();
                        }
                    }
                    return false;
                }
            });
            // The default (false) removes both the dim behind the window and its background; true
            // keeps the dim and only makes the background transparent.
            if (!mBuilder.isClearBackground) {
                // 去阴影和背景色
                Window mWindow = mDialog.getWindow();
                mWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.dimAmount = 0f;
                mWindow.setAttributes(params);
            } else {
                // 去背景色
                Window mWindow = mDialog.getWindow();
                mWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            }
            // 动画
            mAnimation = getAnimation();

            View mLayout = LayoutInflater.from(mBuilder.context).inflate(R.layout.dialog_all_dialog_load, null);
            initView(mLayout);

            // For a finishing Activity nothing is shown, but the dialog stays built, so a later
            // call goes to the else branch.
            if (isFinish(mBuilder.context)) {
                return;
            }
            mDialog.show();
            // The layout is set after show(), once the dialog has installed its own content during
            // creation, so the custom layout is the one that remains.
            mDialog.setContentView(mLayout);
        } else {
            if (isFinish(mBuilder.context)) {
                return;
            }
            mDialog.show();
        }
        // 动画开始转动
        mIv.startAnimation(mAnimation);
    }

    /**
     * 返回
     */
    public void setCallBack(OnDismissCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnDismissCallBack {
        void onDimiss();
    }

    private void initView(View view) {
        mDialogLayout = view.findViewById(R.id.dialogLayout);
        mIv = view.findViewById(R.id.iv);
        mTv = view.findViewById(R.id.tv);
        if (!TextUtils.isEmpty(mBuilder.msg)) {
            mTv.setText(mBuilder.msg);
        }
        if (mBuilder.cancelable) {
            view.setOnTouchListener(this);
        }
    }

    /**
     * Turns the icon from 1800 to 0 degrees about its centre over 3000 ms at a constant rate,
     * repeating forever: five turns every three seconds.
     */
    private Animation getAnimation() {
        RotateAnimation mAnimation = new RotateAnimation(360 * 5, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setFillAfter(true);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(3 * 1000);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        return mAnimation;
    }

    private boolean isFinish(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /**
     * The text is stored in the Builder so that a dialog not yet built picks it up in initView,
     * and it is applied at once if the text view already exists.
     */
    public void setMsg(CharSequence msg) {
        mBuilder.msg = msg;
        if (mTv != null) {
            mTv.setText(msg);
        }
    }

    /**
     * Needs mIv, which exists only after the first show() has inflated the layout.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        mIv.clearAnimation();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Event coordinates are relative to the touched root, so the root's window position is added
     * before testing against the panel's visible rectangle. For example, a root at (0, 0) and a
     * touch at (10, 10) against a panel at (100, 300, 500, 600) falls outside and dismisses.
     * Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mDialogLayout.getGlobalVisibleRect(mRect);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        if (!mRect.contains((int) event.getX() + location[0], (int) event.getY() + location[1])) {
            dismiss();
        }
        return false;
    }

    /**
     * By default the dialog is cancelable, and both the dim and the background are removed.
     */
    public static class Builder {

        private Context context;
        private CharSequence msg;
        private boolean cancelable = true;
        private boolean isClearBackground = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 为 true 时只去背景颜色并保留阴影，否则阴影和背景颜色都去掉
         */
        public Builder setClearBackground(boolean clear) {
            this.isClearBackground = clear;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadDialog build() {
            return new LoadDialog(this);
        }
    }
}
