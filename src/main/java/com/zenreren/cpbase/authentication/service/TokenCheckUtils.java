/*
 * Runs a periodic token check in the background: startLooper schedules a 60-second repeating tick
 * on TokenRxTimer, and each tick asks LoginOperate to verify CurrentUser.Token against the base
 * address from AddressOperater. An invalid result triggers TokenManager.invalid(0), but only while
 * the app is in the foreground. quitLooper clears the timer's subscriptions, so a later
 * startLooper can schedule a fresh loop. The two helper objects are static, built once from the
 * application context and reused across restarts.
 */
package com.zenreren.cpbase.authentication.service;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

import com.zenreren.cpbase.authentication.base.AddressOperater;
import com.zenreren.cpbase.authentication.base.CurrentUser;
import com.zenreren.cpbase.authentication.base.LoginOperate;
import com.zenreren.cpbase.authentication.base.TokenManager;

public class TokenCheckUtils {

    private static final String TAG = "TokenCheckUtils";
    private static LoginOperate operate;
    private static AddressOperater addressOperater;

    public static void startLooper(final Context context) {
        // A non-empty disposable set means a loop is already scheduled, so a second call does
        // nothing. The set stays null until TokenRxTimer.getInstance has run once.
        if (TokenRxTimer.getCompositeDisposable() != null && TokenRxTimer.getCompositeDisposable().size() > 0) {
            return;
        }
        if (operate == null) {
            operate = new LoginOperate(context.getApplicationContext());
        }
        if (addressOperater == null) {
            addressOperater = new AddressOperater(context.getApplicationContext());
        }
        TokenRxTimer.getInstance().interval(60, new TokenRxTimer.RxAction() {
            @Override
            public void action(long number) {
                Log.e(TAG, "onNext: " + number);
                // CurrentUser.Token is read at each tick, so a token replaced after startLooper is
                // the one checked next time.
                operate.checkToken(addressOperater.getBaseAddress(), CurrentUser.Token, new LoginOperate.TokenStatusListener() {
                    @Override
                    public void tokenStatus(int code) {
                        if (code == 1) {
                            Log.e(TAG, "tokenStatus: token有效果");
                        }
                        if (code != 1) {
                            Log.e(TAG, "tokenStatus: token无效");
                            // An invalid token found while the app is in the background is only
                            // logged, and the next tick checks it again.
                            if (isRunningForeground(context.getApplicationContext())) {
                                TokenManager.getInstance().invalid(0);
                            }
                        }
                    }
                });
            }
        });
    }

    public static void quitLooper() {
        TokenRxTimer.getInstance().cancel();
    }

    /**
     * 判断app是否在前台
     *
     * @param context 因为要获取 ActivityManager
     * @return
     */
    private static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app counts as foreground when this process runs with foreground importance.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid()
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
