package com.zenreren.aikfc.base.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Static soft-keyboard helpers. Each one does nothing when no input method manager is returned.
 */
public class KeyboardUseHelp {
    /**
     * 打开键盘
     *
     * @param editText 需要输入的控件
     */
    public static void openKeyboard(View editText){
        //输入法管理类
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            //获取焦点，光标出现
            editText.requestFocus();
            //不带标志，传0
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * 关闭键盘
     */
    public static void closeKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token hides the keyboard for the whole window, whichever view holds
            // focus.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
