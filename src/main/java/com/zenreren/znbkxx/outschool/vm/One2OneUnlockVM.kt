/*
 * Holds the observable values for a one-to-one tutoring unlock screen. Views bind to the
 * ObservableField text fields directly, while the index and score data reaches observers through
 * LiveData. getTopData fills both with hard-coded values.
 */
package com.zenreren.znbkxx.outschool.vm

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenreren.znbkk.base.base.BaseViewModel
import com.zenreren.znbkk.base.utils.ToastUtils
import com.zenreren.znbkxx.outschool.bean.IndexScoreBean

class One2OneUnlockVM(application: Application) : BaseViewModel(application) {


    val mValidityValue = ObservableField("")//有效期

    val mTutorDesc = ObservableField("")//老师辅导情况描述

    val mCertificationIndex = ObservableField("(一对一辅导占比40%)")//认证指数

    val mForecastResult = ObservableField("(一对一辅导占比40%)")//预估结果

    val mTutorVolumeNum = ObservableField("0")//辅导量

    val mWrongTopicNum = ObservableField("0")//涉及错题

    val mSolvingSkillsNum = ObservableField("")//掌握解题

    /**
     * Observers get the chart data only after getTopData posts it.
     */
    val mIndexScore = MutableLiveData<IndexScoreBean>()

    /**
     * Only shows a toast and changes no state.
     */
    fun renewal() {
        ToastUtils.showShort("立即续费")
    }

    fun getTopData() {

        mValidityValue.set("2020.12.06-2021.12.06")
        // Contains an HTML font tag, so it shows coloured only where the view renders it as HTML.
        mTutorDesc.set("老师已经辅导您<font color='#ff9900'>30</font>天，当前您进步飞速，要继续加油哦！")
        mTutorVolumeNum.set("30")
        mWrongTopicNum.set("100")
        mSolvingSkillsNum.set("10")//掌握解题

        // Six index labels against five score labels.
        val indexList = arrayListOf("0", "90", "105", "120", "135", "150")
        val scoreList = arrayListOf("0", "4000", "6000", "8000", "10000")

        IndexScoreBean(
            highTotalScore = 4000.0,
            totalMark = 10000.0,
            standardMark = 6000.0,
            scoreList = scoreList,
            indexList = indexList,
            minPassIndex = 120.0,
            minExcellentIndex = 140.0,
            maxCertification = 150.0

        ).also {

            // postValue works from any thread but delivers later on the main thread, and only the
            // last of several quick posts is seen.
            mIndexScore.postValue(it)
        }
    }


}
