/*
 * Looks up the ready-screen service in ARouter and relays layer, ids, names and the one-on-one
 * flag to its launch.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object AibkReadyActivityUtil {
    fun launch(
        activity: Activity,
        layer: Int,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        isOneOnOne: Boolean){
       // Layer goes first here, unlike the expired-paper launcher.
       ARouter.getInstance().navigation(AibkReadyActivityService::class.java).launch(
                activity,layer, setId, paperId, paperName, setName,isOneOnOne)
    }
}
