/*
 * Builds a pause dialog with a title, a message and one continue button, which the user cannot
 * close with back or an outside tap. The Builder collects the texts and the listener, with
 * defaults for null texts. create() inflates and fills the layout and forwards the button tap to
 * the listener. getmSBtnContinue exposes the button of the last created dialog, so callers can
 * change it after create().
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
import android.widget.TextView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.widget.ScaleButton;

/**
 * 使用方式
 * Builder mBuilderPause = new PauseDialog.Builder(mContext)
         .setTitle("放弃训练吗？")
         .setMessage("点击退出按钮退出后，本次训练结果不会保存，请谨慎操作。")
         .setContinueButton("继续", new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
         dialog.cancel();
         }
         });
 mBuilderPause.create().show();
 *
 */
public class PauseDialog extends Dialog {

    public PauseDialog(Context context) {
        super(context);
    }

    public PauseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PauseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // 建造者
    public static class Builder {
        // 上下文对象
        private Context context;
        private String title;
        private String message;
        private String sbtnText;
        private TextView mTvTitle;
        private TextView mTvMessage;
        private ScaleButton mSBtnContinue;
        /**
         * Called on each tap of the continue button with no null check, so setContinueButton must
         * supply it before the button is tapped.
         */
        private DialogInterface.OnClickListener sbtnListener;

        public Builder(Context context) {
            this.context = context;
        }

        // 设置Title
        public Builder setTitle(String title) {
            if (title == null)
                this.title = "提醒";
            else
                this.title = title;
            return this;
        }

        // 设置提示信息
        public Builder setMessage(String message) {
            if (message == null)
                this.message = "您没有填写提示信息哦";
            else
                this.message = message;
            return this;
        }

        // 设置ContinueButton text
        public Builder setContinueButton(String text, DialogInterface.OnClickListener listener) {
            if (text == null)
                this.sbtnText = "继续";
            else
                this.sbtnText = text;
            this.sbtnListener = listener;
            return this;
        }

        // 返回继续按钮
        public ScaleButton getmSBtnContinue() {
            return mSBtnContinue;
        }

        /**
         * Each call makes a new dialog and replaces the builder's view references with that
         * dialog's views.
         */
        public PauseDialog create() {
            // 创建一个dialog对象
            final PauseDialog dialog = new PauseDialog(context);
            // 获取布局
            View layout = LayoutInflater.from(context).inflate(R.layout.bk_layout_pause_dialog, null);
            // 添加布局：删除dialog标题，填充设计界面，设置宽高
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(
                    layout,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
            mTvMessage = (TextView) layout.findViewById(R.id.tv_message);
            mSBtnContinue = (ScaleButton) layout.findViewById(R.id.sbtn_continue);

            mTvTitle.setText(title);
            mTvMessage.setText(message);
            mSBtnContinue.setText(sbtnText);

            // 修改dialog属性
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.MyDialogScale); // 动画
            window.setBackgroundDrawable(new ColorDrawable(0)); // 原生Dialog背景设置为透明

            mSBtnContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The continue button reports BUTTON_NEGATIVE, and the tap closes nothing
                    // unless the listener does, as in the example that calls cancel().
                    sbtnListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });

            // Outside taps are off and back is consumed below, so only code can close this dialog.
            dialog.setCanceledOnTouchOutside(false);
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
    }
}
