/*
 * Builds a modal membership prompt. The Builder collects a feature name, the button text, two
 * click listeners and whether the close button shows. create() inflates the layout, fills in the
 * views and wires taps to the stored listeners. Setters must run before create(), because the
 * values are read only there. The Builder keeps the last dialog it built so that dissmissVipDialog
 * can close it, while the back key and outside touches cannot.
 */
package com.zenreren.aikfc.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreren.aikfc.base.R;
import com.zenreren.aikfc.base.widget.ScaleButton;

public class VipDialog extends Dialog {
    public VipDialog(Context context) {
        super(context);
    }

    public VipDialog(Context context, int theme) {
        super(context, theme);
    }

    protected VipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builder state is copied into views only inside create(), so setter calls made afterwards do
     * not change a dialog already built.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener sbtnCloseListener;
        private DialogInterface.OnClickListener sbtnGoVipListener;
        private String sbtnGoVipText;

        private String message;



        private boolean isCloseShowOrHide;


        private ScaleButton mSBtnClose;
        private ScaleButton mSBtnGoVip;
        private TextView mTvMessage;

        /**
         * Holds the most recent dialog from create(); each create() call replaces it, and
         * dissmissVipDialog acts only on that one.
         */
        private VipDialog dialog=null;

        public Builder(Context ctx) {
            this.context = ctx;
        }



        /**
         * A null argument falls back to a fixed default, and the value is placed inside the
         * sentence on tv_message; for example, "scan" yields "若需使用“scan”功能，请开通VIP会员".
         */
        public Builder setMessage(String message){
            if (message == null) {
                this.message = "XXX";
            } else {
                this.message = message;
            }
            return this;
        }

        /**
         * true shows sbtn_closeVip; false, the default, hides it with GONE so it takes no space.
         */
        public Builder setCloseShowOrHide(boolean isChecked){
            this.isCloseShowOrHide=isChecked;
            return this;
        }

        public Builder setCloseButton(DialogInterface.OnClickListener listener) {
            this.sbtnCloseListener = listener;
            return this;
        }

        /**
         * A null text falls back to "开通会员"; the listener receives BUTTON1 when sbtn_goVip is
         * tapped.
         */
        public Builder setGoVipButton(String text, DialogInterface.OnClickListener listener) {
            if (text == null) {
                this.sbtnGoVipText = "开通会员";
            } else {
                this.sbtnGoVipText = text;
            }
            this.sbtnGoVipListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on every call; requestWindowFeature must come before setContentView,
         * or Android throws.
         */
        public VipDialog create() {
            dialog = new VipDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.bk_layout_vip_dialog,null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));



            mTvMessage = layout.findViewById(R.id.tv_message);
            mTvMessage.setText("若需使用“" +message+"”功能，请开通VIP会员");

            mSBtnGoVip = layout.findViewById(R.id.sbtn_goVip);
            mSBtnGoVip.setText(sbtnGoVipText);
            mSBtnClose = layout.findViewById(R.id.sbtn_closeVip);
            if (isCloseShowOrHide){
                mSBtnClose.setVisibility(View.VISIBLE);
            }else{
                mSBtnClose.setVisibility(View.GONE);
            }
            // Uses the MyDialogScale animation and a fully transparent background, so only the
            // layout's own shape is visible.
            Window window = dialog.getWindow();
            //设置窗口动画
            window.setWindowAnimations(R.style.MyDialogScale);

            //设置背景色透明,去掉背景色
            window.setBackgroundDrawable(new ColorDrawable(0));

            // Only forwards the tap with the dialog and BUTTON2; nothing here dismisses it, so the
            // listener must.
            mSBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbtnCloseListener.onClick(dialog,DialogInterface.BUTTON2);
                }
            });

            mSBtnGoVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sbtnGoVipListener.onClick(dialog,DialogInterface.BUTTON1);
                }
            });


            // Together with the key listener below, this leaves the listeners and
            // dissmissVipDialog as the only ways to close the dialog.
            dialog.setCanceledOnTouchOutside(false);
            // 拦截返回键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // true consumes the back key so the dialog stays open; any other key returns
                    // false and gets default handling.
                    return (i == KeyEvent.KEYCODE_BACK);
                }
            });
            return dialog;
        }

        /**
         * Does nothing until create() has run.
         */
        public void dissmissVipDialog(){
            if (dialog!=null){
                dialog.dismiss();
            }
        }
    }
}
