/*
 * Reads the current display metrics, so the width follows the orientation at the time of the call.
 */
package com.zenreren.base.thirdpayment.util;

import android.content.Context;

public class DensityUtil {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
