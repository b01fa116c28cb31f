/*
 * Registers an ARouter service that opens PrivacyActivity and passes the caller's flag along with
 * it. Its init does nothing.
 */
package com.zenreren.aikfc.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.PrivacyActivityService
import com.zenreren.aikfc.uis.PrivacyActivity

/**
 * 同意隐私政策页面
 */
@Route(path = "/app/PrivacyActivityService")
class PrivacyActivityServiceImpl : PrivacyActivityService{
    override fun init(context: Context?) {

    }

    override fun launch(isPrivacy:Boolean, activity: Activity) {
        var intent:Intent=Intent(activity, PrivacyActivity::class.java)
        // PrivacyActivity must read this boolean under the same "isPrivacy" key.
        intent.putExtra("isPrivacy",isPrivacy)
        activity.startActivity(intent)
    }

}
