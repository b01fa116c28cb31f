/*
 * Registered with ARouter under a path string, this service opens the password-reset screen from
 * the given Activity and passes the caller's fromWay code along as an Intent extra.
 */
package com.zenreren.login.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.ResetPasswordActivityService
import com.zenreren.login.activity.ResetPasswordActivity

@Route(path = "/app/ResetPasswordActivityService")
class ResetPasswordActivityServiceImpl : ResetPasswordActivityService {
    override fun launch(activity: Activity, fromWay: Int) {
        val intent1 = Intent(activity, ResetPasswordActivity::class.java)
        intent1.putExtra("fromWay", fromWay)
        activity.startActivity(intent1)
    }

    /**
     * Empty, so nothing has to be set up before launch is called.
     */
    override fun init(context: Context) {

    }

}
