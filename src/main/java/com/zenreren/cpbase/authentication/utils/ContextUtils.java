/*
 * Holds one process-wide Context, set by initContext and returned by getsContext; it stays null
 * until initContext runs.
 */
package com.zenreren.cpbase.authentication.utils;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * 在程序入口时初始化
     *
     * @param context
     */
    public static void initContext(Context context) {
        sContext = context;
    }

    public static Context getsContext() {
        return sContext;
    }
}
