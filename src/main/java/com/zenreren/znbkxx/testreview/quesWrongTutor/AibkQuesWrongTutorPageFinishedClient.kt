/*
 * Once the question page finishes loading, goes through every item of every child question. For
 * each item it calls two JavaScript functions in the page to style and fill the blank whose
 * element id is "blank" plus the item's itemSortIndex, so index 3 targets 'blank3'. The calls go
 * to the activity's WvQuesDetail view, not the view passed to the callback, and they rely on the
 * page defining setBackGroundColor and CalledByJavaCodeWithPara.
 */
package com.zenreren.znbkxx.testreview.quesWrongTutor

import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenreren.znbkk.base.networkRequest.entity.ChildW
import com.zenreren.znbkk.base.networkRequest.entity.ItemXW
import com.zenreren.znbkk.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.znbkxx.testreview.R

open class AibkQuesWrongTutorPageFinishedClient constructor(
    private val wrongQuesDetail: WrongQuesDetail,
    val activity: AibkQuesWrongTutorActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // An empty child list loads nothing extra.
        if (wrongQuesDetail.quesFromTK.childList.size > 0) {
            for (i in wrongQuesDetail.quesFromTK.childList.indices) {
                if (wrongQuesDetail.quesFromTK.childList[i].itemList.size > 0) {
                    // Each child is cast to ChildW and each item to ItemXW, so an element of any
                    // other type throws ClassCastException here.
                    for (j in (wrongQuesDetail.quesFromTK.childList[i] as ChildW).itemList.indices) {
                        val itemSortIndex = ((wrongQuesDetail.quesFromTK.childList[i] as ChildW).itemList[j] as ItemXW).itemSortIndex
                        //背景
                        activity.findViewById<WebView>(R.id.WvQuesDetail).loadUrl(
                            "javascript:setBackGroundColor('blank$itemSortIndex" + "','#00000000','0px','1px solid #666666')")
                        // Fills the blank with ten &nbsp entities in color #00afff, leaving an
                        // empty colored slot.
                        activity.findViewById<WebView>(R.id.WvQuesDetail).loadUrl(
                            "javascript:CalledByJavaCodeWithPara('blank$itemSortIndex" + "'," + "'<font color=" + "\"#00afff\"" + ">&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp</font>'" + ")")
                    }
                }
            }
        }
    }
}
