/*
 * Resolves the video-explain service through ARouter and hands it the activity and video path for
 * launching.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object AibkVideoExplainActivityUtil {
    fun launch(activity: Activity,videoPath:String){
        ARouter.getInstance().navigation(AibkVideoExplainActivityService::class.java).launch(
            activity, videoPath)
    }
}
