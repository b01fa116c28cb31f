/*
 * ARouter provider contract that opens a screen from an Activity, taking an isPrivacy flag.
 */
package com.zenreren.znbkk.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface PrivacyActivityService : IProvider {
    fun launch(isPrivacy: Boolean, activity: Activity)
}
