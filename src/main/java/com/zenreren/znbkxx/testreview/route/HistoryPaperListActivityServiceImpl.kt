/*
 * Opens the history paper list with a plain explicit Intent carrying no extras; starting it from
 * the caller's Activity keeps it in that task, so no new-task flag is needed.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.zenreren.znbkk.base.route.HistoryPaperListActivityService
import com.zenreren.znbkxx.testreview.historyList.HistoryPaperListActivity

class HistoryPaperListActivityServiceImpl :HistoryPaperListActivityService{

    override fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, HistoryPaperListActivity::class.java))
    }

    override fun init(context: Context?) {
    }

}
