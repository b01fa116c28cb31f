/*
 * Shows toasts through the ToastUtils library; the duration argument is ignored, and context is
 * used only to resolve a string resource.
 */
package com.zenreren.cpbase.authentication.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;

/**
 * desc:Toast工具类
 */
public abstract class AuthenToastUtil {
    public static void show(Context context, CharSequence text, int duration) throws NullPointerException {
        ToastUtils.show(text);
    }

    public static void show(Context context, int resId, int duration) throws NullPointerException {
        ToastUtils.show(context.getResources().getText(resId));
    }
}
