/*
 * Routes launch calls on AibkExpiredPaperPracticeActivityService to
 * AibkExpiredPaperPracticeActivity, letting other modules start that screen by route path alone.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkExpiredPaperPracticeActivityService
import com.zenreren.aikfc.testreview.paperPractice.AibkExpiredPaperPracticeActivity

@Route(path = "/app/AibkExpiredPaperPracticeActivityService")
class AibkExpiredPaperPracticeActivityServiceImpl : AibkExpiredPaperPracticeActivityService {

    override fun launch(
        activity: Activity,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        layer: Int
    ) {
        // layer is passed last here to match this activity's launch, while AibkReadyActivity's
        // launch takes it second, so the argument order differs between the two entry points.
        AibkExpiredPaperPracticeActivity.launch(
            activity,
            setId,
            paperId,
            paperName,
            setName,
            layer
        )
    }

    override fun init(context: Context?) {

    }

}
