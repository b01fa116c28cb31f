/*
 * Keeps the user's VIP flag in a static field backed by SharedPreferences, and shows dialogs that
 * ask the user to pay. The setter writes both the field and the preferences. The getter reads
 * preferences only once, then serves the cached field. The int flag records whether that cache is
 * loaded. The prompt dialogs pick their texts by a mode number. Confirming posts a VipPayforBean
 * on the default EventBus, and declining runs an optional cancel callback.
 */
package com.mellevia.stu.dialoglib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.mellevia.stu.dialoglib.bean.VipPayforBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户的vip状态的跟新,及对用户相应试听地方的监听；
 * 用户弹窗提示用户付费的地方也在这里；
 * 可结合activity/fragment默认的onResume()方法使用，确保页面显示是提示vip也是用户最新的vip状态
 */
public class VipPermissionUtils {
    /**
     * The preferences file name and the key under which the VIP boolean is stored.
     */
    public static final String SP_VIPPERMISS = "sp_vip";
    public static final String KEY_VIPPERMISS = "key_vip";

    public final static String ACTION_VIP_PAY_SUCCESS = "action_vip_pay_success";
    /**
     * 1 means the cached value has not been loaded yet. Any set, or the first get that has a
     * context, turns it to 0. Setting it back to 1 forces the next get to reread preferences.
     */
    public static int flag = 1;           //返回原始状态控制

    /**
     * In-memory copy of the VIP flag. It is false until it is loaded or set.
     */
    private static boolean isVipLimit;    //是否开通vip状态

    /**
     * 保存用户vip状态
     * @param context
     * @param vipLimitState
     */
    public static void setVipLimitState(Context context,boolean vipLimitState) {
        // With a null context nothing changes: not the cache, not the flag, not the preferences.
        if (context==null) {
            return;
        }
        // Marks the cache as current so later gets skip preferences.
        flag = 0;
        isVipLimit = vipLimitState;
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_VIPPERMISS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(KEY_VIPPERMISS, vipLimitState);
        // apply() writes asynchronously, but the static field is already updated, so
        // getVipLimitState sees the new value at once.
        edit.apply();
    }

    /**
     * 获取用户vip状态
     * @param context
     * @return
     */
    public static boolean getVipLimitState(Context context) {
        // Once loaded, the cached field is returned without reading preferences again.
        if (flag==0) {
            return isVipLimit;
        } else {
            if (context == null) {
                // Without a context it returns the current field (false unless set earlier) and
                // leaves flag at 1, so a later call with a context still loads from preferences.
                return isVipLimit;
            }
            flag = 0;
            SharedPreferences pref = context.getSharedPreferences(SP_VIPPERMISS, Context.MODE_PRIVATE);
            // Defaults to false when the key has never been written.
            isVipLimit = pref.getBoolean(KEY_VIPPERMISS, false);
            return isVipLimit;
        }
    }

    /**
     * 前往pay for vip activity
     * @param context
     */
    public static void gotoVipPayForActivity(Context context) {
        // Navigation to the payment screen is left to whatever subscribes to VipPayforBean on the
        // default EventBus.
        EventBus.getDefault().post(new VipPayforBean());
    }

    /**
     * 提醒用户需要支付vip的地方
     * @param context
     */
    public static void showVipLimitDialog(Context context) {
        // Mode 0 with no custom text gives the general VIP content and the give-up button.
        showVipLimitDialog(context,"",0, null);
    }
    public static void showVipLimitDialog(Context mContext, int mode) {
        showVipLimitDialog(mContext, "",mode, null);
    }
    public static void showVipLimitDialog(Context mContext, int mode, VipPerssionCancelCallBack cancelCallBack) {
        showVipLimitDialog(mContext, "",mode, cancelCallBack);
    }
    public static void showVipLimitDialog(Context mContext, VipPerssionCancelCallBack cancelCallBack) {
        // Mode 10 gives the continue-practice wording with a go-to-look close button.
        showVipLimitDialog(mContext, "",10, cancelCallBack);
    }

    public static void showVipLimitDialog(Context mContext, String customMessage, int mode, VipPerssionCancelCallBack cancelCallBack) {
        // Mode routing: 1 opens the single-button music dialog, 2 uses the practice content, 10
        // swaps both the message and the close label, and any other value uses the general
        // content.
        if (mode==1) {
            showMusicVipLimitDialog(mContext,customMessage, cancelCallBack);
            return;
        }
        String message = mContext.getString(mode==2?R.string.lg_dialog_pay_vip_practice_content:R.string.lg_dialog_pay_vip_content);
        String messageForPay = mContext.getString(R.string.lg_dialog_go_to_pay);
        String messageForClose = mContext.getString(R.string.lg_dialog_give_up);

        if (mode==10) {
            message = mContext.getString(R.string.lg_dialog_pay_vip_practice_continue);
            messageForClose = mContext.getString(R.string.lg_dialog_go_to_look);
        }

        // A non-empty custom message overrides the mode text. The overloads pass "", so they keep
        // the mode text.
        if (!TextUtils.isEmpty(customMessage)) message = customMessage;

        // The context is cast to Activity, so this path needs an Activity; any other Context fails
        // with ClassCastException.
        DialogManager.getInstance().showEnsureAndCancelDialog((Activity) mContext, message, messageForPay, messageForClose, new DialogManager.DialogCallBack() {
            @Override
            public void onEnsure(AlertDialog dialog) {
                dialog.dismiss();
                gotoVipPayForActivity(mContext);
            }

            @Override
            public void onCancel(AlertDialog dialog) {
                // Declining dismisses first, then notifies the optional callback.
                dialog.dismiss();
                if (null != cancelCallBack) {
                    cancelCallBack.cancelPayForVip();
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 提醒用户需要支付vip的地方，专门用于音乐试听
     *
     */
    private static void showMusicVipLimitDialog(Context mContext, String customMessage, VipPerssionCancelCallBack cancelCallBack) {
        String message = mContext.getString(R.string.lg_dialog_vip_enable_sound_total);
        String messageForPay = mContext.getString(R.string.lg_dialog_open_vip);

        if (!TextUtils.isEmpty(customMessage)) message = customMessage;

        // A single-button prompt; its confirm action dismisses and posts the same payment event as
        // the two-button dialog.
        DialogManager.getInstance().showEnsureDialog(mContext, null, message, messageForPay, true, new DialogManager.DialogCallBack() {
            @Override
            public void onEnsure(AlertDialog dialog) {
                dialog.dismiss();
                gotoVipPayForActivity(mContext);
            }

            @Override
            public void onCancel(AlertDialog dialog) {
                // Unlike the two-button dialog, this cancel path only runs the callback and does
                // not call dismiss itself.
                if (null != cancelCallBack) {
                    cancelCallBack.cancelPayForVip();
                }
            }

            @Override
            public void onDismiss() {

            }
        });

    }


    /**
     * 对用户试听vip课程的接口
     */
    public interface VipPerssionCancelCallBack {
        /**
         * Called when the user declines to pay from a prompt.
         */
        void cancelPayForVip();
    }

    /**
     * vip权限状态的监听接口
     */
    public interface VipPerssionCallBackListener {
        void gotoVipPayforActivity(Context context);
    }
}
