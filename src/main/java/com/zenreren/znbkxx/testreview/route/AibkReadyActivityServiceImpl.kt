/*
 * Forwards the ready-screen route call to AibkReadyActivity's launch helper with every argument
 * unchanged; init is empty.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkReadyActivityService
import com.zenreren.znbkxx.testreview.paperPractice.AibkReadyActivity

class AibkReadyActivityServiceImpl :AibkReadyActivityService {

    override fun launch(
        activity: Activity,
        layer: Int,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        isOneOnOne: Boolean
    ) {
        // Here layer comes second, before the ids, so the helper's order must be kept.
        AibkReadyActivity.launch(activity, layer, setId, paperId, paperName, setName, isOneOnOne)
    }

    override fun init(context: Context?) {

    }
}
