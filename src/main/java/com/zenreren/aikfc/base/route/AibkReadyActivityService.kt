/*
 * Provider contract for the preparation page, taking a layer, set and paper ids and names, and a
 * one-on-one flag.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

//准备页面
interface AibkReadyActivityService : IProvider {
    fun launch(
        activity: Activity,
        layer: Int,
        setId: String,
        paperId: String,
        paperName: String,
        setName: String,
        isOneOnOne: Boolean
    )
}
