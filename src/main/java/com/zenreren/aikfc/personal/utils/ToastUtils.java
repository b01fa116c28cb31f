package com.zenreren.aikfc.personal.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast (as aikfc.base.utils.ZenrerenUtils.showShort).
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
