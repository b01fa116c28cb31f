/*
 * Builds a reminder dialog with no system title, showing a title, a message and two buttons from a
 * fixed layout. It is configured through a chained Builder whose setters can be called in any
 * order before create. Each button passes the built dialog and a BUTTON_NEGATIVE or
 * BUTTON_POSITIVE code to the listener set for it, and the buttons do not close the dialog
 * themselves. The back key and outside touches do not close it either, and create does not show
 * it.
 */
package com.zenreren.znbkxx.homework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreren.znbkk.base.widget.ScaleButton;
import com.zenreren.znbkxx.homework.R;

public class ZipLeadingOutRemindDialog extends Dialog {

    public ZipLeadingOutRemindDialog(Context context) {
        super(context);
    }

    public ZipLeadingOutRemindDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ZipLeadingOutRemindDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Each setter swaps a null argument for a fixed default. A setter that is never called leaves
     * its field null or 0, and create applies that value as it is.
     */
    public static class Builder {

        private Context context;
        private String title;
        private int titleColor;
        private String message;
        private String sbtnNoRemindText;
        private String sbtnSureText;
        private OnClickListener sbtnNoRemindListener;
        private OnClickListener sbtnSureListener;
        /**
         * Reassigned on every create, so after two builds they point at the second dialog's views.
         */
        private TextView mTvTitle;
        private TextView mTvMessage;
        private ScaleButton mSBtnNoRemindTrain;
        private ScaleButton mSBtnSureTrain;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            if (null == title) {
                this.title = "提醒";
            } else {
                this.title = title;
            }
            return this;
        }

        /**
         * 0 is also the value of Color.TRANSPARENT, so this setter turns 0 into opaque red
         * (0xFFFF0000) and a transparent title cannot be chosen here. If the setter is never
         * called, titleColor stays 0 and the title is drawn transparent.
         */
        public Builder setTitleColor(int color) {
            if (0 == color) {
                this.titleColor = Color.parseColor("#ff0000");
            } else {
                this.titleColor = color;
            }
            return this;
        }

        public Builder setMessage(String message) {
            if (null == message) {
                this.message = "您没有填写提示信息哦";
            } else {
                this.message = message;
            }
            return this;
        }

        /**
         * A null label falls back to 取消. The listener is stored without a check and is the one
         * that receives BUTTON_NEGATIVE.
         */
        public Builder setNoRemindButton(String removeSingTrainButtonText,
                                         OnClickListener listener) {
            if (null == removeSingTrainButtonText) {
                this.sbtnNoRemindText = "取消";
            } else {
                this.sbtnNoRemindText = removeSingTrainButtonText;
            }
            this.sbtnNoRemindListener = listener;
            return this;
        }

        /**
         * A null label falls back to 确定. This listener receives BUTTON_POSITIVE and is stored as
         * given.
         */
        public Builder setSureButton(String sureSingTrainButtonText,
                                     OnClickListener listener) {
            if (null == sureSingTrainButtonText) {
                this.sbtnSureText = "确定";
            } else {
                this.sbtnSureText = sureSingTrainButtonText;
            }
            this.sbtnSureListener = listener;
            return this;
        }

        public ZipLeadingOutRemindDialog create() {
            // Declared final so the anonymous click listeners below can capture it and hand it to
            // the caller's listeners.
            final ZipLeadingOutRemindDialog dialog = new ZipLeadingOutRemindDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.bk_dialog_zip_leadingout_remind, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvMessage = view.findViewById(R.id.tv_message);
            mSBtnNoRemindTrain = view.findViewById(R.id.sbtn_noRemind);
            mSBtnSureTrain = view.findViewById(R.id.sbtn_sure);

            // Values whose setters were never called arrive here as null, and a TextView shows
            // null text as empty, so that title or message is simply blank.
            mTvTitle.setText(title);
            mTvTitle.setTextColor(titleColor);
            mTvMessage.setText(message);
            mSBtnNoRemindTrain.setText(sbtnNoRemindText);
            mSBtnSureTrain.setText(sbtnSureText);

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.MyDialogScale);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The listener field is read at click time, not when it is wired, so it must be
            // non-null by then. A null listener, or never calling setNoRemindButton, throws
            // NullPointerException when the button is pressed.
            mSBtnNoRemindTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbtnNoRemindListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            mSBtnSureTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the other button: sbtnSureListener must be set through
                    // setSureButton before the button is pressed.
                    sbtnSureListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // Together with the key listener below, this leaves the two buttons as the only way
            // out, so one of the caller's listeners has to dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false);
            // Swallow the back key so the dialog cannot be dismissed by it
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            return dialog;
        }
    }
}
