/*
 * Builds a fixed list of 30 paper tabs in memory and posts it to mPaperTabList. No repo call is
 * made. Each label is built from a Chinese numeral, and each tab gets a status from its position.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.newoutschool.bean.AnswerPaperBean
import com.zenreren.aikfc.newoutschool.bean.AnswerPaperGoingBean
import com.zenreren.aikfc.newoutschool.utils.NumUtils

class PaperAnswerVM(application: Application) : BaseViewModel(application) {

    val mPaperTabList = MutableLiveData<MutableList<AnswerPaperBean>>()

    fun getPaperTabs() {
        val list = mutableListOf<AnswerPaperBean>()
        var i = 1
        do {
            // n takes i's value before the increment, and the loop tests n, so n runs from 1 to 30
            // and the list ends with 30 tabs.
            val n = i++
            val tStr = NumUtils.toChineseLower(n)
            // Tabs 1 to 5 get status 0, only tab 6 gets status 1 with a detail bean, and tabs 7 to
            // 30 get status 2; for example, n = 7 gives the label "卷" plus its numeral with status
            // 2.
            val paperBean = when {
                n < 6 -> {
                    AnswerPaperBean("卷$tStr", 0)
                }
                n == 6 -> {
                    val paperBage = AnswerPaperGoingBean(
                        "10",
                        "20%",
                        "40%",
                        "较难",
                        12,
                        120,
                        7200,
                        5,
                        "kkk",
                        "kkk",
                        "kkkk",
                        "kkkk"
                    )
                    AnswerPaperBean("卷$tStr", 1,paperBage)
                }
                else -> {
                    AnswerPaperBean("卷$tStr", 2)
                }
            }
            list.add(paperBean)
        }while (n<30)
        // postValue can be called off the main thread; each call builds a fresh list and replaces
        // the one observers held before.
        mPaperTabList.postValue(list)

    }
}
