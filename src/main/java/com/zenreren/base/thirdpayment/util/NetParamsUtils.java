/*
 * Builds request strings from string arrays: values joined by pipes, with or without URI-encoding
 * each one, or key=value pairs joined by ampersands.
 */
package com.zenreren.base.thirdpayment.util;

import android.net.Uri;

public class NetParamsUtils {


    public static String getRequestPm(String[] str) {
        String returnStr = "";
        StringBuffer sb = new StringBuffer();
        // The loop stops one element short, so there is no trailing pipe: {"a","b","c"} gives
        // a|b|c. An empty array throws ArrayIndexOutOfBoundsException at the final append.
        for (int i = 0; i < str.length - 1; i++) {
            sb.append(str[i]).append("|");
        }

        sb.append(str[str.length - 1]);
        returnStr = sb.toString();
        return returnStr;
    }

    public static String getRequestPmEncode(String[] str) {
        String returnStr = "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length - 1; i++) {
            // Each element is passed through Uri.encode on its own, so the separator pipes stay
            // unencoded.
            sb.append(encode(str[i])).append("|");
        }
        sb.append(encode(str[str.length - 1]));
        returnStr = sb.toString();
        return returnStr;
    }

    private static String encode(String lastPm) {
        return Uri.encode(lastPm);

    }

    public static String getRequestParams(String[] params1, String[] params2) {
        String returnStr = "";
        StringBuffer sb = new StringBuffer();
        // params2 is indexed by params1's positions, so it must be at least as long. {"a","b"}
        // with {"1","2"} gives a=1&b=2, and an empty params1 gives an empty string.
        if (params1.length > 0) {
            for (int i = 0; i < params1.length - 1; i++) {
                sb.append(params1[i]).append("=").append(params2[i]).append("&");
            }
            sb.append(params1[params1.length - 1]).append("=").append(params2[params1.length - 1]);
        }
        returnStr = sb.toString();
        return returnStr;
    }
}
