/*
 * Static entry points for the wrong-question screen; each method fetches the
 * AibkQuesWrongActivityService provider from ARouter and forwards its arguments to the matching
 * method.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.zenreren.aikfc.base.bean.NewWrongQuesBean
import com.zenreren.aikfc.base.bean.ReasonDistribut
import java.util.ArrayList

object AibkQuesWrongActivityUtil {
    fun launch(
        activity: Activity,
        position: Int,
        reasonDistribut: ReasonDistribut,
        from: Int
    ) {
        ARouter.getInstance().navigation(AibkQuesWrongActivityService::class.java)
            .launch(activity, position, reasonDistribut, from)
    }

    /**
     * Uses the same lookup as launch, but hands over a list of wrong-question beans instead of a
     * reason distribution.
     */
    fun launchA(
        activity: Activity,
        position: Int,
        newWrongQuesBean: ArrayList<NewWrongQuesBean>,
        from: Int
    ) {
        ARouter.getInstance().navigation(AibkQuesWrongActivityService::class.java)
            .launchA(activity, position, newWrongQuesBean, from)
    }
}
