/*
 * Route service that opens MessageActivity from the given activity with request code 200, so that
 * activity receives the result in onActivityResult. Its init does nothing.
 */
package com.zenreren.znbkxx.homework.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.zenreren.znbkk.base.route.MessageActivityService
import com.zenreren.znbkxx.homework.activity.MessageActivity

class MessageActivityServiceImpl : MessageActivityService {
    override fun newInstance(activity: Activity) {
        activity.startActivityForResult(Intent(activity, (MessageActivity::class.java)), 200)
    }

    override fun init(context: Context?) {

    }
}
