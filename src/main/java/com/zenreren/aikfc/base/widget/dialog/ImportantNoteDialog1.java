/*
 * Builds a notice dialog with one message and one confirm button, which the user cannot close with
 * back or an outside tap. The Builder stores the message, button text and listener through chained
 * setters, and substitutes defaults for null texts. create() inflates the layout, fills it, styles
 * the window and forwards the button tap to the listener as BUTTON_POSITIVE. Closing the dialog is
 * left to that listener.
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
 * 使用对话框之前的提醒，点击掉无法取消
 *
 * 使用方式
 * ImportantNoteDialog1 mINDialog = new ImportantNoteDialog1.Builder(mContext)
 *         .setMessage("在提取题目过程中\n请保持登录状态\n平台在初始化的同时\n将进行题目的提取")
 *         .setEnsureButton("我们知道了", new DialogInterface.OnClickListener() {
 *             @Override
 *             public void onClick(DialogInterface dialog, int which) {
 *                 dialog.cancel();
 *                 mHandler.sendEmptyMessage(0x41)
 *             }
 *         })
 *         .create();
 * mINDialog.show();
 *
 * 提示信息请手动换行
 *
 */
public class ImportantNoteDialog1 extends Dialog {
    public ImportantNoteDialog1(Context context) {
        super(context);
    }

    // 建造者
    public static class Builder {
        // 上下文对象
        private Context context;
        private String message;
        private String sbtnEnsureText;
        private TextView mTvMessage;
        private ScaleButton mSBtnEnsure;
        /**
         * Called on each tap of the confirm button with no null check, so setEnsureButton must
         * supply it before the button is tapped.
         */
        private DialogInterface.OnClickListener sbtnEnsureListener;

        public Builder(Context context) {
            this.context = context;
        }

        // 设置提示信息
        public Builder setMessage(String message) {
            if (message == null)
                this.message = "您没有填写提示信息哦";
            else
                this.message = message;
            return this;
        }

        // 设置EnsureButton text
        public Builder setEnsureButton(String text, DialogInterface.OnClickListener listener) {
            if (text == null)
                this.sbtnEnsureText = "确定";
            else
                this.sbtnEnsureText = text;
            this.sbtnEnsureListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog, and the builder's view fields then refer to its views.
         */
        public ImportantNoteDialog1 create() {
            // 创建一个dialog对象
            final ImportantNoteDialog1 dialog = new ImportantNoteDialog1(context);
            // 获取布局
            View layout = LayoutInflater.from(context).inflate(R.layout.bk_dialog_important_note_1, null);
            // 添加布局：删除dialog标题，填充设计界面，设置宽高
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(
                    layout,
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            mTvMessage = (TextView) layout.findViewById(R.id.tv_dialogMessage);
            mSBtnEnsure = (ScaleButton) layout.findViewById(R.id.sbtn_ensure);

            mTvMessage.setText(message);
            mSBtnEnsure.setText(sbtnEnsureText);

            // 修改dialog属性
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.MyDialogScale); // 动画
            window.setBackgroundDrawable(new ColorDrawable(0)); // 原生Dialog背景设置为透明

            // The tap itself does not close the dialog. The caller's listener has to cancel or
            // dismiss it.
            mSBtnEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbtnEnsureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });

            // Outside taps are off and back is consumed below, so only code, usually the confirm
            // listener, can close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes back, so the default cancel is skipped. Any other
                    // key returns false and is handled normally.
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
