package com.zenreren.base.userinfo.userinfosetting.utils;

import android.content.Context;

import com.zenreren.cpbase.authentication.utils.LoginNetUtil;

public class NetworkStateUtil {

    /** @return 0 without a connected network (the login library's rule) */
    public static int getNetworkState(Context context) {
        return new LoginNetUtil().getNetworkState(context);
    }
}
