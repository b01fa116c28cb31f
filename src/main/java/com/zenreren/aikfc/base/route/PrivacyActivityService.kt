/*
 * Provider contract for the privacy screen; the boolean comes before the activity.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface PrivacyActivityService : IProvider {
    fun launch(isPrivacy: Boolean, activity: Activity)
}
