/*
 * Implements the routed service that opens MyCollectActivity, starting it from the caller's
 * context.
 */
package com.zenreren.aikfc.collect.route

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.MyCollectActivityService
import com.zenreren.aikfc.collect.activity.MyCollectActivity

/**
 * ARouter finds this implementation by this path, so it must match the path callers look up.
 */
@Route(path = "/app/MyCollectActivityService")
class MyCollectActivityImp:MyCollectActivityService {
    override fun launch(context: Context) {
        context.startActivity(Intent(context, MyCollectActivity::class.java))
    }

    override fun init(context: Context?) {

    }
}
