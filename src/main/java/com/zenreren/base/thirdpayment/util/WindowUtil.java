/*
 * Builds popup windows and alert dialogs and shows each dialog before returning it, so callers get
 * a dialog that is already visible. The short dialog helpers fill in the hint title and the cancel
 * and confirm labels from string resources, then delegate to the full-argument builders. The
 * non-cancelable builder differs from the plain one only in blocking back-key dismissal. The
 * custom-layout dialog swaps in an inflated view after showing and sizes its window from the
 * screen width.
 */
package com.zenreren.base.thirdpayment.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.zenreren.base.thirdpayment.R;

public class WindowUtil {

    /**
     * 创建一个PopupWindow，并设置相关属性
     *
     * @param contentView ：窗口所要显示的内容
     * @param width       ：窗口宽
     * @param height      ：窗口长
     * @return 如果创建成功则返回一个PopupWindow实例
     */
    public static PopupWindow createWindow(View contentView, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // A background drawable is set alongside the outside-touch flag below; PopupWindow uses
        // the background to intercept outside touches and the back key for dismissal.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // 使其聚集 ,要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }


    public static AlertDialog showSysAlertDialog(Context context, String title, String message,
                                                 String negativeText, DialogInterface.OnClickListener onNegativeClickListener,
                                                 String positiveText, DialogInterface.OnClickListener onPositiveClickListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, onNegativeClickListener)
                .setPositiveButton(positiveText, onPositiveClickListener);
        AlertDialog alertDialog = dialogBuilder.create();
        // The dialog is shown here, so any change a caller makes to the returned dialog happens
        // after it is on screen.
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 显示系统框，包含取消确定两个按钮。
     *
     * @param context         活动上下文
     * @param message         系统框显示的内容
     * @param clickListener   确定按钮的点击事件
     */
    public static AlertDialog showSysAlertDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        // The cancel button gets a null listener, so tapping it only closes the dialog.
        return showSysAlertDialog(context, context.getString(R.string.thirpay_hint), message,
                context.getString(R.string.thirpay_cancel), null,
                context.getString(R.string.thirpay_sure), clickListener);
    }

    public static AlertDialog showOutSideNoCancelAlertDialog(Context context, String title, String message,
                                                             String negativeText, DialogInterface.OnClickListener onNegativeClickListener,
                                                             String positiveText, DialogInterface.OnClickListener onPositiveClickListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, onNegativeClickListener)
                .setPositiveButton(positiveText, onPositiveClickListener);
        AlertDialog alertDialog = dialogBuilder.create();
        // Unlike showSysAlertDialog, the back key cannot cancel this dialog, so the buttons are
        // the way to close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
        return alertDialog;
    }

    /**
     * 显示系统框，包含确定一个按钮。
     *
     * @param context         活动上下文
     * @param message         系统框显示的内容
     * @param clickListener   确定按钮的点击事件
     */
    public static AlertDialog showSureAlertDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        // Passes an empty negative label with no listener and inherits the non-cancelable
        // behavior, leaving confirm as the button to act on.
        return showOutSideNoCancelAlertDialog(context, context.getString(R.string.thirpay_hint), message,
                "", null,
                context.getString(R.string.thirpay_sure), clickListener);
    }

    /**
     * 显示自定义的对话框，并设置布局
     *
     * @param context  上下文
     * @param layoutId 自定义布局的id资源
     */
    public static AlertDialog showCustomLayoutDialog(Context context, int layoutId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with a null parent, so root layout params from the XML are not applied; the
        // size comes from the window attributes set below.
        View dialogView = LayoutInflater.from(context).inflate(layoutId, null);
        AlertDialog dialog = builder.create();
        // Shown before the window content is replaced, because AlertDialog installs its own layout
        // when first shown and would overwrite content set earlier.
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(dialogView);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 80% of the screen width, truncated: a 1080-pixel screen gives 864. Height
        // follows the inflated content.
        layoutParams.width = (int) (0.8 * DensityUtil.getScreenWidth(context));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return dialog;
    }
}
