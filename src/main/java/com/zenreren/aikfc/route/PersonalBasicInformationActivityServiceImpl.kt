/*
 * Registers an ARouter service that starts PersonalBasicInformationActivity from the supplied
 * activity. It passes no extras and needs no setup, since init is empty.
 */
package com.zenreren.aikfc.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.PersonalBasicInformationActivityService
import com.zenreren.aikfc.personal.PersonalBasicInformationActivity

@Route(path = "/app/PersonalBasicInformationActivityService")
class PersonalBasicInformationActivityServiceImpl :PersonalBasicInformationActivityService {
    override fun init(context: Context?) {

    }

    override fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, PersonalBasicInformationActivity::class.java))
    }

}
