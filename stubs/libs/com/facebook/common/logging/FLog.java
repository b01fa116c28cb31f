// Stand-in for Fresco's FLog: the pipeline's log level.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static final int VERBOSE = Log.VERBOSE;
    private static int level = Log.WARN;

    public static void setMinimumLoggingLevel(int level) {
        FLog.level = level;
    }
}
