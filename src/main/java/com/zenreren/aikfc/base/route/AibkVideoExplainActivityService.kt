/*
 * Provider contract that opens the video explanation screen for a video path.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AibkVideoExplainActivityService : IProvider {
    fun launch(activity: Activity, videoPath: String)
}
