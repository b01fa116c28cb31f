/*
 * Builds a fixed list of two test volumes and publishes it through mTestList, wrapped in a
 * BaseResponse whose data field holds the list. getTestList does all the work in one pass. It uses
 * postValue, so it may run off the main thread, and observers get the list later.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application

import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.base.model.BaseResponse
import com.zenreren.aikfc.base.model.StateLiveData
import com.zenreren.aikfc.newoutschool.bean.OfflineTestBean
import com.zenreren.aikfc.newoutschool.bean.TestBean

class AiOfflineUnlockVM (application: Application): BaseViewModel(application) {
    val mTestList = StateLiveData<List<OfflineTestBean>>()
    fun getTestList() {
        // both volumes share the same paper list
        val paperList = arrayListOf<TestBean>().apply {
            // Papers are numbered 1 to 30 inclusive, matching the 30 passed to each
            // OfflineTestBean below.
            for (i in 1..30) {
                add(TestBean(i,100,"20%","一般","80%"))
            }
        }
        val test = OfflineTestBean(
            "2021年中考模拟试卷上册",30,8000,110,"20%(+10%)","一般","10%(+5%)", paperList)
        val test2 = OfflineTestBean(
            "2021年中考模拟试卷下册",30,8000,110,"20%(+10%)","一般","10%(+5%)", paperList)
        val testList = arrayListOf<OfflineTestBean>().apply {
            add(test)
            add(test2)
        }
        val response = BaseResponse<List<OfflineTestBean>>()
        response.data = testList
        mTestList.postValue(response)
    }
}
