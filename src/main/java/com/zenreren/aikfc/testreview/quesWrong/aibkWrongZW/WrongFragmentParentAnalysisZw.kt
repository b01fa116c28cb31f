package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zenreren.aikfc.base.base.KBaseFragment
import com.zenreren.aikfc.base.networkRequest.entity.WrongQuesDetail
import com.zenreren.aikfc.testreview.R

class WrongFragmentParentAnalysisZw(
    val activity: AppCompatActivity,
    val wrongQuesDetail: WrongQuesDetail,
    val index: Int
) : KBaseFragment() {
    /*********************************************初始化********************************************/
    override fun createLayout(): Int {
        return R.layout.aibk_include_wrong_answer_zw_view
    }

    override fun initView(view: View) {
        //加载批改
        val wrongChildFragmentAnalysisTxt =  WrongChildFragmentAnalysisTxt(activity, wrongQuesDetail, index)
        // add() is used rather than replace(), so each initView call puts another analysis
        // fragment into R.id.Fragment.
        childFragmentManager.beginTransaction().add(R.id.Fragment, wrongChildFragmentAnalysisTxt).commit()
    }
}
