/*
 * Sets the status bar colour on Lollipop and later, and does nothing on older versions.
 */
package com.zenreren.base.userinfo.userinfosetting.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Colours the status bar. */
public class ImmersedStatusbarUtils {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and system-bar backgrounds enabled, or
            // setStatusBarColor shows no effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
