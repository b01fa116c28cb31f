/*
 * Registers an ARouter service whose launch starts GuideActivity from the caller's activity. It
 * has no arguments, and init does nothing.
 */
package com.zenreren.aikfc.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.GuideActivityService
import com.zenreren.aikfc.uis.GuideActivity

/**
 * 用户引导提示页面
 */
@Route(path = "/app/GuideActivityService")
class GuideActivityServiceImpl :GuideActivityService{
    override fun init(context: Context?) {

    }

    override fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, GuideActivity::class.java))
    }

}
