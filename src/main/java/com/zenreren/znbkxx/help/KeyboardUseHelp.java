/*
 * Static helpers that show the soft keyboard for a given view or hide it for a whole activity
 * window, using the system InputMethodManager.
 */
package com.zenreren.znbkxx.help;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * App 关于收起和打开键盘的帮助类
 */
public class KeyboardUseHelp {

    /**
     * 直接打开键盘
     */
    public static void openKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            // The view must hold focus before showSoftInput, otherwise the input method has no
            // target to attach to.
            editText.requestFocus();
            imm.showSoftInput(editText,0);
        }
    }

    /**
     * 直接关闭键盘
     */
    public static void closeKeyboard(Activity app) {
            InputMethodManager im = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                // The decor view's token identifies the whole window, so the keyboard is hidden
                // whichever view inside it has focus.
                im.hideSoftInputFromWindow(app.getWindow().getDecorView().getWindowToken(), 0);
            }
    }

}
