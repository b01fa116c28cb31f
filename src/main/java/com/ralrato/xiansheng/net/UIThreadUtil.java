package com.ralrato.xiansheng.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread: at once when already there, else posted.
 */
public class UIThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnMainAction {
        void action();
    }

    public static void ensureRunOnMainThread(OnMainAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.action();
        } else {
            MAIN.post(action::action);
        }
    }
}
