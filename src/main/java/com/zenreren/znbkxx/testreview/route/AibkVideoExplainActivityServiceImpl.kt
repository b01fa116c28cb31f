/*
 * Registers with ARouter under the path given in @Route so callers can fetch it by that path, and
 * forwards videoPath to the video explain activity's launch helper.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkVideoExplainActivityService
import com.zenreren.znbkxx.testreview.quesWrongTutor.AibkVideoExplainActivity

@Route(path = "/app/AibkVideoExplainActivityService")
class AibkVideoExplainActivityServiceImpl :AibkVideoExplainActivityService{
    override fun launch(activity: Activity, videoPath: String) {
        AibkVideoExplainActivity.launch(activity, videoPath)
    }

    override fun init(context: Context?) {
    }

}
