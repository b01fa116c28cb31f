/*
 * Starts the knowledge list screen through the route service, passing the three string lists and
 * sysID straight to that activity's launch helper; init does nothing.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkKnowledgeListActivityService
import com.zenreren.znbkxx.testreview.quesWrongTutor.AibkKnowledgeListActivity

class AibkKnowledgeListActivityServiceImpl:AibkKnowledgeListActivityService {

    override fun launch(
        activity: Activity,
        listCode: java.util.ArrayList<String>,
        listName: java.util.ArrayList<String>,
        listUniqueCode: java.util.ArrayList<String>,
        sysID: String
    ) {
        // The same list objects are handed on; no copy is made here.
        AibkKnowledgeListActivity.launch(activity, listCode, listName, listUniqueCode, sysID)
    }

    override fun init(context: Context?) {

    }
}
