/*
 * Reads screen facts from the context's resources: whether the screen size class is large or
 * bigger, width and height in pixels, and dp-to-pixel conversion.
 */
package com.mellevia.stu.dialoglib;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen sizes, dp to px and the pad check of the dialog library.
 */
public class ToolsUtils {

    public static boolean isPad(Context context) {
        // The size class is masked out of screenLayout; both LARGE and XLARGE count as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
