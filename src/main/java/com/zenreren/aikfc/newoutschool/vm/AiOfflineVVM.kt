/*
 * Feeds two data-bound lists: recommendation rows whose counts are HTML font markup, and a fixed
 * list of four mock-exam papers. Each getter clears its reusable temp list, refills it and assigns
 * it with setValue, so it must be called on the main thread. The same list instance is republished
 * each time, so an observer still holding it sees it change in place.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.newoutschool.bean.OfflineRecomBean
import com.zenreren.aikfc.newoutschool.bean.OfflineTraitBean

class AiOfflineVVM (application: Application): BaseViewModel(application) {
    val starCount = ObservableField(0f)
    //推荐数据源
    val mRecomList = MutableLiveData<List<OfflineRecomBean>>()
    val tmpRecomList: MutableList<OfflineRecomBean> = arrayListOf()
    //研制的试卷
    val mTraitList = MutableLiveData<List<OfflineTraitBean>>()
    val tmpTraitList: MutableList<OfflineTraitBean> = arrayListOf()

    fun getComboData(type: Int) {
        // The highlight colour depends on UserInfoBean.isUniversity and is spliced into every font
        // tag below.
        val color = if (UserInfoBean.isUniversity) "#976018" else "#0099ff"
        tmpRecomList.clear()
        // Type 1 gives three stars and plain counts of 30. Any other value gives four stars and
        // shows 45 or 60 beside a struck-through 30.
        if (type==1) {
            starCount.set(3f)
            val c1 = OfflineRecomBean("中考模拟试卷(上册)","<font color='$color'>30</font>份")
            val c2 = OfflineRecomBean("中考模拟试卷(下册)","<font color='$color'>30</font>份")
            tmpRecomList.add(c1)
            tmpRecomList.add(c2)
        }else{
            starCount.set(4f)
            val c1 = OfflineRecomBean("中考模拟试卷(上册)","<font color='$color'>45(</font><font color='#666666'><S>30</S></font>)份")
            val c2 = OfflineRecomBean("中考模拟试卷(下册)","<font color='$color'>60(</font><font color='#666666'><S>30</S></font>)份")
            tmpRecomList.add(c1)
            tmpRecomList.add(c2)
        }
        mRecomList.value = tmpRecomList
    }
    //中考模拟试卷列表
    fun getTraitList() {
        tmpTraitList.clear()
        val c1 = OfflineTraitBean("2021年中考模拟试卷(上册)","2000个","500个","600个")
        val c2 = OfflineTraitBean("2021年中考模拟试卷(下册)","2000个","500个","600个")
        val c3 = OfflineTraitBean("2022年中考模拟试卷(上册)","2000个","500个","600个")
        val c4 = OfflineTraitBean("2022年中考模拟试卷(下册)","2000个","500个","600个")
        tmpTraitList.add(c1)
        tmpTraitList.add(c2)
        tmpTraitList.add(c3)
        tmpTraitList.add(c4)
        mTraitList.value = tmpTraitList
    }

}
