package com.zenreren.answer.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One shared countdown on the main thread: onCountdown gets count, count - 1, ... 1, a second
 * apart, the first at once. Starting a new countdown or pausing drops the running one.
 */
public class TimerUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Runnable tick;

    public interface IcountTimer {
        void onCountdown(Long countdown);
    }

    public static void startCount(int count, IcountTimer timer) {
        pauseCount();
        final long[] left = {count};
        tick = new Runnable() {
            @Override
            public void run() {
                timer.onCountdown(left[0]);
                left[0]--;
                if (left[0] >= 1 && tick == this) {
                    HANDLER.postDelayed(this, 1000);
                } else if (tick == this) {
                    tick = null;
                }
            }
        };
        HANDLER.post(tick);
    }

    public static void pauseCount() {
        if (tick != null) {
            HANDLER.removeCallbacks(tick);
            tick = null;
        }
    }
}
