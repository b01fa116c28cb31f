/*
 * Provider contract for the knowledge-point list screen, taking three string lists for codes,
 * names and unique codes, plus a system id.
 */
package com.zenreren.aikfc.base.route

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

import java.util.ArrayList

/**
 * 知识点列表页面
 */
interface AibkKnowledgeListActivityService : IProvider {
    fun launch(
        activity: Activity, listCode: ArrayList<String>,
        listName: ArrayList<String>, listUniqueCode: ArrayList<String>, sysID: String
    )
}
