/*
 * Looks up the WrongQuesReviewActivityService provider through ARouter on each call and passes the
 * caller's Context straight to its launch.
 */
package com.zenreren.znbkk.base.route

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

object WrongQuesReviewActivityUtil {
    fun launch(context: Context) {
        ARouter.getInstance().navigation(WrongQuesReviewActivityService::class.java).launch(context)
    }
}
