/*
 * Provider contract that opens the OutMain screen from an activity.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface OutMainActivityService : IProvider {
    fun launch(activity: Activity)
}
