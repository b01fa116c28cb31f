package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.aikfc.base.bean.ReasonDistribut
import com.zenreren.aikfc.base.route.AibkQuesWrongActivityService
import com.zenreren.aikfc.testreview.quesWrong.AibkWrongQuesActivity

/**
 * Routes wrong-question requests; all four arguments pass through unchanged.
 */
class AibkQuesWrongActivityServiceImpl : AibkQuesWrongActivityService {
    override fun launch(activity: Activity, position: Int, reasonDistribut: ReasonDistribut, from: Int) {
        AibkWrongQuesActivity.launch(activity, position, reasonDistribut, from)
    }

    override fun init(context: Context?) {

    }
}
