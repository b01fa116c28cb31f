/*
 * Implements TutoringActivityService by starting TutoringActivity with an explicit intent; init
 * does nothing.
 */
package com.zenreren.znbkxx.tutor.route

import android.content.Context
import android.content.Intent
import com.zenreren.znbkk.base.route.TutoringActivityService
import com.zenreren.znbkxx.tutor.view.activity.TutoringActivity

class TutoringActivityServiceImpl : TutoringActivityService {

    override fun launch(context: Context) {
        // The intent sets no new-task flag, so the context should be an Activity.
        context.startActivity(Intent(context, TutoringActivity::class.java))
    }

    override fun init(context: Context?) {
    }

}
