/*
 * Static helpers that build and show windows: a dismissible PopupWindow, system alert dialogs and
 * a bottom-anchored dialog. The short alert overload fills the title and button labels from string
 * resources and passes them to the full overload, which builds, shows and returns the dialog. The
 * bottom dialog takes its look from style resources and is sized against the current display
 * metrics. Screen height is cached in a static field shared by every caller, so the first context
 * that asks fixes the value for later calls.
 */
package com.zenreren.base.userinfo.userinfosetting.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.zenreren.base.userinfo.R;

public class WindowUtil {
    public static PopupWindow createWindow(View view, int width, int height){
        final PopupWindow window =new PopupWindow(view,width,height);
        // The empty ColorDrawable gives the popup a background, which, with focusable and
        // outside-touchable set, lets a tap outside the popup or the back key dismiss it.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        return window;
    }

    public static AlertDialog showSysAlertDialog(Context context, String title, String message, String negativeBtn, DialogInterface.OnClickListener cancelClick, String positiveBtn, DialogInterface.OnClickListener okClick){
        AlertDialog.Builder sysDialogBuilder =new AlertDialog.Builder(context);
        sysDialogBuilder.setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(negativeBtn,cancelClick)
                        .setPositiveButton(positiveBtn,okClick);
        // The dialog is already showing when returned, so callers can only keep it for a later
        // dismiss.
        AlertDialog alertDialog = sysDialogBuilder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * Only the positive button gets a listener; the cancel button gets null, so it just closes the
     * dialog.
     */
    public static AlertDialog showSysAlertDialog(Context context,String message, DialogInterface.OnClickListener okClick){
        return showSysAlertDialog(context
                ,context.getString(R.string.cpuserinfo_hint)
                ,message
                ,context.getString(R.string.cpuserinfo_cancel)
                ,null
                ,context.getString(R.string.cpuserinfo_sure)
                ,okClick);
    }

    public static Dialog getBottomFullDialog(final Context context, View view) {

        Dialog dialog = new Dialog(context, R.style.BottomDialogTheme);
        dialog.setContentView(view);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.main_menu_animStyle);

        window.setWindowAnimations(R.style.main_menu_animStyle);

        getScreenHeight(context);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // 宽度为屏幕宽度减去两侧边距
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels-context.getResources().getDimensionPixelSize(R.dimen.dp_30), ViewGroup.LayoutParams.WRAP_CONTENT);
            // Darkens the content behind the dialog to 40 percent.
            window.setDimAmount(0.4f);

        }

        return dialog;
    }

    private static int heightPixels = -1;
    public static int getScreenHeight(Context context) {
        // The value is read only while the cache holds its starting -1 or zero; after that later
        // calls return it without rereading the display metrics.
        if(heightPixels<=0){
            DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
            heightPixels=dm.heightPixels;
        }
        return heightPixels;
    }


}
