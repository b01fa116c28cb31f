/*
 * Builds a progress dialog that holds a progress bar and a text view, with no buttons or
 * listeners. create() inflates the layout and keeps the two views in the builder. Callers then
 * update progress through getmPb() and getTv() on that same builder. The back key is consumed,
 * while a tap outside the window cancels the dialog.
 */
package com.zenreren.aikfc.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;

/**
 * 同步提示
 * 使用方式
 * mSyncBuilder = new SyncDialog.Builder(mContext);
 * mSyncDialog = mSyncBuilder.create();
 * mSyncDialog.show();
 * 调用时通过getmPb()和getTv()更新进度
 */
public class SyncDialog extends Dialog {
    public SyncDialog(Context context) {
        super(context);
    }

    public SyncDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SyncDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // 建造者
    public static class Builder {
        // 上下文对象
        private Context context;
        //进度条
        private ProgressBar mPb;
        //进度
        private TextView tv;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog, and the getters then return that dialog's views.
         */
        public SyncDialog create() {
            // 创建一个dialog对象
            final SyncDialog dialog = new SyncDialog(context);
            // 获取布局
            View layout = LayoutInflater.from(context).inflate(R.layout.bk_dialog_sync, null);
            // 添加布局：删除dialog标题，填充设计界面，设置宽高
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(
                    layout,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );

            // These are the references the getters return, so both stay null until create() runs.
            mPb = (ProgressBar) layout.findViewById(R.id.pb);
            tv = (TextView) layout.findViewById(R.id.tv_pbgress);

            // 修改dialog属性
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.MyDialogScale); // 动画
            window.setBackgroundDrawable(new ColorDrawable(0)); // 原生Dialog背景设置为透明

            // Outside taps cancel the dialog while back is consumed below, so a tap outside is the
            // user's only way to close it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            return dialog;
        }

        public ProgressBar getmPb() {
            return mPb;
        }

        /**
         * Replaces only the builder's reference. The progress bar inside the dialog is untouched.
         */
        public void setmPb(ProgressBar mPb) {
            this.mPb = mPb;
        }

        public TextView getTv() {
            return tv;
        }

        /**
         * Replaces only the builder's reference. The text view shown in the dialog stays the one
         * found in create().
         */
        public void setTv(TextView tv) {
            this.tv = tv;
        }
    }
}
