/*
 * Builds and shows dialogs in two styles: the platform AlertDialog with negative and positive
 * buttons, and a custom layout with title, message, cancel and confirm views sized to the screen
 * width. Each helper shows the dialog itself before returning. The shorter overloads fill in
 * default titles and button labels and forward to the fuller ones.
 */
package com.zenreren.cpbase.authentication.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.cpbase.authentication.R;

/**
 * @Description: Dialog工具
 */
public class DialogUtil {

    /**
     * @param context   上下文
     * @param title     弹框标题
     * @param message   信息内容
     * @param leftText  左边按钮文本内容
     * @param rightText 右边按钮文本内容
     * @param onLeftCl  左边按钮回调事件
     * @param onRightCl 右边按钮回调事件
     * @return
     */
    public static AlertDialog showSysAlertDialog(Context context,
                                                 String title,
                                                 String message,
                                                 String leftText, DialogInterface.OnClickListener onLeftCl,
                                                 String rightText, DialogInterface.OnClickListener onRightCl) {
        // The left label goes on the negative button and the right label on the positive one. A
        // null listener still shows the button, which then only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                //不需要确定逻辑就只传入文字和null即可,指定逻辑则传入Listener
                .setNegativeButton(leftText, onLeftCl)
                .setPositiveButton(rightText, onRightCl);

        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showOutSideNoCancelAlertDialog(Context context,
                                                             String title,
                                                             String message,
                                                             String leftText, DialogInterface.OnClickListener onLeftCl,
                                                             String rightText, DialogInterface.OnClickListener onRightCl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                //不需要确定逻辑就只传入文字和null即可,指定逻辑则传入Listener
                .setNegativeButton(leftText, onLeftCl)
                .setPositiveButton(rightText, onRightCl);

        AlertDialog dialog = builder.create();
        // Both flags are cleared so neither the back key nor a touch outside the dialog can close
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Short form that uses the hint string resource as the title, a cancel button that only closes
     * the dialog, and a confirm button wired to rightCl.
     */
    public static AlertDialog showSysAlertDialog(Context context, String message, DialogInterface.OnClickListener rightCl) {
        return showSysAlertDialog(context, context.getString(R.string.hint),
                message,
                context.getString(R.string.cancel), null,
                context.getString(R.string.sure), rightCl);
    }


    /**
     * 携带取消、确定按钮的弹窗
     *
     * @param context
     * @param title
     * @param message
     * @param cancelText
     * @param sureText
     * @param sureClickListener
     */
    public static void showHintDialog(Context context,
                                      String title,
                                      String message,
                                      String cancelText,
                                      String sureText,
                                      SureClickListener sureClickListener) {
        // Defaults to a visible title and a cancelable dialog.
        showHintDialog(context,
                title,
                message,
                cancelText,
                sureText,
                true, true, sureClickListener);
    }

    /**
     * 携带取消、确定按钮的弹窗
     *
     * @param context           Context
     * @param title             标题
     * @param message           信息
     * @param cancelText        左边取消按钮文字
     * @param sureText          右边按钮文字
     * @param titVis            标题是否显示
     * @param cancelable        点击外或按返回键退出
     * @param sureClickListener 点击确定按钮回调事件
     */
    private static void showHintDialog(Context context,
                                       String title,
                                       String message,
                                       String cancelText,
                                       String sureText,
                                       boolean titVis,
                                       boolean cancelable,
                                       SureClickListener sureClickListener) {
        View inflate = View.inflate(context, R.layout.authentication_dialog_hint_cancel_sure, null);
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(inflate)
                .create();
        // Background and size are applied after show, on the window obtained from the dialog. The
        // width is the screen width minus the cpauthen_dp_88 dimension, e.g. 1080 px minus 264 px
        // gives 816 px, and the height wraps the content.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.cpauthen_dp_88);
            window.setLayout(widthPixels - dimensionPixelSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Cancelable dialogs keep the default behaviour; only cancelable false blocks the back key
        // and outside touches.
        if (!cancelable) {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
        }
        TextView mTvTitle = inflate.findViewById(R.id.tv_title);
        // With titVis false, the title view is set to GONE and takes no space, rather than being
        // left empty.
        if (titVis) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        TextView mTvMsg = inflate.findViewById(R.id.tv_message);
        mTvMsg.setText(message);
        View mViewLine = inflate.findViewById(R.id.view_line);
        // The divider and cancel button are forced visible here; the single-button overload below
        // never touches them.
        mViewLine.setVisibility(View.VISIBLE);
        TextView mTvCancel = inflate.findViewById(R.id.tv_cancel);
        mTvCancel.setVisibility(View.VISIBLE);
        mTvCancel.setText(cancelText);
        // Cancel only dismisses; sureClickListener is not called.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView mTvSure = inflate.findViewById(R.id.tv_sure);
        mTvSure.setText(sureText);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm click does not dismiss the dialog by itself. The listener receives
                // the dialog and must dismiss it if it should close.
                sureClickListener.sure(alertDialog);
            }
        });
    }

    /**
     * 仅携带确定按钮的弹窗
     *
     * @param context     Context
     * @param message     信息
     */
    public static void showHintDialog(Context context, String message) {
        // Single-button form: only the message and the confirm view are set, and confirm just
        // dismisses. The title, cancel and divider views keep whatever the layout gives them.
        View inflate = View.inflate(context, R.layout.authentication_dialog_hint_cancel_sure, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(inflate)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Resources resources = context.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            int widthPixels = dm.widthPixels;
            int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.cpauthen_dp_88);
            window.setLayout(widthPixels - dimensionPixelSize, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        TextView mTvMsg = inflate.findViewById(R.id.tv_message);
        mTvMsg.setText(message);
        TextView mTvSure = inflate.findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 确定、取消Dialog接口
     */
    public interface SureClickListener {

        /**
         * Called with the still-open dialog when the confirm view is tapped.
         */
        void sure(AlertDialog dialog);

    }

    /**
     * Uses fixed Chinese text for the title and both buttons instead of string resources.
     */
    public static void showHintDialog(Context context, String message, SureClickListener sureClickListener) {
        showHintDialog(context, "提示", message, "取消", "确认", sureClickListener);
    }

    /**
     * Non-cancelable dialog with an empty left label and no left listener, leaving the confirm
     * button, wired to rightCl, as the way out.
     */
    public static AlertDialog showSureAlertDialog(Context context, String title, String message, DialogInterface.OnClickListener rightCl) {
        return showOutSideNoCancelAlertDialog(context,
                title,
                message,
                "", null,
                context.getString(R.string.sure),
                rightCl);
    }
}
