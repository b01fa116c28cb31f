/*
 * An ARouter service with two entry points that open two different wrong-question screens. One is
 * driven by a reason distribution and the other by a list of wrong-question beans. Both pass the
 * position and origin code through untouched.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.bean.NewWrongQuesBean
import com.zenreren.aikfc.base.bean.ReasonDistribut
import com.zenreren.aikfc.base.route.AibkQuesWrongActivityService
import com.zenreren.aikfc.testreview.quesWrong.AibkQuesWrongActivity
import com.zenreren.aikfc.testreview.quesWrong.AibkWrongQuesActivity

import java.util.ArrayList

@Route(path = "/app/AibkQuesWrongActivityService")
class AibkQuesWrongActivityServiceImpl : AibkQuesWrongActivityService {
    override fun launch(activity: Activity, position: Int, reasonDistribut: ReasonDistribut, from: Int) {
        // This routes to AibkWrongQuesActivity, not to the AibkQuesWrongActivity used by launchA.
        // Changing one entry point does not affect the other.
        AibkWrongQuesActivity.launch(activity, position, reasonDistribut, from)
    }

    /**
     * Opens the wrong questions of a list of NewWrongQuesBean (new wrong questions of the tutor).
     */
    override fun launchA(activity: Activity, position: Int, newWrongQuesBean: ArrayList<NewWrongQuesBean>, from: Int) {
        // The list and position go through unchanged; any range check on position is left to the
        // activity.
        AibkQuesWrongActivity.launchA(activity, position, newWrongQuesBean, from)
    }

    override fun init(context: Context?) {

    }
}
