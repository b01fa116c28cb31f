/*
 * Offers two ways into the wrong-question screen, each forwarding to a matching launch helper on
 * that activity: one with a single ReasonDistribut, one with a list of NewWrongQuesBean. position
 * and from pass through unchanged in both; init is empty.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.bean.NewWrongQuesBean
import com.zenreren.znbkk.base.bean.ReasonDistribut
import com.zenreren.znbkk.base.route.AibkQuesWrongActivityService
import com.zenreren.znbkxx.testreview.quesWrong.AibkQuesWrongActivity

import java.util.ArrayList

class AibkQuesWrongActivityServiceImpl :AibkQuesWrongActivityService {

    override fun launch(activity: Activity, position: Int, reasonDistribut: ReasonDistribut, from: Int) {
        AibkQuesWrongActivity.launch(activity, position, reasonDistribut, from)
    }

    override fun launchA(
        activity: Activity,
        position: Int,
        newWrongQuesBean: ArrayList<NewWrongQuesBean>,
        from: Int
    ) {
        AibkQuesWrongActivity.launchA(activity, position, newWrongQuesBean, from)
    }

    override fun init(context: Context?) {

    }
}
