/*
 * Static toast helpers that show a message string or string resource for the short or long
 * duration; the constructor throws, so the class is only used statically.
 */
package com.zenreren.answer.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */

public class ToastTool {

    private ToastTool() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showWithClick(Context context, String msg) {
        // The toast is dropped whenever ClickTool.isFastClick returns true.
        if (ClickTool.isFastClick()) return;
        show(context, msg);
    }

    public static void showWithClick(Context context, int msgResId) {
        if (ClickTool.isFastClick()) return;
        show(context, context.getString(msgResId));
    }
}
