/*
 * An ARouter service that opens the knowledge-list screen. Callers resolve it by its route path
 * and pass three parallel string lists plus a system ID, which are forwarded to the activity.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkKnowledgeListActivityService
import com.zenreren.aikfc.testreview.quesWrongTutor.AibkKnowledgeListActivity

import java.util.ArrayList

@Route(path = "/app/AibkKnowledgeListActivityService")
class AibkKnowledgeListActivityServiceImpl : AibkKnowledgeListActivityService {
    override fun launch(activity: Activity, listCode: ArrayList<String>,
                        listName: ArrayList<String>, listUniqueCode: ArrayList<String>, sysID: String) {
        // The lists and ID are passed on unchanged. The final argument is a fixed title string
        // that this route always supplies, so callers cannot choose it.
        AibkKnowledgeListActivity.launch(activity, listCode, listName, listUniqueCode, sysID, "知识盲点")
    }

    override fun init(context: Context?) {

    }
}
