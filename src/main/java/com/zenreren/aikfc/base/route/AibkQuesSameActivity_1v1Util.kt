/*
 * Resolves AibkQuesSameActivity_1v1Service from ARouter per call and forwards the activity, type
 * number and genre id unchanged.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

object AibkQuesSameActivity_1v1Util {
    fun launch(activity: Activity,typeNo:String,genreId:Int){
        ARouter.getInstance().navigation(AibkQuesSameActivity_1v1Service::class.java).launch(activity, typeNo, genreId)
    }
}
