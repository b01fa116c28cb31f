/*
 * Throttles repeated actions by keeping one static timestamp, shared by all callers, of the last
 * time an action was let through.
 */
package zenreren.com.net.utils.retrofitTools;

/**
 * Description: 取消快速点击(在公共类中调用)
 */

public class ClickTool {
    /**
     * 上一次执行的时间点
     */
    private static long lastClickTime;
    /**
     * 每次点击间隔
     */
    public static final long TOAST_SHORT = 2000L;
    public static final long TOAST_MIDDLE = 3000L;
    public static final long TOAST_LONG = 3500L;



    public synchronized static boolean isFastClick() {
        return isFastClick(0L);
    }

    /**
     * Returns true, meaning block, when less than the window has passed since the last allowed
     * call; a time of 0 means 3500 ms. Only an allowed call moves the timestamp. Example: allowed
     * at 10000, a call at 12000 is blocked and one at 13500 passes.
     */
    public synchronized static boolean isFastClick(long time) {
        long curClickTime = System.currentTimeMillis();
        long lastingTime = time == 0L ? TOAST_LONG : time;
        if ((curClickTime - lastClickTime) < lastingTime) {
            return true;
        } else {
            lastClickTime = curClickTime;
            return false;
        }
    }
}
