/*
 * Shows messages through one shared Toast that is created on first use and then reused, so a new
 * message replaces the text on screen instead of queuing another toast. The show overloads go
 * through the private helper, which posts a delayed cancel on a static Handler to end the toast
 * after 1 s for LENGTH_SHORT or 3 s for LENGTH_LONG. The public toast overloads show it centred
 * and post no cancel. The Handler is created when the class loads, so it binds to the Looper of
 * that thread.
 */
package com.zenreren.base.thirdpayment.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Objects;

/**
 * Toast 提示框封装
 */
public abstract class ToastUtil {

	/**
	 * Once created, later calls change only its text and gravity; the duration given at creation
	 * is kept.
	 */
	private static Toast toast;

	/**
	 * Runs the cancel runnable after the delay chosen in the private helper.
	 */
	private static Handler handler = new Handler();

	private static Runnable run = new Runnable() {
		public void run() {
			toast.cancel();
		}
	};

	private static void toast(Context ctx, CharSequence s, int duration) {
		// Removing the pending cancel first restarts the timer, so a quick second message gets its
		// full delay instead of being cut off by the first one's cancel.
		handler.removeCallbacks(run);
		// Any other value passes through unchanged and is used as the cancel delay in
		// milliseconds.
		switch (duration) {
		case LENGTH_SHORT:
			duration = 1 * 1000;
			break;
		case LENGTH_LONG:
			duration = 3 * 1000;
			break;
		}
		if (toast != null) {
			toast.setText(s);
		} else {
			// On first creation the converted millisecond value is what makeText receives as the
			// duration.
			toast = Toast.makeText(ctx, s, duration);
		}
		handler.postDelayed(run, duration);
		toast.show();
	}

	/**
	 * 短时间显示Toast
	 */
	public static final int LENGTH_SHORT = 0;

	/**
	 * 长时间显示Toast
	 */
	public static final int LENGTH_LONG = 1;

	/**
	 * 显示Toast
	 * 
	 * @param ctx
	 * @param msg
	 * @param duration
	 * @throws NullPointerException
	 */
	public static void show(Context ctx, CharSequence msg, int duration)
			throws NullPointerException {
		Objects.requireNonNull(ctx, "The ctx is null!");
		// A negative duration is treated as LENGTH_SHORT, giving a 1 s cancel delay.
		if (duration < 0)
			duration = LENGTH_SHORT;
		toast(ctx, msg, duration);
	}

	/**
	 * 显示Toast
	 * 
	 * @param ctx
	 * @param msgId
	 * @param duration
	 * @throws NullPointerException
	 */
	public static void show(Context ctx, int msgId, int duration)
			throws NullPointerException {
		Objects.requireNonNull(ctx, "The ctx is null!");
		if (duration < 0)
			duration = LENGTH_SHORT;
		// The string is resolved before delegating, so an unknown id fails here with the resource
		// lookup's exception.
		String msg = ctx.getResources().getString(msgId);
		toast(ctx, msg, duration);
	}

	/**
	 * 显示Toast
	 *
	 * @param context
	 * @param resId
	 */
	public static void toast(Context context, int resId) {
		try {
			if (toast == null) {
				// This overload removes no pending cancel, so one posted earlier by show can still
				// hide this message when it fires; any exception is printed and swallowed.
				toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
			} else {
				toast.setText(resId);
			}
			toast.setGravity(Gravity.CENTER, 0, 30);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void toast(Context context, String msgStr) {
		if (toast == null) {
			toast = Toast.makeText(context, msgStr, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msgStr);
		}
		// Unlike the resource-id overload, the vertical offset is 0 and no exception is caught.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
