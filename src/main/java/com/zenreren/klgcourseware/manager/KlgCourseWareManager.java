/*
 * Keeps module-wide state in static fields. The VIP-limit flag and the media URL are cached in
 * memory and backed by the SharedPreferences file named SP_VIPPERMISS: readers try memory first
 * and fall back to preferences, while setMediaUrl writes to both. A private method maps a comment
 * level letter to a number and stores it in a separate preferences file. A static helper posts a
 * VIP pay event on EventBus.
 */
package com.zenreren.klgcourseware.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.mellevia.stu.dialoglib.bean.VipPayforBean;
import com.zenreren.klgcourseware.entity.ExpressPracticeModel;
import com.zenreren.klgcourseware.entity.MoreSlideMenuModel;
import com.zenreren.klgcourseware.entity.WordArticulation;
import com.zenreren.klgcourseware.entity.expendStudy.ExpendStudyBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KlgCourseWareManager {
    public static final String SP_VIPPERMISS = "sp_klg_vip";
    public static final String KEY_VIPPERMISS = "key_klg_vip";
    public static final String KEY_MEDIAURL = "key_klg_media_url";
    public static long subClickTime;
    private long time;
    /**
     * Holds 1 until getVipLimitState has read preferences once with a non-null context, and 0
     * afterwards. This class never sets it back to 1.
     */
    private static int flag = 1;
    public static boolean hasVipLimit;
    public static String mediaUrl;
    public static WordArticulation wordArticulation;
    public static List<MoreSlideMenuModel> trainRecordList;
    public static List<ExpendStudyBean> expendStudyBeanList;
    public static List<ExpressPracticeModel> expressPracticeModelList;
    private static KlgCourseWareManager klgCourseWareManager;


    private KlgCourseWareManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static KlgCourseWareManager getInstance() {
        if (klgCourseWareManager == null) {
            klgCourseWareManager = new KlgCourseWareManager();
        }
        return klgCourseWareManager;
    }

    //发送订阅，弹出提示弹框
    public static void showTrainAgainDialog() {
        // Posts an empty VipPayforBean on the default EventBus, so what appears depends on
        // whichever subscriber handles that event.
        EventBus.getDefault().post(new VipPayforBean());
    }

    /**
     * Reads preferences only on the first call made with a non-null context. A null context
     * returns the cached value and leaves flag unchanged, so a later call with a context still
     * reads preferences. A missing key yields false.
     */
    public static boolean getVipLimitState(Context mContext) {
        //第一次才从sp获取，之后从内存中取值
        if (flag == 0) {
            return hasVipLimit;
        }
        if (mContext == null) {
            return hasVipLimit;
        }
        flag = 0;
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SP_VIPPERMISS, Context.MODE_PRIVATE);
        hasVipLimit = mSharedPreferences.getBoolean(KEY_VIPPERMISS, false);
        return hasVipLimit;
    }

    /**
     * Updates the cached URL and persists it with apply, which writes to disk asynchronously.
     * Unlike getMediaUrl, this method needs a non-null mContext.
     */
    public static void setMediaUrl(Context mContext, String url) {
        KlgCourseWareManager.mediaUrl = url;
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SP_VIPPERMISS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_MEDIAURL, KlgCourseWareManager.mediaUrl);
        editor.apply();
        Log.e("KlgCourseWareManager", "setMediaUrl,mediaUrl:" + KlgCourseWareManager.mediaUrl);
    }

    public static String getMediaUrl(Context mContext) {

        // Preferences are read only when the cached URL is null or empty. The cached value serves
        // as the default, so a missing key leaves it unchanged.
        if (TextUtils.isEmpty(KlgCourseWareManager.mediaUrl) && mContext != null) {
            SharedPreferences mSharedPreferences = mContext.getSharedPreferences(SP_VIPPERMISS, Context.MODE_PRIVATE);
            KlgCourseWareManager.mediaUrl = mSharedPreferences.getString(KEY_MEDIAURL, KlgCourseWareManager.mediaUrl);
        }
        Log.e("KlgCourseWareManager", "getMediaUrl,mediaUrl:" + KlgCourseWareManager.mediaUrl);
        return KlgCourseWareManager.mediaUrl;
    }

    /**
     * @param mContext
     * @param trainLevel 评语等级
     *                   level为A,B,D---trainLevel=0---优秀
     *                   level为C,E---trainLevel=1---良好
     *                   level为F,H,J---trainLevel=2---未通过
     *                   其他或为空---trainLevel=-1
     */
    private void setTrainLevel(Context mContext, String trainLevel) {

        // The initial 1 is always replaced by a branch below. Matching is case-sensitive: "F"
        // stores 2, while "f" falls to default and stores -1.
        int level = 1;
        if (!TextUtils.isEmpty(trainLevel)) {
            switch (trainLevel) {
                case "A":
                case "B":
                case "D":
                    level = 0;
                    break;
                case "C":
                case "E":
                    level = 1;
                    break;
                case "F":
                case "H":
                case "J":
                    level = 2;
                    break;
                default:
                    level = -1;
                    break;
            }
        } else {
            level = -1;
        }
        // This file differs from SP_VIPPERMISS, so train_level is kept apart from the VIP flag and
        // the media URL.
        SharedPreferences mSharedPreferences = mContext.getSharedPreferences("zenreren_sp_klg_course",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt("train_level", level);
        editor.apply();
    }

}
