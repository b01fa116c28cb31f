/*
 * Routes to the one-on-one same-question screen, passing typeNo and genreId unchanged to that
 * activity's launch helper; init does nothing.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkQuesSameActivity_1v1Service
import com.zenreren.znbkxx.testreview.quesSame.AibkQuesSameActivity_1v1

class AibkQuesSameActivity_1v1ServiceImpl :AibkQuesSameActivity_1v1Service{

    override fun launch(activity: Activity, typeNo: String, genreId: Int) {
        AibkQuesSameActivity_1v1.launch(activity, typeNo, genreId)
    }

    override fun init(context: Context?) {
    }
}
