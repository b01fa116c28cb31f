/*
 * Forwards launch calls on AibkQuesSameActivity_1v1Service to AibkQuesSameActivity_1v1, passing
 * typeNo and genreId straight through.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.aikfc.base.route.AibkQuesSameActivity_1v1Service
import com.zenreren.aikfc.testreview.quesSame.AibkQuesSameActivity_1v1

class AibkQuesSameActivity_1v1ServiceImpl:AibkQuesSameActivity_1v1Service {
    override fun launch(
        activity: Activity,
        typeNo: String,
        genreId: Int
    ) {
        AibkQuesSameActivity_1v1.launch(
            activity,
            typeNo, genreId
        )
    }

    /**
     * init is empty, and the class holds no state, so launch needs no prior setup.
     */
    override fun init(context: Context?) {

    }

}
