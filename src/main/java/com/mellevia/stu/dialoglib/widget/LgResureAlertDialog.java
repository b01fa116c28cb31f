/*
 * Builds a two-button confirmation dialog whose title, message, button labels and theme come from
 * string and style resource ids passed to the nested Builder. The Builder only collects values,
 * and build() picks a constructor by whether a style was set. The constructor copies each value
 * into the dialog's own fields, and onCreate later uses them to fill the views. Either button
 * dismisses the dialog and then tells the OnCloseListener which one was pressed.
 */
package com.mellevia.stu.dialoglib.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.R;

/**
 * 通用弹框类
 */
public class LgResureAlertDialog extends AlertDialog implements View.OnClickListener {
    private Context mContext;

    protected TextView tv_title;//标题
    protected TextView tv_content;//信息
    protected TextView tv_cancel;//取消键
    protected TextView tv_sure;//确定键
    /**
     * Resource ids use -1 to mean not set, and initView checks for that value before it resolves
     * any of them.
     */
    private int resContent = -1;
    private int resTitle = -1;
    private int resCancel = -1;
    private int resSure = -1;
    private boolean isOutSideClickable;//外侧是否可以点击
    private OnCloseListener listener;

    public LgResureAlertDialog(Builder builder) {
        // With no style from the Builder the dialog uses R.style.dialog_NoBgColorStyle; build()
        // calls the other constructor when a style id was given.
        super(builder.context, R.style.dialog_NoBgColorStyle);
        mContext = builder.context;
        resTitle = builder.resTitle;
        resContent = builder.resContent;
        resCancel = builder.resCancel;
        resSure = builder.resSure;
        isOutSideClickable = builder.isOutSideClickable;
        listener = builder.listener;
    }

    public LgResureAlertDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        mContext = builder.context;
        resTitle = builder.resTitle;
        resContent = builder.resContent;
        resCancel = builder.resCancel;
        resSure = builder.resSure;
        isOutSideClickable = builder.isOutSideClickable;
        listener = builder.listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fsbl_public_dialog);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_dialog_title);
        tv_content = findViewById(R.id.tv_dialog_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // An unset title or message is cleared to empty text, while an unset button label keeps
        // the text the layout gives it.
        tv_content.setText(resContent != -1 ? mContext.getText(resContent) : null);
        tv_title.setText(resTitle != -1 ? mContext.getText(resTitle) : null);
        if (resCancel != -1) {
            tv_cancel.setText(resCancel);
        }
        if (resSure != -1) {
            tv_sure.setText(resSure);
        }
        setCanceledOnTouchOutside(isOutSideClickable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            // The dialog is dismissed before the listener runs; the second argument is false for
            // the cancel button and true for the confirm button.
            this.dismiss();
            listener.onCloseClick(this, false);
        } else if (id == R.id.tv_sure) {
            this.dismiss();
            listener.onCloseClick(this, true);
        }
    }

    /**
     * Collects the dialog settings, with each setter returning this for chaining. Outside touches
     * close the dialog unless setOutSideClickable(false) is called.
     */
    public static final class Builder {
        private Context context;
        private int resTitle = -1;//标题
        private int resContent = -1;//信息
        private int resCancel = -1;//取消键
        private int resSure = -1;//确定键
        private boolean isOutSideClickable = true;//外侧是否可以点击
        private OnCloseListener listener;
        private int resTyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOutSideClickable(boolean clickable) {
            isOutSideClickable = clickable;
            return this;
        }

        public Builder setTitle(int resTitle) {
            this.resTitle = resTitle;
            return this;
        }

        public Builder setContentMsg(int resContent) {
            this.resContent = resContent;
            return this;
        }

        public Builder setCancel(int resCancel) {
            this.resCancel = resCancel;
            return this;
        }


        public Builder setSure(int resSure) {
            this.resSure = resSure;
            return this;
        }

        public Builder setResTyle(int resTyle) {
            this.resTyle = resTyle;
            return this;
        }

        public Builder setOnCloseClickListener(OnCloseListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A style id other than -1 selects the themed constructor, so setResTyle(R.style.x) yields
         * new LgResureAlertDialog(this, R.style.x); otherwise the default style applies.
         */
        public LgResureAlertDialog build() {
            if (resTyle != -1) {
                return new LgResureAlertDialog(this, resTyle);
            } else {
                return new LgResureAlertDialog(this);
            }
        }
    }

    /**
     * Receives the dialog that closed and isSure, which is true only when the confirm button was
     * clicked.
     */
    public interface OnCloseListener {
        void onCloseClick(AlertDialog dialog, boolean isSure);
    }
}
