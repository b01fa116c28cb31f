package com.zenreren.base.userinfo.securitysetting.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class VersionUtil {

    /**
     * The third-party account entry is hidden when the app's manifest names no QQ, Weibo or WeChat
     * app id (the meta-data the binding screens read).
     */
    public static boolean getIsHiddenThirdAccount(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return meta == null || (meta.getString("QQ_APPID") == null && meta.getString("WEIBO_APPKEY") == null
                    && meta.getString("WEIXIN_APPID") == null);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
