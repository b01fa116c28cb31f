/*
 * An ARouter service that opens the history-paper list screen. It needs no arguments and no setup.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.HistoryPaperListActivityService
import com.zenreren.aikfc.testreview.historyList.HistoryPaperListActivity

@Route(path = "/app/HistoryPaperListActivityService")
class HistoryPaperListActivityServiceImpl : HistoryPaperListActivityService {
    override fun init(context: Context?) {

    }

    override fun launch(activity: Activity) {
        // This builds an explicit intent with no extras, so the screen receives no input. It is
        // started from the caller's activity and lands on that task's back stack.
        val intent = Intent(activity, HistoryPaperListActivity::class.java)
        activity.startActivity(intent)
    }
}
