/*
 * Provider contract that opens the favourite screen for one question id.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkQuesFavouriteActivityService : IProvider {

    fun launch(context: Activity, quesId: String)

}
