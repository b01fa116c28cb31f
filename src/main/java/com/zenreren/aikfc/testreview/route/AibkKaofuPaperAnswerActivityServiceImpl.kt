/*
 * An ARouter service, registered under its route path, that opens the paper-answer screen. Its
 * launch passes the set and paper identifiers and names straight through to that activity's own
 * launch.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkKaofuPaperAnswerActivityService
import com.zenreren.aikfc.testreview.paperPractice.AibkKaofuPaperAnswerActivity

@Route(path = "/app/AibkKaofuPaperAnswerActivityService")
class AibkKaofuPaperAnswerActivityServiceImpl : AibkKaofuPaperAnswerActivityService {
    override fun launch(activity: Activity, setId: String, paperId: String, paperName: String, setName: String) {
        AibkKaofuPaperAnswerActivity.launch(activity, setId, paperId, paperName, setName)
    }

    /**
     * The router calls this hook once when it creates the service; nothing needs setting up, so it
     * is empty.
     */
    override fun init(context: Context?) {

    }
}
