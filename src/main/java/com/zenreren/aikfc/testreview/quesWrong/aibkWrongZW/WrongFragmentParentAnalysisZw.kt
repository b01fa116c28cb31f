package com.zenreren.aikfc.testreview.quesWrong.aibkWrongZW

import android.os.Bundle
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

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child fragments take their data through their constructors and initView adds them
        // anew, so when the answer pager adds this page again the framework gets no saved
        // children to restore.
        super.onCreate(null)
    }

    override fun initView(view: View) {
        //加载批改
        val wrongChildFragmentAnalysisTxt =  WrongChildFragmentAnalysisTxt(activity, wrongQuesDetail, index)
        // add() is used rather than replace(), so each initView call puts another analysis
        // fragment into R.id.Fragment.
        childFragmentManager.beginTransaction().add(R.id.Fragment, wrongChildFragmentAnalysisTxt).commit()
    }
}
