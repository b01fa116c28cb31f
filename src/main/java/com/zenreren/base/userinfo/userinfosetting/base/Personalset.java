/*
 * Gathers server path suffixes, request names, third-party login type codes and external-storage
 * paths, plus static state that is shared across screens: the single token, the user type and a
 * relogin flag. The navigation methods start UserInfoActivity, OtherUserInfoActivity or
 * SafeActivity with the request address as the "address" extra. Before each launch they store the
 * single token in the static token field instead of in the Intent. A static activity list lets
 * screens register themselves with addActivity, leave with removeActivity, and be closed together
 * by finishAll.
 */
package com.zenreren.base.userinfo.userinfosetting.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.zenreren.base.userinfo.securitysetting.activities.SafeActivity;
import com.zenreren.base.userinfo.userinfosetting.activities.OtherUserInfoActivity;
import com.zenreren.base.userinfo.userinfosetting.activities.UserInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 接口URL及常量
 */
public class Personalset {

    /**
     * A relative path with no host part, in the same form as SUFFIX_PERSONAL_MGR.
     */
    public static final String URL_SUFFIX = "UserMgr/Login/API/Login.ashx";
    /** 数据 */
    public static final String PARSE_DATA = "data";
    /** 错误信息 */
    public static final String PARSE_ERROR = "error";
    /** 第三方登录返回信息数据 */
    public static final String PARSE_THIRD_INFO = "OpenBinder";
    /** 个人中心接口 */
    public static final String SUFFIX_PERSONAL_MGR = "UserMgr/PersonalMgr/API/Service_PersonalMgr.ashx";
    /** 头像缓存本地目录 */
    public static final String PHOTOPATH = Environment
            .getExternalStorageDirectory()
            + File.separator
            + "zenreren"
            + File.separator
            + "manager"
            + File.separator + "head" + File.separator;

    /** 图片缓存根目录 */
    public static final String ROOT = Environment
            .getExternalStorageDirectory()
            + File.separator
            + "zenreren"
            + File.separator;

    /**
     * Built on ROOT, giving <external storage>/zenreren/third/.
     */
    public static final String THIRD_HEAD = ROOT + "third" + File.separator;
    // 单点令牌
    public static String token = "";
    // 用户类型
    public static int UserType = -1;

    /* ================ 接口请求序列 =================== */
    public static final String GetUserInfo = "GetUserInfo";
    /**
     * Like GetUserInfo, each of these constants has a value identical to its own name.
     */
    public static final String SetUserInfo = "SetUserInfo";
    public static final String GetSecInfo = "GetSecInfo";
    public static final String GetOpenSetInfo = "GetOpenSetInfo";
    public static final String GetSysSecQue = "GetSysSecQue";
    public static final String SetSecQA = "SetSecQA";
    public static final String SetSecEmail = "SetSecEmail";
    public static final String UpdatePwd = "UpdatePwd";
    public static final String OpenBind = "OpenBind";
    public static final String UnBindOpen = "UnBindOpen";

	/*
	 * 请求码
	 */
    /** 请求用户信息 */
    public static final int REQUEST_USERINFO = 101;

    /* ================= 第三方登录 ================ */
    // QQ类型的标识
    public static final String QQ = "1";
    // 微博登录类型标识
    public static final String WEIBO = "2";
    // 人人登录类型标识
    public static final String RENREN = "3";
    /**
     * The next type code after RENREN, kept as a string like QQ "1", WEIBO "2" and RENREN "3".
     */
    public static final String WEIXIN = "4";

    /**
     * Both user-info screens are started for a result with REQUEST_USERINFO, so the calling
     * activity's onActivityResult receives request code 101.
     */
    private void goToUserInfoActivity(Activity context, String url,
                                      String singleToken, String userID, boolean isCurrent) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        // The extra keys "address" and "userID" are literals shared with
        // goToOtherUserInfoActivity, so both target screens receive the same key names.
        intent.putExtra("address", url);
        intent.putExtra("userID", userID);
        // token is static, so this assignment replaces the token for every other reader of
        // Personalset.token, not just for this instance. It happens before the activity starts.
        this.token = singleToken;
        // Only this screen gets the isCurrent extra; the public overload always passes true.
        intent.putExtra("isCurrent", isCurrent);
        context.startActivityForResult(intent, REQUEST_USERINFO);
    }

    private void goToOtherUserInfoActivity(Activity context, String url,
                                           String singleToken, String userID) {
        // Uses the same request code 101 as goToUserInfoActivity, so the request code alone does
        // not tell the two results apart.
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("address", url);
        intent.putExtra("userID", userID);
        this.token = singleToken;
        context.startActivityForResult(intent, REQUEST_USERINFO);
    }

    /**
     * 跳转当前用户的信息页面
     *
     * @param context
     * @param url         网络请求地址
     * @param singleToken 单点令牌
     * @param userID      用户id
     */
    public void goToUserInfoActivity(Activity context, String url,
                                     String singleToken, String userID) {
        // Fixes isCurrent to true for the current user's own info page.
        goToUserInfoActivity(context, url, singleToken, userID, true);
    }

    /**
     * 查看其他用户的详细信息
     *
     * @param context
     * @param url
     *            网络请求地址
     * @param singleToken
     *            单点令牌
     * @param userID
     *            用户id
     */
    public void goToOtherInfoActivity(Activity context, String url,
                                      String singleToken, String userID) {
        goToOtherUserInfoActivity(context, url, singleToken, userID);
    }

    /**
     * 进入设置页面
     *
     * @param context
     *            上下文
     * @param url
     *            网络请求地址
     * @param singleToken
     *            单点令牌
     */
    public void goToSafeActivity(Activity context, String url,
                                 String singleToken, int UserType) {
        // Started with startActivity rather than for a result, so no result comes back to the
        // caller.
        Intent intent = new Intent(context, SafeActivity.class);
        intent.putExtra("address", url);
        this.token = singleToken;
        // The parameter shadows the static field of the same name; the this. prefix is what writes
        // the shared static UserType, which otherwise stays at -1.
        this.UserType = UserType;
        context.startActivity(intent);
    }


    /**
     * A static list that holds strong references to registered activities, in insertion order,
     * until they are removed or finishAll runs.
     */
    private static List<Activity> listActivity = new ArrayList<Activity>();

    /**
     * 从缓存列队移除Activity
     *
     * @param activity
     */
    public static void removeActivity(Activity activity) {
        // addActivity rejects duplicates, so at most one equal entry exists. An activity that was
        // never added is simply skipped.
        if (listActivity.contains(activity)) {
            listActivity.remove(activity);
        }
    }

    /**
     * 添加Activity到容器中
     *
     * @param activity
     */
    public static void addActivity(Activity activity) {
        // The contains check keeps each activity in the list only once, so finishAll calls finish
        // once per registered activity.
        if (!listActivity.contains(activity)) {
            listActivity.add(activity);
        }
    }

    /**
     * finish所有Activity
     */
    public static void finishAll() {

        // Finishes in registration order. An empty list does nothing.
        for (Activity activity : listActivity) {
            activity.finish();
        }
        // The list is emptied only after every activity has been finished, so the next addActivity
        // starts a fresh group.
        listActivity.clear();
    }

    /**
     * Static and initially false; no code here sets it.
     */
    public static boolean isReloginSuccess=false;
}
