/*
 * An ARouter service, found by its path, that opens the newer question-favourites screen for a
 * given question ID.
 */
package com.zenreren.aikfc.testreview.route

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.zenreren.aikfc.base.route.AibkQuesFavouriteActivityService
import com.zenreren.aikfc.testreview.quesFavourite.AibkNewQuesFavouriteActivity

@Route(path = "/app/AibkQuesFavouriteActivityService")
class AibkQuesFavouriteActivityServiceImp : AibkQuesFavouriteActivityService {
    override fun launch(context: Activity, quesId: String) {
        // The activity parameter is named context here, but it is forwarded as the launching
        // Activity.
        AibkNewQuesFavouriteActivity.launch(context, quesId)
    }

    override fun init(context: Context?) {

    }
}
