/*
 * Opens the expired paper practice screen for the route service by handing every argument, layer
 * included, to that activity's launch helper; init does nothing.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkExpiredPaperPracticeActivityService
import com.zenreren.znbkxx.testreview.paperPractice.AibkExpiredPaperPracticeActivity

class AibkExpiredPaperPracticeActivityServiceImpl :AibkExpiredPaperPracticeActivityService {

    override fun launch(
        activity: Activity,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        layer: Int
    ) {
        // Here layer goes last, matching this helper's parameter order.
        AibkExpiredPaperPracticeActivity.launch(activity, setId, paperId, paperName, setName, layer)
    }

    override fun init(context: Context?) {

    }
}
