/*
 * Logs the given string unchanged at debug level under a fixed tag.
 */
package com.zenreren.klgcourseware.utils.klog;

import android.util.Log;

/**
 * 调试日志
 */
public class KLog {
    private static final String TAG = "KLog";

    public static void json(String json) {
        Log.d(TAG, json);
    }
}
