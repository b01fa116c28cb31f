/*
 * Makes the status bar transparent and lets the activity's content draw beneath it, on Lollipop
 * and later.
 */
package com.zenreren.cpbase.authentication.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/** Lays the activity's content under a transparent status bar. */
public class StatusBarUtil {

	public static void setTransparentForWindow(Activity activity) {
		// Earlier versions are left untouched.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
			// FLAG_TRANSLUCENT_STATUS cleared, so both steps come before it.
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
			// LAYOUT_FULLSCREEN lays content under the status bar; LAYOUT_STABLE keeps the insets
			// fixed as bars show or hide.
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
	}
}
