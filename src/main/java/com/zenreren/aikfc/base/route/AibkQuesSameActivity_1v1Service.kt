/*
 * ARouter provider contract; AibkQuesSameActivity_1v1Util looks it up and calls launch.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface AibkQuesSameActivity_1v1Service : IProvider {
    fun launch(activity: Activity,typeNo:String,genreId: Int)
}
