package com.zenreren.answer.util;

/**
 * 取消快速点击(在公共类中调用)
 */
public class ClickTool {
    /**
     * 上一次执行的时间点
     */
    private static long lastClickTime;
    public static final long TOAST_LONG = 3500L;

    /**
     * One timestamp is shared by every caller; a call within 3500 ms of the last accepted one is
     * fast.
     */
    public synchronized static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < TOAST_LONG) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }
}
