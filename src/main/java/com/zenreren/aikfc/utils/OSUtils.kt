package com.zenreren.aikfc.utils

import android.content.Context
import android.content.pm.ApplicationInfo

object OSUtils {
    /**
     * True for a debuggable build (the manifest's android:debuggable), as debug builds are.
     */
    fun isApkInDebug(context: Context): Boolean {
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
