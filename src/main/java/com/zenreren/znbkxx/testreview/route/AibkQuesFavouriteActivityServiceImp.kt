/*
 * Opens the question favourite screen for the given quesId; the parameter named context is an
 * Activity and goes straight to that activity's launch helper.
 */
package com.zenreren.znbkxx.testreview.route

import android.app.Activity
import android.content.Context

import com.zenreren.znbkk.base.route.AibkQuesFavouriteActivityService
import com.zenreren.znbkxx.testreview.quesFavourite.AibkQuesFavouriteActivity

class AibkQuesFavouriteActivityServiceImp :AibkQuesFavouriteActivityService{
    override fun launch(context: Activity, quesId: String) {
        AibkQuesFavouriteActivity.launch(context, quesId)
    }

    override fun init(context: Context?) {
    }
}
