/*
 * Builds a two-button reminder dialog. The Builder stores title, title colour, message, button
 * texts and listeners, and create() puts them into a freshly inflated layout. Each button calls
 * its listener with the dialog and a button code, or dismisses the dialog when no listener was
 * given. The back key and outside touches cannot close it.
 */
package com.zenreren.znbkxx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreren.znbkk.base.widget.ScaleButton;
import com.zenreren.znbkxx.R;

public class ZwAnswerModelRemindDialog extends Dialog {

    public ZwAnswerModelRemindDialog(Context context) {
        super(context);
    }

    public ZwAnswerModelRemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ZwAnswerModelRemindDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private Context context;

        /**
         * These fields get a default only when their setter is called with null; if the setter is
         * never called they stay null.
         */
        private String title;          //标题
        private int titleColor;        //标题颜色
        private String message;        //消息

        /**
         * View fields are reassigned on every create() call, so they only refer to the views of
         * the most recently created dialog.
         */
        private ScaleButton mSBtnNoRemindTrain;
        private TextView mTvTitle, mTvMessage;
        private ScaleButton mSBtnSureTrain;

        private String sbtnNoRemindText;                            //取消按钮文本
        private String sbtnSureText;                                //确定按钮文本
        private DialogInterface.OnClickListener sbtnNoRemindListener;         //取消按钮监听
        private DialogInterface.OnClickListener sbtnSureListener;             //确定按钮监听

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            if (null == title)
                this.title = "提醒";
            else
                this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            // Zero is swapped for a fixed colour. If setTitleColor is never called, the field
            // keeps 0 and that value goes to setTextColor unchanged.
            if (0 == color)
                this.titleColor = Color.parseColor("#ff0000");
            else
                this.titleColor = color;
            return this;
        }

        public Builder setMessage(String message) {
            if (null == message)
                this.message = "您没有填写提示信息哦";
            else
                this.message = message;
            return this;
        }

        public Builder setNoRemindButton(String btnText, DialogInterface.OnClickListener l) {
            if (btnText == null)
                this.sbtnNoRemindText = "取消";
            else
                this.sbtnNoRemindText = btnText;
            // A null listener is allowed; the button then just dismisses the dialog.
            this.sbtnNoRemindListener = l;
            return this;
        }

        public Builder setSureButton(String btnText, DialogInterface.OnClickListener l) {
            if (btnText == null)
                this.sbtnSureText = "确定";
            else
                this.sbtnSureText = btnText;
            this.sbtnSureListener = l;
            return this;
        }

        public ZwAnswerModelRemindDialog create() {
            // Each call makes a new dialog, so one Builder can produce several dialogs with the
            // same settings.
            final ZwAnswerModelRemindDialog dialog = new ZwAnswerModelRemindDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.bk_dialog_zw_answer_model_remind, null);
            // Must come before setContentView, since Android rejects window feature requests once
            // content has been set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            // The title id comes from the com.zenreren.aikfc R class, so the layout must contain a
            // view with that id.
            mTvTitle = layout.findViewById(com.zenreren.aikfc.R.id.tv_title);
            // The other ids come from this module's R class.
            mTvMessage = layout.findViewById(R.id.tv_message);
            mSBtnNoRemindTrain = layout.findViewById(R.id.sbtn_noRemind);
            mSBtnSureTrain = layout.findViewById(R.id.sbtn_sure);
            mTvTitle.setText(title);
            mTvTitle.setTextColor(titleColor);
            mTvMessage.setText(message);
            mSBtnNoRemindTrain.setText(sbtnNoRemindText);
            mSBtnSureTrain.setText(sbtnSureText);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.MyDialogScale);
            // The transparent background lets the layout's own shape show without the default
            // dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSBtnNoRemindTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set it receives BUTTON_NEGATIVE and must dismiss the
                    // dialog itself; the dialog is not closed automatically here.
                    if (sbtnNoRemindListener != null)
                        sbtnNoRemindListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    else
                        dialog.dismiss();
                }
            });
            mSBtnSureTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the other button, with BUTTON_POSITIVE.
                    if (sbtnSureListener != null)
                        sbtnSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    else
                        dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            //屏蔽返回键
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returns true for back-key down and up events so they are consumed and the
                    // dialog stays open; other keys return false and get default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
                }
            });
            return dialog;
        }

    }
}
