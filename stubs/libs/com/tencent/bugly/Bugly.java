// Stand-in for Tencent Bugly (crash reporting/upgrade): reports nothing, offers no upgrade.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
