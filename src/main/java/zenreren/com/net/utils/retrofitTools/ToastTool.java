/*
 * Static helpers that show short or long Android toasts. The showWithClick variants first ask
 * ClickTool and drop the toast if any ClickTool check passed within the last 3500 ms.
 */
package zenreren.com.net.utils.retrofitTools;

import android.content.Context;
import android.widget.Toast;

/**
 * Description: 使用Toast全局弹窗类
 */

public class ToastTool {
    /**
     * Throws so the class cannot be created, even through reflection.
     */
    private ToastTool() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Resolves the string resource first; an unknown id makes getString throw.
     */
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }


    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Shares ClickTool's single timestamp, so any other ClickTool caller can suppress this toast.
     */
    public static void showWithClick(Context context, String msg) {
        if (ClickTool.isFastClick()) return;
        show(context, msg);
    }

    public static void showWithClick(Context context, int resId) {
        if (ClickTool.isFastClick()) return;
        show(context, context.getString(resId));
    }


}
