/*
 * Static entry point for the knowledge-point list screen; it looks up the registered provider
 * through ARouter and forwards every argument unchanged.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList

/**
 * 知识点列表页面
 */
object AibkKnowledgeListActivityUtil {
    fun launch(
        activity: Activity, listCode: ArrayList<String>,
        listName: ArrayList<String>, listUniqueCode: ArrayList<String>, sysID: String
    ) {
        // The result of the lookup is used directly, so an implementation must be registered with
        // ARouter before this runs.
        ARouter.getInstance()
            .navigation(AibkKnowledgeListActivityService::class.java)
            .launch(activity, listCode, listName, listUniqueCode, sysID)
    }
}
