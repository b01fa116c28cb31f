// Stand-in for the SingSound speech-scoring SDK's file and digest helper (com.xs.utils.AiUtil).
package com.xs.utils;

import android.content.Context;
import java.io.File;

public class AiUtil {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    public static String getMd5ByString(String str) {
        return MD5Utils.getStrMD5(str);
    }
}
