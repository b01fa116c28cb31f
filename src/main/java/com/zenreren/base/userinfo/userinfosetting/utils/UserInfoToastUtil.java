package com.zenreren.base.userinfo.userinfosetting.utils;

import android.content.Context;

import com.hjq.toast.ToastUtils;

/**
 * Abstract so it cannot be instantiated directly; callers use the static methods only.
 */
public abstract class UserInfoToastUtil {

    /**
     * 显示Toast
     *
     * @param context  上下文
     * @param text     显示的字符串
     * @param duration 显示的时间
     */
    public static void show(Context context, CharSequence text, int duration) throws NullPointerException {
        ToastUtils.show(text);
    }

    /**
     * 默认显示的时间
     *
     * @param context 上下文
     * @param text    内容
     */
    public static void toast(Context context,String text) {
        ToastUtils.show(text);
    }
}
