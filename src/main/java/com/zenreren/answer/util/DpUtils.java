package com.zenreren.answer.util;

import android.content.Context;

/**
 * dp to px, the screen width and the pad check, for the answer views written in Java.
 */
public class DpUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dip2px(dpValue, context);
    }

    public static int getWidthInPx(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static boolean isPad(Context context) {
        return DensityUtils.isPad(context);
    }
}
