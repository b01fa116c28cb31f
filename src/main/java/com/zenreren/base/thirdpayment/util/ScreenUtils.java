package com.zenreren.base.thirdpayment.util;

import android.content.Context;

public class ScreenUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }
}
