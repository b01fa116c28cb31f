/*
 * Builds two fixed lists for a one-to-one tutoring screen and publishes them through LiveData,
 * styled by whether UserInfoBean.isUniversity is set. getTopPrivileData creates four privilege
 * entries whose highlight color depends on that flag. getFunList picks one of two icon sets for
 * the same two feature entries. Both assign with setValue, so they must run on the main thread,
 * and each call replaces the previous list.
 */
package com.zenreren.aikfc.newoutschool.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenreren.aikfc.base.base.BaseViewModel
import com.zenreren.aikfc.base.model.UserInfoBean
import com.zenreren.aikfc.newoutschool.R
import com.zenreren.aikfc.newoutschool.bean.OneFunctionBean
import com.zenreren.aikfc.newoutschool.bean.PrivilegeBean

class One2OneVVM(application: Application): BaseViewModel(application){

    var mTopPrivileList=MutableLiveData<List<PrivilegeBean>>()//顶部权益数据
    var mFunList=MutableLiveData<List<OneFunctionBean>>()//功能数据

       fun getTopPrivileData(){

            // The flag is read once per call, so a later change shows up only after
            // getTopPrivileData runs again.
            val orangeStr=if(UserInfoBean.isUniversity) "#8a6517" else "#0099ff"
            var priList=ArrayList<PrivilegeBean>()
            var bean1 = PrivilegeBean("语法专项复习", "<font color='${orangeStr}'>无限制分数</font>")
            var bean2 = PrivilegeBean("语言能力复习", "<font color='${orangeStr}'>无限制分数</font>")
            var bean3 = PrivilegeBean("课堂技巧讲解", "<font color='${orangeStr}'>无限制分数</font>")
            var bean4 = PrivilegeBean("线下课堂", "<font color='${orangeStr}'>10</font>课时")
            priList.add(bean1)
            priList.add(bean2)
            priList.add(bean3)
            priList.add(bean4)
           mTopPrivileList.value=priList
        }

      fun getFunList(){
          val funList=ArrayList<OneFunctionBean>()
          // Only the icon resources differ between the branches; the titles and descriptions are
          // identical text.
          if(UserInfoBean.isUniversity){
              var bean1=OneFunctionBean(R.mipmap.os_luxury_special_tutoring,"教师专项辅导","基于学生学习轨迹，教师对于学生薄弱的语法专项好语言能力，制作相应的专项试卷。")
              var bean2=OneFunctionBean(R.mipmap.os_luxury_ai_review,"教师+AI评阅","校内、校外数据一体化，数字化认知学情精准评估")
              funList.add(bean1)
              funList.add(bean2)
          }else{
              var bean1=OneFunctionBean(R.mipmap.os_basic_special_tutoring,"教师专项辅导","基于学生学习轨迹，教师对于学生薄弱的语法专项好语言能力，制作相应的专项试卷。")
              var bean2=OneFunctionBean(R.mipmap.os_basic_ai_review,"教师+AI评阅","校内、校外数据一体化，数字化认知学情精准评估")
              funList.add(bean1)
              funList.add(bean2)
          }

          mFunList.value=funList
      }
}
