package com.mellevia.easycamera.util;

import android.content.Context;

/**
 * Screen size of the camera library.
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
