/*
 * Provider contract that opens the password reset screen with an integer fromWay value.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface ResetPasswordActivityService: IProvider {
    fun launch(activity: Activity, fromWay: Int)
}
