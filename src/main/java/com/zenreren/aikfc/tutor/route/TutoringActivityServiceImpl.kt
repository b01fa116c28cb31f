/*
 * Lets other modules open the tutoring screen through ARouter without referencing TutoringActivity
 * directly.
 */
package com.zenreren.aikfc.tutor.route

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.TutoringActivityService
import com.zenreren.aikfc.tutor.view.activity.TutoringActivity

/**
 * ARouter finds this implementation by the path string, so callers must use exactly this path.
 */
@Route(path = "/app/TutoringActivityService")
class TutoringActivityServiceImpl : TutoringActivityService {
    override fun launch(context: Context) {
        context.startActivity(Intent(context, TutoringActivity::class.java))
    }

    /**
     * ARouter calls init when it creates the provider; nothing needs preparing here.
     */
    override fun init(context: Context?) {

    }
}
