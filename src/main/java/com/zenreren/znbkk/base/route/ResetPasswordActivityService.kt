/*
 * ARouter provider contract that opens a screen from an Activity, given an integer fromWay value.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface ResetPasswordActivityService : IProvider {
    fun launch(activity: Activity, fromWay: Int)
}
