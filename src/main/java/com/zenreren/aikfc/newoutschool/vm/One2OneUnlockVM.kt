/*
 * Fills observable text fields and a chart bean for an unlock screen with fixed values. getTopData
 * sets every display field except mCertificationIndex and mForecastResult, which keep their
 * initial text, then posts one IndexScoreBean through mIndexScore. renewal only shows a short
 * toast.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.base.utils.ToastUtils
import com.zenreren.aikfc.newoutschool.bean.IndexScoreBean

class One2OneUnlockVM(application: Application): BaseViewModel(application){

    val mValidityValue = ObservableField<String>("")//课程有效期

    val mTutorDesc= ObservableField<String>("")//老师辅导描述

    val mCertificationIndex= ObservableField<String>("(一对一辅导占比40%)")//认证指数

    val mForecastResult= ObservableField<String>("(一对一辅导占比40%)")//预测结果

    val mTutorVolumeNum = ObservableField<String>("0")//老师辅导量

    val mWrongTopicNum= ObservableField<String>("0")//错题数

    val mSolvingSkillsNum= ObservableField<String>("")//解题技巧数


    val mIndexScore= MutableLiveData<IndexScoreBean>()//认证指数和预测结果折线图假数据


    fun renewal(){
        ToastUtils.showShort("立即续费")
    }

    fun getTopData(){
        mValidityValue.set("2020.12.06-2021.12.06")
        // The text wraps the day count in a font tag, so it needs HTML rendering, or the tag shows
        // up literally.
        mTutorDesc.set("老师已经辅导您<font color='#ff9900'>30</font>天，当前您进步飞速，要继续加油哦！")


        mTutorVolumeNum.set("30")
        mWrongTopicNum.set("100")
        mSolvingSkillsNum.set("10")


        val bean = IndexScoreBean(
                4000.0,10000.0,6000.0,
                arrayListOf("0","4000","6000","8000","10000"),
                arrayListOf("0","90","105","120","135","150")
                ,120.0,140.0,150.0
        )
        // postValue may be called off the main thread; observers receive the bean on a later
        // main-thread pass, and only the last of several quick posts is delivered.
        mIndexScore.postValue(bean)

    }



}
