/*
 * Registers an ARouter service that opens OutMainActivity from the given activity with a plain
 * intent and no extras. Its init is empty.
 */
package com.zenreren.aikfc.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.OutMainActivity
import com.zenreren.aikfc.base.route.OutMainActivityService

@Route(path = "/app/OutMainActivityService")
class OutMainActivityServiceImpl:OutMainActivityService {
    override fun init(context: Context?) {

    }

    override fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, OutMainActivity::class.java))
    }
}
