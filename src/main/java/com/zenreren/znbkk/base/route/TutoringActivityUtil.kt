/*
 * Looks up the TutoringActivityService provider through ARouter and passes the caller's Context
 * straight to its launch.
 */
package com.zenreren.znbkk.base.route

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter

object TutoringActivityUtil{
    fun launch(context: Context){
        ARouter.getInstance().navigation(TutoringActivityService::class.java).launch(context)
    }
}
