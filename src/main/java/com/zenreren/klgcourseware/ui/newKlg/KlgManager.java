/*
 * Holds process-wide static state for the klg screens: service base URLs, the loaded card list and
 * its lookup map, the current config and UI beans, and lists of train data. The feedback dialog
 * reads klgUrl, klgConfigBean and klgUIBean from here when it submits. gotoKlgCardMainActivity
 * stores the config before it launches the main activity.
 */
package com.zenreren.klgcourseware.ui.newKlg;

import android.content.Context;

import com.zenreren.klgcourseware.entity.newKlg.KlgConfigBean;
import com.zenreren.klgcourseware.entity.newKlg.KlgUIBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardListBean;
import com.zenreren.klgcourseware.entity.newKlg.klgList.KlgCardSimpleBean;
import com.zenreren.klgcourseware.entity.newKlg.trainData.KlgTrainModelData;
import com.zenreren.klgcourseware.ui.newKlg.main.KlgCardMainActivity;

import java.util.List;
import java.util.Map;

/**
 * klg变量保存
 */
public class KlgManager {
    public static boolean isTest;

    /**
     * 公共url
     */
    public static String publicUrl;
    /**
     * klg模块的url
     */
    public static String klgUrl;
    /**
     * 推荐模块的url
     */
    public static String recommendUrl;
    /**
     * 媒体模块的url
     */
    public static String mediaUrl;

    public static KlgCardListBean klgCardListBean;

    public static Map<String, KlgCardSimpleBean> klgCardSimpleMsgMap;

    public static KlgConfigBean klgConfigBean;

    public static KlgUIBean klgUIBean;

    public static int operateType;

    public static long clickTime;

    public static void gotoKlgCardMainActivity(Context context, KlgConfigBean data) {
        // The config is stored before the launch because launcher receives only the context, so
        // the new activity must read the config from this static field.
        KlgManager.klgConfigBean = data;
        KlgCardMainActivity.launcher(context);
    }

    public static List<KlgTrainModelData> moreTrainDataList;
    public static List<KlgTrainModelData> recommendTrainDataList;

    //自动完成训练的时长
    public static final long autoFinishTrainTime = 60000L;
}
