// Stand-in for Tencent Bugly's upgrade module (com.tencent.bugly.beta.Beta): holds the settings, never offers an upgrade.
package com.tencent.bugly.beta;

public class Beta {
    public static int upgradeDialogLayoutId;
}
