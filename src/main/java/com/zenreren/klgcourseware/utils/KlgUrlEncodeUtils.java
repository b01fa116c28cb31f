/*
 * Percent-encodes a string with Uri.encode, leaving the listed URL punctuation unescaped.
 */
package com.zenreren.klgcourseware.utils;

import android.net.Uri;

public class KlgUrlEncodeUtils {
    public static String urlencodChange(String str){
        return Uri.encode(str, "-![.:/,%?&=\\]");
    }
}
