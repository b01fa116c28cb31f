/*
 * Lets callers of AibkReadyActivityService start AibkReadyActivity through ARouter's path lookup,
 * forwarding every launch argument to the activity.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkReadyActivityService
import com.zenreren.aikfc.testreview.paperPractice.AibkReadyActivity

@Route(path = "/app/AibkReadyActivityService")
class AibkReadyActivityServiceImpl : AibkReadyActivityService {

    override fun launch(
        activity: Activity,
        layer: Int,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        isOneOnOne: Boolean
    ) {
        // The parameter order, with layer first and isOneOnOne last, mirrors
        // AibkReadyActivity.launch, and all values are forwarded unchanged.
        AibkReadyActivity.launch(
            activity,
            layer,
            setId,
            paperId,
            paperName,
            setName,
            isOneOnOne
        )
    }

    override fun init(context: Context?) {

    }

}
