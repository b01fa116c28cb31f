/*
 * Provider contract that opens the history paper list from an activity.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface HistoryPaperListActivityService : IProvider {
    fun launch(activity: Activity)
}
