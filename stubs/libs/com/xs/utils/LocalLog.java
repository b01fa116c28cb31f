// Stand-in for the SingSound speech-scoring SDK's logger (com.xs.utils.LocalLog).
package com.xs.utils;

import android.util.Log;

public class LocalLog {
    public static void w(String message) {
        Log.w("SingEngine", message);
    }
}
