// Stand-in for the UnionPay SDK (com.unionpay.UPPayAssistEx): no UnionPay plugin here, nothing is started or paid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
