/*
 * Opens the system app-details settings screen for a given package so the user can change that
 * app's settings there.
 */
package com.mellevia.easyphotos.utils.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsUtils {
    public static void startMyApplicationDetailsForResult(Activity context, String packageName) {

            Uri packageURI = Uri.parse("package:" + packageName);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            // The result comes back to the calling activity's onActivityResult under request code
            // 14.
            context.startActivityForResult(intent,14);

    }
}
