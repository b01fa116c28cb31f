/*
 * Routes toast calls to the com.hjq.toast library; init installs CustomBlackToastStyle with the
 * Application and should run before the show methods.
 */
package com.zenreren.aikfc.base.utils;

import android.app.Application;

import com.zenreren.aikfc.base.widget.CustomBlackToastStyle;

/**
 * 类名称：ToastUtils
 * 类描述：Toast 帮助类
 */
public class ToastUtils {

    public static void init(Application context) {
        com.hjq.toast.ToastUtils.init(context,new CustomBlackToastStyle());
    }

    public static void showShort(CharSequence charSequence) {
        com.hjq.toast.ToastUtils.show(charSequence);
    }

    /**
     * Makes the same library call as showShort, so both durations display alike.
     */
    public static void showLong(CharSequence charSequence) {
        com.hjq.toast.ToastUtils.show(charSequence);
    }

    public static void showToast(CharSequence message) {
        com.hjq.toast.ToastUtils.show(message);
    }
}
